/*
 * Supplies UpdateNotificationSettings by passing a NotificationsRepository to the
 * NotificationModule. The constructor and create() only store the module and the repository
 * Provider. get() resolves the repository on each call and delegates to the static
 * providesUpdateNotificationSettings, which also serves callers that already hold a repository.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.settings.UpdateNotificationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesUpdateNotificationSettingsFactory implements Factory<UpdateNotificationSettings> {
  private final NotificationModule module;

  /**
   * Queried only in get(); its scoping alone decides whether successive use cases share one
   * repository.
   */
  private final Provider<NotificationsRepository> notificationSettingsRepositoryProvider;

  public NotificationModule_ProvidesUpdateNotificationSettingsFactory(NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public UpdateNotificationSettings get() {
    return providesUpdateNotificationSettings(module, notificationSettingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvidesUpdateNotificationSettingsFactory create(
      NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    return new NotificationModule_ProvidesUpdateNotificationSettingsFactory(module, notificationSettingsRepositoryProvider);
  }

  public static UpdateNotificationSettings providesUpdateNotificationSettings(
      NotificationModule instance, NotificationsRepository repository) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
    // returns null, so the injected use case is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateNotificationSettings(repository));
  }
}
