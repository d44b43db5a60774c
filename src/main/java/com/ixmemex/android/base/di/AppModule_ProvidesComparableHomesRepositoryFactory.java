package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesApi;
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesComparableHomesRepositoryFactory implements Factory<ComparableHomesRepository> {
  private final AppModule module;

  private final Provider<ComparableHomesApi> comparableHomesApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesComparableHomesRepositoryFactory(AppModule module, Provider<ComparableHomesApi> comparableHomesApiProvider, Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.comparableHomesApiProvider = comparableHomesApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public ComparableHomesRepository get() {
    return providesComparableHomesRepository(module, comparableHomesApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesComparableHomesRepositoryFactory create(AppModule module, Provider<ComparableHomesApi> comparableHomesApiProvider, Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesComparableHomesRepositoryFactory(module, comparableHomesApiProvider, internetConnectionHandlerProvider);
  }

  public static ComparableHomesRepository providesComparableHomesRepository(AppModule instance, ComparableHomesApi comparableHomesApi, InternetConnectionHandler internetConnectionHandler) {
    return Preconditions.checkNotNullFromProvides(instance.providesComparableHomesRepository(comparableHomesApi, internetConnectionHandler));
  }
}
