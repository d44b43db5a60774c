/*
 * Turns the RequestInfoRepository into a RequestListingInfo through RequestInfoModule and rejects
 * a null result. This is the last link in the request-info chain. With both the repository
 * provider and this factory DoubleCheck-wrapped in the component, one RequestListingInfo over one
 * repository is reused by every view model factory built there.
 */
package com.ixmemex.android.requestinfo.di;

import com.ixmemex.android.requestinfo.data.RequestInfoRepository;
import com.ixmemex.android.requestinfo.domain.RequestListingInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestInfoModule_ProvidesRequestListingInfoFactory implements Factory<RequestListingInfo> {
  private final RequestInfoModule module;

  private final Provider<RequestInfoRepository> requestInfoRepositoryProvider;

  public RequestInfoModule_ProvidesRequestListingInfoFactory(RequestInfoModule module,
      Provider<RequestInfoRepository> requestInfoRepositoryProvider) {
    this.module = module;
    this.requestInfoRepositoryProvider = requestInfoRepositoryProvider;
  }

  @Override
  public RequestListingInfo get() {
    // Resolving the repository here may, on first use, also create the API and fetch the
    // connection handler.
    return providesRequestListingInfo(module, requestInfoRepositoryProvider.get());
  }

  public static RequestInfoModule_ProvidesRequestListingInfoFactory create(
      RequestInfoModule module,
      Provider<RequestInfoRepository> requestInfoRepositoryProvider) {
    return new RequestInfoModule_ProvidesRequestListingInfoFactory(module, requestInfoRepositoryProvider);
  }

  /**
   * Throws NullPointerException when the module returns null instead of a RequestListingInfo.
   */
  public static RequestListingInfo providesRequestListingInfo(RequestInfoModule instance,
      RequestInfoRepository requestInfoRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesRequestListingInfo(requestInfoRepository));
  }
}
