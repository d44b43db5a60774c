/*
 * Builds RequestInfoViewModelFactory instances for Dagger from five stored providers. The
 * constructor and create only keep the providers, and no value is resolved until get() is called.
 * Each get() then pulls one value from every provider and passes them to newInstance, so every
 * call returns a new RequestInfoViewModelFactory. Whether the arguments themselves are shared
 * depends on how each provider caches.
 */
package com.ixmemex.android.requestinfo.presentation;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.requestinfo.domain.RequestListingInfo;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class RequestInfoViewModelFactory_Factory implements Factory<RequestInfoViewModelFactory> {
  /**
   * Providers are stored instead of values so that resolution waits until get(), which runs only
   * when a factory is actually needed.
   */
  private final Provider<BaseApplication> applicationContextProvider;

  private final Provider<String> listingKeyProvider;

  private final Provider<List<String>> addressProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<RequestListingInfo> requestListingInfoProvider;

  public RequestInfoViewModelFactory_Factory(
      Provider<BaseApplication> applicationContextProvider,
      Provider<String> listingKeyProvider,
      Provider<List<String>> addressProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<RequestListingInfo> requestListingInfoProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.listingKeyProvider = listingKeyProvider;
    this.addressProvider = addressProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.requestListingInfoProvider = requestListingInfoProvider;
  }

  @Override
  public RequestInfoViewModelFactory get() {
    // The providers are queried in the same order as newInstance's parameters. If any provider
    // throws, the build stops and no factory is created.
    return newInstance(
        applicationContextProvider.get(),
        listingKeyProvider.get(),
        addressProvider.get(),
        userProfileLocalDataProvider.get(),
        requestListingInfoProvider.get());
  }

  public static RequestInfoViewModelFactory_Factory create(
      Provider<BaseApplication> applicationContextProvider,
      Provider<String> listingKeyProvider,
      Provider<List<String>> addressProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<RequestListingInfo> requestListingInfoProvider) {
    return new RequestInfoViewModelFactory_Factory(
        applicationContextProvider,
        listingKeyProvider,
        addressProvider,
        userProfileLocalDataProvider,
        requestListingInfoProvider);
  }

  /**
   * Static, so a component that already holds the five resolved values can build the factory
   * directly without first wrapping them in providers.
   */
  public static RequestInfoViewModelFactory newInstance(BaseApplication applicationContext,
      String listingKey, List<String> address, UserProfileLocalData userProfileLocalData,
      RequestListingInfo requestListingInfo) {
    return new RequestInfoViewModelFactory(applicationContext, listingKey, address, userProfileLocalData, requestListingInfo);
  }
}
