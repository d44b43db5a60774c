/*
 * Wraps RequestValuationModule.providesGetRequestValuationDetails as a Dagger Factory. get()
 * resolves a repository from the stored provider and passes it, along with the module, to the
 * static method. That method calls the module and throws if the module returns null. In
 * DaggerRequestValuationComponent this factory is wrapped in DoubleCheck, so there the module
 * method runs at most once per component.
 */
package com.ixmemex.android.requestvaluation.di;

import com.ixmemex.android.requestvaluation.data.RequestValuationRepository;
import com.ixmemex.android.requestvaluation.domain.GetRequestValuationDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestValuationModule_ProvidesGetRequestValuationDetailsFactory implements Factory<GetRequestValuationDetails> {
  private final RequestValuationModule module;

  private final Provider<RequestValuationRepository> requestValuationRepositoryProvider;

  public RequestValuationModule_ProvidesGetRequestValuationDetailsFactory(
      RequestValuationModule module,
      Provider<RequestValuationRepository> requestValuationRepositoryProvider) {
    this.module = module;
    this.requestValuationRepositoryProvider = requestValuationRepositoryProvider;
  }

  @Override
  public GetRequestValuationDetails get() {
    // The repository provider is resolved on every call to this get(). Any caching comes only from
    // the DoubleCheck wrapping that the component applies around this factory.
    return providesGetRequestValuationDetails(module, requestValuationRepositoryProvider.get());
  }

  public static RequestValuationModule_ProvidesGetRequestValuationDetailsFactory create(
      RequestValuationModule module,
      Provider<RequestValuationRepository> requestValuationRepositoryProvider) {
    return new RequestValuationModule_ProvidesGetRequestValuationDetailsFactory(module, requestValuationRepositoryProvider);
  }

  public static GetRequestValuationDetails providesGetRequestValuationDetails(
      RequestValuationModule instance, RequestValuationRepository requestValuationRepository) {
    // A null return from the module becomes a NullPointerException here, so callers never receive
    // a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesGetRequestValuationDetails(requestValuationRepository));
  }
}
