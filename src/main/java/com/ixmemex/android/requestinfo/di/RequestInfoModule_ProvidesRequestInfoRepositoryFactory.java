/*
 * Produces the RequestInfoRepository through RequestInfoModule, passing it a connection handler
 * and the RequestInfoApi resolved from their providers. In the request-info component, the API
 * provider is DoubleCheck-wrapped, while the handler provider reads AppComponent on each get. This
 * factory is wrapped as well, so get() runs once per component and one repository is shared by
 * RequestListingInfo.
 */
package com.ixmemex.android.requestinfo.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.requestinfo.data.RequestInfoApi;
import com.ixmemex.android.requestinfo.data.RequestInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestInfoModule_ProvidesRequestInfoRepositoryFactory implements Factory<RequestInfoRepository> {
  private final RequestInfoModule module;

  /**
   * Read on every get(); it supplies the handler that the module passes to the repository.
   */
  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  private final Provider<RequestInfoApi> requestInfoApiProvider;

  public RequestInfoModule_ProvidesRequestInfoRepositoryFactory(RequestInfoModule module,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RequestInfoApi> requestInfoApiProvider) {
    this.module = module;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
    this.requestInfoApiProvider = requestInfoApiProvider;
  }

  @Override
  public RequestInfoRepository get() {
    // The handler is resolved before the API, and if either provider throws, the module is never
    // called.
    return providesRequestInfoRepository(module, internetConnectionHandlerProvider.get(), requestInfoApiProvider.get());
  }

  public static RequestInfoModule_ProvidesRequestInfoRepositoryFactory create(RequestInfoModule module,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider,
      Provider<RequestInfoApi> requestInfoApiProvider) {
    return new RequestInfoModule_ProvidesRequestInfoRepositoryFactory(module, internetConnectionHandlerProvider, requestInfoApiProvider);
  }

  /**
   * Static path for a caller that already holds both values. A null repository from the module
   * throws NullPointerException.
   */
  public static RequestInfoRepository providesRequestInfoRepository(RequestInfoModule instance,
      InternetConnectionHandler internetConnectionHandler, RequestInfoApi requestInfoApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesRequestInfoRepository(internetConnectionHandler, requestInfoApi));
  }
}
