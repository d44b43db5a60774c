/*
 * Supplies an AppleLoginApi by reading an ApiConfiguration from its provider and passing it to
 * SocialLoginModule.providesAppleLoginApi. The static providesAppleLoginApi holds that module call
 * and a null check, and get() routes through it.
 */
package com.ixmemex.android.sociallogin.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginModule_ProvidesAppleLoginApiFactory implements Factory<AppleLoginApi> {
  private final SocialLoginModule module;

  private final Provider<ApiConfiguration> xomeAuctionConfigurationProvider;

  public SocialLoginModule_ProvidesAppleLoginApiFactory(SocialLoginModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    this.module = module;
    this.xomeAuctionConfigurationProvider = xomeAuctionConfigurationProvider;
  }

  @Override
  public AppleLoginApi get() {
    // Nothing is cached here: each get() reads the configuration again and calls the module again.
    return providesAppleLoginApi(module, xomeAuctionConfigurationProvider.get());
  }

  public static SocialLoginModule_ProvidesAppleLoginApiFactory create(SocialLoginModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    return new SocialLoginModule_ProvidesAppleLoginApiFactory(module, xomeAuctionConfigurationProvider);
  }

  public static AppleLoginApi providesAppleLoginApi(SocialLoginModule instance,
      ApiConfiguration xomeAuctionConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(instance.providesAppleLoginApi(xomeAuctionConfiguration));
  }
}
