/*
 * Builds TaxHistoryRepository instances from a TaxHistoryApi and an InternetConnectionHandler.
 * Each is fetched from its provider at get() time and passed to
 * AppModule.providesTaxHistoryRepository. The static providesTaxHistoryRepository can be called
 * directly with resolved arguments, which skips the providers.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryApi;
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTaxHistoryRepositoryFactory implements Factory<TaxHistoryRepository> {
  private final AppModule module;

  private final Provider<TaxHistoryApi> taxHistoryApiProvider;

  /**
   * The other repository factories take the same handler type. Whether they all get one shared
   * instance is up to the provider passed in.
   */
  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesTaxHistoryRepositoryFactory(AppModule module,
      Provider<TaxHistoryApi> taxHistoryApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.taxHistoryApiProvider = taxHistoryApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public TaxHistoryRepository get() {
    // The API is resolved before the handler, because arguments are evaluated left to right.
    return providesTaxHistoryRepository(module, taxHistoryApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesTaxHistoryRepositoryFactory create(AppModule module,
      Provider<TaxHistoryApi> taxHistoryApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesTaxHistoryRepositoryFactory(module, taxHistoryApiProvider, internetConnectionHandlerProvider);
  }

  public static TaxHistoryRepository providesTaxHistoryRepository(AppModule instance,
      TaxHistoryApi taxHistoryApi, InternetConnectionHandler internetConnectionHandler) {
    // Throws a NullPointerException when the module returns null, so injection sites never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesTaxHistoryRepository(taxHistoryApi, internetConnectionHandler));
  }
}
