/*
 * Makes a LoginApi by asking LoginModule for one, using the ApiConfiguration taken from the stored
 * provider. get resolves the configuration at call time and goes through the static
 * providesLoginApi. That method throws NullPointerException if the module returns null. The
 * factory does no caching itself; the login component wraps it in DoubleCheck to keep a single
 * instance.
 */
package com.ixmemex.android.login.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.login.data.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidesLoginApiFactory implements Factory<LoginApi> {
  private final LoginModule module;

  private final Provider<ApiConfiguration> xomeAuctionConfigurationProvider;

  public LoginModule_ProvidesLoginApiFactory(LoginModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    this.module = module;
    this.xomeAuctionConfigurationProvider = xomeAuctionConfigurationProvider;
  }

  @Override
  public LoginApi get() {
    return providesLoginApi(module, xomeAuctionConfigurationProvider.get());
  }

  public static LoginModule_ProvidesLoginApiFactory create(LoginModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    return new LoginModule_ProvidesLoginApiFactory(module, xomeAuctionConfigurationProvider);
  }

  // Callers that already hold a configuration can call this directly and skip the provider.
  public static LoginApi providesLoginApi(LoginModule instance,
      ApiConfiguration xomeAuctionConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginApi(xomeAuctionConfiguration));
  }
}
