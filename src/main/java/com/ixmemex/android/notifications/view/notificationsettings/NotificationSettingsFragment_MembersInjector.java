/*
 * Supplies a notification settings fragment with its navigator and view-model factory through
 * Dagger's MembersInjector contract. A component can build an instance with create and call
 * injectMembers, which pulls one value from each stored provider at that moment. It can also call
 * the static injectSetDependencies with values it already holds. Both paths end in one
 * setDependencies call, so the fragment gets both collaborators together.
 */
package com.ixmemex.android.notifications.view.notificationsettings;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.notifications.presentation.NotificationSettingsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  /**
   * Resolved lazily: get() runs only inside injectMembers, so each injection receives whatever
   * instance the provider hands out at that time.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<NotificationSettingsViewModelFactory> notificationSettingsViewModelFactoryProvider;

  public NotificationSettingsFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<NotificationSettingsViewModelFactory> notificationSettingsViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.notificationSettingsViewModelFactoryProvider = notificationSettingsViewModelFactoryProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<NotificationSettingsViewModelFactory> notificationSettingsViewModelFactoryProvider) {
    return new NotificationSettingsFragment_MembersInjector(appNavigatorProvider, notificationSettingsViewModelFactoryProvider);}

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // The navigator provider is asked before the factory provider, because Java evaluates
    // arguments left to right.
    injectSetDependencies(instance, appNavigatorProvider.get(), notificationSettingsViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(NotificationSettingsFragment instance,
      AppNavigator appNavigator, NotificationSettingsViewModelFactory notificationSettingsViewModelFactory) {
    instance.setDependencies(appNavigator, notificationSettingsViewModelFactory);
  }
}
