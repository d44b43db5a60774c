/*
 * Supplies a ResetPwdApi by passing the ApiConfiguration from its provider to
 * ResetPwdModule.providesResetPwdApi. In DaggerResetPwdComponent the configuration provider reads
 * from the AppComponent and this factory is wrapped in DoubleCheck, so the API is built at most
 * once per component.
 */
package com.ixmemex.android.resetpwd.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.resetpwd.data.ResetPwdApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPwdModule_ProvidesResetPwdApiFactory implements Factory<ResetPwdApi> {
  private final ResetPwdModule module;

  private final Provider<ApiConfiguration> xomeAuctionConfigurationProvider;

  public ResetPwdModule_ProvidesResetPwdApiFactory(ResetPwdModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    this.module = module;
    this.xomeAuctionConfigurationProvider = xomeAuctionConfigurationProvider;
  }

  @Override
  public ResetPwdApi get() {
    return providesResetPwdApi(module, xomeAuctionConfigurationProvider.get());
  }

  public static ResetPwdModule_ProvidesResetPwdApiFactory create(ResetPwdModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    return new ResetPwdModule_ProvidesResetPwdApiFactory(module, xomeAuctionConfigurationProvider);
  }

  public static ResetPwdApi providesResetPwdApi(ResetPwdModule instance,
      ApiConfiguration xomeAuctionConfiguration) {
    // A null from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesResetPwdApi(xomeAuctionConfiguration));
  }
}
