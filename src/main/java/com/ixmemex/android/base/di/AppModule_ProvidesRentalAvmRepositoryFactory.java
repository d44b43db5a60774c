/*
 * Builds RentalAvmRepository instances from a RentalAvmAPI and an InternetConnectionHandler, each
 * fetched from its own provider when get() runs. The static providesRentalAvmRepository holds the
 * actual call into AppModule, so it can also be called directly with arguments that are already
 * resolved.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmAPI;
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRentalAvmRepositoryFactory implements Factory<RentalAvmRepository> {
  private final AppModule module;

  private final Provider<RentalAvmAPI> rentalAvmAPIProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesRentalAvmRepositoryFactory(AppModule module,
      Provider<RentalAvmAPI> rentalAvmAPIProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.rentalAvmAPIProvider = rentalAvmAPIProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public RentalAvmRepository get() {
    // Java evaluates arguments left to right, so the API provider is queried before the connection
    // handler. Both values pass straight through without checks here.
    return providesRentalAvmRepository(module, rentalAvmAPIProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesRentalAvmRepositoryFactory create(AppModule module,
      Provider<RentalAvmAPI> rentalAvmAPIProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesRentalAvmRepositoryFactory(module, rentalAvmAPIProvider, internetConnectionHandlerProvider);
  }

  public static RentalAvmRepository providesRentalAvmRepository(AppModule instance,
      RentalAvmAPI rentalAvmAPI, InternetConnectionHandler internetConnectionHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // repository never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesRentalAvmRepository(rentalAvmAPI, internetConnectionHandler));
  }
}
