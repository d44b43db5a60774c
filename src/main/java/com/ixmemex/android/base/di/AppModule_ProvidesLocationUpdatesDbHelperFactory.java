/*
 * Supplies LocationUpdatesDbHelper objects by passing the BaseApplication from its provider to
 * AppModule.providesLocationUpdatesDbHelper. The application is fetched only when get() runs, not
 * when the factory is created.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesLocationUpdatesDbHelperFactory implements Factory<LocationUpdatesDbHelper> {
  private final AppModule module;

  private final Provider<BaseApplication> baseApplicationProvider;

  public AppModule_ProvidesLocationUpdatesDbHelperFactory(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  /**
   * Calls the module method on every request and caches nothing, so callers get one helper per
   * call unless the module itself hands back a shared one; a null return raises
   * NullPointerException.
   */
  @Override
  public LocationUpdatesDbHelper get() {
    return providesLocationUpdatesDbHelper(module, baseApplicationProvider.get());
  }

  public static AppModule_ProvidesLocationUpdatesDbHelperFactory create(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new AppModule_ProvidesLocationUpdatesDbHelperFactory(module, baseApplicationProvider);
  }

  public static LocationUpdatesDbHelper providesLocationUpdatesDbHelper(AppModule module,
      BaseApplication application) {
    return Preconditions.checkNotNullFromProvides(module.providesLocationUpdatesDbHelper(application));
  }
}
