/*
 * Supplies a SocialLoginApi by passing an ApiConfiguration from its provider to
 * SocialLoginModule.providesSocialLoginApi, with a null check on the result. It takes the same
 * configuration type as the Apple login API factory.
 */
package com.ixmemex.android.sociallogin.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.sociallogin.data.SocialLoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialLoginModule_ProvidesSocialLoginApiFactory implements Factory<SocialLoginApi> {
  private final SocialLoginModule module;

  private final Provider<ApiConfiguration> xomeAuctionConfigurationProvider;

  public SocialLoginModule_ProvidesSocialLoginApiFactory(SocialLoginModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    this.module = module;
    this.xomeAuctionConfigurationProvider = xomeAuctionConfigurationProvider;
  }

  @Override
  public SocialLoginApi get() {
    // The configuration is fetched on each get(), and no API object is kept by this factory.
    return providesSocialLoginApi(module, xomeAuctionConfigurationProvider.get());
  }

  public static SocialLoginModule_ProvidesSocialLoginApiFactory create(SocialLoginModule module,
      Provider<ApiConfiguration> xomeAuctionConfigurationProvider) {
    return new SocialLoginModule_ProvidesSocialLoginApiFactory(module, xomeAuctionConfigurationProvider);
  }

  public static SocialLoginApi providesSocialLoginApi(SocialLoginModule instance,
      ApiConfiguration xomeAuctionConfiguration) {
    // A null from the module method is turned into a NullPointerException before it can be
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesSocialLoginApi(xomeAuctionConfiguration));
  }
}
