/*
 * Injects ExpandedMapFragment by calling its setDependencies with a navigator and an
 * ExpandedMapViewModelFactory. injectMembers reads both providers on every call.
 * DaggerExpandedMapComponent skips the providers and calls the static injectSetDependencies
 * directly with values it resolves itself.
 */
package com.ixmemex.android.expandedmap.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.expandedmap.presentation.ExpandedMapViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedMapFragment_MembersInjector implements MembersInjector<ExpandedMapFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ExpandedMapViewModelFactory> expandedMapViewModelFactoryProvider;

  public ExpandedMapFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ExpandedMapViewModelFactory> expandedMapViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.expandedMapViewModelFactoryProvider = expandedMapViewModelFactoryProvider;
  }

  public static MembersInjector<ExpandedMapFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ExpandedMapViewModelFactory> expandedMapViewModelFactoryProvider) {
    return new ExpandedMapFragment_MembersInjector(appNavigatorProvider, expandedMapViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExpandedMapFragment instance) {
    injectSetDependencies(instance, appNavigatorProvider.get(), expandedMapViewModelFactoryProvider.get());
  }

  /**
   * The method is static so a component can pass values it already holds. It does no null checks
   * of its own, so checking must happen before the call, as DaggerExpandedMapComponent does for
   * the navigator with checkNotNullFromComponent.
   */
  public static void injectSetDependencies(ExpandedMapFragment instance, AppNavigator appNavigator,
      ExpandedMapViewModelFactory expandedMapViewModelFactory) {
    instance.setDependencies(appNavigator, expandedMapViewModelFactory);
  }
}
