/*
 * Injects MoreFragment by calling its setDependencies method with an AppNavigator and a
 * MoreViewModelFactory. injectMembers resolves both providers on each call. The static
 * injectSetDependencies lets a caller pass values it already holds without Provider wrappers, and
 * that is how the DaggerMoreComponent shown uses it.
 */
package com.ixmemex.android.home.more.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.home.more.presentation.MoreViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<MoreViewModelFactory> moreViewModelFactoryProvider;

  public MoreFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<MoreViewModelFactory> moreViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.moreViewModelFactoryProvider = moreViewModelFactoryProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MoreViewModelFactory> moreViewModelFactoryProvider) {
    return new MoreFragment_MembersInjector(appNavigatorProvider, moreViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectSetDependencies(instance, appNavigatorProvider.get(), moreViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(MoreFragment instance, AppNavigator appNavigator,
      MoreViewModelFactory moreViewModelFactory) {
    // Dependencies reach the fragment only through this method call, not through fields, so the
    // fragment has them only after injection has run.
    instance.setDependencies(appNavigator, moreViewModelFactory);
  }
}
