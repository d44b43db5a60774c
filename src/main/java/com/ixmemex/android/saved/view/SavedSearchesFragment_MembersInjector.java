/*
 * Gives a SavedSearchesFragment its dependencies, but unlike the other two fragments here it calls
 * setupDependencies rather than setDependencies. injectMembers reads a
 * SavedSearchesViewModelFactory and an AppNavigator from their providers and delegates to the
 * static injectSetupDependencies. That static method can also be called directly with values
 * already in hand.
 */
package com.ixmemex.android.saved.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.saved.presentation.savedsearch.SavedSearchesViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedSearchesFragment_MembersInjector implements MembersInjector<SavedSearchesFragment> {
  private final Provider<SavedSearchesViewModelFactory> savedSearchesViewModelFactoryProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public SavedSearchesFragment_MembersInjector(
      Provider<SavedSearchesViewModelFactory> savedSearchesViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.savedSearchesViewModelFactoryProvider = savedSearchesViewModelFactoryProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<SavedSearchesFragment> create(
      Provider<SavedSearchesViewModelFactory> savedSearchesViewModelFactoryProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new SavedSearchesFragment_MembersInjector(savedSearchesViewModelFactoryProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(SavedSearchesFragment instance) {
    // Both providers are read again on every injection, the factory first.
    injectSetupDependencies(instance, savedSearchesViewModelFactoryProvider.get(), appNavigatorProvider.get());
  }

  public static void injectSetupDependencies(SavedSearchesFragment instance,
      SavedSearchesViewModelFactory savedSearchesViewModelFactory, AppNavigator appNavigator) {
    // The name must match the fragment's setupDependencies method; renaming either side breaks
    // injection.
    instance.setupDependencies(savedSearchesViewModelFactory, appNavigator);
  }
}
