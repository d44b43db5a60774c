/*
 * Supplies a LoginHomeFragment with a view entity mapper, an app navigator and a
 * LoginViewModelFactory by calling its setDependencies method. injectMembers resolves the three
 * providers at injection time and passes the values to the static injectSetDependencies. That
 * helper also serves callers that already hold the resolved objects.
 */
package com.ixmemex.android.login.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.login.presentation.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHomeFragment_MembersInjector implements MembersInjector<LoginHomeFragment> {
  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

  public LoginHomeFragment_MembersInjector(Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<LoginViewModelFactory> loginViewModelFactoryProvider) {
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.loginViewModelFactoryProvider = loginViewModelFactoryProvider;
  }

  public static MembersInjector<LoginHomeFragment> create(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<LoginViewModelFactory> loginViewModelFactoryProvider) {
    return new LoginHomeFragment_MembersInjector(viewEntityMapperProvider, appNavigatorProvider, loginViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginHomeFragment instance) {
    // Each injection resolves every provider again, in argument order. A provider that throws
    // leaves the fragment without any of the three dependencies set.
    injectSetDependencies(instance, viewEntityMapperProvider.get(), appNavigatorProvider.get(), loginViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(LoginHomeFragment instance,
      ViewEntityMapper viewEntityMapper, AppNavigator appNavigator,
      LoginViewModelFactory loginViewModelFactory) {
    // Hands over all three values in a single call, so the fragment receives them together rather
    // than one by one.
    instance.setDependencies(viewEntityMapper, appNavigator, loginViewModelFactory);
  }
}
