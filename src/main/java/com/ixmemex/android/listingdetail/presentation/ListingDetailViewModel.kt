/*
 * Drives a property listing detail screen. It loads one listing by key as soon as it is built and
 * copies the result into read-only properties and LiveData. It then starts many secondary
 * requests: walk score, schools, area statistics, parcel outline, nearby sales and rental estimate
 * at once, and after a short delay comparable homes, market trends, price and tax history, median
 * sales, months of supply, rental info and commute times. Each use case reports back through
 * `either` to a failure handler and a success handler; the handler writes a LoadableState and, on
 * success, usually resets that section's expanded flag to false. User actions mostly check that
 * the matching state is LoadSuccess before they toggle a flag or emit a ListingDetailRouter event.
 * Saving and commute entries share state with UserProfileLocalData and UserPreferences.
 */
package com.ixmemex.android.listingdetail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsParams
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsResponse
import com.ixmemex.android.base.feature.areastatistics.domain.FetchAreaStatistics
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.commute.data.DirectionResponse
import com.ixmemex.android.base.feature.commute.domain.FetchDirections
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesParams
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableHomesResponse
import com.ixmemex.android.base.feature.comparablehomes.domain.GetComparableHomes
import com.ixmemex.android.base.feature.listing.ListingStatusType
import com.ixmemex.android.base.feature.listing.data.ListingFailure
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.data.NearbySaleListingCriteria
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.maphighlightparcel.data.MapHighlightParcelResponse
import com.ixmemex.android.base.feature.maphighlightparcel.domain.GetHighlightParcelLines
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsParams
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsResponse
import com.ixmemex.android.base.feature.markettrends.domain.GetMarketTrends
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesParams
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesResponse
import com.ixmemex.android.base.feature.mediansales.domain.FetchMedianSalesInfo
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyParams
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyResponse
import com.ixmemex.android.base.feature.monthsofsupply.domain.GetMonthsOfSupply
import com.ixmemex.android.base.feature.nearbysale.presentation.NearbySaleResultsState
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsParams
import com.ixmemex.android.base.feature.nearbyschools.data.NearbySchoolsResponse
import com.ixmemex.android.base.feature.nearbyschools.domain.FetchSchoolDetails
import com.ixmemex.android.base.feature.pricehistory.data.EventInfo
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryParams
import com.ixmemex.android.base.feature.pricehistory.data.PriceHistoryResponse
import com.ixmemex.android.base.feature.pricehistory.domain.GetPriceHistoryDetails
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmParams
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmResponse
import com.ixmemex.android.base.feature.rentalavm.domain.FetchRentalAvm
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryParams
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryResponse
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.listingdetail.DateTimePeriod
import com.ixmemex.android.listingdetail.DetailedListing
import com.ixmemex.android.listingdetail.ListingData
import com.ixmemex.android.listingdetail.WalkScore
import com.ixmemex.android.listingdetail.data.IdxRulesList
import com.ixmemex.android.listingdetail.data.IdxRulesParams
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoItems
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoParams
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoResponse
import com.ixmemex.android.listingdetail.data.visibility
import com.ixmemex.android.listingdetail.domain.GetIdxRules
import com.ixmemex.android.listingdetail.domain.GetListingDetails
import com.ixmemex.android.listingdetail.domain.GetRentalInfo
import com.ixmemex.android.listingdetail.domain.GetWalkScore
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

/**
 * [ViewModel] class responsible for handling user actions on the listing detail screen
 * and updating the state of the view accordingly.
 *
 * @param getListingDetails Use case for fetching listing info from the server using listingKey.
 * @param getPriceHistoryDetails Use case for fetching price history details from the server using address and postal code.
 * @param getMarketTrends Use case for fetching market trend details from the server using city and state.
 * @param getNearbySaleListings Use case for fetching nearby sale listings details for the given location from the server.
 * @param getHighlightParcelLines Use case for fetching parcel lines details for the given address from the server.
 * @param fetchTaxHistoryDetails Use case for fetching tax history for the given address from the server.
 * @param fetchMedianSalesInfo Use case for fetching median sales info from the server.
 * @param saveListing Use case for marking a listing as saved in our data store.
 * @param unsaveListing Use case for removing a previously saved listing from our data store.
 * @param userProfileLocalData [UserProfileLocalData] object to determine whether a user
 * has logged in or not.
 * @param fetchDirections Use case for fetching commute time details from the server.
 */
class ListingDetailViewModel(
    val listingKey: String,
    private val handler: Handler,
    private val getListingDetails: GetListingDetails,
    private val getIdxRules: GetIdxRules,
    private val getPriceHistoryDetails: GetPriceHistoryDetails,
    private val getWalkScore: GetWalkScore,
    private val getMarketTrends: GetMarketTrends,
    private val getRentalInfo: GetRentalInfo,
    private val getComparableHomes: GetComparableHomes,
    private val getNearbySaleListings: NearbySaleListings,
    private val fetchSchoolDetails: FetchSchoolDetails,
    private val getMonthsOfSupply: GetMonthsOfSupply,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData,
    private val userPreferences: UserPreferences,
    private val fetchDirections: FetchDirections,
    private val getHighlightParcelLines: GetHighlightParcelLines,
    private val fetchTaxHistoryDetails: FetchTaxHistoryDetails,
    private val fetchMedianSalesInfo: FetchMedianSalesInfo,
    private val fetchAreaStatistics: FetchAreaStatistics,
    private val fetchRentalAvm: FetchRentalAvm,
    private val themeHelper: ThemeHelper
) : ViewModel() {

    /**
     * Working copy of the commute entries read from userPreferences. fetchCommuteTimeDetails and
     * updateCommuteDetails replace it with a fresh copy, so edits made here go to the copied list,
     * not to the list held in preferences.
     */
    private var commuteInfoData: MutableList<CommuteInfo> = mutableListOf()
    var comparableHomesResponse: ComparableHomesResponse? = null
    /**
     * Holds "latitude,longitude" of the listing and is sent as the origin of every directions
     * request. For a location of 47.6 and -122.3 it becomes "47.6,-122.3". It stays empty until a
     * listing with a location has loaded and the delayed block in handleListingDetailSuccess has
     * run.
     */
    internal var originLocation: String = ""

    /**
     * Carries the whole commute list when it is read again from preferences, before any new
     * durations arrive; userWantsToCheckCommuteTimeInfoChanges also publishes its sorted list
     * here.
     */
    private val _ldpCommuteTimeState = MutableLiveData<List<CommuteInfo>>()
    val ldpCommuteTimeState: LiveData<List<CommuteInfo>>
        get() = _ldpCommuteTimeState

    /**
     * Always receives a fresh copy of what userPreferences holds, through updateViews, after each
     * add, edit, delete or change check.
     */
    private val _commuteTimeViewState = MutableLiveData<List<CommuteInfo>>()
    val commuteTimeViewState: LiveData<List<CommuteInfo>>
        get() = _commuteTimeViewState

    /**
     * Carries one entry at a time: an edited entry reset to the "--" placeholder, or an entry
     * whose travel time has just arrived from handleFetchDirectionsSuccess.
     */
    private val _updateCommuteTimeState = MutableLiveData<CommuteInfo>()
    val updateCommuteTimeState: LiveData<CommuteInfo>
        get() = _updateCommuteTimeState

    /**
     * One-shot events for the view. This class emits the commute id to delete and the entry to
     * add, but it does not itself write these changes to userPreferences.
     */
    val deleteCommuteInfo: SingleLiveEvent<String> = SingleLiveEvent()
    val addCommuteInfo: SingleLiveEvent<CommuteInfo> = SingleLiveEvent()

    companion object {
        // Preference key whose presence shows whether the calendar permission question has been
        // answered before.
        private const val IS_CALENDAR_PERMISSION_REQUESTED_KEY = "isCalendarPermissionRequested"
        // Sent as the first value of ComparableHomesParams, so one request asks for at most this
        // many records.
        const val COMPARABLE_HOMES_MAX_RECORDS: Int = 10
        const val LIMIT_MOST_RECENT_LISTING_COUNT = 20
        // Delay before the secondary sections load after a successful listing load.
        // MILLI_SECONDS_1000 is the delay before each directions request.
        const val MILLI_SECONDS_100 = 100L
        const val MILLI_SECONDS_1000 = 1000L
        // Keys and the fixed departure value of the directions query. They are inserted in this
        // order into the LinkedHashMap built in getCommuteTimeBetweenLocations.
        const val VALUE_NOW = "now"
        const val PARAM_ORIGIN = "origin"
        const val PARAM_DESTINATION = "destination"
        const val PARAM_DEPARTURE_TIME = "departuretime"
        const val PARAM_TRANSIT_MODE = "mode"
        // Parcel geometry arrives as text such as "POLYGON ((x y, x y))". Splitting on the start
        // and end markers leaves the coordinate list at index 1, and the comma and space
        // separators then split it into points and into the two numbers of each point.
        const val DELIMITER_PARCEL_LINES_START = "POLYGON (("
        const val DELIMITER_PARCEL_LINES_END = "))"
        const val DELIMITER_SEPARATOR_COMMA = ", "
        const val DELIMITER_SEPARATOR_SPACE = " "
        // Two-letter state codes for which getComparableHome and getPriceHistory send no request.
        // A null state is not in the list, so it does not block those requests.
        private val NON_DISCLOSURE_STATES =
            arrayListOf(
                "AK",
                "ID",
                "KS",
                "LA",
                "MS",
                "MO",
                "MT",
                "NM",
                "ND",
                "TX",
                "UT",
                "WY"
            )
    }

    /**
     * Fixed list of rule ids that callers can read. This class does not send it on its own;
     * getIdxRules takes the ids it sends as an argument.
     */
    var idxRulesId: List<Int> = listOf(17, 23, 27, 46, 47, 48, 49, 50, 51, 52, 54, 55, 58, 59, 60, 61, 65, 67)
        private set
    /**
     * Replaced by handleIdxRulesSuccess. userWantsToViewFullScreenImage queries it with
     * visibility(52) and passes the result on to the full-screen route.
     */
    var idxRulesIds: List<IdxRulesList> = mutableListOf()
        private set

    /**
     * The main load state. Most user actions check it for LoadSuccess before they do anything, so
     * they are ignored while the listing loads or after it fails.
     */
    private val _currentListingDetailState = MutableLiveData<LoadableState<DetailedListing>>()
    val currentListingDetailState: LiveData<LoadableState<DetailedListing>>
        get() = _currentListingDetailState

    /**
     * Moves to in-progress when getIdxRules is called, then to success or failure; a null rules
     * list leaves it in progress.
     */
    private val _idxRulesState = MutableLiveData<LoadableState<List<IdxRulesList>>>()
    val idxRulesState: LiveData<LoadableState<List<IdxRulesList>>>
        get() = _idxRulesState

    /**
     * Holds only the events list of a price history response, not the whole response.
     */
    private val _currentPriceHistoryState =
        MutableLiveData<LoadableState<List<EventInfo>>>()
    val currentPriceHistoryState: LiveData<LoadableState<List<EventInfo>>>
        get() = _currentPriceHistoryState

    private val _currentWalkScoreState = MutableLiveData<LoadableState<WalkScore>>()
    val currentWalkScoreState: LiveData<LoadableState<WalkScore>>
        get() = _currentWalkScoreState

    private val _currentNearbySchoolsState = MutableLiveData<LoadableState<NearbySchoolsResponse>>()
    val currentNearbySchoolsState: LiveData<LoadableState<NearbySchoolsResponse>>
        get() = _currentNearbySchoolsState

    private val _currentMarketTrendsState = MutableLiveData<LoadableState<MarketTrendsResponse>>()
    val currentMarketTrendsState: LiveData<LoadableState<MarketTrendsResponse>>
        get() = _currentMarketTrendsState

    private val _currentComparableHomesState =
        MutableLiveData<LoadableState<ComparableHomesResponse>>()
    val currentComparableHomesState: LiveData<LoadableState<ComparableHomesResponse>>
        get() = _currentComparableHomesState

    private val _currentNearbySaleState =
        MutableLiveData<LoadableState<NearbySaleResultsState>>()
    val currentNearbySaleState: LiveData<LoadableState<NearbySaleResultsState>>
        get() = _currentNearbySaleState

    private val _currentMonthsOfSupplyState = MutableLiveData<LoadableState<MonthsOfSupplyResponse>>()
    val currentMonthsOfSupplyState: LiveData<LoadableState<MonthsOfSupplyResponse>>
        get() = _currentMonthsOfSupplyState

    /**
     * Points of the parcel outline. Only handleParcelLinesSuccess writes it; the failure handler
     * is empty, so a failed or unparsable request leaves the earlier value in place.
     */
    private val _currentHighlightParcelState = MutableLiveData<LoadableState<List<LatLng>>>()
    val currentHighlightParcelState: LiveData<LoadableState<List<LatLng>>>
        get() = _currentHighlightParcelState

    private val _currentTaxHistoryState = MutableLiveData<LoadableState<TaxHistoryResponse>>()
    val currentTaxHistoryState: LiveData<LoadableState<TaxHistoryResponse>>
        get() = _currentTaxHistoryState

    private val _currentAreaStatisticsState =
        MutableLiveData<LoadableState<AreaStatisticsResponse>>()
    val currentAreaStatisticsState: LiveData<LoadableState<AreaStatisticsResponse>>
        get() = _currentAreaStatisticsState

    /**
     * Exposed under the name rentalAvm. getRentalAvm is called on every successful listing load,
     * in both the save-after-load path and the normal path.
     */
    private val _rentalAvmState = MutableLiveData<LoadableState<RentalAvmResponse>>()
    val rentalAvm: LiveData<LoadableState<RentalAvmResponse>>
        get() = _rentalAvmState

    private val _rentalInfoState = MutableLiveData<LoadableState<RentalInfoItems>>()
    val rentalInfoState: LiveData<LoadableState<RentalInfoItems>>
        get() = _rentalInfoState

    private val _currentMedianSaleState = MutableLiveData<LoadableState<MedianSalesResponse>>()
    val currentMedianSaleState: LiveData<LoadableState<MedianSalesResponse>>
        get() = _currentMedianSaleState

    /**
     * Emits the current save status of this listing. While it is IN_PROGRESS, further save or
     * unsave taps are ignored, so only one save request is pending at a time.
     */
    private val _saveStatus = MutableLiveData<SavedListingStatus>()
    val saveStatus: LiveData<SavedListingStatus>
        get() = _saveStatus

    /**
     * Server key of this listing's saved entry. Null or blank means the listing is not saved; a
     * non-blank value is what an unsave request sends.
     */
    var savedListingKey: String? = null
    /**
     * Set by onUserLoggedInToSaveListing and consumed by the next handleListingDetailSuccess, or
     * cleared by handleListingDetailFailure. While it is set, the success handler saves instead of
     * starting the delayed secondary loads.
     */
    private var shouldSaveListingAfterLoad: Boolean = false
    /**
     * False when the listing had no images and only the placeholder is shown;
     * userWantsToViewFullScreenImage then does nothing.
     */
    private var areImagesAvailable = false

    /**
     * One-shot navigation events, so a route is not delivered again when the view observes anew.
     */
    val listingDetailRouter: SingleLiveEvent<ListingDetailRouter> = SingleLiveEvent()
    val calendarPermissionRouter: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Index into displayImageUrls. It is reset to 0 on each successful load and changed only to
     * indices inside that list.
     */
    private val _currentPhotoIndex = MutableLiveData<Int>()
    val currentPhotoIndex: LiveData<Int>
        get() = _currentPhotoIndex

    /**
     * Either the listing's own image URLs or a single placeholder URL. It keeps its earlier value
     * when the listing has no images and no placeholder.
     */
    var displayImageUrls: List<String> = emptyList()
        private set
    var openHouseDateTimePeriods: List<DateTimePeriod> = emptyList()
        private set
    var mortgageCalcUrl: String? = null
        private set
    var listingData: ListingData? = null
        private set
    var isNew: Boolean = false
        private set
    var listingStatusType: ListingStatusType? = null
        private set
    var stateOrProvince: String? = null
        private set
    var addressLines: List<String> = emptyList()
        private set
    var propertyType: String? = null
        private set
    var bedsCount: String? = null
        private set
    var bathsCount: String? = null
        private set
    var buildingArea: String? = null
        private set
    var postalCode: String? = null
        private set
    var closeDate: Date? = null
        private set
    var lotSize: String? = null
        private set
    var virtualTourUrl: String? = null
        private set
    /**
     * Formatted with "$###,###,###", so a price of 1234567 is stored as "$1,234,567".
     * userWantsToGoExpandedMapScreen turns it back into "1234567".
     */
    var price: String? = null
        private set
    var city: String? = null
        private set
    /**
     * Coordinates of the listing, copied on each successful load or through updateLocation;
     * userWantsToGoExpandedMapScreen needs it to be non-null.
     */
    var location: LocationCoordinate? = null
        private set
    var originatingSystemName: String? = null
        private set
    var listingSourceId: Int? = null
        private set
    var description: String? = null
        private set
    var shareUrl: String? = null
        private set
    var courtesyMsg: String? = null
        private set
    var disclaimerHtml: String? = null
        private set
    var remString: String? = null
        private set
    /**
     * The whole last loaded listing. userWantsToViewFullScreenImage reads its courtesy text from
     * here.
     */
    var listingDetail: DetailedListing? = null
        private set

    /**
     * Every expansion flag below stays null until its section first loads successfully, and its
     * success handler then sets it to false. Each toggle method flips a flag only when the value
     * is non-null and the section's state is LoadSuccess, so taps before that are ignored.
     */
    private val _shouldDescBeExpanded = MutableLiveData<Boolean>()
    val shouldDescBeExpanded: LiveData<Boolean>
        get() = _shouldDescBeExpanded

    private val _shouldListingDataBeExpanded = MutableLiveData<Boolean>()
    val shouldListingDataBeExpanded: LiveData<Boolean>
        get() = _shouldListingDataBeExpanded

    private val _shouldPriceHistoryBeExpanded = MutableLiveData<Boolean>()
    val shouldPriceHistoryBeExpanded: LiveData<Boolean>
        get() = _shouldPriceHistoryBeExpanded

    private val _shouldWalkScoreBeExpanded = MutableLiveData<Boolean>()
    val shouldWalkScoreBeExpanded: LiveData<Boolean>
        get() = _shouldWalkScoreBeExpanded

    private val _shouldMarketTrendsBeExpanded = MutableLiveData<Boolean>()
    val shouldMarketTrendsBeExpanded: LiveData<Boolean>
        get() = _shouldMarketTrendsBeExpanded

    private val _shouldComparableHomesBeExpanded = MutableLiveData<Boolean>()
    val shouldComparableHomesBeExpanded: LiveData<Boolean>
        get() = _shouldComparableHomesBeExpanded

    private val _shouldNearbySaleBeExpanded = MutableLiveData<Boolean>()
    val shouldNearbySaleBeExpanded: LiveData<Boolean>
        get() = _shouldNearbySaleBeExpanded

    private val _shouldTaxHistoryExpanded = MutableLiveData<Boolean>()
    val shouldTaxHistoryExpanded: LiveData<Boolean>
        get() = _shouldTaxHistoryExpanded

    private val _shouldAreaStatisticsExpanded = MutableLiveData<Boolean>()
    val shouldAreaStatisticsExpanded: LiveData<Boolean>
        get() = _shouldAreaStatisticsExpanded

    private val _shouldRentalAvmExpanded = MutableLiveData<Boolean>()
    val shouldRentalAvmExpanded: LiveData<Boolean>
        get() = _shouldRentalAvmExpanded

    private val _shouldMedianSaleBeExpanded = MutableLiveData<Boolean>()
    val shouldMedianSaleBeExpanded: LiveData<Boolean>
        get() = _shouldMedianSaleBeExpanded

    private val _shouldNearbySchoolsBeExpanded = MutableLiveData<Boolean>()
    val shouldNearbySchoolsBeExpanded: LiveData<Boolean>
        get() = _shouldNearbySchoolsBeExpanded

    private val _shouldMonthsOfSupplyBeExpanded = MutableLiveData<Boolean>()
    val shouldMonthsOfSupplyBeExpanded: LiveData<Boolean>
        get() = _shouldMonthsOfSupplyBeExpanded

    /**
     * In dark mode the stored disclaimer HTML is wrapped in a body with a black background and
     * white text; otherwise it is returned as stored.
     */
    val htmlDisclaimer: String?
        get() = if (themeHelper.isDarkMode()) {
            "<body style=\"background-color:#000000; color:white\">\n" + this.disclaimerHtml + "</body>"
        } else {
            disclaimerHtml
        }

    /**
     * Starts loading at once, so the main state is already in progress, or already failed for a
     * blank key, when the first observer attaches.
     */
    init {
        loadListingDetail()
    }

    /**
     * Emits true only if the preference key has never been stored, and then false whenever the
     * user declined. A first-time decline therefore emits true followed by false. The answer is
     * stored in all cases, so a later accept returns true from
     * checkIfUserHasAcceptedCalendarPermissions.
     */
    fun onCalendarPermissionsResponse(hasAccepted: Boolean) {
        if (!userPreferences.containsKey(IS_CALENDAR_PERMISSION_REQUESTED_KEY)) {
            calendarPermissionRouter.value = true
        }
        if (!hasAccepted) {
            calendarPermissionRouter.value = false
        }
        userPreferences.isCalendarPermissionRequested = hasAccepted
    }

    fun checkIfUserHasAcceptedCalendarPermissions(): Boolean {
        return userPreferences.isCalendarPermissionRequested
    }

    /**
     * Sharing needs a loaded listing and a non-null share URL; otherwise nothing is routed.
     */
    fun userWantsToShareListing() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess) {
            shareUrl?.let { shareUrl ->
                listingDetailRouter.value = ListingDetailRouter.OpenShareContentScreen(shareUrl)
            }
        }
    }

    fun userWantsToGoBack() {
        listingDetailRouter.value = ListingDetailRouter.ExitListingDetailView()
    }

    /**
     * Ignored while the listing is loading. A logged-out user is routed to login;
     * onUserLoggedInToSaveListing is the entry that resumes the save. A logged-in user toggles
     * between saving and unsaving.
     */
    fun userWantsToSaveOrUnsaveListing() {
        if (_currentListingDetailState.value is LoadableState.LoadInProgress) {
            return
        }
        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            // Marks the request as in progress before sending it, so repeated taps fall through
            // this check until a handler writes TRUE or FALSE.
            if (_saveStatus.value?.saveStatus != ToggleActionState.IN_PROGRESS) {
                _saveStatus.value =
                    SavedListingStatus(
                        listingKey,
                        savedListingKey,
                        saveStatus = ToggleActionState.IN_PROGRESS
                    )
                val listingKeyString = savedListingKey
                // A null or blank saved key means the listing is not saved yet, so it is saved by
                // listingKey. A key such as "abc" means it is saved, so unsave is sent with that
                // key.
                if (listingKeyString.isNullOrBlank()) {
                    saveListing.execute(
                        {
                            it.either(::handleSaveListingFailure, ::handleSaveListingSuccess)
                        },
                        SaveListing.Params(listingKey)
                    )
                } else {
                    savedListingKey?.let {
                        unsaveListing.execute(
                            {
                                it.either(::handleUnsaveListingFailure, ::handleUnsaveListingSuccess)
                            },
                            UnsaveListing.Params(it)
                        )
                    }
                }
            }
        } else {
            listingDetailRouter.value = ListingDetailRouter.OpenLoginScreenToSaveListing()
        }
    }

    /**
     * Indices outside the image list are ignored. With three images, index 3 leaves the current
     * photo unchanged.
     */
    fun userWantsToViewImageAt(index: Int) {
        if (index in displayImageUrls.indices) {
            _currentPhotoIndex.value = index
        }
    }

    /**
     * Full screen opens only when the listing has real images, not the placeholder. It passes the
     * current photo index, which may still be null if no index was ever set.
     */
    fun userWantsToViewFullScreenImage() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess && areImagesAvailable) {
            listingDetailRouter.value =
                ListingDetailRouter.OpenImageFullScreen(
                    displayImageUrls,
                    _currentPhotoIndex.value,
                    shareUrl,
                    listingKey,
                    listingDetail?.courtesyText,
                    idxRulesIds.visibility(52)
                )
        }
    }

    fun userWantsToViewMortgageCalc() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess) {
            this.mortgageCalcUrl?.let { mortgageCalcUrl ->
                listingDetailRouter.value =
                    ListingDetailRouter.OpenMortgageCalcScreen(mortgageCalcUrl)
            }
        }
    }

    fun userWantsToOpenVirtualTourScreen() {
        listingDetailRouter.value =
            ListingDetailRouter.OpenVirtualTourScreen()
    }

    /**
     * Also needs a description; a listing without one never toggles.
     */
    fun userWantsToShowMoreOrHideDescription() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess && description != null) {
            _shouldDescBeExpanded.value?.let { isItExpanded ->
                _shouldDescBeExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseListingData() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess) {
            _shouldListingDataBeExpanded.value?.let { isItExpanded ->
                _shouldListingDataBeExpanded.value = !isItExpanded
            }
        }
    }

    /**
     * Price history is not requested for states in NON_DISCLOSURE_STATES, so for those listings
     * the state never becomes LoadSuccess and this toggle does nothing. A null events list also
     * leaves the state short of success.
     */
    fun userWantsToExpandOrCollapsePriceHistory() {
        if (_currentPriceHistoryState.value is LoadableState.LoadSuccess) {
            _shouldPriceHistoryBeExpanded.value?.let { isItExpanded ->
                _shouldPriceHistoryBeExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseWalkScore() {
        if (_currentWalkScoreState.value is LoadableState.LoadSuccess) {
            _shouldWalkScoreBeExpanded.value?.let { isItExpanded ->
                _shouldWalkScoreBeExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseNearbySchools() {
        if (_currentNearbySchoolsState.value is LoadableState.LoadSuccess) {
            _shouldNearbySchoolsBeExpanded.value?.let { isItExpanded ->
                _shouldNearbySchoolsBeExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseMarketTrends() {
        if (_currentMarketTrendsState.value is LoadableState.LoadSuccess) {
            _shouldMarketTrendsBeExpanded.value?.let { isItExpanded ->
                _shouldMarketTrendsBeExpanded.value = !isItExpanded
            }
        }
    }

    /**
     * Like price history, comparable homes are skipped for NON_DISCLOSURE_STATES, so this toggle
     * does nothing for those listings.
     */
    fun userWantsToExpandOrCollapseComparableHomes() {
        if (_currentComparableHomesState.value is LoadableState.LoadSuccess) {
            _shouldComparableHomesBeExpanded.value?.let { isItExpanded ->
                _shouldComparableHomesBeExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseNearbySale() {
        if (_currentNearbySaleState.value is LoadableState.LoadSuccess) {
            _shouldNearbySaleBeExpanded.value?.let { isItExpanded ->
                _shouldNearbySaleBeExpanded.value = !isItExpanded
            }
        }
    }

    /**
     * Months of supply is requested only in the delayed block, so the toggle stays inert while a
     * save-after-login load is taking place.
     */
    fun userWantsToExpandOrCollapseMonthsOfSupply() {
        if (_currentMonthsOfSupplyState.value is LoadableState.LoadSuccess) {
            _shouldMonthsOfSupplyBeExpanded.value?.let { isItExpanded ->
                _shouldMonthsOfSupplyBeExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseTaxHistory() {
        if (_currentTaxHistoryState.value is LoadableState.LoadSuccess) {
            _shouldTaxHistoryExpanded.value?.let { isItExpanded ->
                _shouldTaxHistoryExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseAreaStatistics() {
        if (_currentAreaStatisticsState.value is LoadableState.LoadSuccess) {
            _shouldAreaStatisticsExpanded.value?.let { isItExpanded ->
                _shouldAreaStatisticsExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseRentalAvm() {
        if (_rentalAvmState.value is LoadableState.LoadSuccess) {
            _shouldRentalAvmExpanded.value?.let { isItExpanded ->
                _shouldRentalAvmExpanded.value = !isItExpanded
            }
        }
    }

    fun userWantsToExpandOrCollapseMedianSale() {
        if (_currentMedianSaleState.value is LoadableState.LoadSuccess) {
            _shouldMedianSaleBeExpanded.value?.let { isItExpanded ->
                _shouldMedianSaleBeExpanded.value = !isItExpanded
            }
        }
    }

    /**
     * Gated on price history rather than on the listing, so price alerts cannot be opened for
     * listings whose price history was never requested or did not load.
     */
    fun userWantsToGetPriceAlerts() {
        if (_currentPriceHistoryState.value is LoadableState.LoadSuccess) {
            listingDetailRouter.value =
                if (userProfileLocalData.isCurrentlyLoggedIn())
                    ListingDetailRouter.OpenGetPriceAlertsScreen(listingKey)
                else
                    ListingDetailRouter.OpenLoginScreenToGetPriceAlerts()
        }
    }

    /**
     * Passes the address lines taken from the last successful load together with the key.
     */
    fun userWantsToContactAgent() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess) {
            listingDetailRouter.value =
                ListingDetailRouter.OpenContactAgentScreen(listingKey, addressLines)
        }
    }

    fun userWantsToOpenLegalDisclosuresScreen() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess) {
            listingDetailRouter.value =
                ListingDetailRouter.OpenLegalDisclosureScreen()
        }
    }

    /**
     * Reloads so the saved key reflects the newly logged-in user before deciding whether to save.
     * The save then happens in handleListingDetailSuccess, and the delayed secondary sections are
     * skipped on that pass.
     */
    fun onUserLoggedInToSaveListing() {
        shouldSaveListingAfterLoad = true
        loadListingDetail()
    }

    /**
     * Starts the same load as construction; on success, all sections are requested again.
     */
    fun userWantsToReloadListing() {
        loadListingDetail()
    }

    /**
     * Routes to price alerts at once, without waiting for the reload that follows.
     */
    fun onUserLoggedInToGetPriceAlerts() {
        listingDetailRouter.value = ListingDetailRouter.OpenGetPriceAlertsScreen(listingKey)
        loadListingDetail()
    }

    fun userWantsToGoCommuteActivity(commuteInfo: CommuteInfo) {
        listingDetailRouter.value = ListingDetailRouter.GoToAddCommuteLocation(commuteInfo)
    }

    /**
     * Falls back to an empty address and to 0.0 coordinates when the listing is not loaded, and to
     * 0.0 coordinates when the listing has no location. The route is emitted in every case.
     */
    fun userWantsToSeeStreetView() {
        val address: String
        val latitude: Double
        val longitude: Double
        // The address is the first address line of the loaded listing.
        _currentListingDetailState.value.let {
            if (it is LoadableState.LoadSuccess) {
                address = it.data.addressLines[0]
                latitude = it.data.location?.latitude ?: 0.0
                longitude = it.data.location?.longitude ?: 0.0
            } else {
                address = ""
                latitude = 0.0
                longitude = 0.0
            }
        }
        listingDetailRouter.value =
            ListingDetailRouter.GoToStreetView(
                StreetViewDetails(
                    listingKey,
                    address,
                    latitude,
                    longitude
                )
            )
    }

    /**
     * Builds map info from the stored listing fields. A price of "$1,234,567" becomes "1234567",
     * open-house periods are joined with ", ", and a null status becomes the text "null". The last
     * value passed is always false.
     */
    fun userWantsToGoExpandedMapScreen() {
        if (_currentListingDetailState.value is LoadableState.LoadSuccess && location != null) {
            listingDetailRouter.value =
                ListingDetailRouter.OpenExpanedMapScreen(
                    ExpandedMapInfo(
                        listingKey,
                        location!!.latitude,
                        location!!.longitude,
                        addressLines[0],
                        price?.removePrefix("$")?.replace(",", "") ?: "",
                        openHouseDateTimePeriods.joinToString(),
                        savedListingKey,
                        listingStatusType?.name.toString(),
                        isNew,
                        false
                    )
                )
        }
    }

    /**
     * Success path of the main load. It copies fields into the public properties, starts walk
     * score and, when the four address fields are present, schools, statistics, parcel and
     * nearby-sale requests. Then it either saves after a login or, after a short delay, loads the
     * remaining sections. Rental estimate is requested in both cases.
     */
    internal fun handleListingDetailSuccess(detailedListing: DetailedListing?) {
        // Only the first of these two lines asserts non-null; the rest rely on that check.
        areImagesAvailable = detailedListing!!.imageUrls.isNotEmpty()
        if (areImagesAvailable) {
            displayImageUrls = detailedListing.imageUrls
        } else {
            detailedListing.noImageUrl?.let { noImageUrl ->
                displayImageUrls = listOf(noImageUrl)
            }
        }
        // Builds a new list by copying each period in order, so later changes to the listing's
        // list do not reach this property.
        openHouseDateTimePeriods = mutableListOf<DateTimePeriod>().apply {
            for (index in 0 until detailedListing.openHouseDateTimePeriods.size) {
                this.add(index, detailedListing.openHouseDateTimePeriods[index])
            }
        }
        mortgageCalcUrl = detailedListing.mortgageCalcUrl

        listingData = detailedListing.listingData
        // Sets savedListingKey before the save-after-load check below reads it.
        updateSaveStatus(detailedListing.savedListingKey)
        addressLines = detailedListing.addressLines
        city = detailedListing.city
        stateOrProvince = detailedListing.stateOrProvince
        listingStatusType = detailedListing.listingStatusType
        isNew = detailedListing.isNew
        propertyType = detailedListing.listingData?.getPropertyType()

        bedsCount = detailedListing.bedsCount

        bathsCount = detailedListing.bathsCount

        postalCode = detailedListing.postalCode
        location = detailedListing.location
        closeDate = detailedListing.closeDate
        // Walk score is requested only when the listing has coordinates; without them its state is
        // never set and its toggle stays inert.
        location?.let { location ->
            _currentWalkScoreState.value = LoadableState.LoadInProgress()
            getWalkScore.execute(
                {
                    it.either(::handleWalkScoreFailure, ::handleWalkScoreSuccess)
                },
                GetWalkScore.Params(location)
            )
        }

        courtesyMsg = detailedListing.courtesyMsg
        disclaimerHtml = detailedListing.disclaimerHtml

        price = detailedListing.price?.let {
            val numberFormat = DecimalFormat("$###,###,###")
            numberFormat.format(it)
        }

        // Whole-number grouping without a currency sign, so 2150 becomes "2,150".
        buildingArea = detailedListing.buildingArea?.let {
            val numberFormat = DecimalFormat("###,###,###")
            numberFormat.format(it)
        }

        // Two decimal places with no grouping, so 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
        lotSize = detailedListing.lotSize?.let {
            val numberFormat = DecimalFormat("####0.00")
            numberFormat.format(it.toDouble())
        }

        virtualTourUrl = detailedListing.virtualTourUrl
        originatingSystemName = detailedListing.originatingSystemName
        listingDetail = detailedListing
        listingSourceId = detailedListing.listingSourceId

        remString = detailedListing.remString
        shareUrl = detailedListing.shareUrl

        // Resets the photo index and collapses description and listing data before success is
        // published, so observers first see a collapsed view.
        _currentPhotoIndex.value = 0
        description = detailedListing.description
        _shouldDescBeExpanded.value = false
        _shouldListingDataBeExpanded.value = false
        // Success is published before the save-after-load step and before the secondary loads, so
        // the screen renders without waiting for them.
        _currentListingDetailState.value = LoadableState.LoadSuccess(detailedListing)
        // After a login, the listing is saved only when its saved key is null or blank. A listing
        // that the user had already saved stays saved, and no request is sent for it.
        if (shouldSaveListingAfterLoad) {
            savedListingKey?.let { key ->
                if (key.isBlank()) {
                    _saveStatus.value =
                        SavedListingStatus(
                            listingKey,
                            savedListingKey,
                            saveStatus = ToggleActionState.IN_PROGRESS
                        )
                    saveListing.execute(
                        {
                            it.either(::handleSaveListingFailure, ::handleSaveListingSuccess)
                        },
                        SaveListing.Params(listingKey)
                    )
                }
            } ?: run {
                _saveStatus.value =
                    SavedListingStatus(
                        listingKey,
                        savedListingKey,
                        saveStatus = ToggleActionState.IN_PROGRESS
                    )
                saveListing.execute(
                    {
                        it.either(::handleSaveListingFailure, ::handleSaveListingSuccess)
                    },
                    SaveListing.Params(listingKey)
                )
            }
            // Cleared here, so a later reload takes the normal path with its delayed secondary
            // sections.
            shouldSaveListingAfterLoad = false
        } else {
            // Loads the secondary sections a moment after the listing itself is shown
            handler.delayCodeBy(MILLI_SECONDS_100) {
                getComparableHome(detailedListing)
                getMarketTrend(detailedListing)
                getPriceHistory(detailedListing)
                getMedianSale(detailedListing)
                getMonthOfSuply(detailedListing)
                getTaxHistory(detailedListing)
                fetchRentalInfo(detailedListing)
                // Commute times are measured from the listing; a listing without a location skips
                // them.
                detailedListing.location?.let { location ->
                    originLocation = "${location.latitude},${location.longitude}"
                    fetchCommuteTimeDetails()
                }
            }
        }
        getRentalAvm(detailedListing)
        // These four requests need state, city, location and postal code together, even where a
        // request sends only some of them.
        if (detailedListing.stateOrProvince != null &&
            detailedListing.city != null &&
            detailedListing.location != null &&
            detailedListing.postalCode != null
        ) {
            _currentNearbySchoolsState.value = LoadableState.LoadInProgress()
            fetchSchoolDetails.execute(
                {
                    it.either(
                        ::handleNearbySchoolsFailure,
                        ::handleNearbySchoolsSuccess
                    )
                },
                FetchSchoolDetails.Params(
                    NearbySchoolsParams(
                        detailedListing.addressLines[0],
                        detailedListing.postalCode.toString()
                    )
                )
            )

            _currentAreaStatisticsState.value = LoadableState.LoadInProgress()
            fetchAreaStatistics.execute(
                {
                    it.either(
                        ::handleAreaStatisticsFailure,
                        ::handleAreaStatisticsSuccess
                    )
                },
                FetchAreaStatistics.Params(
                    AreaStatisticsParams(
                        detailedListing.addressLines[0],
                        detailedListing.postalCode.toString()
                    )
                )
            )

            // No in-progress state is written for the parcel outline before this request.
            getHighlightParcelLines.execute(
                {
                    it.either(
                        ::handleParcelLinesFailure,
                        ::handleParcelLinesSuccess
                    )
                },
                GetHighlightParcelLines.Params(
                    detailedListing.addressLines[0],
                    detailedListing.city, detailedListing.stateOrProvince
                )
            )

            // Nearby sales are searched around the listing's coordinates; the two middle criteria
            // values are sent as null.
            getNearbySaleListings.execute(
                {
                    it.either(
                        ::handleNearbySaleFailure,
                        ::handleNearbySaleSuccess
                    )
                },
                NearbySaleListings.Params(
                    NearbySaleListingCriteria(
                        detailedListing.location?.latitude,
                        null,
                        null,
                        detailedListing.location?.longitude
                    )
                )
            )
        }
    }

    /**
     * addressLines[0] is read, so the request is sent only when the address list is not empty.
     */
    fun getRentalAvm(detailedListing: DetailedListing) {
        if (detailedListing.addressLines.isNotEmpty() && detailedListing.postalCode != null) {
            _rentalAvmState.value = LoadableState.LoadInProgress()
            fetchRentalAvm.execute(
                {
                    it.either(
                        ::handleRentalAvmFailure,
                        ::handleRentalAvmSuccess
                    )
                },
                FetchRentalAvm.Params(
                    RentalAvmParams(
                        detailedListing.addressLines[0],
                        detailedListing.postalCode.toString()
                    )
                )
            )
        }
    }

    /**
     * Same address-line and postal-code precondition as getRentalAvm, since the first address line
     * is read.
     */
    fun fetchRentalInfo(detailedListing: DetailedListing) {
        if (detailedListing.addressLines.isNotEmpty() && detailedListing.postalCode != null) {
            _rentalInfoState.value = LoadableState.LoadInProgress()
            getRentalInfo.execute(
                {
                    it.either(
                        ::handleRentalInfoFailure,
                        ::handleRentalInfoSuccess
                    )
                },
                GetRentalInfo.Params(
                    RentalInfoParams(
                        detailedListing.addressLines[0],
                        detailedListing.postalCode
                    )
                )
            )
        }
    }

    /**
     * Requires a first address line and a postal code, and a state outside NON_DISCLOSURE_STATES;
     * a null state passes that check.
     */
    fun getComparableHome(detailedListing: DetailedListing) {
        if (detailedListing.addressLines.isNotEmpty() && detailedListing.postalCode != null && !NON_DISCLOSURE_STATES.contains(
                detailedListing.stateOrProvince
            )
        ) {
            _currentComparableHomesState.value = LoadableState.LoadInProgress()
            getComparableHomes.execute(
                {
                    it.either(
                        ::handleComparableHomesFailure,
                        ::handleComparableHomesSuccess
                    )
                },
                GetComparableHomes.Params(
                    ComparableHomesParams(
                        COMPARABLE_HOMES_MAX_RECORDS, null,
                        detailedListing.addressLines[0],
                        detailedListing.postalCode
                    )
                )
            )
        }
    }

    /**
     * Only city and state are sent, but all four fields must be present before the request is
     * made.
     */
    fun getMarketTrend(detailedListing: DetailedListing) {
        if (detailedListing.stateOrProvince != null &&
            detailedListing.city != null &&
            detailedListing.location != null &&
            detailedListing.postalCode != null
        ) {
            _currentMarketTrendsState.value = LoadableState.LoadInProgress()
            getMarketTrends.execute(
                {
                    it.either(
                        ::handleMarketTrendsFailure,
                        ::handleMarketTrendsSuccess
                    )
                },
                GetMarketTrends.Params(
                    MarketTrendsParams(
                        detailedListing.city,
                        detailedListing.stateOrProvince
                    )
                )
            )
        }
    }

    /**
     * Same guard as getComparableHome: an address, a postal code and a state outside
     * NON_DISCLOSURE_STATES.
     */
    fun getPriceHistory(detailedListing: DetailedListing) {
        if (!detailedListing.addressLines.isEmpty() && detailedListing.postalCode != null && !NON_DISCLOSURE_STATES.contains(
                detailedListing.stateOrProvince
            )
        ) {
            _currentPriceHistoryState.value = LoadableState.LoadInProgress()
            getPriceHistoryDetails.execute(
                {
                    it.either(
                        ::handlePriceHistoryFailure,
                        ::handlePriceHistorySuccess
                    )
                },
                GetPriceHistoryDetails.Params(
                    PriceHistoryParams(
                        detailedListing.addressLines[0],
                        detailedListing.postalCode
                    )
                )
            )
        }
    }

    /**
     * Needs only a postal code. Its state is not set to in-progress, so before the first reply it
     * stays null.
     */
    fun getMedianSale(detailedListing: DetailedListing) {
        if (detailedListing.postalCode == null) return
        fetchMedianSalesInfo.execute(
            {
                it.either(
                    ::handleMedianSalesFailure,
                    ::handleMedianSalesSuccess
                )
            },
            FetchMedianSalesInfo.Params(
                MedianSalesParams(
                    detailedListing.postalCode.toString()
                )
            )
        )
    }

    /**
     * Needs only a postal code. The in-progress state is written after execute returns.
     */
    fun getMonthOfSuply(detailedListing: DetailedListing) {
        if (detailedListing.postalCode != null) {
            getMonthsOfSupply.execute({
                it.either(
                    ::handleMonthsOfSupplyFailure,
                    ::handleMonthsOfSupplySuccess
                )
            }, GetMonthsOfSupply.Params(MonthsOfSupplyParams(detailedListing.postalCode)))
            _currentMonthsOfSupplyState.value = LoadableState.LoadInProgress()
        }
    }

    /**
     * Same four-field guard as getMarketTrend. It sends the first address line and postal code,
     * and its state is not set to in-progress first.
     */
    fun getTaxHistory(detailedListing: DetailedListing) {
        if (detailedListing.stateOrProvince != null &&
            detailedListing.city != null &&
            detailedListing.location != null &&
            detailedListing.postalCode != null
        ) {
            fetchTaxHistoryDetails.execute(
                {
                    it.either(
                        ::handleTaxHistoryDetailsFailure,
                        ::handleTaxHistoryDetailsSuccess
                    )
                },
                FetchTaxHistoryDetails.Params(
                    TaxHistoryParams(
                        detailedListing.addressLines[0],
                        detailedListing.postalCode.toString()
                    )
                )
            )
        }
    }

    /**
     * Replaces only the stored coordinates. originLocation and any requests already made keep the
     * old values.
     */
    fun updateLocation(detailedListing: DetailedListing) {
        location = detailedListing.location
    }

    /**
     * Requests the parcel outline again from the stored address fields, so it gives nothing until
     * a listing has loaded with an address, city and state.
     */
    fun fetchHighlightParcelLines() {
        if (!addressLines.isNullOrEmpty() && city != null && stateOrProvince != null) {
            getHighlightParcelLines.execute({
                it.either(::handleParcelLinesFailure, ::handleParcelLinesSuccess)
            }, GetHighlightParcelLines.Params(addressLines[0], city!!, stateOrProvince!!))
        }
    }

    internal fun handleTaxHistoryDetailsFailure(failure: Failure) {
        _currentTaxHistoryState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleTaxHistoryDetailsSuccess(taxHistoryResponse: TaxHistoryResponse?) {
        // `let` is used here without a null check, so the non-null assertion inside decides what
        // happens on a null response.
        taxHistoryResponse.let {
            _currentTaxHistoryState.value = LoadableState.LoadSuccess(taxHistoryResponse!!)
            _shouldTaxHistoryExpanded.value = false
        }
    }

    internal fun handleAreaStatisticsFailure(failure: Failure) {
        _currentAreaStatisticsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleAreaStatisticsSuccess(areaStatisticsResponse: AreaStatisticsResponse?) {
        areaStatisticsResponse.let {
            _currentAreaStatisticsState.value = LoadableState.LoadSuccess(areaStatisticsResponse!!)
            _shouldAreaStatisticsExpanded.value = false
        }
    }

    internal fun handleRentalAvmFailure(failure: Failure) {
        _rentalAvmState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleRentalAvmSuccess(rentalAvmResponse: RentalAvmResponse?) {
        rentalAvmResponse.let {
            _rentalAvmState.value = LoadableState.LoadSuccess(rentalAvmResponse!!)
            _shouldRentalAvmExpanded.value = false
        }
    }

    private fun handleRentalInfoFailure(failure: Failure) {
        _rentalInfoState.value = LoadableState.LoadFailed(failure)
    }

    private fun handleRentalInfoSuccess(rentalInfoResponse: RentalInfoResponse?) {
        _rentalInfoState.value = LoadableState.LoadSuccess(rentalInfoResponse!!.toRentalInfoItems())
    }

    internal fun handleIdxRulesFailure(failure: Failure) {
        _idxRulesState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * A null list leaves the earlier rule ids in place and leaves the state in progress.
     */
    internal fun handleIdxRulesSuccess(idxRules: List<IdxRulesList>?) {
        idxRules?.let {
            idxRulesIds = it
            _idxRulesState.value = LoadableState.LoadSuccess(idxRules)
        }
    }

    /**
     * A failed load drops a pending save-after-login, so the next successful reload does not save
     * on its own.
     */
    internal fun handleListingDetailFailure(failure: Failure) {
        if (shouldSaveListingAfterLoad) {
            shouldSaveListingAfterLoad = false
        }
        _currentListingDetailState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * A null response or a null events list leaves the state as it was, usually in progress, but
     * the section is still collapsed.
     */
    internal fun handlePriceHistorySuccess(priceHistoryResponse: PriceHistoryResponse?) {
        priceHistoryResponse?.let { priceHistoryRes ->
            priceHistoryRes.events?.let { events ->
                _currentPriceHistoryState.value = LoadableState.LoadSuccess(events)
            }
        }

        _shouldPriceHistoryBeExpanded.value = false
    }

    internal fun handlePriceHistoryFailure(failure: Failure) {
        _currentPriceHistoryState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleWalkScoreSuccess(walkScore: WalkScore?) {
        _currentWalkScoreState.value = LoadableState.LoadSuccess(walkScore!!)
        _shouldWalkScoreBeExpanded.value = false
    }

    internal fun handleWalkScoreFailure(failure: Failure) {
        _currentWalkScoreState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * Takes the geometry of the last record whose text contains the start marker. For "POLYGON
     * ((-122.1 47.6, -122.2 47.7))", splitting on the markers gives three parts, and part 1
     * becomes the points (47.6,-122.1) and (47.7,-122.2), because the second number of each pair
     * is the latitude.
     */
    internal fun handleParcelLinesSuccess(mapHighlightParcelResponse: MapHighlightParcelResponse?) {
        val list = mutableListOf<LatLng>()
        try {
            var geometryStringsList = emptyList<String>()
            mapHighlightParcelResponse?.response?.results?.recordSet?.let { recordsList ->
                for (item in recordsList) {
                    item.data?.row?.let { row ->
                        row.GEOMETRY?.let { geometry ->
                            if (geometry.contains(DELIMITER_PARCEL_LINES_START, ignoreCase = true)) {
                                geometryStringsList = geometry.split(DELIMITER_PARCEL_LINES_START,
                                    DELIMITER_PARCEL_LINES_END)
                            }
                        }
                    }
                }
            }
            // Fewer than three parts means no marker pair was found, and an empty point list is
            // published as success.
            if (geometryStringsList.size > 2) {
                geometryStringsList[1].split(DELIMITER_SEPARATOR_COMMA).map {
                    it.split(DELIMITER_SEPARATOR_SPACE)
                }.forEach {
                    // Pairs with fewer than two parts, or with a blank part, are skipped. A part
                    // that is not numeric throws, the exception is caught, and the state is left
                    // unchanged.
                    if (it.size > 1 && it[0].trim().isNotEmpty() && it[1].trim().isNotEmpty()) {
                        list.add(LatLng(it[1].toDouble(),
                            it[0].toDouble()))
                    }
                }
            }
            _currentHighlightParcelState.value = LoadableState.LoadSuccess(list)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    internal fun handleMarketTrendsSuccess(marketTrendsResponse: MarketTrendsResponse?) {
        _shouldMarketTrendsBeExpanded.value = false
        _currentMarketTrendsState.value = LoadableState.LoadSuccess(
            marketTrendsResponse!!
        )
    }

    internal fun handleMarketTrendsFailure(failure: Failure) {
        _currentMarketTrendsState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * Builds one card view model per listing, keyed by listing key, so a duplicated key keeps the
     * last card. Null entries are skipped, and each card gets the same save and unsave use cases
     * and login data.
     */
    internal fun handleNearbySaleSuccess(results: ListingsSearchResult?) {
        val listingCardState = HashMap<String, ListingCardViewModel>()
        results?.listings?.forEach {
            it?.let {
                listingCardState[it.listingKey] =
                    ListingCardViewModel(
                        it,
                        saveListing,
                        unsaveListing,
                        userProfileLocalData
                    )
            }
        }
        // The page counts and disclaimers come from the result, and the final false is always
        // passed.
        _currentNearbySaleState.value = LoadableState.LoadSuccess(
            NearbySaleResultsState(
                results?.searchId!!,
                listingCardState,
                results.currentPage,
                results.totalPageCount,
                results.totalListingsCount,
                results.disclaimers,
                false
            )
        )
        _shouldNearbySaleBeExpanded.value = false
    }

    internal fun handleNearbySaleFailure(failure: Failure) {
        _currentNearbySaleState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleMedianSalesSuccess(results: MedianSalesResponse?) {
        _currentMedianSaleState.value = LoadableState.LoadSuccess(results!!)
        _shouldMedianSaleBeExpanded.value = false
    }

    internal fun handleMedianSalesFailure(failure: Failure) {
        _currentMedianSaleState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleNearbySchoolsSuccess(nearbySchoolsResponse: NearbySchoolsResponse?) {
        _currentNearbySchoolsState.value = LoadableState.LoadSuccess(nearbySchoolsResponse!!)
        _shouldNearbySchoolsBeExpanded.value = false
    }

    internal fun handleNearbySchoolsFailure(failure: Failure) {
        _currentNearbySchoolsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleMonthsOfSupplyFailure(failure: Failure) {
        _currentMonthsOfSupplyState.value =
            LoadableState.LoadFailed(failure)
    }

    internal fun handleMonthsOfSupplySuccess(
        monthsOfSupplyResponse: MonthsOfSupplyResponse?
    ) {
        _shouldMonthsOfSupplyBeExpanded.value = false
        _currentMonthsOfSupplyState.value =
            LoadableState.LoadSuccess(monthsOfSupplyResponse!!)
    }

    internal fun handleComparableHomesFailure(failure: Failure) {
        _currentComparableHomesState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleComparableHomesSuccess(comparableHomesResponse: ComparableHomesResponse?) {
        _currentComparableHomesState.value = LoadableState.LoadSuccess(comparableHomesResponse!!)
        _shouldComparableHomesBeExpanded.value = false
    }

    /**
     * The returned value is the new saved key, so a non-blank value moves the status to TRUE and a
     * blank or null one moves it to FALSE.
     */
    internal fun handleSaveListingSuccess(response: String?) {
        updateSaveStatus(response)
    }

    /**
     * A failed save restores FALSE and keeps the old key. A failed unsave, below, restores TRUE.
     */
    internal fun handleSaveListingFailure(failure: Failure) {
        _saveStatus.value =
            SavedListingStatus(listingKey, savedListingKey, saveStatus = ToggleActionState.FALSE)
    }

    /**
     * A successful unsave clears the key, so the next tap saves again.
     */
    internal fun handleUnsaveListingSuccess(response: None?) {
        updateSaveStatus(null)
    }

    internal fun handleUnsaveListingFailure(failure: Failure) {
        _saveStatus.value =
            SavedListingStatus(listingKey, savedListingKey, saveStatus = ToggleActionState.TRUE)
    }

    /**
     * A blank key fails at once with ListingNotFound, and no request is sent.
     */
    private fun loadListingDetail() {
        if (listingKey.isNotBlank()) {
            _currentListingDetailState.value = LoadableState.LoadInProgress()
            getListingDetails.execute(
                {
                    it.either(
                        ::handleListingDetailFailure,
                        ::handleListingDetailSuccess
                    )
                },
                GetListingDetails.Params(listingKey)
            )
        } else {
            _currentListingDetailState.value =
                LoadableState.LoadFailed(ListingFailure.ListingNotFound)
        }
    }

    /**
     * Unlike the other loads, the caller supplies the source id, the rule ids and the last value;
     * nothing in this class calls it.
     */
    fun getIdxRules(listingSourceId: Int, idxRulesIds: List<Int>, recoId: Int) {
        _idxRulesState.value = LoadableState.LoadInProgress()
        getIdxRules.execute({
            it.either(
                ::handleIdxRulesFailure,
                ::handleIdxRulesSuccess
            )
        }, GetIdxRules.Params(IdxRulesParams(listingSourceId, idxRulesIds, recoId)))
    }

    /**
     * Blank and null keys both mean not saved. This keeps savedListingKey and the emitted status
     * in step, which userWantsToSaveOrUnsaveListing relies on.
     */
    private fun updateSaveStatus(savedListingKey: String?) {
        this.savedListingKey = savedListingKey
        _saveStatus.value = if (savedListingKey.isNullOrBlank()) {
            SavedListingStatus(listingKey, savedListingKey, ToggleActionState.FALSE)
        } else {
            SavedListingStatus(listingKey, savedListingKey, ToggleActionState.TRUE)
        }
    }

    fun isUserLoggedIn(): Boolean {
        return userProfileLocalData.isCurrentlyLoggedIn()
    }

    /**
     * Reloads the entries from preferences, publishes them at once, queues one delayed directions
     * request per entry, and then publishes the view copy.
     */
    internal fun fetchCommuteTimeDetails() {
        commuteInfoData = userPreferences.commuteInfo.toMutableList()
        _ldpCommuteTimeState.value = commuteInfoData
        for (data in commuteInfoData) {
            getCommuteTimeBetweenLocations(data)
        }
        updateViews()
    }

    /**
     * Shows "--" until the travel time arrives. The entry is handed to the view through
     * addCommuteInfo; the list emitted by updateViews is whatever preferences hold at that moment.
     */
    fun addCommuteDetails(info: CommuteInfo) {
        info.timeBetweenPlace = "--"
        getCommuteTimeBetweenLocations(info)
        addCommuteInfo.value = info
        updateViews()
    }

    /**
     * Copies the edited fields onto the first entry in the local copy with the same commute id.
     * The directions request is made for the passed entry, and its reply updates the entry found
     * in preferences.
     */
    fun updateCommuteDetails(info: CommuteInfo) {
        commuteInfoData = userPreferences.commuteInfo.toMutableList()
        info.timeBetweenPlace = "--"
        _updateCommuteTimeState.value = info
        for (data in commuteInfoData) {
            if (data.commuteid == info.commuteid) {
                data.address = info.address
                data.isrushhour = info.isrushhour
                data.travelmode = info.travelmode
                data.name = info.name
                break
            }
        }
        getCommuteTimeBetweenLocations(info)
        updateViews()
    }

    /**
     * Only signals the view with the id; the entry is not removed from preferences here.
     */
    fun deleteCommuteDetails(info: CommuteInfo) {
        deleteCommuteInfo.value = info.commuteid
        updateViews()
    }

    private fun updateViews() {
        _commuteTimeViewState.value = userPreferences.commuteInfo.toMutableList()
    }

    /**
     * Compares the adapter's list with the stored entries by commute id. It requests new times for
     * edited entries and keeps known times for unedited ones; a size or id mismatch triggers one
     * full refetch.
     */
    fun userWantsToCheckCommuteTimeInfoChanges(mCommuteTimeAdapterInfo: List<CommuteInfo>?) {
        val tempCommuteTimeInfo = userPreferences.commuteInfo.toMutableList()
        if (mCommuteTimeAdapterInfo == null) return

        // Both lists are sorted by commute id, but the loop walks the unsorted stored list. The
        // ids at one index therefore match only when the stored entries are already in id order;
        // otherwise the first mismatch causes a full refetch.
        val tempCommuteTimeAdapterInfo =
            mCommuteTimeAdapterInfo.sortedWith(compareBy { it.commuteid }).toMutableList()
        val commuteTimeInfo = tempCommuteTimeInfo.sortedWith(compareBy { it.commuteid }).toMutableList()
        for ((index, data) in tempCommuteTimeInfo.withIndex()) {
            // An empty stored list, or lists of different lengths, fall through to a full refetch
            // and end the loop.
            if (commuteTimeInfo.size > 0 && commuteTimeInfo.size == tempCommuteTimeAdapterInfo.size) {
                if (data.commuteid == tempCommuteTimeAdapterInfo[index].commuteid) {
                    // Any change of address, name, travel mode or rush-hour flag counts as an
                    // edit. With stored ids 1 and 2 and a new name on 2, only entry 2 gets a new
                    // request.
                    var isEdited =
                        data.address != tempCommuteTimeAdapterInfo[index].address
                    if (data.name != tempCommuteTimeAdapterInfo[index].name) isEdited = true
                    if (data.travelmode != tempCommuteTimeAdapterInfo[index].travelmode) isEdited =
                        true
                    if (data.isrushhour != tempCommuteTimeAdapterInfo[index].isrushhour) isEdited =
                        true

                    if (isEdited) {
                        getCommuteTimeBetweenLocations(data)
                    } else if (!tempCommuteTimeAdapterInfo[index].timeBetweenPlace.equals(
                            "--",
                            true
                        )
                    ) {
                        // An unedited entry takes over the adapter's time, such as "12 mins",
                        // unless that time is still the "--" placeholder.
                        data.timeBetweenPlace = tempCommuteTimeAdapterInfo[index].timeBetweenPlace
                    }

                    // The sorted list holds the same entry objects as the loop's list, so the
                    // times copied above appear in what is published.
                    _ldpCommuteTimeState.value = commuteTimeInfo
                    updateViews()
                } else {
                    fetchCommuteTimeDetails()
                    break
                }
            } else {
                fetchCommuteTimeDetails()
                break
            }
        }
        // With no stored entries the loop never runs, so this publishes the empty list.
        if (tempCommuteTimeInfo.size <= 0) {
            fetchCommuteTimeDetails()
        }

    }

    /**
     * Builds the query in the order origin, destination, departure time and mode, lowercasing the
     * mode with the default locale, so "DRIVING" becomes "driving". The map is filled now, so a
     * later change to originLocation does not affect this request. The commute id is sent along so
     * the reply can be matched to its entry.
     */
    private fun getCommuteTimeBetweenLocations(commuteInfo: CommuteInfo) {
        val getApiParams: LinkedHashMap<String, String> = linkedMapOf()
        getApiParams.put(PARAM_ORIGIN, originLocation)
        getApiParams.put(PARAM_DESTINATION, commuteInfo.address)
        getApiParams.put(PARAM_DEPARTURE_TIME, VALUE_NOW)
        getApiParams[PARAM_TRANSIT_MODE] = commuteInfo.travelmode.lowercase(Locale.getDefault())
        // Each request waits a second. Several entries queued in one pass each wait that second,
        // measured from when they were queued.
        handler.delayCodeBy(MILLI_SECONDS_1000) {
            fetchDirections.execute(
                {
                    it.either(::handleFetchDirectionsFailure, ::handleFetchDirectionsSuccess)
                },
                FetchDirections.Params(getApiParams, commuteInfo.commuteid)
            )
        }
    }

    /**
     * Matches the reply to the stored entry by request id and takes the first entity's duration,
     * or its duration in traffic when the entry's rush-hour flag is set. It then publishes that
     * single entry.
     */
    internal fun handleFetchDirectionsSuccess(
        baseResponse: BaseResponse<DirectionResponse>?
    ) {
        // Any exception while reading the reply is caught, including an empty entity list, and
        // then no entry is published.
        try {
            val response = baseResponse!!.responseData
            val id = baseResponse.requestId
            val tempCommuteInfo = userPreferences.commuteInfo
            if (tempCommuteInfo.isNotEmpty()) {
                for (data in tempCommuteInfo) {
                    if (data.commuteid == id) {
                        data.timeBetweenPlace = response?.result?.entity?.get(0)?.duration
                        if (data.isrushhour) {
                            data.timeBetweenPlace =
                                response?.result?.entity?.get(0)?.durationInTraffic
                        }
                        _updateCommuteTimeState.value = data
                        break
                    }
                }
            }


        } catch (ex: java.lang.Exception) {

        }
    }

    fun isDarkMode(): Boolean {
        return themeHelper.isDarkMode()
    }

    /**
     * Nothing is published on a directions failure, so the entry keeps its earlier time or the
     * "--" placeholder.
     */
    internal fun handleFetchDirectionsFailure(failure: Failure) {}

    /**
     * A failed parcel request leaves the parcel state unchanged.
     */
    internal fun handleParcelLinesFailure(failure: Failure) {}
}
