/*
 * Supplies the ViewEntityMapper, which AppModule builds from the BaseApplication. get() fetches
 * the application from its provider and delegates to the static method, where a null from the
 * module is turned into a NullPointerException.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.util.view.ViewEntityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesViewEntityMapperFactory implements Factory<ViewEntityMapper> {
  private final AppModule module;

  private final Provider<BaseApplication> baseApplicationProvider;

  public AppModule_ProvidesViewEntityMapperFactory(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public ViewEntityMapper get() {
    // The application is fetched on every call, so the module's method runs once per get().
    return providesViewEntityMapper(module, baseApplicationProvider.get());
  }

  public static AppModule_ProvidesViewEntityMapperFactory create(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    // create() only stores the module and the provider, and nothing is resolved until get().
    return new AppModule_ProvidesViewEntityMapperFactory(module, baseApplicationProvider);
  }

  public static ViewEntityMapper providesViewEntityMapper(AppModule instance,
      BaseApplication baseApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providesViewEntityMapper(baseApplication));
  }
}
