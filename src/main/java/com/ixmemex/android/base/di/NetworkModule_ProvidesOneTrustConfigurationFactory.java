/*
 * Supplies an ApiConfiguration that NetworkModule builds from only the NetworkEnvironment and the
 * BaseInterceptor. The four-input configuration factories here also take the API-key and
 * credential interceptors. get() resolves the environment first and the base interceptor second,
 * then hands both to the static method. A null from the module throws NullPointerException, so a
 * missing configuration surfaces when it is injected.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesOneTrustConfigurationFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  /**
   * Resolved after the environment on every get(). Its factory builds the interceptor with no
   * further inputs.
   */
  private final Provider<BaseInterceptor> baseInterceptorProvider;

  public NetworkModule_ProvidesOneTrustConfigurationFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    return providesOneTrustConfiguration(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOneTrustConfigurationFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    return new NetworkModule_ProvidesOneTrustConfigurationFactory(module, networkEnvironmentProvider, baseInterceptorProvider);
  }

  public static ApiConfiguration providesOneTrustConfiguration(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor) {
    // Delegates to the module and rejects a null configuration.
    return Preconditions.checkNotNullFromProvides(instance.providesOneTrustConfiguration(networkEnvironment, baseInterceptor));
  }
}
