/*
 * Gives a SavedListingsFragment its dependencies by calling its setDependencies method with a
 * SavedListingsViewModelFactory and an AppNavigator. injectMembers reads both from the stored
 * providers and delegates to the static injectSetDependencies. Code holding ready-made values can
 * call that method directly without any providers.
 */
package com.ixmemex.android.saved.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.saved.presentation.savedlisting.SavedListingsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedListingsFragment_MembersInjector implements MembersInjector<SavedListingsFragment> {
  private final Provider<SavedListingsViewModelFactory> savedListingsViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public SavedListingsFragment_MembersInjector(
      Provider<SavedListingsViewModelFactory> savedListingsViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.savedListingsViewModelFactoryProvider = savedListingsViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<SavedListingsFragment> create(
      Provider<SavedListingsViewModelFactory> savedListingsViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new SavedListingsFragment_MembersInjector(savedListingsViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(SavedListingsFragment instance) {
    // The factory provider is read before the navigator provider. If either throws,
    // setDependencies is never called.
    injectSetDependencies(instance, savedListingsViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(SavedListingsFragment instance,
      SavedListingsViewModelFactory savedListingsViewModelFactory, AppNavigator appNavigator) {
    // This is a plain pass-through; the fragment decides what to do with the two values.
    instance.setDependencies(savedListingsViewModelFactory, appNavigator);
  }
}
