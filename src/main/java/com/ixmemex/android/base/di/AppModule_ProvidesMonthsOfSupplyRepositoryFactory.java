/*
 * Builds a MonthsOfSupplyRepository for Dagger by combining a MonthsOfSupplyApi and an
 * InternetConnectionHandler, each fetched from its provider at get() time. The pair goes to
 * AppModule's providesMonthsOfSupplyRepository through a static helper that also accepts the two
 * objects directly from callers that have them.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyApi;
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMonthsOfSupplyRepositoryFactory implements Factory<MonthsOfSupplyRepository> {
  private final AppModule module;

  /**
   * Stored unresolved; the constructor does not call get() on either provider, so building the
   * factory creates no API or handler.
   */
  private final Provider<MonthsOfSupplyApi> monthsOfSupplyApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesMonthsOfSupplyRepositoryFactory(AppModule module,
      Provider<MonthsOfSupplyApi> monthsOfSupplyApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.monthsOfSupplyApiProvider = monthsOfSupplyApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public MonthsOfSupplyRepository get() {
    // Arguments are evaluated left to right, so the API is obtained before the connection handler;
    // a failure in the API provider stops the call before the handler is requested.
    return providesMonthsOfSupplyRepository(module, monthsOfSupplyApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesMonthsOfSupplyRepositoryFactory create(AppModule module,
      Provider<MonthsOfSupplyApi> monthsOfSupplyApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesMonthsOfSupplyRepositoryFactory(module, monthsOfSupplyApiProvider, internetConnectionHandlerProvider);
  }

  public static MonthsOfSupplyRepository providesMonthsOfSupplyRepository(AppModule instance,
      MonthsOfSupplyApi monthsOfSupplyApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesMonthsOfSupplyRepository(monthsOfSupplyApi, internetConnectionHandler));
  }
}
