/*
 * Injects a FinancingPlanFragment by passing a RequestInfoViewModelFactory to its setDependencies
 * method. The injector stores only a provider, and injectMembers resolves it on every call. The
 * static injectSetDependencies does the actual call, so a component can also use it with a factory
 * it already holds.
 */
package com.ixmemex.android.requestinfo.view;

import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinancingPlanFragment_MembersInjector implements MembersInjector<FinancingPlanFragment> {
  private final Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider;

  public FinancingPlanFragment_MembersInjector(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    this.requestInfoViewModelFactoryProvider = requestInfoViewModelFactoryProvider;
  }

  public static MembersInjector<FinancingPlanFragment> create(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    return new FinancingPlanFragment_MembersInjector(requestInfoViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FinancingPlanFragment instance) {
    // The provider is resolved once per injected fragment, and the factory goes straight into
    // setDependencies.
    injectSetDependencies(instance, requestInfoViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(FinancingPlanFragment instance,
      RequestInfoViewModelFactory factory) {
    instance.setDependencies(factory);
  }
}
