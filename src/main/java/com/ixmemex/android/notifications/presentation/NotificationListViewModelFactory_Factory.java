/*
 * Constructs a NotificationListViewModelFactory from UserProfileLocalData and four notification
 * use cases: fetching notifications, marking one or all as read, and getting one notification's
 * info. It calls the constructor directly through newInstance rather than through a module method,
 * and applies no null check to its inputs. Each get() resolves all five providers in
 * constructor-argument order and builds a new view-model factory; this class holds no instance
 * itself.
 */
package com.ixmemex.android.notifications.presentation;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.notifications.domain.FetchNotifications;
import com.ixmemex.android.notifications.domain.GetSingleNotificationInfo;
import com.ixmemex.android.notifications.domain.MarkAllNotificationRead;
import com.ixmemex.android.notifications.domain.MarkSingleNotificationRead;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationListViewModelFactory_Factory implements Factory<NotificationListViewModelFactory> {
  private final Provider<FetchNotifications> fetchNotificationsProvider;

  private final Provider<MarkSingleNotificationRead> markSingleNotificationReadProvider;

  private final Provider<MarkAllNotificationRead> markAllNotificationReadProvider;

  private final Provider<GetSingleNotificationInfo> getSingleNotificationInfoProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  /**
   * Only stores the providers, so constructing this factory triggers no construction of its
   * inputs; that happens in get().
   */
  public NotificationListViewModelFactory_Factory(
      Provider<FetchNotifications> fetchNotificationsProvider,
      Provider<MarkSingleNotificationRead> markSingleNotificationReadProvider,
      Provider<MarkAllNotificationRead> markAllNotificationReadProvider,
      Provider<GetSingleNotificationInfo> getSingleNotificationInfoProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.fetchNotificationsProvider = fetchNotificationsProvider;
    this.markSingleNotificationReadProvider = markSingleNotificationReadProvider;
    this.markAllNotificationReadProvider = markAllNotificationReadProvider;
    this.getSingleNotificationInfoProvider = getSingleNotificationInfoProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public NotificationListViewModelFactory get() {
    // Arguments are evaluated left to right, so FetchNotifications is resolved first and
    // UserProfileLocalData last. If a Provider throws, the rest are not called and no view-model
    // factory is created.
    return newInstance(fetchNotificationsProvider.get(), markSingleNotificationReadProvider.get(), markAllNotificationReadProvider.get(), getSingleNotificationInfoProvider.get(), userProfileLocalDataProvider.get());
  }

  public static NotificationListViewModelFactory_Factory create(
      Provider<FetchNotifications> fetchNotificationsProvider,
      Provider<MarkSingleNotificationRead> markSingleNotificationReadProvider,
      Provider<MarkAllNotificationRead> markAllNotificationReadProvider,
      Provider<GetSingleNotificationInfo> getSingleNotificationInfoProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new NotificationListViewModelFactory_Factory(fetchNotificationsProvider, markSingleNotificationReadProvider, markAllNotificationReadProvider, getSingleNotificationInfoProvider, userProfileLocalDataProvider);
  }

  public static NotificationListViewModelFactory newInstance(FetchNotifications fetchNotifications,
      MarkSingleNotificationRead markSingleNotificationRead,
      MarkAllNotificationRead markAllNotificationRead,
      GetSingleNotificationInfo getSingleNotificationInfo,
      UserProfileLocalData userProfileLocalData) {
    // Static path that bypasses the providers: given ready use cases and profile data, it calls
    // the constructor directly, and get() reuses it so both paths build the same way.
    return new NotificationListViewModelFactory(fetchNotifications, markSingleNotificationRead, markAllNotificationRead, getSingleNotificationInfo, userProfileLocalData);
  }
}
