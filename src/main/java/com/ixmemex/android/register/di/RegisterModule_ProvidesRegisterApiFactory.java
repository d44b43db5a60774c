/*
 * Produces the RegisterApi binding by calling RegisterModule.providesRegisterApi with an API
 * configuration taken from a provider. get resolves the configuration on each call and delegates
 * to the static providesRegisterApi. There, checkNotNullFromProvides turns a null from the module
 * into a NullPointerException, so a null never enters the graph.
 */
package com.ixmemex.android.register.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.register.data.RegisterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RegisterModule_ProvidesRegisterApiFactory implements Factory<RegisterApi> {
  private final RegisterModule module;

  private final Provider<ApiConfiguration> xomeAuctionConfigurationProvider;

  public RegisterModule_ProvidesRegisterApiFactory(RegisterModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    this.module = module;
    this.xomeAuctionConfigurationProvider = xomeAuctionConfigurationProvider;
  }

  /**
   * Nothing is cached here. The register component wraps this factory in DoubleCheck, so it runs
   * once per component.
   */
  @Override
  public RegisterApi get() {
    return providesRegisterApi(module, xomeAuctionConfigurationProvider.get());
  }

  public static RegisterModule_ProvidesRegisterApiFactory create(RegisterModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    return new RegisterModule_ProvidesRegisterApiFactory(module, xomeAuctionConfigurationProvider);
  }

  public static RegisterApi providesRegisterApi(RegisterModule instance,
      ApiConfiguration xomeAuctionConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegisterApi(xomeAuctionConfiguration));
  }
}
