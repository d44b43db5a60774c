/*
 * Creates the NotificationSettingsApi by giving the NotificationModule an ApiConfiguration taken
 * from xomeRestConfigurationProvider. get() resolves that configuration on each call. It then
 * delegates to the static providesNotificationSettingsApi, which runs the module method and
 * refuses a null result.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.notifications.data.NotificationSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesNotificationSettingsApiFactory implements Factory<NotificationSettingsApi> {
  private final NotificationModule module;

  /**
   * Source of the ApiConfiguration that the module uses to build the API; it is read only inside
   * get().
   */
  private final Provider<ApiConfiguration> xomeRestConfigurationProvider;

  public NotificationModule_ProvidesNotificationSettingsApiFactory(NotificationModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    this.module = module;
    this.xomeRestConfigurationProvider = xomeRestConfigurationProvider;
  }

  @Override
  public NotificationSettingsApi get() {
    return providesNotificationSettingsApi(module, xomeRestConfigurationProvider.get());
  }

  public static NotificationModule_ProvidesNotificationSettingsApiFactory create(
      NotificationModule module,
      Provider<ApiConfiguration> xomeRestConfigurationProvider) {
    return new NotificationModule_ProvidesNotificationSettingsApiFactory(module, xomeRestConfigurationProvider);
  }

  public static NotificationSettingsApi providesNotificationSettingsApi(NotificationModule instance,
      ApiConfiguration xomeRestConfiguration) {
    // checkNotNullFromProvides turns a null API from the module into an immediate
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationSettingsApi(xomeRestConfiguration));
  }
}
