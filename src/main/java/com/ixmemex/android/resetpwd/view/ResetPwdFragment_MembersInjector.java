/*
 * Injects a ResetPwdFragment by passing a ViewEntityMapper and a ResetPwdViewModelFactory to its
 * setDependencies method instead of assigning fields. injectMembers fetches both objects from
 * providers stored at construction. The static injectSetDependencies lets a caller that already
 * holds both objects do the same injection without providers.
 */
package com.ixmemex.android.resetpwd.view;

import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.resetpwd.presentation.ResetPwdViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdFragment_MembersInjector implements MembersInjector<ResetPwdFragment> {
  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<ResetPwdViewModelFactory> resetPwdViewModelFactoryProvider;

  public ResetPwdFragment_MembersInjector(Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<ResetPwdViewModelFactory> resetPwdViewModelFactoryProvider) {
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.resetPwdViewModelFactoryProvider = resetPwdViewModelFactoryProvider;
  }

  public static MembersInjector<ResetPwdFragment> create(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<ResetPwdViewModelFactory> resetPwdViewModelFactoryProvider) {
    return new ResetPwdFragment_MembersInjector(viewEntityMapperProvider, resetPwdViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResetPwdFragment instance) {
    // Both providers are read on every injection, so two fragments may each get their own factory
    // unless the providers are scoped.
    injectSetDependencies(instance, viewEntityMapperProvider.get(), resetPwdViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(ResetPwdFragment instance,
      ViewEntityMapper viewEntityMapper, ResetPwdViewModelFactory resetPwdViewModelFactory) {
    instance.setDependencies(viewEntityMapper, resetPwdViewModelFactory);
  }
}
