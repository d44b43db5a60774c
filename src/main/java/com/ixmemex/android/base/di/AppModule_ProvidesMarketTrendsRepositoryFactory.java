/*
 * Builds MarketTrendsRepository objects from a MarketTrendsApi and an InternetConnectionHandler,
 * each resolved from its provider when get() is called, and hands them to
 * AppModule.providesMarketTrendsRepository. The factory caches nothing, so each get() call reaches
 * the module method again.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsApi;
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMarketTrendsRepositoryFactory implements Factory<MarketTrendsRepository> {
  private final AppModule module;

  private final Provider<MarketTrendsApi> marketTrendsApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesMarketTrendsRepositoryFactory(AppModule module,
      Provider<MarketTrendsApi> marketTrendsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.marketTrendsApiProvider = marketTrendsApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public MarketTrendsRepository get() {
    // Argument order fixes the lookup order: the API provider runs first, then the connection
    // handler provider. If either throws, the module method is never called.
    return providesMarketTrendsRepository(module, marketTrendsApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesMarketTrendsRepositoryFactory create(AppModule module,
      Provider<MarketTrendsApi> marketTrendsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesMarketTrendsRepositoryFactory(module, marketTrendsApiProvider, internetConnectionHandlerProvider);
  }

  /**
   * Rejects a null module result with NullPointerException, so callers never see null in its
   * place.
   */
  public static MarketTrendsRepository providesMarketTrendsRepository(AppModule module,
      MarketTrendsApi marketTrendsApi, InternetConnectionHandler handler) {
    return Preconditions.checkNotNullFromProvides(module.providesMarketTrendsRepository(marketTrendsApi, handler));
  }
}
