/*
 * Builds PublicRecordViewModelFactory objects from eighteen Provider fields, one per constructor
 * argument. The graph calls create once with the providers and then calls get whenever it needs a
 * factory. get reads one value from every provider and passes them to newInstance, which calls the
 * constructor. The stored providers are the only state kept between calls, so whether two
 * factories share a dependency depends on what each provider returns.
 */
package com.ixmemex.android.publicrecord.presentation;

import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics;
import com.ixmemex.android.base.feature.commute.domain.FetchDirections;
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes;
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends;
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo;
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply;
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails;
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails;
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.util.Handler;
import com.ixmemex.android.base.util.themes.ThemeHelper;
import com.ixmemex.android.publicrecord.domain.GetPublicRecordDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so an instance can be passed to other factories or to the fragment's
 * members injector wherever a Provider of PublicRecordViewModelFactory is expected.
 */
@SuppressWarnings("unchecked")
public final class PublicRecordViewModelFactory_Factory implements Factory<PublicRecordViewModelFactory> {
  /**
   * Supplies the property id string, the only plain value among the providers; this class passes
   * whatever it returns to the constructor without checking it.
   */
  private final Provider<String> propertyIdProvider;

  /**
   * This field and the sixteen after it hold providers for helpers and use cases, and each is read
   * exactly once per get call.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<GetPublicRecordDetails> getPublicRecordDetailsProvider;

  private final Provider<NearbySaleListings> nearbySaleListingsProvider;

  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  private final Provider<GetPriceHistoryDetails> getPriceHistoryDetailsProvider;

  private final Provider<GetMarketTrends> getMarketTrendsProvider;

  private final Provider<GetComparableHomes> getComparableHomesProvider;

  private final Provider<GetMonthsOfSupply> getMonthsOfSupplyProvider;

  private final Provider<FetchSchoolDetails> fetchSchoolDetailsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FetchDirections> fetchDirectionsProvider;

  private final Provider<FetchTaxHistoryDetails> fetchTaxHistoryDetailsProvider;

  private final Provider<FetchMedianSalesInfo> fetchMedianSalesInfoProvider;

  private final Provider<FetchAreaStatistics> fetchAreaStatisticsProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   * Arguments are positional, but every parameter has a distinct type, so a reordering would fail
   * to compile rather than silently swap values.
   */
  public PublicRecordViewModelFactory_Factory(Provider<String> propertyIdProvider,
      Provider<Handler> handlerProvider,
      Provider<GetPublicRecordDetails> getPublicRecordDetailsProvider,
      Provider<NearbySaleListings> nearbySaleListingsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<GetPriceHistoryDetails> getPriceHistoryDetailsProvider,
      Provider<GetMarketTrends> getMarketTrendsProvider,
      Provider<GetComparableHomes> getComparableHomesProvider,
      Provider<GetMonthsOfSupply> getMonthsOfSupplyProvider,
      Provider<FetchSchoolDetails> fetchSchoolDetailsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FetchDirections> fetchDirectionsProvider,
      Provider<FetchTaxHistoryDetails> fetchTaxHistoryDetailsProvider,
      Provider<FetchMedianSalesInfo> fetchMedianSalesInfoProvider,
      Provider<FetchAreaStatistics> fetchAreaStatisticsProvider,
      Provider<ThemeHelper> themeHelperProvider) {
    this.propertyIdProvider = propertyIdProvider;
    this.handlerProvider = handlerProvider;
    this.getPublicRecordDetailsProvider = getPublicRecordDetailsProvider;
    this.nearbySaleListingsProvider = nearbySaleListingsProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.getPriceHistoryDetailsProvider = getPriceHistoryDetailsProvider;
    this.getMarketTrendsProvider = getMarketTrendsProvider;
    this.getComparableHomesProvider = getComparableHomesProvider;
    this.getMonthsOfSupplyProvider = getMonthsOfSupplyProvider;
    this.fetchSchoolDetailsProvider = fetchSchoolDetailsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.fetchDirectionsProvider = fetchDirectionsProvider;
    this.fetchTaxHistoryDetailsProvider = fetchTaxHistoryDetailsProvider;
    this.fetchMedianSalesInfoProvider = fetchMedianSalesInfoProvider;
    this.fetchAreaStatisticsProvider = fetchAreaStatisticsProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  /**
   * Each call reads all eighteen providers from left to right in constructor order and builds a
   * new PublicRecordViewModelFactory. Nothing is cached here, so two calls give two factories;
   * those factories still share any dependency whose provider returns the same object each time.
   * If one provider throws, the providers after it are not read and no factory is built.
   */
  @Override
  public PublicRecordViewModelFactory get() {
    return newInstance(propertyIdProvider.get(), handlerProvider.get(), getPublicRecordDetailsProvider.get(), nearbySaleListingsProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userProfileLocalDataProvider.get(), getPriceHistoryDetailsProvider.get(), getMarketTrendsProvider.get(), getComparableHomesProvider.get(), getMonthsOfSupplyProvider.get(), fetchSchoolDetailsProvider.get(), userPreferencesProvider.get(), fetchDirectionsProvider.get(), fetchTaxHistoryDetailsProvider.get(), fetchMedianSalesInfoProvider.get(), fetchAreaStatisticsProvider.get(), themeHelperProvider.get());
  }

  /**
   * Static entry point used while wiring the graph; it only forwards to the constructor, so the
   * returned factory is as lazy as the constructor.
   */
  public static PublicRecordViewModelFactory_Factory create(
      Provider<String> propertyIdProvider, Provider<Handler> handlerProvider,
      Provider<GetPublicRecordDetails> getPublicRecordDetailsProvider,
      Provider<NearbySaleListings> nearbySaleListingsProvider,
      Provider<SaveListing> saveListingProvider, Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<GetPriceHistoryDetails> getPriceHistoryDetailsProvider,
      Provider<GetMarketTrends> getMarketTrendsProvider,
      Provider<GetComparableHomes> getComparableHomesProvider,
      Provider<GetMonthsOfSupply> getMonthsOfSupplyProvider,
      Provider<FetchSchoolDetails> fetchSchoolDetailsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FetchDirections> fetchDirectionsProvider,
      Provider<FetchTaxHistoryDetails> fetchTaxHistoryDetailsProvider,
      Provider<FetchMedianSalesInfo> fetchMedianSalesInfoProvider,
      Provider<FetchAreaStatistics> fetchAreaStatisticsProvider,
      Provider<ThemeHelper> themeHelperProvider) {
    return new PublicRecordViewModelFactory_Factory(propertyIdProvider, handlerProvider, getPublicRecordDetailsProvider, nearbySaleListingsProvider, saveListingProvider, unsaveListingProvider, userProfileLocalDataProvider, getPriceHistoryDetailsProvider, getMarketTrendsProvider, getComparableHomesProvider, getMonthsOfSupplyProvider, fetchSchoolDetailsProvider, userPreferencesProvider, fetchDirectionsProvider, fetchTaxHistoryDetailsProvider, fetchMedianSalesInfoProvider, fetchAreaStatisticsProvider, themeHelperProvider);
  }

  /**
   * Builds the view model factory from values that are already resolved, so a caller holding the
   * objects can skip the providers. get routes through this method, so both paths construct the
   * factory the same way.
   */
  public static PublicRecordViewModelFactory newInstance(String propertyId, Handler handler,
      GetPublicRecordDetails getPublicRecordDetails, NearbySaleListings nearbySaleListings,
      SaveListing saveListing, UnsaveListing unsaveListing,
      UserProfileLocalData userProfileLocalData, GetPriceHistoryDetails getPriceHistoryDetails,
      GetMarketTrends getMarketTrends, GetComparableHomes getComparableHomes,
      GetMonthsOfSupply getMonthsOfSupply, FetchSchoolDetails fetchSchoolDetails,
      UserPreferences userPreferences, FetchDirections fetchDirections,
      FetchTaxHistoryDetails fetchTaxHistoryDetails, FetchMedianSalesInfo fetchMedianSalesInfo,
      FetchAreaStatistics fetchAreaStatistics, ThemeHelper themeHelper) {
    return new PublicRecordViewModelFactory(propertyId, handler, getPublicRecordDetails, nearbySaleListings, saveListing, unsaveListing, userProfileLocalData, getPriceHistoryDetails, getMarketTrends, getComparableHomes, getMonthsOfSupply, fetchSchoolDetails, userPreferences, fetchDirections, fetchTaxHistoryDetails, fetchMedianSalesInfo, fetchAreaStatistics, themeHelper);
  }
}
