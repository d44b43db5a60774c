/*
 * Injects a RequestInfoViewModelFactory into an AgentFragment through the fragment's
 * setDependencies method. injectMembers resolves the factory from the stored provider on each call
 * and passes it to the static injectSetDependencies. A component that already holds a factory can
 * call injectSetDependencies directly.
 */
package com.ixmemex.android.requestinfo.view;

import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentFragment_MembersInjector implements MembersInjector<AgentFragment> {
  private final Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider;

  public AgentFragment_MembersInjector(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    this.requestInfoViewModelFactoryProvider = requestInfoViewModelFactoryProvider;
  }

  public static MembersInjector<AgentFragment> create(
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    return new AgentFragment_MembersInjector(requestInfoViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AgentFragment instance) {
    // The factory is read from the provider at injection time, not when the injector is
    // constructed.
    injectSetDependencies(instance, requestInfoViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(AgentFragment instance,
      RequestInfoViewModelFactory factory) {
    instance.setDependencies(factory);
  }
}
