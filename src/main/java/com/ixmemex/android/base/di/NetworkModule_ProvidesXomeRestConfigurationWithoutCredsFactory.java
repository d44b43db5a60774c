/*
 * Builds a REST ApiConfiguration without a credential interceptor, from a NetworkEnvironment, a
 * BaseInterceptor and an ApiKeyInterceptor, each taken from its provider when get() runs. The
 * factory holds only the module and the three providers; get() reads them and hands the values to
 * the static helper, which calls NetworkModule and turns a null into an exception. Compared with
 * the credentialed factory it has one input fewer.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.ApiKeyInterceptor;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesXomeRestConfigurationWithoutCredsFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  private final Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider;

  public NetworkModule_ProvidesXomeRestConfigurationWithoutCredsFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
    this.xomeRestApiKeyInterceptorProvider = xomeRestApiKeyInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    // The three providers are read left to right on every call and none of their results is
    // stored, so the lookups and the module method run again each time; a throw from any provider
    // skips the module call.
    return providesXomeRestConfigurationWithoutCreds(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get(), xomeRestApiKeyInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesXomeRestConfigurationWithoutCredsFactory create(
      NetworkModule module, Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider) {
    return new NetworkModule_ProvidesXomeRestConfigurationWithoutCredsFactory(module, networkEnvironmentProvider, baseInterceptorProvider, xomeRestApiKeyInterceptorProvider);
  }

  public static ApiConfiguration providesXomeRestConfigurationWithoutCreds(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor,
      ApiKeyInterceptor xomeRestApiKeyInterceptor) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesXomeRestConfigurationWithoutCreds(networkEnvironment, baseInterceptor, xomeRestApiKeyInterceptor));
  }
}
