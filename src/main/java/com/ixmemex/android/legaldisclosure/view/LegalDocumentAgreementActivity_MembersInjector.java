/*
 * Supplies a LegalDocumentAgreementActivity with its LegalDisclosuresViewModelFactory and
 * AppNavigator by calling the activity's setDependencies. On injectMembers, the injector instance
 * gets one value from each of its two providers and then delegates to the static
 * injectSetDependencies. A component that already holds concrete values can call that static
 * method directly.
 */
package com.ixmemex.android.legaldisclosure.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.legaldisclosure.presentation.LegalDisclosuresViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalDocumentAgreementActivity_MembersInjector
    implements MembersInjector<LegalDocumentAgreementActivity> {
  private final Provider<LegalDisclosuresViewModelFactory> legalDisclosuresViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public LegalDocumentAgreementActivity_MembersInjector(
      Provider<LegalDisclosuresViewModelFactory> legalDisclosuresViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.legalDisclosuresViewModelFactoryProvider = legalDisclosuresViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<LegalDocumentAgreementActivity> create(
      Provider<LegalDisclosuresViewModelFactory> legalDisclosuresViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new LegalDocumentAgreementActivity_MembersInjector(legalDisclosuresViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(LegalDocumentAgreementActivity instance) {
    // The factory comes first and the navigator second, matching the setDependencies parameter
    // order; each call pulls fresh values from the providers.
    injectSetDependencies(instance, legalDisclosuresViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(LegalDocumentAgreementActivity instance,
      LegalDisclosuresViewModelFactory legalDisclosuresViewModelFactory,
      AppNavigator appNavigator) {
    // How null arguments are handled is up to the activity's setDependencies; this method passes
    // the values through without checking them.
    instance.setDependencies(legalDisclosuresViewModelFactory, appNavigator);
  }
}
