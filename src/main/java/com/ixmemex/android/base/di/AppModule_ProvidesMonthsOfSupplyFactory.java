/*
 * Produces the GetMonthsOfSupply use case for Dagger: get() pulls a MonthsOfSupplyRepository from
 * its provider and passes it to AppModule's providesMonthsOfSupply via the static helper.
 * Construction only stores the module and provider, so nothing is resolved until get() is called.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyRepository;
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMonthsOfSupplyFactory implements Factory<GetMonthsOfSupply> {
  private final AppModule module;

  private final Provider<MonthsOfSupplyRepository> monthsOfSupplyRepositoryProvider;

  public AppModule_ProvidesMonthsOfSupplyFactory(AppModule module,
      Provider<MonthsOfSupplyRepository> monthsOfSupplyRepositoryProvider) {
    this.module = module;
    this.monthsOfSupplyRepositoryProvider = monthsOfSupplyRepositoryProvider;
  }

  @Override
  public GetMonthsOfSupply get() {
    return providesMonthsOfSupply(module, monthsOfSupplyRepositoryProvider.get());
  }

  public static AppModule_ProvidesMonthsOfSupplyFactory create(AppModule module,
      Provider<MonthsOfSupplyRepository> monthsOfSupplyRepositoryProvider) {
    // Static equivalent of the constructor, keeping the module and provider unresolved until get()
    // runs.
    return new AppModule_ProvidesMonthsOfSupplyFactory(module, monthsOfSupplyRepositoryProvider);
  }

  public static GetMonthsOfSupply providesMonthsOfSupply(AppModule instance,
      MonthsOfSupplyRepository monthsOfSupplyRepository) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providesMonthsOfSupply(monthsOfSupplyRepository));
  }
}
