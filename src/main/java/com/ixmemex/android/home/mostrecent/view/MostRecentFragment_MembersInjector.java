/*
 * Delivers a MostRecentFragment's two dependencies, a view-model factory and an AppNavigator, by
 * calling the fragment's setDependencies method. injectMembers() resolves both from its Providers
 * at call time. The static injectSetDependencies() takes ready values instead, and
 * DaggerMostRecentComponent calls it directly.
 */
package com.ixmemex.android.home.mostrecent.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.home.mostrecent.presentation.MostRecentViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MostRecentFragment_MembersInjector implements MembersInjector<MostRecentFragment> {
  private final Provider<MostRecentViewModelFactory> mostRecentViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public MostRecentFragment_MembersInjector(
      Provider<MostRecentViewModelFactory> mostRecentViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.mostRecentViewModelFactoryProvider = mostRecentViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<MostRecentFragment> create(
      Provider<MostRecentViewModelFactory> mostRecentViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new MostRecentFragment_MembersInjector(mostRecentViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(MostRecentFragment instance) {
    // Both Providers are read on every call, so each injected fragment gets whatever the Providers
    // return at that moment.
    injectSetDependencies(instance, mostRecentViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(MostRecentFragment instance,
      MostRecentViewModelFactory viewModelFactory, AppNavigator appNavigator) {
    // The factory-then-navigator order must match setDependencies' parameter order.
    instance.setDependencies(viewModelFactory, appNavigator);
  }
}
