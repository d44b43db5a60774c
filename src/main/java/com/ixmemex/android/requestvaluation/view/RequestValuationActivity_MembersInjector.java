/*
 * Injects a RequestValuationViewModelFactory into a RequestValuationActivity through its
 * setDependencies method. injectMembers gets the factory from the provider on each call. The
 * static injectSetDependencies lets a caller pass a factory it already built.
 */
package com.ixmemex.android.requestvaluation.view;

import com.ixmemex.android.requestvaluation.presentation.RequestValuationViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestValuationActivity_MembersInjector implements MembersInjector<RequestValuationActivity> {
  private final Provider<RequestValuationViewModelFactory> requestValuationViewModelFactoryProvider;

  public RequestValuationActivity_MembersInjector(
      Provider<RequestValuationViewModelFactory> requestValuationViewModelFactoryProvider) {
    this.requestValuationViewModelFactoryProvider = requestValuationViewModelFactoryProvider;
  }

  public static MembersInjector<RequestValuationActivity> create(
      Provider<RequestValuationViewModelFactory> requestValuationViewModelFactoryProvider) {
    return new RequestValuationActivity_MembersInjector(requestValuationViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RequestValuationActivity instance) {
    // Each injection calls get() again, so two activities get separate factories unless the
    // supplied provider itself caches.
    injectSetDependencies(instance, requestValuationViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(RequestValuationActivity instance,
      RequestValuationViewModelFactory requestValuationViewModelFactory) {
    instance.setDependencies(requestValuationViewModelFactory);
  }
}
