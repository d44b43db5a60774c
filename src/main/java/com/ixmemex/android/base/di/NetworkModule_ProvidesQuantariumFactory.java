/*
 * Builds an ApiConfiguration from the same four inputs as the other four-input configuration
 * factory in this package: the NetworkEnvironment, the BaseInterceptor, an ApiKeyInterceptor and
 * the CredentialInterceptor. get() resolves them in that order and passes them with the
 * NetworkModule to the static method, which delegates to the module and throws
 * NullPointerException if it gets null back. Having the same inputs does not make the two results
 * equal, because each module method decides what its configuration holds.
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

public final class NetworkModule_ProvidesQuantariumFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  /**
   * Provider of the ApiKeyInterceptor, passed in third and resolved third.
   */
  private final Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider;

  private final Provider<CredentialInterceptor> credentialInterceptorProvider;

  public NetworkModule_ProvidesQuantariumFactory(NetworkModule module,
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
    // The credential interceptor is resolved last, which can build UserProfileLocalData along the
    // way because the credential interceptor factory depends on it. A failure in any provider
    // aborts get() before the module runs.
    return providesQuantarium(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get(), xomeRestApiKeyInterceptorProvider.get(), credentialInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesQuantariumFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider,
      Provider<CredentialInterceptor> credentialInterceptorProvider) {
    return new NetworkModule_ProvidesQuantariumFactory(module, networkEnvironmentProvider, baseInterceptorProvider, xomeRestApiKeyInterceptorProvider, credentialInterceptorProvider);
  }

  public static ApiConfiguration providesQuantarium(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor,
      ApiKeyInterceptor xomeRestApiKeyInterceptor,
      CredentialInterceptor credentialInterceptor) {
    // Static, so wiring code that has already resolved its inputs can bypass the providers.
    return Preconditions.checkNotNullFromProvides(instance.providesQuantarium(networkEnvironment, baseInterceptor, xomeRestApiKeyInterceptor, credentialInterceptor));
  }
}
