/*
 * Wraps RequestValuationModule.providesRequestValuationApi as a Dagger Factory. get() resolves an
 * ApiConfiguration from its provider and passes it with the module to the static method, which
 * calls the module and throws if the result is null. The component caches this factory's output
 * with DoubleCheck and supplies the configuration through an AppComponent adapter.
 */
package com.ixmemex.android.requestvaluation.di;

import com.ixmemex.android.base.network.ApiConfiguration;
import com.ixmemex.android.requestvaluation.data.RequestValuationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestValuationModule_ProvidesRequestValuationApiFactory implements Factory<RequestValuationApi> {
  private final RequestValuationModule module;

  private final Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider;

  public RequestValuationModule_ProvidesRequestValuationApiFactory(
      RequestValuationModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    this.module = module;
    this.xomeRestConfigurationWithCredsProvider = xomeRestConfigurationWithCredsProvider;
  }

  @Override
  public RequestValuationApi get() {
    // The configuration is resolved on each get(), so any caching of the configuration itself is
    // left to its provider.
    return providesRequestValuationApi(module, xomeRestConfigurationWithCredsProvider.get());
  }

  public static RequestValuationModule_ProvidesRequestValuationApiFactory create(
      RequestValuationModule module,
      Provider<ApiConfiguration> xomeRestConfigurationWithCredsProvider) {
    return new RequestValuationModule_ProvidesRequestValuationApiFactory(module, xomeRestConfigurationWithCredsProvider);
  }

  public static RequestValuationApi providesRequestValuationApi(RequestValuationModule instance,
      ApiConfiguration apiConfiguration) {
    // The module receives the configuration as resolved, and only a null API coming back is
    // rejected here.
    return Preconditions.checkNotNullFromProvides(instance.providesRequestValuationApi(apiConfiguration));
  }
}
