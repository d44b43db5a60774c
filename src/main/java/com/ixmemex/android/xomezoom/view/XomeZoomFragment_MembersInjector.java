/*
 * Injects a XomeZoomFragment's dependencies through its setDependencies method rather than through
 * fields, under Dagger's MembersInjector contract. injectMembers resolves a view-model factory and
 * an app navigator from the two held providers and hands them to the static injectSetDependencies,
 * which can also be called directly with values that are already resolved.
 */
package com.ixmemex.android.xomezoom.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.xomezoom.presentation.XomeZoomViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XomeZoomFragment_MembersInjector implements MembersInjector<XomeZoomFragment> {
  private final Provider<XomeZoomViewModelFactory> xomeZoomViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public XomeZoomFragment_MembersInjector(
      Provider<XomeZoomViewModelFactory> xomeZoomViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.xomeZoomViewModelFactoryProvider = xomeZoomViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<XomeZoomFragment> create(
      Provider<XomeZoomViewModelFactory> xomeZoomViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new XomeZoomFragment_MembersInjector(
        xomeZoomViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(XomeZoomFragment instance) {
    // Both providers are asked for values on every injection, the factory first and then the
    // navigator, before setDependencies runs.
    injectSetDependencies(
        instance, xomeZoomViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(
      XomeZoomFragment instance,
      XomeZoomViewModelFactory xomeZoomViewModelFactory,
      AppNavigator appNavigator) {
    instance.setDependencies(xomeZoomViewModelFactory, appNavigator);
  }
}
