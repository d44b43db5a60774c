/*
 * Assembles a SearchViewModelFactory by calling its constructor directly with seventeen
 * dependencies, one per provider field. Unlike the module-backed factories, there is no module
 * method and no null check, because a new expression cannot yield null. create captures one
 * provider per dependency, get resolves all seventeen and delegates to newInstance, and
 * newInstance is the single place that maps arguments onto constructor parameters. Adding,
 * removing or reordering a SearchViewModelFactory constructor parameter therefore needs matching
 * edits to the fields, the constructor, get, create and newInstance.
 */
package com.ixmemex.android.home.search.presentation;

import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId;
import com.ixmemex.android.base.feature.CurrentAppInfo;
import com.ixmemex.android.base.feature.listing.domain.FetchForceUpdateInfo;
import com.ixmemex.android.base.feature.listing.domain.FetchListings;
import com.ixmemex.android.base.feature.listing.domain.GetMapClusters;
import com.ixmemex.android.base.feature.listing.domain.GetMapClustersForSavedSearch;
import com.ixmemex.android.base.feature.listing.domain.GetSavedSearchResults;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer;
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.util.Handler;
import com.ixmemex.android.base.util.themes.ThemeHelper;
import com.ixmemex.android.home.search.domain.locationboundary.GetLocationBoundary;
import com.ixmemex.android.home.search.hardware.gps.Gps;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the graph can request SearchViewModelFactory through the same get contract
 * as its other bindings.
 */
public final class SearchViewModelFactory_Factory implements Factory<SearchViewModelFactory> {
  /**
   * Each provider field corresponds to one SearchViewModelFactory constructor parameter and is
   * declared in that constructor's order; none is read until get runs.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<Gps> gpsProvider;

  private final Provider<FetchListings> fetchListingsProvider;

  private final Provider<GetSavedSearchResults> getSavedSearchResultsProvider;

  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<GetLocationBoundary> getLocationBoundaryProvider;

  private final Provider<GetMapLayer> getMapLayerProvider;

  private final Provider<GetMapClusters> getMapClustersProvider;

  private final Provider<GetMapClustersForSavedSearch> getMapClustersForSavedSearchProvider;

  /**
   * Holds FetchForceUpdateInfo despite the shorter field name; it feeds the thirteenth constructor
   * argument.
   */
  private final Provider<FetchForceUpdateInfo> forceUpdateInfoProvider;

  private final Provider<FetchMapParcelValues> fetchMapParcelValuesProvider;

  private final Provider<RegisterDeviceId> registerDeviceIdProvider;

  private final Provider<CurrentAppInfo> currentAppInfoProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  /**
   * Only stores the seventeen providers; a null provider is not rejected here and would surface as
   * a NullPointerException when get calls it.
   */
  public SearchViewModelFactory_Factory(Provider<Handler> handlerProvider,
      Provider<Gps> gpsProvider, Provider<FetchListings> fetchListingsProvider,
      Provider<GetSavedSearchResults> getSavedSearchResultsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<GetLocationBoundary> getLocationBoundaryProvider,
      Provider<GetMapLayer> getMapLayerProvider,
      Provider<GetMapClusters> getMapClustersProvider,
      Provider<GetMapClustersForSavedSearch> getMapClustersForSavedSearchProvider,
      Provider<FetchForceUpdateInfo> forceUpdateInfoProvider,
      Provider<FetchMapParcelValues> fetchMapParcelValuesProvider,
      Provider<RegisterDeviceId> registerDeviceIdProvider,
      Provider<CurrentAppInfo> currentAppInfoProvider, Provider<ThemeHelper> themeHelperProvider) {
    this.handlerProvider = handlerProvider;
    this.gpsProvider = gpsProvider;
    this.fetchListingsProvider = fetchListingsProvider;
    this.getSavedSearchResultsProvider = getSavedSearchResultsProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.getLocationBoundaryProvider = getLocationBoundaryProvider;
    this.getMapLayerProvider = getMapLayerProvider;
    this.getMapClustersProvider = getMapClustersProvider;
    this.getMapClustersForSavedSearchProvider = getMapClustersForSavedSearchProvider;
    this.forceUpdateInfoProvider = forceUpdateInfoProvider;
    this.fetchMapParcelValuesProvider = fetchMapParcelValuesProvider;
    this.registerDeviceIdProvider = registerDeviceIdProvider;
    this.currentAppInfoProvider = currentAppInfoProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  @Override
  public SearchViewModelFactory get() {
    // Every call resolves all seventeen providers left to right in argument order and builds a new
    // SearchViewModelFactory; this class keeps no instance, so any sharing depends on how its
    // caller wraps the factory.
    return newInstance(handlerProvider.get(), gpsProvider.get(), fetchListingsProvider.get(), getSavedSearchResultsProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userPreferencesProvider.get(), userProfileLocalDataProvider.get(), getLocationBoundaryProvider.get(), getMapLayerProvider.get(), getMapClustersProvider.get(), getMapClustersForSavedSearchProvider.get(), forceUpdateInfoProvider.get(), fetchMapParcelValuesProvider.get(), registerDeviceIdProvider.get(), currentAppInfoProvider.get(), themeHelperProvider.get());
  }

  /**
   * Static wiring entry point that just forwards to the constructor, so its parameter list must
   * stay in step with both the constructor and the field set.
   */
  public static SearchViewModelFactory_Factory create(Provider<Handler> handlerProvider,
      Provider<Gps> gpsProvider, Provider<FetchListings> fetchListingsProvider,
      Provider<GetSavedSearchResults> getSavedSearchResultsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<GetLocationBoundary> getLocationBoundaryProvider,
      Provider<GetMapLayer> getMapLayerProvider,
      Provider<GetMapClusters> getMapClustersProvider,
      Provider<GetMapClustersForSavedSearch> getMapClustersForSavedSearchProvider,
      Provider<FetchForceUpdateInfo> forceUpdateInfoProvider,
      Provider<FetchMapParcelValues> fetchMapParcelValuesProvider,
      Provider<RegisterDeviceId> registerDeviceIdProvider,
      Provider<CurrentAppInfo> currentAppInfoProvider, Provider<ThemeHelper> themeHelperProvider) {
    return new SearchViewModelFactory_Factory(handlerProvider, gpsProvider, fetchListingsProvider, getSavedSearchResultsProvider, saveListingProvider, unsaveListingProvider, userPreferencesProvider, userProfileLocalDataProvider, getLocationBoundaryProvider, getMapLayerProvider, getMapClustersProvider, getMapClustersForSavedSearchProvider, forceUpdateInfoProvider, fetchMapParcelValuesProvider, registerDeviceIdProvider, currentAppInfoProvider, themeHelperProvider);
  }

  /**
   * Construction path that bypasses providers, usable where the dependencies are already in hand;
   * its parameter order mirrors the SearchViewModelFactory constructor and each argument is passed
   * through unchanged.
   */
  public static SearchViewModelFactory newInstance(Handler handler, Gps gps,
      FetchListings fetchListings, GetSavedSearchResults getSavedSearchResults,
      SaveListing saveListing, UnsaveListing unsaveListing, UserPreferences userPreferences,
      UserProfileLocalData userProfileLocalData, GetLocationBoundary getLocationBoundary,
      GetMapLayer getMapLayer, GetMapClusters getMapClusters,
      GetMapClustersForSavedSearch getMapClustersForSavedSearch,
      FetchForceUpdateInfo forceUpdateInfo, FetchMapParcelValues fetchMapParcelValues,
      RegisterDeviceId registerDeviceId, CurrentAppInfo currentAppInfo, ThemeHelper themeHelper) {
    // No null check is applied because a new expression always yields an object; null arguments
    // are forwarded to the constructor as they are.
    return new SearchViewModelFactory(handler, gps, fetchListings, getSavedSearchResults, saveListing, unsaveListing, userPreferences, userProfileLocalData, getLocationBoundary, getMapLayer, getMapClusters, getMapClustersForSavedSearch, forceUpdateInfo, fetchMapParcelValues, registerDeviceId, currentAppInfo, themeHelper);
  }
}
