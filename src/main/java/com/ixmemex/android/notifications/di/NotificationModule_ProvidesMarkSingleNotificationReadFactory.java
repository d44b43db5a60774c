/*
 * Produces MarkSingleNotificationRead use cases from the NotificationModule, feeding it a
 * NotificationsRepository taken from a Provider. Neither the constructor nor create() touches that
 * Provider; only get() does. It passes the repository to the static
 * providesMarkSingleNotificationRead, which makes the module call and applies the null check.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.MarkSingleNotificationRead;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesMarkSingleNotificationReadFactory implements Factory<MarkSingleNotificationRead> {
  private final NotificationModule module;

  private final Provider<NotificationsRepository> notificationSettingsRepositoryProvider;

  public NotificationModule_ProvidesMarkSingleNotificationReadFactory(NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public MarkSingleNotificationRead get() {
    // This factory caches nothing, so two get() calls invoke the module method twice.
    return providesMarkSingleNotificationRead(module, notificationSettingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvidesMarkSingleNotificationReadFactory create(
      NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    return new NotificationModule_ProvidesMarkSingleNotificationReadFactory(module, notificationSettingsRepositoryProvider);
  }

  public static MarkSingleNotificationRead providesMarkSingleNotificationRead(
      NotificationModule instance, NotificationsRepository repository) {
    // Rejects a null result from the module method with a NullPointerException, so callers never
    // receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesMarkSingleNotificationRead(repository));
  }
}
