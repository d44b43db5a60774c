/*
 * Builds an ApiConfiguration from only a NetworkEnvironment and a BaseInterceptor through the
 * same-named NetworkModule method; no key or credential interceptor is passed in. get() reads both
 * providers and delegates to the static helper, which rejects a null result, and create() wraps
 * the constructor.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesxomeRestXApiConfigurationWithoutCredssFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  public NetworkModule_ProvidesxomeRestXApiConfigurationWithoutCredssFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    // The environment provider is read first, then the interceptor provider; a throw from either
    // skips the module call, and nothing is cached between calls.
    return providesxomeRestXApiConfigurationWithoutCredss(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesxomeRestXApiConfigurationWithoutCredssFactory create(
      NetworkModule module, Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider) {
    return new NetworkModule_ProvidesxomeRestXApiConfigurationWithoutCredssFactory(module, networkEnvironmentProvider, baseInterceptorProvider);
  }

  public static ApiConfiguration providesxomeRestXApiConfigurationWithoutCredss(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor) {
    // The method name is spelled exactly as in NetworkModule, so renaming one without the other
    // breaks the build; a null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesxomeRestXApiConfigurationWithoutCredss(networkEnvironment, baseInterceptor));
  }
}
