/*
 * Wraps RequestValuationModule.providesRequestValuationRepository as a Dagger Factory that needs
 * two inputs. get() resolves the API and then the connection handler, and passes both with the
 * module to the static method. That method calls the module and throws if it returns null. In
 * DaggerRequestValuationComponent the API provider is cached and the handler provider is not, and
 * the repository factory itself is wrapped in DoubleCheck. As a result, the handler is read from
 * AppComponent only when the repository is first built.
 */
package com.ixmemex.android.requestvaluation.di;

import com.ixmemex.android.base.os.InternetConnectionHandler;
import com.ixmemex.android.requestvaluation.data.RequestValuationApi;
import com.ixmemex.android.requestvaluation.data.RequestValuationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestValuationModule_ProvidesRequestValuationRepositoryFactory implements Factory<RequestValuationRepository> {
  private final RequestValuationModule module;

  private final Provider<RequestValuationApi> requestValuationApiProvider;

  private final Provider<InternetConnectionHandler> internetConnectionHandlerProvider;

  public RequestValuationModule_ProvidesRequestValuationRepositoryFactory(
      RequestValuationModule module,
      Provider<RequestValuationApi> requestValuationApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    this.module = module;
    this.requestValuationApiProvider = requestValuationApiProvider;
    this.internetConnectionHandlerProvider = internetConnectionHandlerProvider;
  }

  @Override
  public RequestValuationRepository get() {
    // The API is resolved before the handler. If the API provider throws, the handler is never
    // requested.
    return providesRequestValuationRepository(module, requestValuationApiProvider.get(), internetConnectionHandlerProvider.get());
  }

  public static RequestValuationModule_ProvidesRequestValuationRepositoryFactory create(
      RequestValuationModule module,
      Provider<RequestValuationApi> requestValuationApiProvider,
      Provider<InternetConnectionHandler> internetConnectionHandlerProvider) {
    // Only stores the module and the two providers. Nothing is resolved until get() is called.
    return new RequestValuationModule_ProvidesRequestValuationRepositoryFactory(module, requestValuationApiProvider, internetConnectionHandlerProvider);
  }

  public static RequestValuationRepository providesRequestValuationRepository(
      RequestValuationModule instance, RequestValuationApi requestValuationApi,
      InternetConnectionHandler internetConnectionHandler) {
    // A null repository from the module throws here, so downstream factories such as the details
    // use case never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesRequestValuationRepository(requestValuationApi, internetConnectionHandler));
  }
}
