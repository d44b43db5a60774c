/*
 * Builds a MedianSalesRepository for Dagger from a MedianSalesApi and an
 * InternetConnectionHandler, each drawn from its own provider when get() runs. Both are passed to
 * AppModule's providesMedianSalesRepository through the static helper, which callers holding both
 * objects can use directly.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.mediansales.data.MedianSalesApi;
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesRepository;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMedianSalesRepositoryFactory implements Factory<MedianSalesRepository> {
  private final AppModule module;

  private final Provider<MedianSalesApi> medianSalesApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public AppModule_ProvidesMedianSalesRepositoryFactory(AppModule module,
      Provider<MedianSalesApi> medianSalesApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.medianSalesApiProvider = medianSalesApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public MedianSalesRepository get() {
    // Java evaluates arguments left to right, so the API provider is resolved before the
    // connection handler provider; neither result is cached here, so each call asks both providers
    // again.
    return providesMedianSalesRepository(module, medianSalesApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static AppModule_ProvidesMedianSalesRepositoryFactory create(AppModule module,
      Provider<MedianSalesApi> medianSalesApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new AppModule_ProvidesMedianSalesRepositoryFactory(module, medianSalesApiProvider, internetConnectionHandlerProvider);
  }

  public static MedianSalesRepository providesMedianSalesRepository(AppModule instance,
      MedianSalesApi medianSalesApi, InternetConnectionHandler internetConnectionHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a broken binding fails here rather than later at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.providesMedianSalesRepository(medianSalesApi, internetConnectionHandler));
  }
}
