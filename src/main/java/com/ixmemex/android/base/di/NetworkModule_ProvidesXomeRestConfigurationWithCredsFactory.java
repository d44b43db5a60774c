/*
 * Builds the REST ApiConfiguration that carries credentials, combining four inputs: a
 * NetworkEnvironment, a BaseInterceptor, an ApiKeyInterceptor and a CredentialInterceptor. Each
 * comes from its own provider, stored when the factory is built and read only when get() runs, so
 * building the factory triggers none of them. get() passes the four values to a static helper that
 * calls NetworkModule and rejects a null result; create() is a named route to the constructor.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.base.network.NetworkEnvironment;
import com.ixmemex.android.base.network.interceptor.ApiKeyInterceptor;
import com.ixmemex.android.base.network.interceptor.BaseInterceptor;
import com.ixmemex.android.base.network.interceptor.CredentialInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesXomeRestConfigurationWithCredsFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  private final Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider;

  private final Provider<CredentialInterceptor> credentialInterceptorProvider;

  public NetworkModule_ProvidesXomeRestConfigurationWithCredsFactory(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider,
      Provider<CredentialInterceptor> credentialInterceptorProvider) {
    this.module = module;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.baseInterceptorProvider = baseInterceptorProvider;
    this.xomeRestApiKeyInterceptorProvider = xomeRestApiKeyInterceptorProvider;
    this.credentialInterceptorProvider = credentialInterceptorProvider;
  }

  @Override
  public ApiConfiguration get() {
    // The environment provider runs first and the credential provider last, and a failure in any
    // of them means the module method is never called. No result is cached, so every call rebuilds
    // the configuration through the module.
    return providesXomeRestConfigurationWithCreds(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get(), xomeRestApiKeyInterceptorProvider.get(), credentialInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesXomeRestConfigurationWithCredsFactory create(
      NetworkModule module, Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider,
      Provider<CredentialInterceptor> credentialInterceptorProvider) {
    return new NetworkModule_ProvidesXomeRestConfigurationWithCredsFactory(module, networkEnvironmentProvider, baseInterceptorProvider, xomeRestApiKeyInterceptorProvider, credentialInterceptorProvider);
  }

  public static ApiConfiguration providesXomeRestConfigurationWithCreds(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor,
      ApiKeyInterceptor xomeRestApiKeyInterceptor, CredentialInterceptor credentialInterceptor) {
    // Same argument order as get(); a null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesXomeRestConfigurationWithCreds(networkEnvironment, baseInterceptor, xomeRestApiKeyInterceptor, credentialInterceptor));
  }
}
