/*
 * Hands a RequestInfoActivity its RequestInfoViewModelFactory through setDependencies.
 * injectMembers pulls a factory from the stored provider each time it runs. The static
 * injectSetDependencies performs the call on the activity, so a component can skip the provider
 * when it already has a factory.
 */
package com.ixmemex.android.requestinfo.view;

import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestInfoActivity_MembersInjector implements MembersInjector<RequestInfoActivity> {
  private final Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider;

  public RequestInfoActivity_MembersInjector(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    this.requestInfoViewModelFactoryProvider = requestInfoViewModelFactoryProvider;
  }

  public static MembersInjector<RequestInfoActivity> create(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    return new RequestInfoActivity_MembersInjector(requestInfoViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RequestInfoActivity instance) {
    // If the provider throws, setDependencies is never reached and the activity is left
    // uninjected.
    injectSetDependencies(instance, requestInfoViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(RequestInfoActivity instance,
      RequestInfoViewModelFactory factory) {
    instance.setDependencies(factory);
  }
}
