/*
 * Supplies FetchRentalAvm objects by taking a RentalAvmRepository from its provider and handing it
 * to AppModule.providesRentalAvm. The repository is only resolved when get() runs, not when the
 * factory is built.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmRepository;
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRentalAvmFactory implements Factory<FetchRentalAvm> {
  private final AppModule module;

  private final Provider<RentalAvmRepository> rentalAvmRepositoryProvider;

  public AppModule_ProvidesRentalAvmFactory(AppModule module,
      Provider<RentalAvmRepository> rentalAvmRepositoryProvider) {
    this.module = module;
    this.rentalAvmRepositoryProvider = rentalAvmRepositoryProvider;
  }

  @Override
  public FetchRentalAvm get() {
    // Asks the provider for the repository on every call, so whether calls share one repository is
    // decided by that provider, not by this factory.
    return providesRentalAvm(module, rentalAvmRepositoryProvider.get());
  }

  public static AppModule_ProvidesRentalAvmFactory create(AppModule module,
      Provider<RentalAvmRepository> rentalAvmRepositoryProvider) {
    return new AppModule_ProvidesRentalAvmFactory(module, rentalAvmRepositoryProvider);
  }

  public static FetchRentalAvm providesRentalAvm(AppModule instance,
      RentalAvmRepository rentalAvmRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRentalAvm(rentalAvmRepository));
  }
}
