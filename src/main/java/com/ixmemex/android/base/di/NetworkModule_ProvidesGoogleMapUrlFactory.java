/*
 * Builds an ApiConfiguration from a NetworkEnvironment plus three interceptors: the
 * BaseInterceptor, an ApiKeyInterceptor and the CredentialInterceptor. get() resolves the four
 * providers in argument order and passes them, with the NetworkModule, to the static method, which
 * delegates to the module and throws NullPointerException on a null result. The method name speaks
 * of a URL, but the bound type is ApiConfiguration. Several factories in this package produce that
 * same type, so which one a consumer receives depends on how the graph binds it.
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

public final class NetworkModule_ProvidesGoogleMapUrlFactory implements Factory<ApiConfiguration> {
  private final NetworkModule module;

  private final Provider<NetworkEnvironment> networkEnvironmentProvider;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  /**
   * Provider of the ApiKeyInterceptor, resolved third in get(), after the environment and the base
   * interceptor.
   */
  private final Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider;

  private final Provider<CredentialInterceptor> credentialInterceptorProvider;

  public NetworkModule_ProvidesGoogleMapUrlFactory(NetworkModule module,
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
    // The credential interceptor is resolved last. Because its factory depends on
    // UserProfileLocalData, calling get() here can also trigger building the local profile store.
    return providesGoogleMapUrl(module, networkEnvironmentProvider.get(), baseInterceptorProvider.get(), xomeRestApiKeyInterceptorProvider.get(), credentialInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesGoogleMapUrlFactory create(NetworkModule module,
      Provider<NetworkEnvironment> networkEnvironmentProvider,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<ApiKeyInterceptor> xomeRestApiKeyInterceptorProvider,
      Provider<CredentialInterceptor> credentialInterceptorProvider) {
    return new NetworkModule_ProvidesGoogleMapUrlFactory(module, networkEnvironmentProvider, baseInterceptorProvider, xomeRestApiKeyInterceptorProvider, credentialInterceptorProvider);
  }

  public static ApiConfiguration providesGoogleMapUrl(NetworkModule instance,
      NetworkEnvironment networkEnvironment, BaseInterceptor baseInterceptor,
      ApiKeyInterceptor xomeRestApiKeyInterceptor,
      CredentialInterceptor credentialInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providesGoogleMapUrl(networkEnvironment, baseInterceptor, xomeRestApiKeyInterceptor, credentialInterceptor));
  }
}
