/*
 * Builds the RequestInfoApi by passing the API configuration from its provider to
 * RequestInfoModule.providesRequestInfoApi. get() resolves the configuration and asks the module
 * for a new API object on every call. The request-info component puts this factory behind
 * DoubleCheck, so that happens once per component.
 */
package com.ixmemex.android.requestinfo.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.requestinfo.data.RequestInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestInfoModule_ProvidesRequestInfoApiFactory implements Factory<RequestInfoApi> {
  private final RequestInfoModule module;

  private final Provider<ApiConfiguration> xomeWebConfigurationProvider;

  public RequestInfoModule_ProvidesRequestInfoApiFactory(RequestInfoModule module,
      Provider<ApiConfiguration> xomeWebConfigurationProvider) {
    this.module = module;
    this.xomeWebConfigurationProvider = xomeWebConfigurationProvider;
  }

  @Override
  public RequestInfoApi get() {
    // In the request-info component this configuration provider reads AppComponent on each get, so
    // this is where the parent component's value is pulled in.
    return providesRequestInfoApi(module, xomeWebConfigurationProvider.get());
  }

  public static RequestInfoModule_ProvidesRequestInfoApiFactory create(RequestInfoModule module,
      Provider<ApiConfiguration> xomeWebConfigurationProvider) {
    return new RequestInfoModule_ProvidesRequestInfoApiFactory(module, xomeWebConfigurationProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so repository creation never receives
   * a null API.
   */
  public static RequestInfoApi providesRequestInfoApi(RequestInfoModule instance,
      ApiConfiguration xomeWebConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.providesRequestInfoApi(xomeWebConfiguration));
  }
}
