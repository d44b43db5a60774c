/*
 * Builds the web ApiConfiguration from a NetworkEnvironment and a BaseInterceptor, both resolved
 * from providers at get() time and passed to NetworkModule through a static helper. Unlike the
 * REST factories it takes no API key or credential interceptor. create() mirrors the constructor.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesXomeWebConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  public NetworkModule_ProvidesXomeWebConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    // The environment is fetched before the interceptor; if either provider throws, the module is
    // not called, and every call repeats the whole chain.
    return providesXomeWebConfiguration(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesXomeWebConfigurationFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    return new NetworkModule_ProvidesXomeWebConfigurationFactory(module, networkEnvironmentProvider, baseInterceptorProvider);
  }

  public static ApiConfiguration providesXomeWebConfiguration(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesXomeWebConfiguration(networkEnvironment, baseInterceptor));
  }
}
