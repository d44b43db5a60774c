/*
 * Builds a GetSingleNotificationInfo by handing a NotificationsRepository to the
 * NotificationModule's provider method. Each get() pulls the repository from its Provider and
 * delegates to the static providesGetSingleNotificationInfo. Callers that already hold a
 * repository can call that static method directly.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.GetSingleNotificationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesGetSingleNotificationInfoFactory implements Factory<GetSingleNotificationInfo> {
  /**
   * Module whose providesGetSingleNotificationInfo method does the actual construction; it is held
   * for the factory's whole lifetime.
   */
  private final NotificationModule module;

  private final Provider<NotificationsRepository> notificationSettingsRepositoryProvider;

  public NotificationModule_ProvidesGetSingleNotificationInfoFactory(NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public GetSingleNotificationInfo get() {
    return providesGetSingleNotificationInfo(module, notificationSettingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvidesGetSingleNotificationInfoFactory create(
      NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    return new NotificationModule_ProvidesGetSingleNotificationInfoFactory(module, notificationSettingsRepositoryProvider);
  }

  public static GetSingleNotificationInfo providesGetSingleNotificationInfo(
      NotificationModule instance, NotificationsRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() either returns a non-null use case or throws.
    return Preconditions.checkNotNullFromProvides(instance.providesGetSingleNotificationInfo(repository));
  }
}
