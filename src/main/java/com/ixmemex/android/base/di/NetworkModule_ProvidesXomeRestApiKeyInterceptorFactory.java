package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.ApiKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ApiKeyInterceptor used by the REST configurations, built from the
 * NetworkEnvironment alone.
 */
public final class NetworkModule_ProvidesXomeRestApiKeyInterceptorFactory implements Factory<ApiKeyInterceptor> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  public NetworkModule_ProvidesXomeRestApiKeyInterceptorFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
  }

  @Override
  public ApiKeyInterceptor get() {
    // No caching here, so without a scope the module method runs again on every call.
    return providesXomeRestApiKeyInterceptor(module, networkEnvironmentProvider.get());
  }

  public static NetworkModule_ProvidesXomeRestApiKeyInterceptorFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    return new NetworkModule_ProvidesXomeRestApiKeyInterceptorFactory(module, networkEnvironmentProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ApiKeyInterceptor providesXomeRestApiKeyInterceptor(NetworkModule instance,
      NetworkEnvironment networkEnvironment) {
    return Preconditions.checkNotNullFromProvides(instance.providesXomeRestApiKeyInterceptor(networkEnvironment));
  }
}
