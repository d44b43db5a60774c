/*
 * Hands a sectioned notifications fragment its navigator and view-model factory. The stored
 * providers are read only when injectMembers runs, so nothing is resolved at construction.
 * Injection always funnels into the static injectSetDependencies, which a component can also call
 * directly with already-resolved objects. The fragment receives both values in a single
 * setDependencies call.
 */
package com.ixmemex.android.notifications.view.sectionnotifications;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.notifications.presentation.NotificationSectionedViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSectionedFragment_MembersInjector implements MembersInjector<NotificationSectionedFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  /**
   * Held as a Provider rather than a value, so a new or shared factory instance is decided by
   * whoever built the provider, not by this class.
   */
  private final Provider<NotificationSectionedViewModelFactory> notificationSectionedViewModelFactoryProvider;

  public NotificationSectionedFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<NotificationSectionedViewModelFactory> notificationSectionedViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.notificationSectionedViewModelFactoryProvider = notificationSectionedViewModelFactoryProvider;
  }

  public static MembersInjector<NotificationSectionedFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<NotificationSectionedViewModelFactory> notificationSectionedViewModelFactoryProvider) {
    return new NotificationSectionedFragment_MembersInjector(appNavigatorProvider, notificationSectionedViewModelFactoryProvider);}

  @Override
  public void injectMembers(NotificationSectionedFragment instance) {
    // Each call resolves both providers afresh; injecting two fragments calls each get() twice.
    injectSetDependencies(instance, appNavigatorProvider.get(), notificationSectionedViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(NotificationSectionedFragment instance,
      AppNavigator appNavigator,
      NotificationSectionedViewModelFactory notificationSectionedViewModelFactory) {
    instance.setDependencies(appNavigator, notificationSectionedViewModelFactory);
  }
}
