/*
 * Injects an already constructed LegalDisclosureActivity through its setDependencies method,
 * passing a LegalDisclosuresViewModelFactory and an AppNavigator. Instances built by create hold
 * providers and resolve both on each injectMembers call. The static injectSetDependencies lets a
 * caller that already holds the two values inject them directly.
 */
package com.ixmemex.android.legaldisclosure.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalDisclosureActivity_MembersInjector
    implements MembersInjector<LegalDisclosureActivity> {
  private final Provider<LegalDisclosuresViewModelFactory> legalDisclosuresViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public LegalDisclosureActivity_MembersInjector(
      Provider<LegalDisclosuresViewModelFactory> legalDisclosuresViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.legalDisclosuresViewModelFactoryProvider = legalDisclosuresViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<LegalDisclosureActivity> create(
      Provider<LegalDisclosuresViewModelFactory> legalDisclosuresViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new LegalDisclosureActivity_MembersInjector(legalDisclosuresViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(LegalDisclosureActivity instance) {
    // Both providers are resolved anew on each call, so injecting twice can hand the activity
    // different objects unless the providers cache.
    injectSetDependencies(instance, legalDisclosuresViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(LegalDisclosureActivity instance,
      LegalDisclosuresViewModelFactory legalDisclosuresViewModelFactory,
      AppNavigator appNavigator) {
    // The activity receives its dependencies through a method call, not through field writes.
    instance.setDependencies(legalDisclosuresViewModelFactory, appNavigator);
  }
}
