/*
 * Builds a ListingDetailViewModelFactory from twenty-three dependencies: a listing key String, a
 * Handler, a ThemeHelper, user profile data and preferences, and a set of domain operations
 * covering listing details, price and tax history, schools, market data, directions, saving and
 * unsaving. The constructor only stores one Provider for each dependency, and nothing is resolved
 * until get() runs, which takes one value from each provider and passes them to newInstance.
 * create wraps providers and newInstance takes ready values, so a caller can build either the lazy
 * factory or the target object directly.
 */
package com.ixmemex.android.listingdetail.presentation;

import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics;
import com.ixmemex.android.base.feature.commute.domain.FetchDirections;
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes;
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings;
import com.ixmemex.android.base.feature.listing.domain.SaveListing;
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing;
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines;
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends;
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo;
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply;
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails;
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails;
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm;
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails;
import com.ixmemex.android.base.feature.userpreferences.UserPreferences;
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData;
import com.ixmemex.android.base.util.Handler;
import com.ixmemex.android.base.util.themes.ThemeHelper;
import com.ixmemex.android.listingdetail.domain.GetIdxRules;
import com.ixmemex.android.listingdetail.domain.GetListingDetails;
import com.ixmemex.android.listingdetail.domain.GetRentalInfo;
import com.ixmemex.android.listingdetail.domain.GetWalkScore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingDetailViewModelFactory_Factory implements Factory<ListingDetailViewModelFactory> {
  /**
   * This is the only String dependency in the list, and its value is read again on every get().
   */
  private final Provider<String> listingKeyProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<GetListingDetails> getListingDetailsProvider;

  private final Provider<GetIdxRules> getIdxRulesProvider;

  private final Provider<GetPriceHistoryDetails> getPriceHistoryDetailsProvider;

  private final Provider<GetWalkScore> getWalkScoreProvider;

  private final Provider<GetMarketTrends> getMarketTrendsProvider;

  private final Provider<GetRentalInfo> getRentalInfoProvider;

  private final Provider<GetComparableHomes> getComparableHomesProvider;

  /**
   * The field holds a NearbySaleListings. Its place between the comparable-homes and school
   * providers, not its name, decides which constructor argument receives its value.
   */
  private final Provider<NearbySaleListings> getNearbySaleListingsProvider;

  private final Provider<FetchSchoolDetails> fetchSchoolDetailsProvider;

  private final Provider<GetMonthsOfSupply> getMonthsOfSupplyProvider;

  /**
   * SaveListing and UnsaveListing come in as a pair together with UserProfileLocalData, just as
   * they do in ListingImageFullScreenViewModelFactory_Factory.
   */
  private final Provider<SaveListing> saveListingProvider;

  private final Provider<UnsaveListing> unsaveListingProvider;

  private final Provider<UserProfileLocalData> userProfileLocalDataProvider;

  /**
   * UserPreferences is also the only input of ListingDetailPagerViewModelFactory_Factory. Both
   * factories take it through a Provider, so both receive the same preferences object only if that
   * Provider returns it on each call.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FetchDirections> fetchDirectionsProvider;

  private final Provider<GetHighlightParcelLines> getHighlightParcelLinesProvider;

  private final Provider<FetchTaxHistoryDetails> fetchTaxHistoryDetailsProvider;

  private final Provider<FetchMedianSalesInfo> fetchMedianSalesInfoProvider;

  private final Provider<FetchAreaStatistics> fetchAreaStatisticsProvider;

  private final Provider<FetchRentalAvm> fetchRentalAvmProvider;

  private final Provider<ThemeHelper> themeHelperProvider;

  /**
   * Assigns each Provider to its field without calling get() or checking for null, so a null
   * Provider fails only later, with a NullPointerException inside get().
   */
  public ListingDetailViewModelFactory_Factory(Provider<String> listingKeyProvider,
      Provider<Handler> handlerProvider,
      Provider<GetListingDetails> getListingDetailsProvider,
      Provider<GetIdxRules> getIdxRulesProvider,
      Provider<GetPriceHistoryDetails> getPriceHistoryDetailsProvider,
      Provider<GetWalkScore> getWalkScoreProvider,
      Provider<GetMarketTrends> getMarketTrendsProvider,
      Provider<GetRentalInfo> getRentalInfoProvider,
      Provider<GetComparableHomes> getComparableHomesProvider,
      Provider<NearbySaleListings> getNearbySaleListingsProvider,
      Provider<FetchSchoolDetails> fetchSchoolDetailsProvider,
      Provider<GetMonthsOfSupply> getMonthsOfSupplyProvider,
      Provider<SaveListing> saveListingProvider,
      Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FetchDirections> fetchDirectionsProvider,
      Provider<GetHighlightParcelLines> getHighlightParcelLinesProvider,
      Provider<FetchTaxHistoryDetails> fetchTaxHistoryDetailsProvider,
      Provider<FetchMedianSalesInfo> fetchMedianSalesInfoProvider,
      Provider<FetchAreaStatistics> fetchAreaStatisticsProvider,
      Provider<FetchRentalAvm> fetchRentalAvmProvider, Provider<ThemeHelper> themeHelperProvider) {
    this.listingKeyProvider = listingKeyProvider;
    this.handlerProvider = handlerProvider;
    this.getListingDetailsProvider = getListingDetailsProvider;
    this.getIdxRulesProvider = getIdxRulesProvider;
    this.getPriceHistoryDetailsProvider = getPriceHistoryDetailsProvider;
    this.getWalkScoreProvider = getWalkScoreProvider;
    this.getMarketTrendsProvider = getMarketTrendsProvider;
    this.getRentalInfoProvider = getRentalInfoProvider;
    this.getComparableHomesProvider = getComparableHomesProvider;
    this.getNearbySaleListingsProvider = getNearbySaleListingsProvider;
    this.fetchSchoolDetailsProvider = fetchSchoolDetailsProvider;
    this.getMonthsOfSupplyProvider = getMonthsOfSupplyProvider;
    this.saveListingProvider = saveListingProvider;
    this.unsaveListingProvider = unsaveListingProvider;
    this.userProfileLocalDataProvider = userProfileLocalDataProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.fetchDirectionsProvider = fetchDirectionsProvider;
    this.getHighlightParcelLinesProvider = getHighlightParcelLinesProvider;
    this.fetchTaxHistoryDetailsProvider = fetchTaxHistoryDetailsProvider;
    this.fetchMedianSalesInfoProvider = fetchMedianSalesInfoProvider;
    this.fetchAreaStatisticsProvider = fetchAreaStatisticsProvider;
    this.fetchRentalAvmProvider = fetchRentalAvmProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  /**
   * Nothing is cached here, so calling get() twice on one instance gives two separate
   * ListingDetailViewModelFactory objects.
   */
  @Override
  public ListingDetailViewModelFactory get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order, from listingKey to themeHelper. If one throws, the providers after it are never
    // called and no factory is built.
    return newInstance(listingKeyProvider.get(), handlerProvider.get(), getListingDetailsProvider.get(), getIdxRulesProvider.get(), getPriceHistoryDetailsProvider.get(), getWalkScoreProvider.get(), getMarketTrendsProvider.get(), getRentalInfoProvider.get(), getComparableHomesProvider.get(), getNearbySaleListingsProvider.get(), fetchSchoolDetailsProvider.get(), getMonthsOfSupplyProvider.get(), saveListingProvider.get(), unsaveListingProvider.get(), userProfileLocalDataProvider.get(), userPreferencesProvider.get(), fetchDirectionsProvider.get(), getHighlightParcelLinesProvider.get(), fetchTaxHistoryDetailsProvider.get(), fetchMedianSalesInfoProvider.get(), fetchAreaStatisticsProvider.get(), fetchRentalAvmProvider.get(), themeHelperProvider.get());
  }

  /**
   * Has the same effect as calling the constructor, as a static entry point, and adds no checks or
   * caching.
   */
  public static ListingDetailViewModelFactory_Factory create(
      Provider<String> listingKeyProvider, Provider<Handler> handlerProvider,
      Provider<GetListingDetails> getListingDetailsProvider,
      Provider<GetIdxRules> getIdxRulesProvider,
      Provider<GetPriceHistoryDetails> getPriceHistoryDetailsProvider,
      Provider<GetWalkScore> getWalkScoreProvider,
      Provider<GetMarketTrends> getMarketTrendsProvider,
      Provider<GetRentalInfo> getRentalInfoProvider,
      Provider<GetComparableHomes> getComparableHomesProvider,
      Provider<NearbySaleListings> getNearbySaleListingsProvider,
      Provider<FetchSchoolDetails> fetchSchoolDetailsProvider,
      Provider<GetMonthsOfSupply> getMonthsOfSupplyProvider,
      Provider<SaveListing> saveListingProvider,
      Provider<UnsaveListing> unsaveListingProvider,
      Provider<UserProfileLocalData> userProfileLocalDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FetchDirections> fetchDirectionsProvider,
      Provider<GetHighlightParcelLines> getHighlightParcelLinesProvider,
      Provider<FetchTaxHistoryDetails> fetchTaxHistoryDetailsProvider,
      Provider<FetchMedianSalesInfo> fetchMedianSalesInfoProvider,
      Provider<FetchAreaStatistics> fetchAreaStatisticsProvider,
      Provider<FetchRentalAvm> fetchRentalAvmProvider, Provider<ThemeHelper> themeHelperProvider) {
    // Each of the twenty-three types appears once in the list, so a provider placed in the wrong
    // position usually shows up as a compile error instead of silently swapping values.
    return new ListingDetailViewModelFactory_Factory(listingKeyProvider, handlerProvider, getListingDetailsProvider, getIdxRulesProvider, getPriceHistoryDetailsProvider, getWalkScoreProvider, getMarketTrendsProvider, getRentalInfoProvider, getComparableHomesProvider, getNearbySaleListingsProvider, fetchSchoolDetailsProvider, getMonthsOfSupplyProvider, saveListingProvider, unsaveListingProvider, userProfileLocalDataProvider, userPreferencesProvider, fetchDirectionsProvider, getHighlightParcelLinesProvider, fetchTaxHistoryDetailsProvider, fetchMedianSalesInfoProvider, fetchAreaStatisticsProvider, fetchRentalAvmProvider, themeHelperProvider);
  }

  /**
   * Builds the target from values that are already resolved, without Providers. get() also goes
   * through this method, so it is the only place where the ListingDetailViewModelFactory
   * constructor is called.
   */
  public static ListingDetailViewModelFactory newInstance(String listingKey, Handler handler,
      GetListingDetails getListingDetails, GetIdxRules getIdxRules,
      GetPriceHistoryDetails getPriceHistoryDetails, GetWalkScore getWalkScore,
      GetMarketTrends getMarketTrends, GetRentalInfo getRentalInfo,
      GetComparableHomes getComparableHomes, NearbySaleListings getNearbySaleListings,
      FetchSchoolDetails fetchSchoolDetails, GetMonthsOfSupply getMonthsOfSupply,
      SaveListing saveListing, UnsaveListing unsaveListing,
      UserProfileLocalData userProfileLocalData, UserPreferences userPreferences,
      FetchDirections fetchDirections, GetHighlightParcelLines getHighlightParcelLines,
      FetchTaxHistoryDetails fetchTaxHistoryDetails, FetchMedianSalesInfo fetchMedianSalesInfo,
      FetchAreaStatistics fetchAreaStatistics, FetchRentalAvm fetchRentalAvm,
      ThemeHelper themeHelper) {
    // Passes its arguments straight through in the order received, and any null value goes to the
    // ListingDetailViewModelFactory constructor unchanged.
    return new ListingDetailViewModelFactory(listingKey, handler, getListingDetails, getIdxRules, getPriceHistoryDetails, getWalkScore, getMarketTrends, getRentalInfo, getComparableHomes, getNearbySaleListings, fetchSchoolDetails, getMonthsOfSupply, saveListing, unsaveListing, userProfileLocalData, userPreferences, fetchDirections, getHighlightParcelLines, fetchTaxHistoryDetails, fetchMedianSalesInfo, fetchAreaStatistics, fetchRentalAvm, themeHelper);
  }
}
