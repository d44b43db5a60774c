/*
 * Injects the login screen's dependencies into a LoginFragment through its setDependencies method:
 * a view entity mapper, an app navigator and a LoginViewModelFactory. injectMembers resolves all
 * three providers when injection runs and delegates to the static injectSetDependencies. That
 * helper can also be called directly with values that are already resolved.
 */
package com.ixmemex.android.login.view;

import com.ixmemex.android.base.navigation.AppNavigator;
import com.ixmemex.android.base.util.view.ViewEntityMapper;
import com.ixmemex.android.login.presentation.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewEntityMapper> viewEntityMapperProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

  public LoginFragment_MembersInjector(Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<LoginViewModelFactory> loginViewModelFactoryProvider) {
    this.viewEntityMapperProvider = viewEntityMapperProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.loginViewModelFactoryProvider = loginViewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewEntityMapper> viewEntityMapperProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<LoginViewModelFactory> loginViewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(viewEntityMapperProvider, appNavigatorProvider, loginViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Providers are resolved in argument order on every injection. Whether the fragment receives
    // shared or fresh instances depends on the providers' own scoping.
    injectSetDependencies(instance, viewEntityMapperProvider.get(), appNavigatorProvider.get(), loginViewModelFactoryProvider.get());
  }

  public static void injectSetDependencies(LoginFragment instance,
      ViewEntityMapper viewEntityMapper, AppNavigator appNavigator,
      LoginViewModelFactory loginViewModelFactory) {
    // All three dependencies arrive in one method call rather than as separate field writes, so
    // the fragment receives them together.
    instance.setDependencies(viewEntityMapper, appNavigator, loginViewModelFactory);
  }
}
