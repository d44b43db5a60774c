/*
 * Supplies a BuyTimelineFragment with its RequestInfoViewModelFactory through setDependencies.
 * injectMembers asks the provider for a factory each time a fragment is injected. The static
 * injectSetDependencies lets a component inject a factory it already resolved.
 */
package com.ixmemex.android.requestinfo.view;

import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyTimelineFragment_MembersInjector implements MembersInjector<BuyTimelineFragment> {
  private final Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider;

  public BuyTimelineFragment_MembersInjector(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    this.requestInfoViewModelFactoryProvider = requestInfoViewModelFactoryProvider;
  }

  public static MembersInjector<BuyTimelineFragment> create(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    return new BuyTimelineFragment_MembersInjector(requestInfoViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BuyTimelineFragment instance) {
    // Resolving here rather than in the constructor means each injection gets whatever the
    // provider yields at that moment.
    injectSetDependencies(instance, requestInfoViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(BuyTimelineFragment instance,
      RequestInfoViewModelFactory factory) {
    instance.setDependencies(factory);
  }
}
