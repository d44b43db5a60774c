/*
 * Provides an XApiKeyInterceptor by passing the NetworkEnvironment from its provider to
 * NetworkModule. get() and direct callers both go through the static helper, so the null check
 * applies on both paths.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.XApiKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesXomeRestXApiKeyInterceptorFactory implements Factory<XApiKeyInterceptor> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  public NetworkModule_ProvidesXomeRestXApiKeyInterceptorFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
  }

  @Override
  public XApiKeyInterceptor get() {
    // Fresh lookup and module call per invocation; this class keeps no result.
    return providesXomeRestXApiKeyInterceptor(module, networkEnvironmentProvider.get());
  }

  public static NetworkModule_ProvidesXomeRestXApiKeyInterceptorFactory create(
      NetworkModule module, Provider<NetworkEnvironment> networkEnvironmentProvider) {
    return new NetworkModule_ProvidesXomeRestXApiKeyInterceptorFactory(module, networkEnvironmentProvider);
  }

  public static XApiKeyInterceptor providesXomeRestXApiKeyInterceptor(NetworkModule instance,
      NetworkEnvironment networkEnvironment) {
    // If the module returns null this throws NullPointerException instead of handing null to the
    // interceptor's consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesXomeRestXApiKeyInterceptor(networkEnvironment));
  }
}
