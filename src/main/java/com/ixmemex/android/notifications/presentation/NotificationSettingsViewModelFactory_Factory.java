/*
 * Builds a NotificationSettingsViewModelFactory from a GetNotificationSettings use case, an
 * UpdateNotificationSettings use case and UserProfileLocalData. The three providers are stored at
 * construction and resolved in that order only when get() runs. newInstance then invokes the
 * constructor directly, bypassing any module, so no null check is applied. Every get() yields a
 * new view-model factory.
 */
package com.ixmemex.android.notifications.presentation;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.notifications.domain.settings.GetNotificationSettings;
import com.ixmemex.android.notifications.domain.settings.UpdateNotificationSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsViewModelFactory_Factory implements Factory<NotificationSettingsViewModelFactory> {
  private final Provider<GetNotificationSettings> getNotificationSettingsProvider;

  /**
   * The same UpdateNotificationSettings type that
   * NotificationModule_ProvidesUpdateNotificationSettingsFactory builds through the module from a
   * NotificationsRepository.
   */
  private final Provider<UpdateNotificationSettings> updateNotificationSettingsProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  public NotificationSettingsViewModelFactory_Factory(
      Provider<GetNotificationSettings> getNotificationSettingsProvider,
      Provider<UpdateNotificationSettings> updateNotificationSettingsProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    this.getNotificationSettingsProvider = getNotificationSettingsProvider;
    this.updateNotificationSettingsProvider = updateNotificationSettingsProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
  }

  @Override
  public NotificationSettingsViewModelFactory get() {
    // Because of left-to-right evaluation, a failure while resolving the getter use case stops the
    // update use case and the profile data from being resolved.
    return newInstance(getNotificationSettingsProvider.get(), updateNotificationSettingsProvider.get(), userProfileLocalDataProvider.get());
  }

  public static NotificationSettingsViewModelFactory_Factory create(
      Provider<GetNotificationSettings> getNotificationSettingsProvider,
      Provider<UpdateNotificationSettings> updateNotificationSettingsProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider) {
    return new NotificationSettingsViewModelFactory_Factory(getNotificationSettingsProvider, updateNotificationSettingsProvider, userProfileLocalDataProvider);
  }

  public static NotificationSettingsViewModelFactory newInstance(
      GetNotificationSettings getNotificationSettings,
      UpdateNotificationSettings updateNotificationSettings,
      UserProfileLocalData userProfileLocalData) {
    // Also callable directly with ready objects, so the settings view-model factory has a single
    // construction path shared with get().
    return new NotificationSettingsViewModelFactory(getNotificationSettings, updateNotificationSettings, userProfileLocalData);
  }
}
