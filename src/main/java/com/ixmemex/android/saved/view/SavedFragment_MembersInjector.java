/*
 * Gives a SavedFragment its dependencies after the fragment exists, by calling its setDependencies
 * method. injectMembers takes a SavedViewModelFactory and an AppNavigator from the two stored
 * providers and hands them to the static injectSetDependencies. Callers that already have both
 * objects can call that static method directly.
 */
package com.ixmemex.android.saved.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.saved.presentation.SavedViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFragment_MembersInjector implements MembersInjector<SavedFragment> {
  private final Provider<SavedViewModelFactory> savedViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public SavedFragment_MembersInjector(
      Provider<SavedViewModelFactory> savedViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.savedViewModelFactoryProvider = savedViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<SavedFragment> create(
      Provider<SavedViewModelFactory> savedViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new SavedFragment_MembersInjector(savedViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(SavedFragment instance) {
    // Both providers are read on every call, the factory first and then the navigator. Injecting
    // the same fragment twice calls setDependencies twice.
    injectSetDependencies(instance, savedViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetDependencies(SavedFragment instance,
      SavedViewModelFactory savedViewModelFactory, AppNavigator appNavigator) {
    // The arguments pass unchecked into the fragment's own setter.
    instance.setDependencies(savedViewModelFactory, appNavigator);
  }
}
