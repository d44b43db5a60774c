/*
 * Injects a view-notification fragment with a navigator and a notification list view-model factory
 * using Dagger's MembersInjector contract. injectMembers resolves both providers at injection time
 * and delegates to the static injectSetDependencies. That static method is the single place that
 * calls setDependencies, and a component holding ready values can use it directly.
 */
package com.ixmemex.android.notifications.view.viewnotification;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.notifications.presentation.NotificationListViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewNotificationFragment_MembersInjector implements MembersInjector<ViewNotificationFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<NotificationListViewModelFactory> notificationListViewModelFactoryProvider;

  public ViewNotificationFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<NotificationListViewModelFactory> notificationListViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.notificationListViewModelFactoryProvider = notificationListViewModelFactoryProvider;
  }

  public static MembersInjector<ViewNotificationFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<NotificationListViewModelFactory> notificationListViewModelFactoryProvider) {
    return new ViewNotificationFragment_MembersInjector(appNavigatorProvider, notificationListViewModelFactoryProvider);}

  @Override
  public void injectMembers(ViewNotificationFragment instance) {
    // Both values come from their providers on every call, so repeated injections may get
    // different instances if the providers do not cache.
    injectSetDependencies(instance, appNavigatorProvider.get(), notificationListViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(ViewNotificationFragment instance,
      AppNavigator appNavigator,
      NotificationListViewModelFactory notificationListViewModelFactory) {
    instance.setDependencies(appNavigator, notificationListViewModelFactory);
  }
}
