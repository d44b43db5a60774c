/*
 * Injects an AddCommuteLocationFragment through its setDependencies method rather than through
 * fields. injectMembers resolves a navigator and a view-model factory from the stored providers
 * and passes both, in that order, to the static injectSetDependencies. A component that already
 * holds both values can call the static method directly and skip the providers.
 */
package com.ixmemex.android.commutetime.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.commutetime.presentation.AddCommuteLocationViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommuteLocationFragment_MembersInjector implements MembersInjector<AddCommuteLocationFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<AddCommuteLocationViewModelFactory> addCommuteLocationViewModelFactoryProvider;

  public AddCommuteLocationFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<AddCommuteLocationViewModelFactory> addCommuteLocationViewModelFactoryProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.addCommuteLocationViewModelFactoryProvider = addCommuteLocationViewModelFactoryProvider;
  }

  public static MembersInjector<AddCommuteLocationFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AddCommuteLocationViewModelFactory> addCommuteLocationViewModelFactoryProvider) {
    return new AddCommuteLocationFragment_MembersInjector(appNavigatorProvider, addCommuteLocationViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddCommuteLocationFragment instance) {
    // Both providers are queried on every injection. Injecting the same fragment twice therefore
    // calls setDependencies twice, each time with whatever the providers return at that moment.
    injectSetDependencies(instance, appNavigatorProvider.get(), addCommuteLocationViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(AddCommuteLocationFragment instance,
      AppNavigator appNavigator, AddCommuteLocationViewModelFactory addCommuteLocationViewModelFactory) {
    instance.setDependencies(appNavigator, addCommuteLocationViewModelFactory);
  }
}
