/*
 * Assembles an ApiConfiguration from a NetworkEnvironment, a BaseInterceptor and a
 * CredentialInterceptor by passing them to NetworkModule's auction configuration method. The three
 * providers are stored at construction and read only in get(), so nothing is resolved until the
 * value is asked for. get() feeds the static helper, which this factory and any direct caller
 * share, and that helper turns a null result into an exception.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;
import com.ixmemex.android.base.network.interceptor.CredentialInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesXomeAuctionConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  private final Provider<CredentialInterceptor> credentialInterceptorProvider;

  public NetworkModule_ProvidesXomeAuctionConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<CredentialInterceptor> credentialInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
    this.credentialInterceptorProvider = credentialInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    // Providers are queried left to right, environment first and credential interceptor last. Each
    // call repeats all three lookups and the module call, and an exception from any provider stops
    // the chain before the module runs.
    return providesXomeAuctionConfiguration(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get(), credentialInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesXomeAuctionConfigurationFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<CredentialInterceptor> credentialInterceptorProvider) {
    return new NetworkModule_ProvidesXomeAuctionConfigurationFactory(module, networkEnvironmentProvider, baseInterceptorProvider, credentialInterceptorProvider);
  }

  public static ApiConfiguration providesXomeAuctionConfiguration(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor,
      CredentialInterceptor credentialInterceptor) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesXomeAuctionConfiguration(networkEnvironment, baseInterceptor, credentialInterceptor));
  }
}
