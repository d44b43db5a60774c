/*
 * Gives a PublicRecordFragment its navigator and view model factory through setDependencies.
 * injectMembers reads both providers once per fragment and delegates to the static
 * injectSetDependencies, which a component can also call directly with values it already holds.
 */
package com.ixmemex.android.publicrecord.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.publicrecord.presentation.PublicRecordViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PublicRecordFragment_MembersInjector implements MembersInjector<PublicRecordFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<PublicRecordViewModelFactory> publicRecordViewModelFactoryProvider;

  public PublicRecordFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<PublicRecordViewModelFactory> publicRecordViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.publicRecordViewModelFactoryProvider = publicRecordViewModelFactoryProvider;
  }

  public static MembersInjector<PublicRecordFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<PublicRecordViewModelFactory> publicRecordViewModelFactoryProvider) {
    return new PublicRecordFragment_MembersInjector(appNavigatorProvider, publicRecordViewModelFactoryProvider);
  }

  /**
   * Both providers are read again on every call, so two injected fragments receive different
   * factory objects unless the factory provider returns a cached one.
   */
  @Override
  public void injectMembers(PublicRecordFragment instance) {
    injectSetDependencies(instance, appNavigatorProvider.get(), publicRecordViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(PublicRecordFragment instance,
      AppNavigator appNavigator, PublicRecordViewModelFactory publicRecordViewModelFactory) {
    instance.setDependencies(appNavigator, publicRecordViewModelFactory);
  }
}
