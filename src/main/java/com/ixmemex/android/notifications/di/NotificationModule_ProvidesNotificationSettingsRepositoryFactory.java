/*
 * Assembles a NotificationsRepository through the NotificationModule from a
 * NotificationSettingsApi, a NotificationsApi and an InternetConnectionHandler, each held behind
 * its own Provider. It yields the same repository type that the use-case factories in this package
 * take as input. get() resolves all three providers and passes them to the static
 * providesNotificationSettingsRepository. That method calls the module and rejects a null result.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.notifications.data.NotificationSettingsApi;
import com.ixmemex.android.notifications.data.NotificationsApi;
import com.ixmemex.android.notifications.data.NotificationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesNotificationSettingsRepositoryFactory implements Factory<NotificationsRepository> {
  private final NotificationModule module;

  private final Provider<NotificationSettingsApi> notificationSettingsApiProvider;

  private final Provider<NotificationsApi> notificationsApiProvider;

  /**
   * Connection-state dependency handed to the repository alongside the two API clients.
   */
  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public NotificationModule_ProvidesNotificationSettingsRepositoryFactory(
      NotificationModule module,
      Provider<NotificationSettingsApi> notificationSettingsApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.notificationSettingsApiProvider = notificationSettingsApiProvider;
    this.notificationsApiProvider = notificationsApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Java evaluates arguments left to right, so the settings API is resolved first, then the
    // notifications API, then the connection handler. An exception from an earlier Provider means
    // the later ones are never called and no repository is built.
    return providesNotificationSettingsRepository(module, notificationSettingsApiProvider.get(), notificationsApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static NotificationModule_ProvidesNotificationSettingsRepositoryFactory create(
      NotificationModule module,
      Provider<NotificationSettingsApi> notificationSettingsApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    return new NotificationModule_ProvidesNotificationSettingsRepositoryFactory(module, notificationSettingsApiProvider, notificationsApiProvider, internetConnectionHandlerProvider);
  }

  public static NotificationsRepository providesNotificationSettingsRepository(
      NotificationModule instance, NotificationSettingsApi notificationSettingsApi,
      NotificationsApi notificationsApi, InternetConnectionHandler internetConnectionHandler) {
    // A null from the module method surfaces here as a NullPointerException rather than as a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationSettingsRepository(notificationSettingsApi, notificationsApi, internetConnectionHandler));
  }
}
