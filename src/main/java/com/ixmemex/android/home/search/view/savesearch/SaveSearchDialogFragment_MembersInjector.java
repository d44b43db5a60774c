/*
 * Supplies a SaveSearchDialogFragment with its view-model factory. injectMembers pulls one
 * SaveSearchViewModelFactory from the held Provider and passes it to the fragment's
 * setDependencies method through the static injectSetDependencies helper. A component can also
 * call that helper directly with a factory it already holds.
 */
package com.ixmemex.android.home.search.view.savesearch;

import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveSearchDialogFragment_MembersInjector
    implements MembersInjector<SaveSearchDialogFragment> {
  private final Provider<SaveSearchViewModelFactory> saveSearchViewModelFactoryProvider;

  public SaveSearchDialogFragment_MembersInjector(
      Provider<SaveSearchViewModelFactory> saveSearchViewModelFactoryProvider) {
    this.saveSearchViewModelFactoryProvider = saveSearchViewModelFactoryProvider;
  }

  public static MembersInjector<SaveSearchDialogFragment> create(
      Provider<SaveSearchViewModelFactory> saveSearchViewModelFactoryProvider) {
    return new SaveSearchDialogFragment_MembersInjector(saveSearchViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SaveSearchDialogFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one factory
    // depends on how that provider was built.
    injectSetDependencies(instance, saveSearchViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(SaveSearchDialogFragment instance,
      SaveSearchViewModelFactory saveSearchViewModelFactory) {
    instance.setDependencies(saveSearchViewModelFactory);
  }
}
