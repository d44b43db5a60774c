/*
 * Supplies the UserLocationNotificationService directly from
 * AppModule.providesUserLocationNotificationService. That method needs no dependencies, so only
 * the module is stored.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.feature.userlocationtracking.UserLocationNotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesUserLocationNotificationServiceFactory implements Factory<UserLocationNotificationService> {
  private final AppModule module;

  public AppModule_ProvidesUserLocationNotificationServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserLocationNotificationService get() {
    // Every call reaches the module method again, and the factory does not cache the service it
    // returns.
    return providesUserLocationNotificationService(module);
  }

  public static AppModule_ProvidesUserLocationNotificationServiceFactory create(AppModule module) {
    return new AppModule_ProvidesUserLocationNotificationServiceFactory(module);
  }

  public static UserLocationNotificationService providesUserLocationNotificationService(
      AppModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserLocationNotificationService());
  }
}
