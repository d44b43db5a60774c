/*
 * Supplies the GetPriceHistoryDetails use case to Dagger by taking a PriceHistoryRepository from
 * its provider on each get() and passing it to AppModule's providesPriceHistoryDetails. The static
 * method of the same name runs that module call, with a null check, for callers that already have
 * a repository.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryRepository;
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPriceHistoryDetailsFactory implements Factory<GetPriceHistoryDetails> {
  private final AppModule module;

  /**
   * Resolved only inside get(), never in the constructor or create.
   */
  private final Provider<PriceHistoryRepository> priceHistoryRepositoryProvider;

  public AppModule_ProvidesPriceHistoryDetailsFactory(AppModule module,
      Provider<PriceHistoryRepository> priceHistoryRepositoryProvider) {
    this.module = module;
    this.priceHistoryRepositoryProvider = priceHistoryRepositoryProvider;
  }

  @Override
  public GetPriceHistoryDetails get() {
    return providesPriceHistoryDetails(module, priceHistoryRepositoryProvider.get());
  }

  public static AppModule_ProvidesPriceHistoryDetailsFactory create(AppModule module,
      Provider<PriceHistoryRepository> priceHistoryRepositoryProvider) {
    return new AppModule_ProvidesPriceHistoryDetailsFactory(module, priceHistoryRepositoryProvider);
  }

  public static GetPriceHistoryDetails providesPriceHistoryDetails(AppModule instance,
      PriceHistoryRepository priceHistoryRepository) {
    // A null from the module throws rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesPriceHistoryDetails(priceHistoryRepository));
  }
}
