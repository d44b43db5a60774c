/*
 * Builds RequestValuationViewModelFactory objects for dependency injection. It takes a property
 * id, an address, user profile storage and the valuation-details use case from four Providers and
 * passes them to the constructor. create() gives the provider-backed form that resolves its inputs
 * later. newInstance() builds a factory at once from values the caller already holds.
 */
package com.ixmemex.android.requestvaluation.presentation;

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.requestvaluation.domain.GetRequestValuationDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestValuationViewModelFactory_Factory implements Factory<RequestValuationViewModelFactory> {
  /**
   * Two fields are Provider<String>, so only constructor argument order keeps the property id
   * apart from the address. Swapping them still compiles but exchanges the two values.
   */
  private final Provider<String> propertyIdProvider;

  private final Provider<String> propertyAddressProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<GetRequestValuationDetails> getRequestValuationDetailsProvider;

  public RequestValuationViewModelFactory_Factory(Provider<String> propertyIdProvider,
      Provider<String> propertyAddressProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<GetRequestValuationDetails> getRequestValuationDetailsProvider) {
    this.propertyIdProvider = propertyIdProvider;
    this.propertyAddressProvider = propertyAddressProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.getRequestValuationDetailsProvider = getRequestValuationDetailsProvider;
  }

  @Override
  public RequestValuationViewModelFactory get() {
    // Each call resolves all four providers again and builds a new
    // RequestValuationViewModelFactory, since nothing is cached in this class.
    return newInstance(propertyIdProvider.get(), propertyAddressProvider.get(), userProfileLocalDataProvider.get(), getRequestValuationDetailsProvider.get());
  }

  public static RequestValuationViewModelFactory_Factory create(
      Provider<String> propertyIdProvider, Provider<String> propertyAddressProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<GetRequestValuationDetails> getRequestValuationDetailsProvider) {
    return new RequestValuationViewModelFactory_Factory(propertyIdProvider, propertyAddressProvider, userProfileLocalDataProvider, getRequestValuationDetailsProvider);
  }

  public static RequestValuationViewModelFactory newInstance(String propertyId, String address,
      UserProfileLocalData userProfileLocalData,
      GetRequestValuationDetails getRequestValuationDetails) {
    return new RequestValuationViewModelFactory(propertyId, address, userProfileLocalData, getRequestValuationDetails);
  }
}
