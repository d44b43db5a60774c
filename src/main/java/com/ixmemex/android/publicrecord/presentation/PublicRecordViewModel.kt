/*
 * Drives a property public-record detail screen by loading one record and then fanning out to many
 * lookups keyed on its assessor data. Construction starts the record load, and its success handler
 * sets every section's expanded flag and starts the nearby sale, price history, tax history,
 * schools, area statistics, median sales, market trends, comparable homes, months of supply and
 * commute requests. Each lookup reports back through a failure or success handler that writes a
 * LoadableState into its own LiveData. Expand and collapse toggles only act once their section has
 * loaded. Commute entries are read from userPreferences, and each direction response is matched
 * back to its entry by commute id.
 */
package com.ixmemex.android.publicrecord.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.data.NearbySaleListingCriteria
import com.ixmemex.android.base.feature.listing.domain.NearbySaleListings
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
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
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryParams
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryResponse
import com.ixmemex.android.base.feature.taxhistory.domain.FetchTaxHistoryDetails
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.data.BaseResponse
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.publicrecord.data.PublicRecord
import com.ixmemex.android.publicrecord.data.PublicRecordFailure
import com.ixmemex.android.publicrecord.domain.GetPublicRecordDetails
import java.util.Locale

/**
 * Takes the record's propertyID and one use case per screen section; every result reaches the UI
 * only through the LiveData and SingleLiveEvent fields below.
 */
internal class PublicRecordViewModel(
    private val propertyID: String,
    private val handler: Handler,
    private val getPublicRecordDetails: GetPublicRecordDetails,
    private val getNearbySaleListings: NearbySaleListings,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData,
    private val getPriceHistoryDetails: GetPriceHistoryDetails,
    private val getMarketTrends: GetMarketTrends,
    private val getComparableHomes: GetComparableHomes,
    private val getMonthsOfSupply: GetMonthsOfSupply,
    private val fetchSchoolDetails: FetchSchoolDetails,
    private val userPreferences: UserPreferences,
    private val fetchDirections: FetchDirections,
    private val fetchTaxHistoryDetails: FetchTaxHistoryDetails,
    private val fetchMedianSalesInfo: FetchMedianSalesInfo,
    private val fetchAreaStatistics: FetchAreaStatistics,
    private val themeHelper: ThemeHelper
) : ViewModel() {

    /**
     * Zip of the loaded record's assessor address as text; stays null until a record loads, and
     * also when it has no assessor record or zip. Only this class can set it.
     */
    var posatlCode: String? = null
        private set
    /**
     * Working copy of userPreferences.commuteInfo, re-read whenever the stored commute list is
     * loaded or an entry is updated.
     */
    private var commuteInfoData: MutableList<CommuteInfo> = ArrayList()
    /**
     * Origin for direction requests, written as "latitude,longitude" (for example "40.7,-74.0")
     * once the record loads; until then it stays empty.
     */
    private var originLocation = ""

    // Transportation Views
    private val _publicRecordCommuteTimeState = MutableLiveData<List<CommuteInfo>>()
    /**
     * Carries the stored commute list once per record load, before any durations arrive.
     */
    val publicRecordCommuteTimeState: LiveData<List<CommuteInfo>>
        get() = _publicRecordCommuteTimeState

    private val _commuteTimeViewState = MutableLiveData<List<CommuteInfo>>()
    /**
     * Re-published from userPreferences after every commute add, update or delete, so it reflects
     * the stored list at that moment.
     */
    val commuteTimeViewState: LiveData<List<CommuteInfo>>
        get() = _commuteTimeViewState

    /**
     * One-shot event carrying the commute id of an entry the user chose to delete.
     */
    val deleteCommuteInfo = SingleLiveEvent<String>()
    /**
     * One-shot event carrying a newly added entry, already holding the "--" placeholder time.
     */
    val addCommuteInfo = SingleLiveEvent<CommuteInfo>()
    private val _updateCommuteTimeState = MutableLiveData<CommuteInfo>()
    /**
     * Carries one entry at a time: first with the "--" placeholder on update, then again with the
     * duration from a direction response.
     */
    val updateCommuteTimeState: LiveData<CommuteInfo>
        get() = _updateCommuteTimeState

    /**
     * Loading state of the record itself; every other section starts from its success.
     */
    private val _publicRecordDetailState = MutableLiveData<LoadableState<PublicRecord>>()
    val publicRecordDetailState: LiveData<LoadableState<PublicRecord>>
        get() = _publicRecordDetailState

    private val _currentPriceHistoryState = MutableLiveData<LoadableState<List<EventInfo>>>()
    val currentPriceHistoryState: LiveData<LoadableState<List<EventInfo>>>
        get() = _currentPriceHistoryState

    private val _currentMonthsOfSupplyState = MutableLiveData<LoadableState<MonthsOfSupplyResponse>>()
    val currentMonthsOfSupplyState: LiveData<LoadableState<MonthsOfSupplyResponse>>
        get() = _currentMonthsOfSupplyState

    private val _currentTaxHistoryState = MutableLiveData<LoadableState<TaxHistoryResponse>>()
    val currentTaxHistoryState: LiveData<LoadableState<TaxHistoryResponse>>
        get() = _currentTaxHistoryState

    /**
     * Each expanded flag below stays null until the record loads and is set to true there; the
     * toggle methods leave a null flag untouched.
     */
    private val _publicRecordInformationExpanded = MutableLiveData<Boolean>()
    val publicRecordInformationExpanded: LiveData<Boolean>
        get() = _publicRecordInformationExpanded

    private val _currentMedianSaleState = MutableLiveData<LoadableState<MedianSalesResponse>>()
    val currentMedianSaleState: LiveData<LoadableState<MedianSalesResponse>>
        get() = _currentMedianSaleState

    private val _currentAreaStatisticsState = MutableLiveData<LoadableState<AreaStatisticsResponse>>()
    val currentAreaStatisticsState: LiveData<LoadableState<AreaStatisticsResponse>>
        get() = _currentAreaStatisticsState

    private val _publicRecordTaxHistoryExpanded = MutableLiveData<Boolean>()
    val publicRecordTaxHistoryExpanded: LiveData<Boolean>
        get() = _publicRecordTaxHistoryExpanded

    private val _publicRecordPriceHistoryExpanded = MutableLiveData<Boolean>()
    val publicRecordPriceHistoryExpanded: LiveData<Boolean>
        get() = _publicRecordPriceHistoryExpanded

    private val _publicRecordNearbySaleExpanded = MutableLiveData<Boolean>()
    val publicRecordNearbySaleExpanded: LiveData<Boolean>
        get() = _publicRecordNearbySaleExpanded

    private val _publicRecordNearbySchoolsExpanded = MutableLiveData<Boolean>()
    val publicRecordNearbySchoolsExpanded: LiveData<Boolean>
        get() = _publicRecordNearbySchoolsExpanded

    private val _publicRecordComparableHomesExpanded = MutableLiveData<Boolean>()
    val publicRecordComparableHomesExpanded: LiveData<Boolean>
        get() = _publicRecordComparableHomesExpanded

    private val _publicRecordMarketTrendsExpanded = MutableLiveData<Boolean>()
    val publicRecordMarketTrendsExpanded: LiveData<Boolean>
        get() = _publicRecordMarketTrendsExpanded

    private val _publicRecordMonthsOfSupplyExpanded = MutableLiveData<Boolean>()
    val publicRecordMonthsOfSupplyExpanded: LiveData<Boolean>
        get() = _publicRecordMonthsOfSupplyExpanded

    private val _shouldAreaStatisticsExpanded = MutableLiveData<Boolean>()
    val shouldAreaStatisticsExpanded: LiveData<Boolean>
        get() = _shouldAreaStatisticsExpanded

    private val _nearbySaleResultsState = MutableLiveData<LoadableState<NearbySaleResultsState>>()
    val nearbySaleResultsState: LiveData<LoadableState<NearbySaleResultsState>>
        get() = _nearbySaleResultsState

    private val _comparableHomesResultsState = MutableLiveData<LoadableState<ComparableHomesResponse>>()
    val comparableHomesResultsState: LiveData<LoadableState<ComparableHomesResponse>>
        get() = _comparableHomesResultsState

    private val _marketTrendsResultsState = MutableLiveData<LoadableState<MarketTrendsResponse>>()
    val marketTrendsResultsState: LiveData<LoadableState<MarketTrendsResponse>>
        get() = _marketTrendsResultsState

    private val _nearbySchoolsResultsState = MutableLiveData<LoadableState<NearbySchoolsResponse>>()
    val nearbySchoolsResultsState: LiveData<LoadableState<NearbySchoolsResponse>>
        get() = _nearbySchoolsResultsState

    private val _shouldMedianSaleBeExpanded = MutableLiveData<Boolean>()
    val shouldMedianSaleBeExpanded: LiveData<Boolean>
        get() = _shouldMedianSaleBeExpanded

    /**
     * One-shot navigation requests for the screen to act on.
     */
    val publicRecordRouter = SingleLiveEvent<PublicRecordRouter>()

    /**
     * Loading starts as soon as the ViewModel is built, so observers see LoadInProgress or a
     * failure right away.
     */
    init {
        loadPublicRecordDetail()
    }

    fun isDarkMode() = themeHelper.isDarkMode()

    /***************************************
     * UI Events
     **************************************/
    private fun loadPublicRecordDetail() {
        // A blank id fails with EmptyPublicRecordID without calling the use case.
        if (propertyID.isNotBlank()) {
            _publicRecordDetailState.value = LoadableState.LoadInProgress()
            // either routes a Failure to handlePublicRecordFailure and a loaded record to
            // handlePublicRecordDetailSuccess.
            getPublicRecordDetails.execute(
                { it.either(::handlePublicRecordFailure, ::handlePublicRecordDetailSuccess) },
                GetPublicRecordDetails.Params(propertyID)
            )
        } else {
            _publicRecordDetailState.value =
                LoadableState.LoadFailed(PublicRecordFailure.EmptyPublicRecordID)
        }
    }

    internal fun handlePublicRecordFailure(failure: Failure) {
        _publicRecordDetailState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handlePriceHistoryDetailsFailure(failure: Failure) {
        _currentPriceHistoryState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * When the response or its events list is null, the state is left unchanged, so it stays
     * LoadInProgress.
     */
    internal fun handlePriceHistoryDetailsSuccess(priceHistoryResponse: PriceHistoryResponse?) {
        priceHistoryResponse?.events?.let {
            _currentPriceHistoryState.value = LoadableState.LoadSuccess(it)
        }
    }

    internal fun handleListingDetailSuccess(results: ListingsSearchResult?) {
        // Builds one ListingCardViewModel per listing, keyed by listingKey; null listings are
        // skipped, and a repeated key keeps only the last listing.
        val listingCardViewModelMap: HashMap<String, ListingCardViewModel> = HashMap()
        results?.listings?.let { listings ->
            listings.forEach { listing ->
                if (listing == null) return@forEach
                listingCardViewModelMap[listing.listingKey] =
                    ListingCardViewModel(
                        listing, saveListing, unsaveListing, userProfileLocalData
                    )
            }
        }
        // Needs a non-null result with a searchId, and passes its paging counts and disclaimers
        // through unchanged.
        _nearbySaleResultsState.value = LoadableState.LoadSuccess(
            NearbySaleResultsState(
                searchId = results?.searchId!!,
                listings = listingCardViewModelMap,
                currentPage = results.currentPage,
                totalPageCount = results.totalPageCount,
                totalListingsCount = results.totalListingsCount,
                disclaimers = results.disclaimers,
                forLoginStateRefresh = false
            )
        )
    }

    internal fun handleListingDetailFailure(failure: Failure) {
        _nearbySaleResultsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleMarketTrendsSuccess(marketTrends: MarketTrendsResponse?) {
        // The market trends, comparable homes, months of supply and area statistics success
        // handlers all expect a non-null response and wrap it as LoadSuccess.
        _marketTrendsResultsState.value = LoadableState.LoadSuccess(marketTrends!!)
    }

    internal fun handleMarketTrendsFailure(failure: Failure) {
        _marketTrendsResultsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleComparableHomesFailure(failure: Failure) {
        _comparableHomesResultsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleComparableHomesSuccess(comparableHomesResponse: ComparableHomesResponse?) {
        _comparableHomesResultsState.value = LoadableState.LoadSuccess(comparableHomesResponse!!)
    }

    internal fun handleMonthsOfSupplyFailure(failure: Failure) {
        _currentMonthsOfSupplyState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleMonthsOfSupplySuccess(monthsOfSupplyResponse: MonthsOfSupplyResponse?) {
        _currentMonthsOfSupplyState.value = LoadableState.LoadSuccess(monthsOfSupplyResponse!!)
    }

    internal fun handleAreaStatisticsFailure(failure: Failure) {
        _currentAreaStatisticsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleAreaStatisticsSuccess(areaStatisticsResponse: AreaStatisticsResponse?) {
        _currentAreaStatisticsState.value = LoadableState.LoadSuccess(areaStatisticsResponse!!)
    }

    internal fun handlePublicRecordDetailSuccess(detailedListing: PublicRecord?) {
        // Every section opens expanded on a fresh load, before its own data arrives.
        _publicRecordInformationExpanded.value = true
        _publicRecordTaxHistoryExpanded.value = true
        _publicRecordPriceHistoryExpanded.value = true
        _publicRecordNearbySaleExpanded.value = true
        _publicRecordMarketTrendsExpanded.value = true
        _publicRecordComparableHomesExpanded.value = true
        _publicRecordNearbySchoolsExpanded.value = true
        _publicRecordMonthsOfSupplyExpanded.value = true
        _shouldMedianSaleBeExpanded.value = true
        _shouldAreaStatisticsExpanded.value = true
        _publicRecordDetailState.value = LoadableState.LoadSuccess(detailedListing!!)

        // Stored for callers outside this class; the lookups below read the zip directly from the
        // assessor record.
        posatlCode = detailedListing.assessorRecord?.siteAddressZip?.toString()

       // Inside apply the assessor record is the receiver, so plain latitude, longitude and
       // siteAddress fields are its own; with no assessor record, none of these requests run and
       // originLocation stays empty.
       detailedListing.assessorRecord?.apply {
            // Nearby sales are searched around the record's coordinates, using 0.0 for any missing
            // coordinate.
            getNearbySaleListings.execute(
                { result -> result.either(::handleListingDetailFailure, ::handleListingDetailSuccess) },
                NearbySaleListings.Params(
                    NearbySaleListingCriteria(
                        radiusLat = latitude ?: 0.0,
                        radiusLong = longitude ?: 0.0
                    )
                )
            )
            // A zip is required for price history, tax history, schools and area statistics, since
            // each request sends the single-line street address plus the zip.
            if (this.siteAddressZip != null) {
                // Price history is skipped when the state code is in NON_DISCLOSURE_STATES; for
                // example "TX" skips it, while "CA" or a null state still fetches it.
                if (!NON_DISCLOSURE_STATES.contains(this.siteAddressState)) {
                    _currentPriceHistoryState.value = LoadableState.LoadInProgress()
                    getPriceHistoryDetails.execute(
                        { it.either(::handlePriceHistoryDetailsFailure, ::handlePriceHistoryDetailsSuccess) },
                        GetPriceHistoryDetails.Params(
                            PriceHistoryParams(
                                streetAddress = this.getSingleLineAddress(),
                                zip = this.siteAddressZip.toString()
                            )
                        )
                    )
                }
                // Tax history sets no LoadInProgress first, so its state stays unset until this
                // request answers.
                fetchTaxHistoryDetails.execute(
                    { result -> result.either(::handleTaxHistoryDetailsFailure, ::handleTaxHistoryDetailsSuccess) },
                    FetchTaxHistoryDetails.Params(
                        TaxHistoryParams(
                            streetAddress = this.getSingleLineAddress(),
                            zip = detailedListing.assessorRecord?.siteAddressZip.toString()
                        )
                    )
                )

                _nearbySchoolsResultsState.value = LoadableState.LoadInProgress()
                fetchSchoolDetails.execute(
                    { result -> result.either(::handleNearbySchoolsFailure, ::handleNearbySchoolsSuccess) },
                    FetchSchoolDetails.Params(
                        NearbySchoolsParams(
                            streetAddress = this.getSingleLineAddress(),
                            zip = detailedListing.assessorRecord?.siteAddressZip.toString()
                        )
                    )
                )

                _currentAreaStatisticsState.value = LoadableState.LoadInProgress()
                fetchAreaStatistics.execute(
                    { result -> result.either(::handleAreaStatisticsFailure, ::handleAreaStatisticsSuccess) },
                    FetchAreaStatistics.Params(
                        AreaStatisticsParams(
                            streetAddress = this.getSingleLineAddress(),
                            zip = detailedListing.assessorRecord?.siteAddressZip.toString()
                        )
                    )
                )
            }
            // Both median sales and market trends need city and state; median sales also needs a
            // zip, while market trends is keyed by city and state only.
            if (this.siteAddressState != null && this.siteAddressCity != null) {
                if (this.siteAddressZip != null) {
                    fetchMedianSalesInfo.execute(
                        { result -> result.either(::handleMedianSalesFailure, ::handleMedianSalesSuccess) },
                        FetchMedianSalesInfo.Params(
                            MedianSalesParams(zip = detailedListing.assessorRecord?.siteAddressZip.toString())
                        )
                    )
                }
                getMarketTrends.execute(
                    { result -> result.either(::handleMarketTrendsFailure, ::handleMarketTrendsSuccess) },
                    GetMarketTrends.Params(
                        MarketTrendsParams(
                            city = this.siteAddressCity,
                            state = this.siteAddressState
                        )
                    )
                )
            }
            // Must be set before the deferred commute fetch runs, because
            // getCommuteTimeBetweenLocations reads this field rather than the parameter passed to
            // fetchCommuteTimeDetails.
            originLocation = "$latitude,$longitude"

            // The commute load is passed to handler.delayCodeBy with MILLI_SECONDS_100 rather than
            // being run inline here.
            handler.delayCodeBy(MILLI_SECONDS_100) {
                fetchCommuteTimeDetails(originLocation)
            }
            // Comparable homes need a house number, street name and zip, and also skip
            // NON_DISCLOSURE_STATES; they ask for at most COMPARABLE_HOMES_MAX_RECORDS results.
            if (this.siteAddressHouseNumber != null &&
                this.siteAddressStreetName != null &&
                this.siteAddressZip != null &&
                !NON_DISCLOSURE_STATES.contains(this.siteAddressState)
            ) {
                getComparableHomes.execute(
                    { result -> result.either(::handleComparableHomesFailure, ::handleComparableHomesSuccess) },
                    GetComparableHomes.Params(
                        comparableHomesParams = ComparableHomesParams(
                            maxRecordsToDisplay = COMPARABLE_HOMES_MAX_RECORDS,
                            includeImages = null,
                            streetAddress = this.getSingleLineAddress(),
                            zip = detailedListing.assessorRecord?.siteAddressZip.toString()
                        )
                    )
                )
            }
        }
        // Runs outside the apply block but still needs a zip, which can only come from a non-null
        // assessor record.
        if (detailedListing.assessorRecord?.siteAddressZip != null) {
            getMonthsOfSupply.execute(
                { result -> result.either(::handleMonthsOfSupplyFailure, ::handleMonthsOfSupplySuccess) },
                GetMonthsOfSupply.Params(
                    MonthsOfSupplyParams(zip = detailedListing.assessorRecord?.siteAddressZip.toString())
                )
            )
        }
    }

    /**
     * Each toggle flips its flag only when its section's state is LoadSuccess and the flag is
     * non-null; for example true becomes false and false becomes true.
     */
    fun userWantsToExpandOrCollapsePublicInformation() {
        if (_publicRecordDetailState.value is LoadableState.LoadSuccess) {
            _publicRecordInformationExpanded.value?.let {
                _publicRecordInformationExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseMedianSale() {
        if (_currentMedianSaleState.value is LoadableState.LoadSuccess) {
            _shouldMedianSaleBeExpanded.value?.let {
                _shouldMedianSaleBeExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseAreaStatistics() {
        if (_currentAreaStatisticsState.value is LoadableState.LoadSuccess) {
            _shouldAreaStatisticsExpanded.value?.let {
                _shouldAreaStatisticsExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseTaxHistory() {
        if (_currentTaxHistoryState.value is LoadableState.LoadSuccess) {
            _publicRecordTaxHistoryExpanded.value?.let {
                _publicRecordTaxHistoryExpanded.value = !it
            }
        }
    }

    /**
     * This toggle checks the record's own load state rather than the price history state.
     */
    fun userWantsToExpandOrCollapsePriceHistory() {
        if (_publicRecordDetailState.value is LoadableState.LoadSuccess) {
            _publicRecordPriceHistoryExpanded.value?.let {
                _publicRecordPriceHistoryExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseNearbySale() {
        if (_nearbySaleResultsState.value is LoadableState.LoadSuccess) {
            _publicRecordNearbySaleExpanded.value?.let {
                _publicRecordNearbySaleExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseComparableHomes() {
        if (_comparableHomesResultsState.value is LoadableState.LoadSuccess) {
            _publicRecordComparableHomesExpanded.value?.let {
                _publicRecordComparableHomesExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseMarketTrends() {
        if (_marketTrendsResultsState.value is LoadableState.LoadSuccess) {
            _publicRecordMarketTrendsExpanded.value?.let {
                _publicRecordMarketTrendsExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseNearbySchools() {
        if (_nearbySchoolsResultsState.value is LoadableState.LoadSuccess) {
            _publicRecordNearbySchoolsExpanded.value?.let {
                _publicRecordNearbySchoolsExpanded.value = !it
            }
        }
    }

    fun userWantsToExpandOrCollapseMonthsOfSupply() {
        if (_currentMonthsOfSupplyState.value is LoadableState.LoadSuccess) {
            _publicRecordMonthsOfSupplyExpanded.value?.let {
                _publicRecordMonthsOfSupplyExpanded.value = !it
            }
        }
    }

    fun userWantsToRefinance() {
        publicRecordRouter.value = PublicRecordRouter.GoToRefinance()
    }

    /**
     * Without a loaded record, street view opens with an empty address and 0.0 coordinates; the
     * propertyID is always passed.
     */
    fun userWantsToSeeStreetView() {
        val publicRecord = _publicRecordDetailState.value
        var address = ""
        var latitude = 0.0
        var longitude = 0.0
        if (publicRecord is LoadableState.LoadSuccess) {
            address = publicRecord.data.assessorRecord?.getAddress().toString()
            latitude = publicRecord.data.assessorRecord?.latitude ?: 0.0
            longitude = publicRecord.data.assessorRecord?.longitude ?: 0.0

        }
        publicRecordRouter.value = PublicRecordRouter.GoToStreetView(
            StreetViewDetails(propertyID, address, latitude, longitude)
        )
    }

    /**
     * The address is filled only from a loaded record; the login check then decides between the
     * valuation screen and the login screen.
     */
    fun userWantsToDoRequestValuation() {
        val publicRecord = _publicRecordDetailState.value
        var address = ""

        if (publicRecord is LoadableState.LoadSuccess) {
            address = publicRecord.data.assessorRecord?.getAddress().toString()
        }

        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            publicRecordRouter.value = PublicRecordRouter.GoToRequestValuation(
                propertyID, address
            )
        } else {
            publicRecordRouter.value = PublicRecordRouter.OpenLoginScreenToRequestValuation()
        }
    }

    fun isUserLoggedIn() = userProfileLocalData.isCurrentlyLoggedIn()

    /**
     * Besides storing the result, a successful schools load reopens the schools section.
     */
    internal fun handleNearbySchoolsSuccess(nearbySchoolsResponse: NearbySchoolsResponse?) {
        _nearbySchoolsResultsState.value = LoadableState.LoadSuccess(nearbySchoolsResponse!!)
        _publicRecordNearbySchoolsExpanded.value = true
    }

    internal fun handleNearbySchoolsFailure(failure: Failure) {
        _nearbySchoolsResultsState.value = LoadableState.LoadFailed(failure)
    }

    /**
     * Hands the chosen entry to the screen that adds or edits a commute location.
     */
    fun userWantsToGoCommuteActivity(commuteInfo: CommuteInfo) {
        publicRecordRouter.value = PublicRecordRouter.GoToAddCommuteLocation(commuteInfo)

    }

    /**
     * Copies the stored commute list, publishes it, requests a time for every entry, then
     * re-publishes the stored list for the commute views.
     */
    private fun fetchCommuteTimeDetails(originLocation: String) {
        commuteInfoData = userPreferences.commuteInfo.toMutableList()
        _publicRecordCommuteTimeState.value = commuteInfoData
        commuteInfoData.forEach {
            getCommuteTimeBetweenLocations(it)
        }

        updateViews()
    }

    /**
     * Nothing here writes info into userPreferences; updateViews shows whatever
     * userPreferences.commuteInfo holds at that moment.
     */
    fun addCommuteDetails(info: CommuteInfo) {
        info.timeBetweenPlace = "--"

        getCommuteTimeBetweenLocations(info)

        addCommuteInfo.value = info

        updateViews()
    }

    /**
     * Re-reads the stored list, publishes info with the "--" placeholder, then requests a new time
     * for it.
     */
    fun updateCommuteDetails(info: CommuteInfo) {
        commuteInfoData = userPreferences.commuteInfo.toMutableList()
        info.timeBetweenPlace = "--"

        _updateCommuteTimeState.value = info

        // Copies the edited fields into the first entry with the same commuteid and lowercases the
        // travel mode, so "Driving" becomes "driving"; without a match no entry changes.
        for (it in commuteInfoData) {
            if (it.commuteid == info.commuteid) {
                it.address = info.address
                it.isrushhour = info.isrushhour
                it.travelmode = info.travelmode.lowercase(Locale.getDefault())
                it.name = info.name
                break
            }
        }

        getCommuteTimeBetweenLocations(info)

        updateViews()
    }

    fun deleteCommuteDetails(info: CommuteInfo) {
        deleteCommuteInfo.value = info.commuteid
        updateViews()
    }

    private fun updateViews() {
        _commuteTimeViewState.value = userPreferences.commuteInfo.toMutableList()
    }

    /**
     * Builds one direction request per entry; linkedMapOf keeps the keys in the order origin,
     * destination, departuretime, mode.
     */
    private fun getCommuteTimeBetweenLocations(info: CommuteInfo) {
        val requestParam = linkedMapOf<String, String>()

        // originLocation is read now, when the map is built, not later when the delayed request
        // runs.
        requestParam[PARAM_ORIGIN] = originLocation

        requestParam[PARAM_DESTINATION] = info.address
        requestParam[PARAM_DEPARTURE_TIME] = VALUE_NOW
        requestParam[PARAM_TRANSIT_MODE] = info.travelmode.lowercase(Locale.getDefault())

        // The request is passed to handler.delayCodeBy with MILLI_SECONDS_1000; the commute id
        // travels as requestId so the response can be matched to its entry.
        handler.delayCodeBy(MILLI_SECONDS_1000) {
            fetchDirections.execute(
                { result -> result.either(::handleFetchDirectionsFailure, ::handleFetchDirectionsSuccess) },
                FetchDirections.Params(
                    directionMap = requestParam,
                    requestId = info.commuteid
                )
            )
        }
    }

    /**
     * Looks up the entry whose commuteid equals the response's requestId in a fresh read of
     * userPreferences.commuteInfo, then publishes it with its new time.
     */
    internal fun handleFetchDirectionsSuccess(baseResponse: BaseResponse<DirectionResponse>?) {
        try {
            val directionResponse = baseResponse?.responseData
            val identifier = baseResponse?.requestId

            val commuteInfo = userPreferences.commuteInfo

            if (commuteInfo.isNotEmpty()) {
                for (it in commuteInfo) {
                    if (it.commuteid == identifier) {
                        // Uses the first route entity, taking duration normally and
                        // durationInTraffic when isrushhour is set; any exception thrown while
                        // reading the response, such as an empty entity list, is caught and the
                        // response is dropped.
                        it.timeBetweenPlace = directionResponse?.result?.entity?.get(0)?.duration
                        if (it.isrushhour) {
                            it.timeBetweenPlace = directionResponse?.result?.entity?.get(0)?.durationInTraffic
                        }
                        _updateCommuteTimeState.value = it
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            //no op
        }

    }

    internal fun handleFetchDirectionsFailure(failure: Failure) {
        // no op
    }

    // Use case response handlers //
    internal fun handleMedianSalesSuccess(results: MedianSalesResponse?) {
        // Besides storing the result, a successful median sales load reopens that section.
        _currentMedianSaleState.value = (LoadableState.LoadSuccess(results!!))
        _shouldMedianSaleBeExpanded.value = true
    }

    internal fun handleMedianSalesFailure(failure: Failure) {
        _currentMedianSaleState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleTaxHistoryDetailsFailure(failure: Failure) {
        _currentTaxHistoryState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleTaxHistoryDetailsSuccess(taxHistoryResponse: TaxHistoryResponse?) {
        _currentTaxHistoryState.value = LoadableState.LoadSuccess(taxHistoryResponse!!)
    }

    companion object {
        /**
         * Delays passed to handler.delayCodeBy: the first for the initial commute load, the second
         * for each direction request.
         */
        const val MILLI_SECONDS_100 = 100L
        const val MILLI_SECONDS_1000 = 1000L

        /** The maximum records to be returned from the API request for Comparable Homes section */
        const val COMPARABLE_HOMES_MAX_RECORDS = 10

        /** Non-disclosure states, for which price history and comparable homes are not fetched */
        private val NON_DISCLOSURE_STATES = arrayListOf(
            "AK", "ID", "KS", "LA", "MS", "MO", "MT", "NM", "ND", "TX", "UT", "WY"
        )

        /**
         * Keys and the departure time value used in the direction request map built by
         * getCommuteTimeBetweenLocations.
         */
        const val PARAM_ORIGIN = "origin"
        const val PARAM_DESTINATION = "destination"
        const val PARAM_DEPARTURE_TIME = "departuretime"
        const val VALUE_NOW = "now"
        const val PARAM_TRANSIT_MODE = "mode"
    }
}
