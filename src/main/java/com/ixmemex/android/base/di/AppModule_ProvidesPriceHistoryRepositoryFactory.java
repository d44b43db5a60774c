/*
 * Builds a PriceHistoryRepository for Dagger from a PriceHistoryApi and an
 * InternetConnectionHandler, each drawn from its provider when get() runs. The two values go to
 * AppModule's providesPriceHistoryRepository through a static helper that callers holding both
 * objects can call directly, and a null result is rejected.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryApi;
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPriceHistoryRepositoryFactory implements Factory<PriceHistoryRepository> {
  private final AppModule module;

  private final Provider<PriceHistoryApi> priceHistoryApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesPriceHistoryRepositoryFactory(AppModule module,
      Provider<PriceHistoryApi> priceHistoryApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.priceHistoryApiProvider = priceHistoryApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public PriceHistoryRepository get() {
    // The API provider is resolved first because Java evaluates arguments left to right, then the
    // handler provider; neither value is cached, so a second call queries both again.
    return providesPriceHistoryRepository(module, priceHistoryApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesPriceHistoryRepositoryFactory create(AppModule module,
      Provider<PriceHistoryApi> priceHistoryApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    // Only stores the three inputs; no provider is touched until get().
    return new AppModule_ProvidesPriceHistoryRepositoryFactory(module, priceHistoryApiProvider, internetConnectionHandlerProvider);
  }

  public static PriceHistoryRepository providesPriceHistoryRepository(AppModule instance,
      PriceHistoryApi priceHistoryApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesPriceHistoryRepository(priceHistoryApi, internetConnectionHandler));
  }
}
