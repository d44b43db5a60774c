/*
 * Produces the FetchNotifications use case by passing the notifications repository, resolved from
 * its provider, to the NotificationModule's providesFetchNotifications method. get resolves the
 * repository on each call and delegates to the static helper. Any caching is left to the caller;
 * the notification component above wraps this factory in DoubleCheck, so there it runs once.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.notifications.data.NotificationsRepository;
import com.ixmemex.android.notifications.domain.FetchNotifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesFetchNotificationsFactory implements Factory<FetchNotifications> {
  private final NotificationModule module;

  private final Provider<NotificationsRepository> notificationSettingsRepositoryProvider;

  public NotificationModule_ProvidesFetchNotificationsFactory(NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  @Override
  public FetchNotifications get() {
    // Resolves the repository only when get runs, not at construction, so the repository itself is
    // not built until the use case is first needed.
    return providesFetchNotifications(module, notificationSettingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvidesFetchNotificationsFactory create(
      NotificationModule module,
      Provider<NotificationsRepository> notificationSettingsRepositoryProvider) {
    return new NotificationModule_ProvidesFetchNotificationsFactory(module, notificationSettingsRepositoryProvider);
  }

  public static FetchNotifications providesFetchNotifications(NotificationModule module,
      NotificationsRepository notificationSettingsRepository) {
    // Throws if the module returns null, so consumers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(module.providesFetchNotifications(notificationSettingsRepository));
  }
}
