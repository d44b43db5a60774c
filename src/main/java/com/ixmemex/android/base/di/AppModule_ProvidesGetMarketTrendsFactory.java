/*
 * Supplies a GetMarketTrends by passing a MarketTrendsRepository, taken from a stored provider, to
 * AppModule.providesGetMarketTrends. The repository is resolved lazily, at the time get() is
 * called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsRepository;
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGetMarketTrendsFactory implements Factory<GetMarketTrends> {
  private final AppModule module;

  private final Provider<MarketTrendsRepository> marketTrendsRepositoryProvider;

  public AppModule_ProvidesGetMarketTrendsFactory(AppModule module,
      Provider<MarketTrendsRepository> marketTrendsRepositoryProvider) {
    this.module = module;
    this.marketTrendsRepositoryProvider = marketTrendsRepositoryProvider;
  }

  /**
   * Repeats the provider lookup and the module call on every request, so any sharing of instances
   * comes from the provider or the module.
   */
  @Override
  public GetMarketTrends get() {
    return providesGetMarketTrends(module, marketTrendsRepositoryProvider.get());
  }

  public static AppModule_ProvidesGetMarketTrendsFactory create(AppModule module,
      Provider<MarketTrendsRepository> marketTrendsRepositoryProvider) {
    return new AppModule_ProvidesGetMarketTrendsFactory(module, marketTrendsRepositoryProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null, keeping a null GetMarketTrends out
   * of injection.
   */
  public static GetMarketTrends providesGetMarketTrends(AppModule instance,
      MarketTrendsRepository marketTrendsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetMarketTrends(marketTrendsRepository));
  }
}
