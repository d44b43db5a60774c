/*
 * Produces the GetNotificationSettings use case by passing the repository from its provider to the
 * NotificationModule's providesGetNotificationSettings method. get resolves the repository fresh
 * and delegates to the static helper, which callers holding a repository can also use directly.
 * Caching is left to the caller; the notification component above memoizes this factory through
 * DoubleCheck, so it shares one repository with the other notification use cases.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.settings.GetNotificationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesGetNotificationSettingsFactory implements Factory<GetNotificationSettings> {
  private final NotificationModule module;

  private final Provider<NotificationsRepository> notificationSettingsRepositoryProvider;

  public NotificationModule_ProvidesGetNotificationSettingsFactory(NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public GetNotificationSettings get() {
    // Because the provider is asked only when get runs, building this factory does not force the
    // repository to be created.
    return providesGetNotificationSettings(module, notificationSettingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvidesGetNotificationSettingsFactory create(
      NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    return new NotificationModule_ProvidesGetNotificationSettingsFactory(module, notificationSettingsRepositoryProvider);
  }

  public static GetNotificationSettings providesGetNotificationSettings(NotificationModule module,
      NotificationsRepository notificationSettingsRepository) {
    // A null result from the module method throws here instead of reaching the view model factory.
    return Preconditions.checkNotNullFromProvides(module.providesGetNotificationSettings(notificationSettingsRepository));
  }
}
