/*
 * Injects a YourInfoFragment with both a ViewEntityMapper and a RequestInfoViewModelFactory
 * through one setDependencies call. injectMembers resolves both providers, mapper first, and only
 * then calls the static injectSetDependencies. The fragment therefore receives both dependencies
 * together, or neither if a provider fails.
 */
package com.ixmemex.android.requestinfo.view;

import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YourInfoFragment_MembersInjector implements MembersInjector<YourInfoFragment> {
  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider;

  public YourInfoFragment_MembersInjector(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.requestInfoViewModelFactoryProvider = requestInfoViewModelFactoryProvider;
  }

  public static MembersInjector<YourInfoFragment> create(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<RequestInfoViewModelFactory> requestInfoViewModelFactoryProvider) {
    return new YourInfoFragment_MembersInjector(viewEntityMapperProvider, requestInfoViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(YourInfoFragment instance) {
    // The mapper provider is asked before the factory provider. That order matches the parameter
    // order of injectSetDependencies and setDependencies.
    injectSetDependencies(instance, viewEntityMapperProvider.get(), requestInfoViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(YourInfoFragment instance,
      ViewEntityMapper viewEntityMapper, RequestInfoViewModelFactory factory) {
    // The mapper comes before the factory, mirroring the fragment's setDependencies signature.
    instance.setDependencies(viewEntityMapper,factory);
  }
}
