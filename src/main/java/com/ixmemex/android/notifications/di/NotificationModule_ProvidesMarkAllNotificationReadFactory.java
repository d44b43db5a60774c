/*
 * Supplies MarkAllNotificationRead objects by asking the NotificationModule to build one from a
 * NotificationsRepository. create() wires the module and the repository Provider into a factory.
 * Each get() resolves the repository anew and routes through the static
 * providesMarkAllNotificationRead, so both paths share one null check.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.MarkAllNotificationRead;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesMarkAllNotificationReadFactory implements Factory<MarkAllNotificationRead> {
  private final NotificationModule module;

  /**
   * Resolved in get(), not here, so the scoping of this Provider decides whether use cases share
   * one repository.
   */
  private final Provider<NotificationsRepository> notificationSettingsRepositoryProvider;

  public NotificationModule_ProvidesMarkAllNotificationReadFactory(NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public MarkAllNotificationRead get() {
    return providesMarkAllNotificationRead(module, notificationSettingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvidesMarkAllNotificationReadFactory create(
      NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    return new NotificationModule_ProvidesMarkAllNotificationReadFactory(module, notificationSettingsRepositoryProvider);
  }

  public static MarkAllNotificationRead providesMarkAllNotificationRead(
      NotificationModule instance, NotificationsRepository repository) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesMarkAllNotificationRead(repository));
  }
}
