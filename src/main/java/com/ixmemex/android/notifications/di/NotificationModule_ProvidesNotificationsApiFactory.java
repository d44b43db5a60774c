/*
 * Produces the NotificationsApi from an ApiConfiguration via the NotificationModule, in the same
 * shape as the settings-API factory. create() stores the module and the configuration Provider.
 * get() resolves the configuration per call and hands it to the static providesNotificationsApi.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.notifications.data.NotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesNotificationsApiFactory implements Factory<NotificationsApi> {
  private final NotificationModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public NotificationModule_ProvidesNotificationsApiFactory(NotificationModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public NotificationsApi get() {
    // The configuration is fetched on every call, so this factory keeps no instance of its own.
    return providesNotificationsApi(module, xomeRestConfigurationProvider.get());
  }

  public static NotificationModule_ProvidesNotificationsApiFactory create(
      NotificationModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new NotificationModule_ProvidesNotificationsApiFactory(module, xomeRestConfigurationProvider);
  }

  public static NotificationsApi providesNotificationsApi(NotificationModule instance,
      ApiConfiguration xomeRestConfiguration) {
    // A null API returned by the module causes a NullPointerException rather than a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationsApi(xomeRestConfiguration));
  }
}
