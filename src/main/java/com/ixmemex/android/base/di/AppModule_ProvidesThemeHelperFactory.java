/*
 * Supplies ThemeHelper objects by passing the BaseApplication, taken from its provider on each
 * get(), to AppModule.providesThemeHelper.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.util.themes.ThemeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesThemeHelperFactory implements Factory<ThemeHelper> {
  private final AppModule module;

  /**
   * The application is reached through a Provider, so it is looked up at get() time rather than
   * captured when the factory is built.
   */
  private final Provider<BaseApplication> baseApplicationProvider;

  public AppModule_ProvidesThemeHelperFactory(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public ThemeHelper get() {
    return providesThemeHelper(module, baseApplicationProvider.get());
  }

  public static AppModule_ProvidesThemeHelperFactory create(AppModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new AppModule_ProvidesThemeHelperFactory(module, baseApplicationProvider);
  }

  public static ThemeHelper providesThemeHelper(AppModule instance,
      BaseApplication baseApplication) {
    // A null ThemeHelper from the module raises a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesThemeHelper(baseApplication));
  }
}
