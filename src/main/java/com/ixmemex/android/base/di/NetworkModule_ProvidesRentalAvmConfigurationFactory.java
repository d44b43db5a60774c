/*
 * Builds an ApiConfiguration for injection by taking a NetworkEnvironment and a BaseInterceptor
 * from their providers and passing both to NetworkModule.providesRentalAvmConfiguration. get()
 * resolves the providers and delegates to the static helper, which direct callers can also use
 * with values already at hand; create() just wraps the constructor.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesRentalAvmConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  public NetworkModule_ProvidesRentalAvmConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    // Each call asks both providers again and runs the module method again, so this class caches
    // nothing. Arguments are evaluated left to right, so if a provider throws, the module method
    // is never reached.
    return providesRentalAvmConfiguration(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesRentalAvmConfigurationFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    return new NetworkModule_ProvidesRentalAvmConfigurationFactory(module, networkEnvironmentProvider, baseInterceptorProvider);
  }

  public static ApiConfiguration providesRentalAvmConfiguration(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providesRentalAvmConfiguration(networkEnvironment, baseInterceptor));
  }
}
