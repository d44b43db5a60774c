/*
 * Supplies UserPreferences by giving the BaseApplication, fetched from its provider at get() time,
 * to AppModule.providesUserPreferences.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserPreferencesFactory implements Factory<UserPreferences> {
  private final AppModule module;

  /**
   * Held as a Provider so the application is looked up lazily, at get() time.
   */
  private final Provider<BaseApplication> baseApplicationProvider;

  public AppModule_ProvidesUserPreferencesFactory(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public UserPreferences get() {
    // No instance is cached here. Each get() calls the module again with whatever application
    // object the provider returns.
    return providesUserPreferences(module, baseApplicationProvider.get());
  }

  public static AppModule_ProvidesUserPreferencesFactory create(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new AppModule_ProvidesUserPreferencesFactory(module, baseApplicationProvider);
  }

  public static UserPreferences providesUserPreferences(AppModule instance,
      BaseApplication baseApplication) {
    // A null UserPreferences from the module leads to a NullPointerException rather than a null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPreferences(baseApplication));
  }
}
