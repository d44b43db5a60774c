/*
 * Runs the property search screen. It keeps the active search (suggestions, a saved search, map
 * panning or a drawn shape) in userPreferences.lastUsedSearchType, calls the listing, cluster,
 * boundary, map layer, parcel and force-update use cases, and publishes their results through
 * LiveData and SingleLiveEvent routers. Most user actions follow one order: rewrite
 * lastUsedSearchType, call initiateSearchValues to reset paging and the listing map, then call
 * either getLocationBoundaryDetails or initiateSearch. The handle callbacks put
 * ListingCardViewModel entries into listingsHashMap, keyed by listing key; listing pages and map
 * clusters both write into that same map. A small state machine in currentMapSearchState tracks
 * near-me GPS requests and drawing mode, so GPS and permission callbacks only act while a near-me
 * request is ongoing.
 */
package com.ixmemex.android.home.search.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.ixmemex.android.base.fcmservice.data.FcmRegistrationrequestParam
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.ForceUpdateRequestParam
import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateItems
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateResponse
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateType
import com.ixmemex.android.base.feature.listing.Listing
import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.data.Location
import com.ixmemex.android.base.feature.listing.data.MapBounds
import com.ixmemex.android.base.feature.listing.data.MapClustersResponse
import com.ixmemex.android.base.feature.listing.data.RemoteEntityMapper
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.feature.listing.domain.FetchForceUpdateInfo
import com.ixmemex.android.base.feature.listing.domain.FetchListings
import com.ixmemex.android.base.feature.listing.domain.GetMapClusters
import com.ixmemex.android.base.feature.listing.domain.GetMapClustersForSavedSearch
import com.ixmemex.android.base.feature.listing.domain.GetSavedSearchResults
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.maplayer.MAP_TYPE_LIST
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRequestParams
import com.ixmemex.android.base.feature.maplayer.domain.GetMapLayer
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRequestParams
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelResponse
import com.ixmemex.android.base.feature.mapparceldata.domain.FetchMapParcelValues
import com.ixmemex.android.base.feature.search.SearchCriteria
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionSubType
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.feature.search.SearchSuggestions
import com.ixmemex.android.base.feature.search.SearchType
import com.ixmemex.android.base.feature.search.presentation.IsSearchMeantForLoginStateRefresh
import com.ixmemex.android.base.feature.search.presentation.ShouldSaveListingOnSuccess
import com.ixmemex.android.base.feature.search.presentation.filter.FilterType
import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.ListingTypeID
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId
import com.ixmemex.android.base.feature.search.presentation.filter.SortId
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.Handler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.DateUtil
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.home.search.data.ListingsHashmap
import com.ixmemex.android.home.search.data.MarkerViewInfo
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import com.ixmemex.android.home.search.domain.locationboundary.GetLocationBoundary
import com.ixmemex.android.home.search.hardware.gps.Gps
import com.ixmemex.android.home.search.hardware.gps.LocationDemandListener
import com.ixmemex.android.home.search.hardware.gps.LocationUpdatesListener
import java.util.ArrayList
import java.util.Calendar

/**
 * Besides serving the view, the class is the LocationDemandListener passed to
 * gps.getCurrentLocation(this), so the Gps object calls it back through onPermissionNotGranted,
 * onProviderFoundDisabled, onLocationFound and onLocationLost. Live location tracking is separate:
 * the view turns it on with onStart and off with onStop.
 */
@Suppress("TooManyFunctions")
class SearchViewModel(
    private val handler: Handler,
    private val gps: Gps,
    private val fetchListings: FetchListings,
    private val getSavedSearchResults: GetSavedSearchResults,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userPreferences: UserPreferences,
    private val userProfileLocalData: UserProfileLocalData,
    private val getLocationBoundary: GetLocationBoundary,
    private val getMapLayer: GetMapLayer,
    private val getMapClusters: GetMapClusters,
    private val getMapClustersForSavedSearch: GetMapClustersForSavedSearch,
    private val getForceUpdateInfo: FetchForceUpdateInfo,
    private val fetchMapParcelValues: FetchMapParcelValues,
    private val registerDeviceId: RegisterDeviceId,
    private val currentAppInfo: CurrentAppInfo,
    private val themeHelper: ThemeHelper
) : ViewModel(), LocationDemandListener {

    /**
     * Holds the first item of the last successful force-update response, kept outside LiveData so
     * the view can read it at any time. It stays null until
     * handleFetchForceUpdateAppVersionSuccess gets a non-null first item.
     */
    var forceUpdateResponse: ForceUpdateResponse? = null
    /**
     * Set only by userSelectedSearchSuggestion, to the last element of the chosen list.
     * openPropertyDetailPage and the address-search result handler read it, so they require that a
     * suggestion was selected earlier in this ViewModel's life.
     */
    lateinit var lastSelectedSearchSuggestion: SearchSuggestion

    /**
     * Non-null only while a marker's listing cards are shown. userWantToResetListingCards posts a
     * reset only when this is set, then clears it.
     */
    private var markerViewInfo: MarkerViewInfo? = null
    /**
     * Assigned in the non-MLS, non-address branch of userSelectedSearchSuggestion and in
     * userRemovedSearchSuggestion; it is not read anywhere in this class.
     */
    var selectedSuggestion: SearchSuggestions? = null
    /**
     * Ordered by insertion, so getlistingPosition returns the order in which listings arrived from
     * pages and clusters. initiateSearchValues replaces it with a new empty map instead of
     * clearing it.
     */
    private var listingsHashMap = linkedMapOf<String, ListingCardViewModel>()

    /**
     * Used only by the single-address lookup path, where it holds the non-null listings of the
     * last address search.
     */
    private var listings: List<Listing> = ArrayList()

    /**
     * Starts in Panning. The near-me states hold a prevSearchState so a denied request can return
     * to whatever state came before it.
     */
    private var currentMapSearchState: MapSearchState = MapSearchState.Panning()

    /**
     * Re-posted on every suggestion-based search and list page, so the view always shows the
     * suggestion list that the running search used.
     */
    private val _selectedSearchSuggestion = MutableLiveData<SearchSuggestions>()
    val selectedSearchSuggestion: LiveData<SearchSuggestions>
        get() = _selectedSearchSuggestion

    private val _selectedSavedSearch = MutableLiveData<SearchRequestParams>()
    val selectedSavedSearch: LiveData<SearchRequestParams>
        get() = _selectedSavedSearch

    /**
     * LoadInProgress here also stops listScrolled from starting a second page request before the
     * current one finishes.
     */
    private val _searchResultsState = MutableLiveData<LoadableState<SearchResultsState>>()
    val searchResultsState: LiveData<LoadableState<SearchResultsState>>
        get() = _searchResultsState

    /**
     * Filled only by the ADDRESS branch of userSelectedSearchSuggestion. It is separate so an
     * address lookup does not replace the main result list.
     */
    private val _addressSearchResultsState = MutableLiveData<LoadableState<List<Listing>>>()
    val addressSearchResultsState: LiveData<LoadableState<List<Listing>>>
        get() = _addressSearchResultsState

    /**
     * While this is LoadInProgress, onMapMoved does not turn the stored search into a panning
     * search. Open means no boundary is drawn for the search (for example a state suggestion);
     * LoadSuccess carries the boundary lists to draw, and an empty list clears them.
     */
    private val _searchBoundaryResultState = MutableLiveData<LoadableState<List<LocationBoundary>>>()
    val searchBoundaryResultState: LiveData<LoadableState<List<LocationBoundary>>>
        get() = _searchBoundaryResultState

    /**
     * Posts true once the number of boundaries received reaches the number the last
     * getLocationBoundaryDetails call expected.
     */
    private val _allBoundaryResultsState = MutableLiveData<LoadableState<Boolean?>>()
    val allBoundaryResultsState: LiveData<LoadableState<Boolean?>>
        get() = _allBoundaryResultsState

    /**
     * Cluster results for the map. The listings they refer to live in the shared listingsHashMap.
     */
    private val _clusterResultsState = MutableLiveData<LoadableState<MapClustersResultsState>>()
    val clusterResultsState: LiveData<LoadableState<MapClustersResultsState>>
        get() = _clusterResultsState

    private val _forceUpdateAppVersionResultsState =
        MutableLiveData<LoadableState<ForceUpdateResponse>>()
    val forceUpdateAppVersionResultsState: LiveData<LoadableState<ForceUpdateResponse>>
        get() = _forceUpdateAppVersionResultsState

    /**
     * MAP or LIST. Several actions read it to decide between loading boundaries first (map) and
     * running the search directly (list).
     */
    private val _searchViewType = MutableLiveData<SearchViewType>()
    val searchViewType: LiveData<SearchViewType>
        get() = _searchViewType

    /**
     * Total count reported by the cluster response. It is posted as null when the cluster response
     * is null.
     */
    private val _totalListingsCount = MutableLiveData<Int>()
    val totalListingsCount: LiveData<Int>
        get() = _totalListingsCount

    private val _resetFilter = MutableLiveData<Any>()
    val resetFilter: LiveData<Any>
        get() = _resetFilter

    /**
     * Loading indicator for GPS requests and list page loads. Both success and failure of a
     * listing fetch set it to COMPLETED.
     */
    private val _isLoading = MutableLiveData<LoadingViewType>()
    val isLoading: LiveData<LoadingViewType>
        get() = _isLoading

    /**
     * Loading indicator tied to initiateSearch. It is set to IN_PROGRESS when a search starts and
     * resolved only by the cluster callbacks (COMPLETED or FAILED).
     */
    private val _updateLoadingView = MutableLiveData<LoadingViewType>()
    val updateLoadingView: LiveData<LoadingViewType>
        get() = _updateLoadingView

    private val _isCurrentUserLocationAvailable = MutableLiveData<Boolean>()
    val isCurrentUserLocationAvailable: LiveData<Boolean>
        get() = _isCurrentUserLocationAvailable

    /**
     * Typed Any because it receives a LatLngBounds from the stored search or the default bounds,
     * an android Location from onLocationFound, or None. Observers must check the runtime type.
     */
    private val _currentMapBounds = MutableLiveData<Any>()
    val currentMapBounds: LiveData<Any>
        get() = _currentMapBounds

    /**
     * Set to null in every after*UponRequest method, so the view sees the dialog as handled once
     * the user has answered it.
     */
    private var _alertDialog = MutableLiveData<AlertDialogContent>()
    val alertDialog: LiveData<AlertDialogContent>
        get() = _alertDialog

    /**
     * Whenever this and mapDrawableState are set, they get opposite values: a usable draw button
     * (true) goes with a map that does not take drawing (false), and the reverse while drawing.
     */
    private var _drawButtonState = MutableLiveData<Boolean>()
    val drawButtonState: LiveData<Boolean>
        get() = _drawButtonState

    private var _mapDrawableState = MutableLiveData<Boolean>()
    val mapDrawableState: LiveData<Boolean>
        get() = _mapDrawableState

    private var _currentPoiSelectedState = MutableLiveData<Boolean>()
    val currentPoiSelectedState: LiveData<Boolean>
        get() = _currentPoiSelectedState

    /**
     * Mirrors userPreferences.lastUsedMapLayersIndex. It is re-read from the preferences after
     * saving, so the view shows what was actually stored.
     */
    private var _currentMapLayersIndex = MutableLiveData<Int>()
    val currentMapLayersIndex: LiveData<Int>
        get() = _currentMapLayersIndex

    /**
     * Index into MAP_TYPE_LIST, not the map type name itself.
     */
    private var _currentMapTypeIndex = MutableLiveData<Int>()
    val currentMapTypeIndex: LiveData<Int>
        get() = _currentMapTypeIndex

    /**
     * Bitmap from getMapLayer. It can be posted as null, because handleMapLayersBoundarySuccess
     * forwards whatever it receives.
     */
    private var _currentMapLayersBoundaryBitmap = MutableLiveData<Bitmap>()
    val currentMapLayersBoundaryBitmap: LiveData<Bitmap>
        get() = _currentMapLayersBoundaryBitmap

    private var _currentMapParcelValues = MutableLiveData<LoadableState<List<MapParcelResponse>>>()
    val currentMapParcelValues: LiveData<LoadableState<List<MapParcelResponse>>>
        get() = _currentMapParcelValues

    /**
     * Posts the stored search type, which may be null, for the view to act on.
     */
    private var _performSearchForSavedSearch = MutableLiveData<SearchType>()
    val performSearchForSavedSearch: LiveData<SearchType>
        get() = _performSearchForSavedSearch

    /**
     * True while the active search is by MLS number. The general suggestion branch reads it to
     * remove leftover MLS suggestions before it builds a new search.
     */
    private var _isMLSSearch = MutableLiveData<Boolean>()
    val isMLSSearch: LiveData<Boolean>
        get() = _isMLSSearch

    /**
     * SingleLiveEvent carries one-time navigation commands, so a command is not delivered again
     * when an observer re-subscribes.
     */
    val searchRouter = SingleLiveEvent<SearchRouter>()

    val markerRouter = SingleLiveEvent<MarkerRouter>()

    val filterRouter = SingleLiveEvent<FilterValueRouter>()

    /**
     * Card pager data: the map of cards plus a start and end index. The pair (-1, -1) with an
     * empty map clears the cards.
     */
    private val _listingData = MutableLiveData<ListingsHashmap>()
    val listingData: LiveData<ListingsHashmap>
        get() = _listingData

    /**
     * Counts boundaries received, including POINTS shapes that are built locally. It is compared
     * with totalCountOfLocationBoundaries in handleLocationBoundarySuccess.
     */
    private var countOfLocationBoundariesFetched = 0
    private var totalCountOfLocationBoundaries = 0

    /**
     * Written by initiateSearch for every search and read by handleFetchListingsSuccess. The
     * success and failure handlers both set it back to False once it has been used, so a later
     * search is not treated as a login refresh.
     */
    private var isSearchMeantForLoginStateRefresh: IsSearchMeantForLoginStateRefresh =
        IsSearchMeantForLoginStateRefresh.False()

    /**
     * Fixed package id used to build both store URIs in openPlayStore. It does not depend on the
     * running build's package name.
     */
    private val applicationID = "com.ixmemex.android"


    /**
     * Order matters. Paging is reset first, then initiateCurrentMapBounds restores the map from
     * the stored search (which may start a GPS request or a boundary load). Then the view defaults
     * to MAP with the draw button enabled, the filter badge is computed, and the rating prompt is
     * checked.
     */
    init {
        initiateSearchValues()
        initiateCurrentMapBounds()
        _searchViewType.value = SearchViewType.MAP
        _drawButtonState.value = true
        _mapDrawableState.value = false
        updateFilterValue()
        checkAppRatingPopup()
    }

    /**
     * Loads boundaries and also runs the search. getLocationBoundaryDetails can itself call
     * initiateSearch (for a state suggestion, or a saved search without locations), so the search
     * can be started twice on this path.
     */
    fun userReturnedFromSearchSuggestions() {
        initiateSearchValues()
        getLocationBoundaryDetails()
        initiateSearch()
    }

    /**
     * The last element of choice.searchSuggestions decides the branch, so an empty list throws an
     * index exception. Each branch stores a new UsingSuggestions search with DEFAULT_MAP_BOUNDS,
     * so any earlier panning bounds are dropped.
     */
    fun userSelectedSearchSuggestion(choice: SearchSuggestions) {
        searchRouter.value = SearchRouter.CloseKeyboard()
        lastSelectedSearchSuggestion =
            choice.searchSuggestions[choice.searchSuggestions.size - 1]

        when (lastSelectedSearchSuggestion.type) {
            // MLS branch: only MLS suggestions are kept. For example, [city, MLS 1, MLS 2] becomes
            // [MLS 1, MLS 2], and the search starts at once at page 1.
            SearchSuggestionType.MLS_NUMBER -> {
                // The loop goes over a separate copy while removing from searchSuggestinsList, so
                // the list being iterated is never changed during the loop.
                val searchSuggestinsList = choice.searchSuggestions.toMutableList()
                choice.searchSuggestions.toMutableList()
                    .forEach {
                        if (it.type != SearchSuggestionType.MLS_NUMBER) {
                            searchSuggestinsList.remove(it)
                        }
                    }
                val usingSuggestion = SearchType.UsingSuggestions(
                    searchSuggestinsList,
                    MapBounds(
                        searchMapNeLat = DEFAULT_MAP_BOUNDS.northeast.latitude,
                        searchMapSwLong = DEFAULT_MAP_BOUNDS.southwest.longitude,
                        searchMapSwLat = DEFAULT_MAP_BOUNDS.southwest.latitude,
                        searchMapNeLong = DEFAULT_MAP_BOUNDS.northeast.longitude
                    )
                )
                userPreferences.lastUsedSearchType = usingSuggestion

                // Paging is reset before initiateSearch, so the request asks for page 1 and fills
                // a new listing map.
                initiateSearchValues()
                _selectedSearchSuggestion.value = SearchSuggestions(searchSuggestinsList)
                _searchResultsState.value = LoadableState.LoadInProgress()
                initiateSearch()
                isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
                _isMLSSearch.value = true
            }
            // Address branch: runs a one-page fetchListings whose result opens a detail screen
            // instead of filling the result list or listingsHashMap. SEARCH_PAGE_NUMBER is 1 here
            // because initiateSearchValues ran just before.
            SearchSuggestionType.ADDRESS -> {
                initiateSearchValues()
                _selectedSearchSuggestion.value = choice
                val searchSuggestinsList = choice.searchSuggestions.toMutableList()
                val usingSuggestion = SearchType.UsingSuggestions(
                    searchSuggestinsList,
                    MapBounds(
                        searchMapNeLat = DEFAULT_MAP_BOUNDS.northeast.latitude,
                        searchMapSwLong = DEFAULT_MAP_BOUNDS.southwest.longitude,
                        searchMapSwLat = DEFAULT_MAP_BOUNDS.southwest.latitude,
                        searchMapNeLong = DEFAULT_MAP_BOUNDS.northeast.longitude
                    )
                )
                userPreferences.lastUsedSearchType = usingSuggestion
                _selectedSearchSuggestion.value = SearchSuggestions(searchSuggestinsList)

                // Uses the stored filter, or the default criteria when none is stored, so the
                // request always has a filter object.
                val filterCriteria =
                    userPreferences.recentFilter ?: FilterCriteria().getDefaultFilterCriteria()

                _addressSearchResultsState.value = LoadableState.LoadInProgress()
                fetchListings.execute(
                    {
                        it.either(
                            ::handleFetchListingsFailure,
                            ::handleFetchListingsSuccessForAddressSearch
                        )
                    },
                    FetchListings.Params(
                        SearchCriteria(
                            usingSuggestion,
                            userPreferences.lastUsedZoomLevel
                        ), filterCriteria, SEARCH_PAGE_NUMBER.toString()
                    )
                )
                isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
            }
            else -> {
                // Any other suggestion type. If the previous search was by MLS number, MLS
                // suggestions are removed first, so [MLS 1, city] becomes [city] and MLS entries
                // never mix with area searches.
                selectedSuggestion = choice
                val searchSuggestinsList = choice.searchSuggestions.toMutableList()
                if (_isMLSSearch.value == true) {
                    val filterList = choice.searchSuggestions.toMutableList()
                    filterList.forEach {
                        if (it.type == SearchSuggestionType.MLS_NUMBER) {
                            searchSuggestinsList.remove(it)
                        }
                    }
                }
                _isMLSSearch.value = false
                initiateSearchValues()
                _selectedSearchSuggestion.value = SearchSuggestions(searchSuggestinsList)
                val usingSuggestion = SearchType.UsingSuggestions(
                    searchSuggestinsList,
                    MapBounds(
                        searchMapNeLat = DEFAULT_MAP_BOUNDS.northeast.latitude,
                        searchMapSwLong = DEFAULT_MAP_BOUNDS.southwest.longitude,
                        searchMapSwLat = DEFAULT_MAP_BOUNDS.southwest.latitude,
                        searchMapNeLong = DEFAULT_MAP_BOUNDS.northeast.longitude
                    )
                )
                userPreferences.lastUsedSearchType = usingSuggestion
                // In map view, initiateCurrentMapBounds loads boundaries for the suggestion search
                // (through getLocationBoundaryDetails). In list view the listings are requested
                // directly.
                if (_searchViewType.value == SearchViewType.MAP) {
                    initiateCurrentMapBounds()
                } else {
                    initiateSearch()
                }
                _searchResultsState.value = LoadableState.LoadInProgress()
                isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
            }
        }
    }

    /**
     * Opens the public record screen only when the last selected suggestion has a propertyId.
     * Otherwise it does nothing.
     */
    fun openPropertyDetailPage() {
        lastSelectedSearchSuggestion.propertyId?.let { propertyId ->
            searchRouter.value = SearchRouter.OpenPublicRecordActivity(propertyId)
        }
    }

    /**
     * Emits a one-time route to the listing detail screen for the given key.
     */
    fun openListingDetailPage(lisitngKey: String) {
        searchRouter.value = SearchRouter.OpenListingDetailActivity(lisitngKey)
    }

    /**
     * Only acts when the stored search is suggestion-based. The suggestion is removed from the
     * stored list in place, then wrapped in a new UsingSuggestions with DEFAULT_MAP_BOUNDS, and
     * the search reruns from page 1 in the usual map-or-list way.
     */
    fun userRemovedSearchSuggestion(choice: SearchSuggestion) {
        val lastUsedSearchType = userPreferences.lastUsedSearchType
        if (lastUsedSearchType is SearchType.UsingSuggestions) {
            val searchSuggestionList = lastUsedSearchType.choice

            if (searchSuggestionList.contains(choice)) {
                searchSuggestionList.remove(choice)
            }
            val usingSuggestion = SearchType.UsingSuggestions(
                searchSuggestionList,
                MapBounds(
                    searchMapNeLat = DEFAULT_MAP_BOUNDS.northeast.latitude,
                    searchMapSwLong = DEFAULT_MAP_BOUNDS.southwest.longitude,
                    searchMapSwLat = DEFAULT_MAP_BOUNDS.southwest.latitude,
                    searchMapNeLong = DEFAULT_MAP_BOUNDS.northeast.longitude
                )
            )
            userPreferences.lastUsedSearchType = usingSuggestion
            _selectedSearchSuggestion.value = SearchSuggestions(usingSuggestion.choice)
            selectedSuggestion = SearchSuggestions(usingSuggestion.choice)

            initiateSearchValues()
            if (_searchViewType.value == SearchViewType.MAP) {
                initiateCurrentMapBounds()
            } else {
                initiateSearch()
            }
            _searchResultsState.value = LoadableState.LoadInProgress()
            isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
        }
    }

    /**
     * Only acts for a saved search. It turns the saved search into a suggestion search: the given
     * location group is removed, each remaining group is mapped through its first entry, and the
     * saved map bounds are kept. locations must be non-null, because the !! throws otherwise.
     */
    fun userWantsToRemoveSearchFromSavedSearch(location: List<Location>) {
        val lastUsedSearchType = userPreferences.lastUsedSearchType
        if (lastUsedSearchType is SearchType.UsingPreviousSavedSearch) {
            lastUsedSearchType.searchRequestParams.locations!!.toMutableList().let { it ->
                it.remove(location)
                val searchSuggestionList = mutableListOf<SearchSuggestion>()
                it.forEach {
                    // Only the first Location of each group becomes a suggestion; other entries in
                    // the group are dropped.
                    searchSuggestionList.add(
                        RemoteEntityMapper().mapSearchCriteriaRequestToSearchSuggestion(
                            it[0]
                        )
                    )
                }
                // Unlike the suggestion-selection paths, this keeps the saved search's bounds
                // rather than DEFAULT_MAP_BOUNDS.
                val usingSuggestion = SearchType.UsingSuggestions(
                    searchSuggestionList,
                    MapBounds(
                        searchMapNeLat = lastUsedSearchType.searchRequestParams.searchMapNeLat,
                        searchMapSwLong = lastUsedSearchType.searchRequestParams.searchMapSwLong,
                        searchMapSwLat = lastUsedSearchType.searchRequestParams.searchMapSwLat,
                        searchMapNeLong = lastUsedSearchType.searchRequestParams.searchMapNeLong
                    )
                )
                userPreferences.lastUsedSearchType = usingSuggestion
                _selectedSearchSuggestion.value = SearchSuggestions(usingSuggestion.choice)

                initiateSearchValues()
                // In map view the boundaries load first; in list view the listings are requested
                // directly.
                if (_searchViewType.value == SearchViewType.MAP) {
                    getLocationBoundaryDetails()
                } else {
                    initiateSearch()
                }
                _searchResultsState.value = LoadableState.LoadInProgress()
                isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
            }
        }
    }

    /*
    Compares two dotted version strings part by part, v1 being the installed version.
    */
    fun versionCompare(v1: String, v2: String): ForceUpdateType {

        // vnum stores each numeric part of version
        var vnum1 = 0
        var vnum2 = 0

        // loop until both String are processed
        var i = 0
        var j = 0
        // Each outer pass reads one numeric part from each string and compares the numbers, not
        // the text. Example: "4.10" against "4.9" gives 4 = 4, then 10 > 9, so
        // INSTALLED_VERSION_IS_HIGHER. A missing part counts as 0: "4.0" against "4" is EQUAL, and
        // "4.1" against "4" is HIGHER.
        while (i < v1.length || j < v2.length) {
            // Storing numeric part of
            // version 1 in vnum1
            while (i < v1.length && v1[i] != '.') {
                // Subtracting '0' from a digit character gives its value, so the characters
                // '1','2' build 1 and then 12.
                vnum1 = vnum1 * 10 + (v1[i] - '0')
                i++
            }

            // Storing numeric part of
            // version 2 in vnum2
            while (j < v2.length && v2[j] != '.') {
                vnum2 = vnum2 * 10 + (v2[j] - '0')
                j++
            }
            if (vnum1 > vnum2) {
                return ForceUpdateType.INSTALLED_VERSION_IS_HIGHER
            }
            if (vnum2 > vnum1) {
                return ForceUpdateType.INSTALLED_VERSION_IS_SMALLER
            }

            // if equal, reset variables and
            // go for next numeric part
            vnum1 = 0
            vnum2 = 0
            // Steps past the dot. An index may go past the end of its string; the outer condition
            // and the inner guards then treat that side as 0.
            i++
            j++
        }
        return ForceUpdateType.INSTALLED_VERSION_IS_EQUAL
    }

    /**
     * Tries the market: URI first. If no activity can handle it, ActivityNotFoundException sends
     * the user to the web store page for the same applicationID instead.
     */
    fun openPlayStore(context: Context) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationID"))
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$applicationID")
                )
            )
        }
    }

    /**
     * Start of every fresh search. SEARCH_PAGE_NUMBER lives in the companion object, so resetting
     * it to 1 affects every instance of this class in the process. The new empty map lets results
     * build up again from page 1.
     */
    private fun initiateSearchValues() {
        SEARCH_PAGE_NUMBER = 1
        listingsHashMap = linkedMapOf()
    }

    /**
     * Decides what the map shows for the stored search. Panning and drawn searches post their
     * stored bounds, and all four coordinates must be non-null. A saved search posts bounds only
     * when all four are set and it has no locations, otherwise None. A suggestion search loads
     * boundaries, and no stored search at all starts a nearby GPS search.
     */
    fun initiateCurrentMapBounds() {
        _currentMapBounds.value = when (val usedSearch = userPreferences.lastUsedSearchType) {
            is SearchType.UsingMapPanningSearch -> {
                LatLngBounds(
                    LatLng(usedSearch.mapBounds.searchMapSwLat!!, usedSearch.mapBounds.searchMapSwLong!!),
                    LatLng(usedSearch.mapBounds.searchMapNeLat!!, usedSearch.mapBounds.searchMapNeLong!!),
                )
            }
            is SearchType.UsingMapDrawnPointsSearch -> {
                LatLngBounds(
                    LatLng(usedSearch.mapBounds.searchMapSwLat!!, usedSearch.mapBounds.searchMapSwLong!!),
                    LatLng(usedSearch.mapBounds.searchMapNeLat!!, usedSearch.mapBounds.searchMapNeLong!!),
                )
            }
            is SearchType.UsingPreviousSavedSearch -> {
                // A saved search with locations posts None, so the map is positioned by the
                // boundaries that load for those locations.
                val savedBounds = if (usedSearch.searchRequestParams.searchMapSwLat != null
                    && usedSearch.searchRequestParams.searchMapSwLong != null
                    && usedSearch.searchRequestParams.searchMapNeLat != null
                    && usedSearch.searchRequestParams.searchMapNeLong != null
                    && usedSearch.searchRequestParams.locations!!.isEmpty()
                ) {
                    LatLngBounds(
                        LatLng(
                            usedSearch.searchRequestParams.searchMapSwLat!!,
                            usedSearch.searchRequestParams.searchMapSwLong!!
                        ),
                        LatLng(
                            usedSearch.searchRequestParams.searchMapNeLat!!,
                            usedSearch.searchRequestParams.searchMapNeLong!!
                        )
                    )
                } else {
                    None
                }
                val location = usedSearch.searchRequestParams.locations
                if (!location.isNullOrEmpty()) {
                    // Compares the first entry of the first location group against the literal
                    // "MLS #" to restore the MLS flag. A null first entry makes this false.
                    if (location[0]?.get(0)?.type == "MLS #") {
                        _isMLSSearch.value = true
                    } else {
                        _isMLSSearch.value = false
                    }
                }
                savedBounds
            }
            is SearchType.UsingSuggestions -> {
                // The MLS flag follows the first suggestion only; with an empty list the flag
                // keeps its previous value.
                if (usedSearch.choice.isNotEmpty()) {
                    _isMLSSearch.value =
                        usedSearch.choice[0].type == SearchSuggestionType.MLS_NUMBER
                }
                getLocationBoundaryDetails()
            }
            null -> {
                // With no stored search, the nearby search starts in DefaultPanning, which shows
                // no permission or provider dialogs.
                initiateDefaultNearbySearch()
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The device id is always stored. Registration is sent only while it has not succeeded yet and
     * a user is logged in. The flag is set only in handleFcmRegistrationSuccess, so a failed or
     * skipped attempt is tried again on the next call. The same fixed version string as
     * trimAppVersion is sent with it.
     */
    fun updateFcmInstance(deviceID: String) {
        userProfileLocalData.fcmDeviceInstance = deviceID
        if (!userProfileLocalData.fcmDeviceInstanceRegistered) {
            if (userProfileLocalData.isCurrentlyLoggedIn()) {
                registerDeviceId.execute(
                    {
                        it.either(::handleFcmRegistrationFailure, ::handleFcmRegistrationSuccess)
                    },
                    RegisterDeviceId.Params(
                        FcmRegistrationrequestParam(
                            "4.0.3",
                            deviceID
                        )
                    )
                )
            }
        }
    }

    /**
     * True only when the stored search is a plain map panning search.
     */
    fun checkIfPanningSearchType(): Boolean {
        return (userPreferences.lastUsedSearchType is SearchType.UsingMapPanningSearch)
    }

    /**
     * Reruns the search as a login refresh carrying the listing key. After the results arrive,
     * handleFetchListingsSuccess toggles the saved state of that listing's card. Paging is not
     * reset here.
     */
    fun onUserLoggedInToSaveListing(listingKey: String) {
        initiateSearch(
            isForLoginStateRefresh = true,
            saveListingKey = listingKey
        )
    }

    /**
     * Login refresh with no listing to save. The success result is flagged forLoginStateRefresh so
     * the view can treat it differently.
     */
    fun onUserReturnedFromListingDetail() {
        initiateSearch(
            isForLoginStateRefresh = true,
            saveListingKey = null
        )
    }

    /**
     * Updates one card after its saved state changed elsewhere. It saves when savedPropertyKey is
     * non-empty and savedPropertyStatus equals ToggleActionState.TRUE.name; any other case
     * unsaves, so an empty key with TRUE still unsaves. A key missing from the map does nothing,
     * through the ?. calls.
     */
    fun onUserUpdateSaveIcon(
        lisitngKey: String,
        savedPropertyKey: String?,
        savedPropertyStatus: String?
    ) {
        listingsHashMap[lisitngKey].let { listingViewModel ->
            when {
                ((savedPropertyKey != null && savedPropertyKey.length > 0) && savedPropertyStatus.equals(
                    ToggleActionState.TRUE.name
                )) -> {
                    listingViewModel?.userWantsToSaveListing(savedPropertyKey)
                }
                else -> {
                    listingViewModel?.userWantsToUnSaveListing()
                }
            }
        }
    }

    /**
     * Position in arrival order, or -1 when the key is not in the current map.
     */
    fun getlistingPosition(lisitngKey: String): Int = listingsHashMap.keys.indexOf(lisitngKey)

    /*
       User Inputs
   */
    fun userChoseSearchViewType(choice: SearchViewType) {
        _searchViewType.value = choice
    }

    fun userWantsToViewSearchSuggestions() {
        searchRouter.value = SearchRouter.OpenSearchSuggestionsScreen()
    }

    fun userWantsToOpenFilters() {
        searchRouter.value = SearchRouter.OpenFiltersScreen()
    }

    /**
     * Guests are sent to login instead of the save dialog.
     */
    fun userWantsToSaveSearch() {
        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            searchRouter.value = SearchRouter.OpenSaveSearchDialog()
        } else {
            searchRouter.value = SearchRouter.OpenLoginScreen()
        }
    }

    fun userWantsToSortListView() {
        // Only meaningful in list view. A stored filter with a non-null sortId is required there,
        // because the !! throws otherwise.
        if (_searchViewType.value == SearchViewType.LIST) {
            searchRouter.value = SearchRouter.OpenSortOptionsBottonSheet(
                userPreferences.recentFilter?.sortId!!
            )
        }
    }

    /**
     * Index filterType.index into SortId.values(). The search reruns from page 1 only when the
     * sort changes or none was set. Example: picking the index whose id equals the stored sortId
     * changes nothing. With no stored filter, the default criteria get the sortId and are saved as
     * recentFilter.
     */
    fun onSortOptionSelected(filterType: FilterType) {
        val filterCriteria =
            userPreferences.recentFilter ?: FilterCriteria().getDefaultFilterCriteria()
        when (filterType) {
            is FilterType.SortId -> {
                val sortId = SortId.values()[filterType.index].id
                filterCriteria.run {
                    if (this.sortId == null || sortId != this.sortId) {
                        this.sortId = SortId.values()[filterType.index].id
                        userPreferences.recentFilter = filterCriteria
                        initiateSearchValues()
                        initiateSearch()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Other search types read recentFilter when the search runs. A saved search carries its own
     * filter fields, so the current filter is merged into its request params and stored again
     * before searching.
     */
    fun userWantsToFilterSearchListings() {
        val filterCriteria = userPreferences.recentFilter
        val lastUsedSearch = userPreferences.lastUsedSearchType

        if (lastUsedSearch is SearchType.UsingPreviousSavedSearch) {
            var savedSearchPrevious = lastUsedSearch.searchRequestParams
            val searchRequestParams =
                RemoteEntityMapper().mapFilterAndSearchCriteriaToSearchRequestParams(
                    savedSearchPrevious,
                    filterCriteria,
                    userPreferences.lastUsedZoomLevel
                )
            userPreferences.lastUsedSearchType = SearchType.UsingPreviousSavedSearch(
                searchRequestParams
            )
        }

        initiateSearchValues()
        // let is called on a nullable value without ?., so initiateSearch runs whether or not a
        // filter is stored.
        filterCriteria.let {
            initiateSearch()
        }
    }

    /*
        Map State Machine
    */
    fun initiateDefaultNearbySearch() {
        // DefaultPanning.Ongoing makes the GPS callbacks move the map when a location arrives. It
        // also keeps the permission and provider callbacks from raising dialogs.
        currentMapSearchState = MapSearchState.NearMe.DefaultPanning.Ongoing()
        _isLoading.value = LoadingViewType.IN_PROGRESS
        gps.getCurrentLocation(this)
    }

    fun userWantsToSearchNearby() {
        // The previous state is saved inside the new state, so a denied permission or a disabled
        // provider can restore it.
        val prevSearchState = currentMapSearchState

        // Starting a nearby search ends drawing mode: the draw button becomes usable again and the
        // map stops taking drawing.
        _drawButtonState.value = true
        _mapDrawableState.value = false

        currentMapSearchState = MapSearchState.NearMe.UserInitiated.Ongoing(prevSearchState)
        _isLoading.value = LoadingViewType.IN_PROGRESS
        gps.getCurrentLocation(this)
    }

    /**
     * Empty keys do nothing. Several keys (a cluster) show only those cards, with range 0..size.
     * One key copies every card into the pager and starts at its index: with keys [A, B, C] and B
     * tapped, the position is 1 and the range is 1..2. Every key must already be in
     * listingsHashMap, and marker must be non-null, or the casts and !! throw.
     */
    fun userWantsToViewListingCards(marker: Marker?, listingKeys: List<String>) {
        if (listingKeys.isNotEmpty()) {
            userWantToResetListingCards()

            val markerMap = linkedMapOf<String, Any>()
            if (listingKeys.size > 1) {
                listingKeys.forEach {
                    markerMap[it] = listingsHashMap[it] as ListingCardViewModel
                }

                _listingData.value = ListingsHashmap(markerMap, 0, markerMap.size)
                // The last argument records whether the cards came from a multi-listing marker.
                markerViewInfo = MarkerViewInfo(marker!!, markerMap, 0, true)
            } else if (listingKeys.size == 1) {

                var position = 0
                // Copies the whole map so the pager can swipe to other listings, and finds the
                // tapped key's index. If the key is not found, the position stays 0.
                listingsHashMap.keys.forEachIndexed { index, it ->
                    markerMap[it] = listingsHashMap[it] as ListingCardViewModel
                    when (it) {
                        listingKeys[0] -> {
                            position = index
                        }
                    }
                }

                _listingData.value = ListingsHashmap(markerMap, position, position + 1, true)
                markerViewInfo = MarkerViewInfo(marker!!, markerMap, position, false)
            }

            // Safe to unwrap here because a non-empty key list always takes one of the two
            // branches above, and both set markerViewInfo.
            markerRouter.value = MarkerRouter.MarkerViewClicked(markerViewInfo!!)
        }
    }

    fun userWantToResetListingCards() {
        // The order matters: the cards are cleared and the reset route is sent with the old info
        // before markerViewInfo becomes null. Nothing happens when no marker is open.
        val markerMap = linkedMapOf<String, Any>()
        markerViewInfo?.let {
            _listingData.value = ListingsHashmap(markerMap, -1, -1)
            markerRouter.value = MarkerRouter.ResetMarkerView(markerViewInfo!!)
            markerViewInfo = null
        }
    }

    fun resetMarkerZIndexValue() {
        // Does nothing when no marker is open.
        markerViewInfo?.marker?.zIndex = RESET_MARKER_Z_INDEX
    }

    /**
     * Draw button cycle. From any non-draw state it enters Draw.Ongoing. From Draw.Ongoing it
     * returns to Panning and reruns the current search from page 1. From Draw.Completed it returns
     * to Panning without searching.
     */
    fun userClicksDrawButtonOnMap() {
        val prevSearchState = currentMapSearchState

        if (prevSearchState !is MapSearchState.Draw) {
            currentMapSearchState = MapSearchState.Draw.Ongoing()
            _drawButtonState.value = false
            _mapDrawableState.value = true
        } else {
            when (prevSearchState) {
                is MapSearchState.Draw.Ongoing -> {
                    currentMapSearchState = MapSearchState.Panning()
                    _drawButtonState.value = true
                    _mapDrawableState.value = false
                    initiateSearchValues()
                    initiateSearch()
                }
                is MapSearchState.Draw.Completed -> {
                    currentMapSearchState = MapSearchState.Panning()
                    _drawButtonState.value = true
                    _mapDrawableState.value = false
                }
            }
        }
    }

    /*
        GPS events
    */
    fun onStart() {
        // Availability updates go to isCurrentUserLocationAvailable for as long as the listener is
        // registered. onStop passes null to stop them.
        gps.trackLiveLocationUpdates(object : LocationUpdatesListener {
            override fun onLocationAvailable() {
                _isCurrentUserLocationAvailable.value = true
            }

            override fun onLocationUnavailable() {
                _isCurrentUserLocationAvailable.value = false
            }
        })
    }

    /**
     * Dismisses the dialog and asks for a location again, but only if a near-me request is still
     * ongoing.
     */
    fun afterGrantingLocationPermissionUponRequest() {
        _alertDialog.value = null
        when (currentMapSearchState) {
            is MapSearchState.NearMe.DefaultPanning.Ongoing,
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                gps.getCurrentLocation(this)
            }
            else -> {}
        }
    }

    /**
     * A denial ends the loading indicator. A default near-me request falls back to
     * DEFAULT_MAP_BOUNDS in Panning, and a user-initiated one goes back to the state saved when it
     * started.
     */
    fun afterDenyingLocationPermissionUponRequest() {
        _alertDialog.value = null
        when (currentMapSearchState) {
            is MapSearchState.NearMe.DefaultPanning.Ongoing,
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                _isLoading.value = LoadingViewType.COMPLETED

                when (val prevSearchState = currentMapSearchState) {
                    is MapSearchState.NearMe.DefaultPanning -> {
                        runDefaultPanningSearch()
                    }
                    is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                        currentMapSearchState = prevSearchState.prevSearchState
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Same retry as after a permission grant: it asks for a location again only while a near-me
     * request is ongoing.
     */
    fun afterEnablingLocationProviderUponRequest() {
        _alertDialog.value = null
        when (currentMapSearchState) {
            is MapSearchState.NearMe.DefaultPanning.Ongoing,
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                gps.getCurrentLocation(this)
            }
            else -> {}
        }
    }

    /**
     * Handled like a permission denial: the default request falls back to the default bounds, and
     * a user request restores its previous state.
     */
    fun afterDisablingLocationProviderUponRequest() {
        _alertDialog.value = null
        when (currentMapSearchState) {
            is MapSearchState.NearMe.DefaultPanning.Ongoing,
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                _isLoading.value = LoadingViewType.COMPLETED

                when (val prevSearchState = currentMapSearchState) {
                    is MapSearchState.NearMe.DefaultPanning -> runDefaultPanningSearch()
                    is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                        currentMapSearchState = prevSearchState.prevSearchState
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Only moves the map to DEFAULT_MAP_BOUNDS and returns to Panning. No search is started here.
     */
    private fun runDefaultPanningSearch() {
        _currentMapBounds.value = DEFAULT_MAP_BOUNDS
        currentMapSearchState = MapSearchState.Panning()
    }

    private fun showAlertDialog(type: AlertDialogType) {
        _alertDialog.value = AlertDialogContent(type)
    }

    private fun showAlertDialog(type: AlertDialogType, extra: Any) {
        _alertDialog.value = AlertDialogContent(type, extra)
    }

    /**
     * Only a user-initiated request shows the permission dialog; a default request is left without
     * a dialog.
     */
    override fun onPermissionNotGranted() {
        when (currentMapSearchState) {
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                showAlertDialog(AlertDialogType.LOCATION_USER_PERMISSION)
            }
            else -> {}
        }
    }

    /**
     * The provider exception goes along as the dialog's extra value, so the view gets it when the
     * user is asked to enable location.
     */
    override fun onProviderFoundDisabled(exception: Exception) {
        when (currentMapSearchState) {
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                showAlertDialog(AlertDialogType.LOCATION_PROVIDER, exception)
            }
            else -> {}
        }
    }

    /**
     * A found location is posted as the map target, and the Ongoing state becomes the matching
     * Completed state. Locations that arrive in any other state are ignored.
     */
    override fun onLocationFound(location: android.location.Location) {
        when (currentMapSearchState) {
            is MapSearchState.NearMe.DefaultPanning.Ongoing,
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                _isCurrentUserLocationAvailable.value = true
                _currentMapBounds.value = location
                _isLoading.value = LoadingViewType.COMPLETED
                currentMapSearchState =
                    if (currentMapSearchState is MapSearchState.NearMe.DefaultPanning.Ongoing) {
                        MapSearchState.NearMe.DefaultPanning.Completed()
                    } else {
                        MapSearchState.NearMe.UserInitiated.Completed()
                    }
            }
            else -> {}
        }
    }

    /**
     * Ends loading and marks the location unavailable, but keeps the Ongoing state, so a later
     * onLocationFound is still accepted.
     */
    override fun onLocationLost() {
        when (currentMapSearchState) {
            is MapSearchState.NearMe.DefaultPanning.Ongoing,
            is MapSearchState.NearMe.UserInitiated.Ongoing -> {
                _isCurrentUserLocationAvailable.value = false
                _isLoading.value = LoadingViewType.COMPLETED
            }
            else -> {}
        }
    }

    /**
     * Acts only from Draw.Completed, and restores the non-drawing button and map pair.
     */
    fun resetDrawButtonState() {
        if (currentMapSearchState is MapSearchState.Draw.Completed) {
            _drawButtonState.value = true
            _mapDrawableState.value = false
            currentMapSearchState = MapSearchState.Panning()
        }
    }

    /*
        MapView Events
    */
    fun onMapMoved(mapBounds: LatLngBounds, zoom: Int) {
        // The zoom level is always saved. A move turns the stored search into a panning search
        // from page 1, which replaces any suggestion or saved search, unless boundaries are still
        // loading.
        userPreferences.lastUsedZoomLevel = zoom
        if (_searchBoundaryResultState.value !is LoadableState.LoadInProgress) {
            initiateSearchValues()
            val usingPanning = SearchType.UsingMapPanningSearch(
                MapBounds(
                    searchMapSwLat = mapBounds.southwest.latitude,
                    searchMapNeLat = mapBounds.northeast.latitude,
                    searchMapNeLong = mapBounds.northeast.longitude,
                    searchMapSwLong = mapBounds.southwest.longitude
                )
            )
            userPreferences.lastUsedSearchType = usingPanning
            initiateSearch()
        }
    }

    /**
     * Keeps the current search type and only updates its bounds in place. For a saved search it
     * also updates the zoom in the request params. Panning searches and a null search are left
     * unchanged; paging is reset and the search reruns either way.
     */
    fun onMapMovedWithBoundary(mapBounds: LatLngBounds, zoom: Int) {
        userPreferences.lastUsedZoomLevel = zoom
        initiateSearchValues()
        val usedSearch = userPreferences.lastUsedSearchType
        when (usedSearch) {
            is SearchType.UsingSuggestions -> {
                usedSearch.mapBounds = MapBounds(
                    searchMapNeLat = mapBounds.northeast.latitude,
                    searchMapSwLong = mapBounds.southwest.longitude,
                    searchMapSwLat = mapBounds.southwest.latitude,
                    searchMapNeLong = mapBounds.northeast.longitude
                )
            }
            is SearchType.UsingMapDrawnPointsSearch -> {
                usedSearch.mapBounds = MapBounds(
                    searchMapNeLat = mapBounds.northeast.latitude,
                    searchMapSwLong = mapBounds.southwest.longitude,
                    searchMapSwLat = mapBounds.southwest.latitude,
                    searchMapNeLong = mapBounds.northeast.longitude
                )
            }
            is SearchType.UsingPreviousSavedSearch -> {
                usedSearch.searchRequestParams.searchMapNeLat = mapBounds.northeast.latitude
                usedSearch.searchRequestParams.searchMapNeLong = mapBounds.northeast.longitude
                usedSearch.searchRequestParams.searchMapSwLat = mapBounds.southwest.latitude
                usedSearch.searchRequestParams.searchMapSwLong = mapBounds.southwest.longitude
                usedSearch.searchRequestParams.zoom = zoom
            }
            else -> {}
        }
        // Assigned back so the preference setter runs with the object that was changed.
        userPreferences.lastUsedSearchType = usedSearch
        initiateSearch()
    }

    fun onStop() {
        gps.trackLiveLocationUpdates(null)
    }

    /*
        Map layer methods
    */
    fun userHasChangedMapLayerOptions(index: Int, mapType: String, isPoiChecked: Boolean) {
        // The map type is stored as its index in MAP_TYPE_LIST, so a name that is not in the list
        // is stored as -1.
        userPreferences.lastUsedPoiSelection = isPoiChecked
        userPreferences.lastUsedMapLayersIndex = index
        userPreferences.lastUsedMapType = MAP_TYPE_LIST.indexOf(mapType)

        _currentPoiSelectedState.value = userPreferences.lastUsedPoiSelection
        _currentMapLayersIndex.value = userPreferences.lastUsedMapLayersIndex
        _currentMapTypeIndex.value = userPreferences.lastUsedMapType
    }

    /**
     * Restores the saved POI, layer and map type choices into LiveData, for example when the map
     * is recreated.
     */
    fun initiateMapLayers() {
        _currentPoiSelectedState.value = userPreferences.lastUsedPoiSelection
        _currentMapLayersIndex.value = userPreferences.lastUsedMapLayersIndex
        _currentMapTypeIndex.value = userPreferences.lastUsedMapType
    }

    fun userWantsToViewMapBoundaryLayer(
        swCoordinate: LocationCoordinate,
        neCoordinate: LocationCoordinate,
        layerImgWidth: Int,
        layerImgHeight: Int,
        layerSet: Set<MapLayerRequestParams.MapLayer>
    ) {
        // The bitmap arrives through handleMapLayersBoundarySuccess. A failure changes no state.
        getMapLayer.execute(
            {
                it.either(::handleMapLayersBoundaryFailure, ::handleMapLayersBoundarySuccess)
            },
            GetMapLayer.Params(
                swCoordinate,
                neCoordinate,
                layerImgWidth,
                layerImgHeight,
                layerSet
            )
        )
    }

    /*
        Fetch Various Data
    */
    private fun initiateSearch(
        isForLoginStateRefresh: Boolean = false,
        saveListingKey: String? = null
    ) {
        // A force-update check is sent with every search, whatever the search type.
        _updateLoadingView.value = LoadingViewType.IN_PROGRESS
        val forceUpdate = ForceUpdateRequestParam(
            trimAppVersion()
        )

        getForceUpdateInfo.execute(
            {
                it.either(
                    ::handleFetchForceUpdateInfoFailure,
                    ::handleFetchForceUpdateAppVersionSuccess
                )
            },
            FetchForceUpdateInfo.Params(forceUpdate)
        )
        // Each search type sends one listing request and one cluster request. A saved search uses
        // the saved-search use cases with its own request params; the others use FetchListings and
        // GetMapClusters with the stored zoom. With no stored search, only the force-update check
        // runs.
        val usedSearch = userPreferences.lastUsedSearchType
        if (usedSearch != null) {
            when (usedSearch) {
                is SearchType.UsingSuggestions -> {
                    // The suggestion list is re-posted so the view reflects the search that is
                    // actually running.
                    _selectedSearchSuggestion.value = SearchSuggestions(usedSearch.choice)

                    val filterCriteria =
                        userPreferences.recentFilter ?: FilterCriteria().getDefaultFilterCriteria()

                    getMapClusters.execute(
                        {
                            it.either(::handleGetMapClustersFailure, ::handleGetMapClustersSuccess)
                        },
                        GetMapClusters.Params(
                            SearchCriteria(
                                usedSearch, userPreferences.lastUsedZoomLevel
                            ), userPreferences.recentFilter
                        )
                    )
                    fetchListings.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        FetchListings.Params(
                            SearchCriteria(
                                usedSearch,
                                userPreferences.lastUsedZoomLevel
                            ), filterCriteria, SEARCH_PAGE_NUMBER.toString()
                        )
                    )
                }
                is SearchType.UsingPreviousSavedSearch -> {
                    _selectedSavedSearch.value = usedSearch.searchRequestParams

                    getSavedSearchResults.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        GetSavedSearchResults.Params(
                            usedSearch.searchRequestParams,
                            SEARCH_PAGE_NUMBER.toString()
                        )
                    )
                    getMapClustersForSavedSearch.execute(
                        {
                            it.either(::handleGetMapClustersFailure, ::handleGetMapClustersSuccess)
                        },
                        GetMapClustersForSavedSearch.Params(
                            usedSearch.searchRequestParams
                        )
                    )
                }
                is SearchType.UsingMapPanningSearch -> {
                    fetchListings.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        FetchListings.Params(
                            SearchCriteria(
                                usedSearch,
                                userPreferences.lastUsedZoomLevel
                            ),
                            userPreferences.recentFilter
                                ?: FilterCriteria().getDefaultFilterCriteria(),
                            SEARCH_PAGE_NUMBER.toString()
                        )
                    )

                    getMapClusters.execute(
                        {
                            it.either(::handleGetMapClustersFailure, ::handleGetMapClustersSuccess)
                        },
                        GetMapClusters.Params(
                            SearchCriteria(
                                usedSearch, userPreferences.lastUsedZoomLevel
                            ), userPreferences.recentFilter
                        )
                    )
                }
                is SearchType.UsingMapDrawnPointsSearch -> {
                    fetchListings.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        FetchListings.Params(
                            SearchCriteria(
                                usedSearch,
                                userPreferences.lastUsedZoomLevel
                            ),
                            userPreferences.recentFilter
                                ?: FilterCriteria().getDefaultFilterCriteria(),
                            SEARCH_PAGE_NUMBER.toString()
                        )
                    )

                    getMapClusters.execute(
                        {
                            it.either(::handleGetMapClustersFailure, ::handleGetMapClustersSuccess)
                        },
                        GetMapClusters.Params(
                            SearchCriteria(
                                usedSearch, userPreferences.lastUsedZoomLevel
                            ), userPreferences.recentFilter
                        )
                    )
                }
            }
            // Set for every search type, so listScrolled stays blocked until a listing result or
            // failure arrives.
            _clusterResultsState.value = LoadableState.LoadInProgress()
            _searchResultsState.value = LoadableState.LoadInProgress()

            // Example: onUserLoggedInToSaveListing("K1") gives
            // True(ShouldSaveListingOnSuccess.True("K1")). A blank or null key gives True with
            // ShouldSaveListingOnSuccess.False. Ordinary searches get False.
            isSearchMeantForLoginStateRefresh = if (isForLoginStateRefresh) {
                IsSearchMeantForLoginStateRefresh.True(
                    if (saveListingKey.isNullOrBlank()) {
                        ShouldSaveListingOnSuccess.False()
                    } else {
                        ShouldSaveListingOnSuccess.True(saveListingKey)
                    }
                )
            } else {
                IsSearchMeantForLoginStateRefresh.False()
            }
        }
    }

    /**
     * Posts the stored search, which may be null, for the view to handle.
     */
    fun userWantToPerformSearchForSavedSearch() {
        _performSearchForSavedSearch.value = userPreferences.lastUsedSearchType
    }

    fun initiateSearchFromSavedSearch(searchRequestParams: SearchRequestParams) {
        // The saved search becomes the stored search, and its filter fields are copied into
        // recentFilter. That way the filter screen and the badge show the saved filter.
        userPreferences.lastUsedSearchType = SearchType.UsingPreviousSavedSearch(searchRequestParams)
        _selectedSavedSearch.value = searchRequestParams
        initiateSearchValues()
        // Positional arguments: this order must match FilterCriteria's constructor parameters
        // exactly, or values land in the wrong fields.
        userPreferences.recentFilter = FilterCriteria(
            searchRequestParams.minBedrooms,
            searchRequestParams.openHouseNextXDays,
            searchRequestParams.minSquareFootage,
            searchRequestParams.maxSquareFootage,
            searchRequestParams.minAcreage,
            searchRequestParams.maxYearBuilt,
            searchRequestParams.minYearBuilt,
            searchRequestParams.sortId,
            searchRequestParams.minPrice,
            searchRequestParams.lotSizeSquareFeet,
            searchRequestParams.maxPrice,
            searchRequestParams.minBaths,
            searchRequestParams.maxAcreage,
            searchRequestParams.publicRemarks,
            searchRequestParams.status,
            searchRequestParams.listingTypeId,
            searchRequestParams.propertyTypeIds,
            searchRequestParams.soldDate,
            searchRequestParams.cumulativeDaysOnMarket,
            searchRequestParams.associationFee,
            searchRequestParams.maxStories,
            searchRequestParams.propertyViewIDs,
            searchRequestParams.priceReduced,
            searchRequestParams.garageCd,
            searchRequestParams.accessible
        )
        // The badge is recomputed right away from the filter that was just stored.
        updateFilterValue()

        // locations must be non-null (the !! throws otherwise). With locations, the boundaries
        // load first. Without them, the search runs directly and an empty boundary list is posted
        // to clear any drawn boundaries.
        if (!searchRequestParams.locations!!.isNullOrEmpty()) {
            getLocationBoundaryDetails()
        } else {
            initiateSearch()
            _searchBoundaryResultState.value = LoadableState.LoadSuccess(emptyList())
        }
    }

    fun initiateLastUsedSearch() {
        // Reruns the stored search from page 1, loading its boundaries as well as the listings.
        initiateSearchValues()
        getLocationBoundaryDetails()
        initiateSearch()
    }

    fun initiateSearchFromDrawnPoints(latLngBounds: LatLngBounds, points: List<LatLng>) {
        // A finished drawing leaves drawing mode before the new shape search is built.
        currentMapSearchState = MapSearchState.Panning()
        _drawButtonState.value = true
        _mapDrawableState.value = false

        initiateSearchValues()

        var locationList = mutableListOf<LocationCoordinate>()
        // Each point becomes "lat, long", and the pairs are joined with commas, for example "1.5,
        // 2.5,3.0, 4.0". mapPointsStringToLocationBoundary later splits this back into pairs.
        val pointsName = mutableListOf<String>()
        points.forEach {
            locationList.add(LocationCoordinate(it.latitude, it.longitude))
            pointsName.add(it.latitude.toString() + ", " + it.longitude)
        }

        val mapBound = MapBounds(
            searchMapNeLat = latLngBounds.northeast.latitude,
            searchMapSwLong = latLngBounds.southwest.longitude,
            searchMapSwLat = latLngBounds.southwest.latitude,
            searchMapNeLong = latLngBounds.northeast.longitude
        )

        // A stored search is required here, because the !! throws when there is none.
        var newSearchType = userPreferences.lastUsedSearchType!!
        userPreferences.lastUsedSearchType?.let { userLastSearchType ->
            when (userLastSearchType) {
                is SearchType.UsingSuggestions -> {
                    // The shape is added to the stored suggestion list itself. Its number is one
                    // more than the number at the end of the last POINTS suggestion's display
                    // name: after "Shape 1" and "Shape 2" comes "Shape 3". The last word must
                    // parse as an integer, or toInt throws.
                    val searchSuggestions = userLastSearchType.choice
                    var shapeNumber = 0
                    searchSuggestions.forEach {
                        if (it.type == SearchSuggestionType.POINTS) {
                            val stringList = it.displayName.split(" ")
                            shapeNumber = stringList[stringList.size - 1].toInt()
                        }
                    }
                    var searchSuggestion = SearchSuggestion(
                        "Shape ${shapeNumber + 1}",
                        SearchSuggestionType.POINTS,
                        SearchSuggestionSubType.OTHERS,
                        null,
                        null,
                        pointsName.joinToString(","),
                        null,
                        null,
                        "United States"
                    )
                    searchSuggestions.add(searchSuggestion)
                    newSearchType = SearchType.UsingSuggestions(
                        searchSuggestions,
                        mapBound
                    )
                    _selectedSearchSuggestion.value = SearchSuggestions(searchSuggestions)
                }
                is SearchType.UsingPreviousSavedSearch -> {
                    // A saved search becomes a suggestion search. Each location group's first
                    // entry becomes a suggestion, the drawn bounds replace the saved ones, and the
                    // new shape is numbered the same way.
                    val searchSuggestions =
                        userLastSearchType.searchRequestParams.locations!!.toMutableList()
                    val searchSuggestionList = mutableListOf<SearchSuggestion>()
                    searchSuggestions.forEach {
                        searchSuggestionList.add(
                            RemoteEntityMapper().mapSearchCriteriaRequestToSearchSuggestion(
                                it[0]
                            )
                        )
                    }
                    val usingSuggestion = SearchType.UsingSuggestions(
                        searchSuggestionList,
                        mapBound
                    )

                    var shapeNumber = 0
                    searchSuggestionList.forEach {
                        if (it.type == SearchSuggestionType.POINTS) {
                            val stringList = it.displayName.split(" ")
                            shapeNumber = stringList[stringList.size - 1].toInt()
                        }
                    }

                    var searchSuggestion = SearchSuggestion(
                        "Shape ${shapeNumber + 1}",
                        SearchSuggestionType.POINTS,
                        SearchSuggestionSubType.OTHERS,
                        null,
                        null,
                        pointsName.joinToString(","),
                        null,
                        null,
                        "United States"
                    )
                    searchSuggestionList.add(searchSuggestion)
                    newSearchType = SearchType.UsingSuggestions(
                        searchSuggestionList,
                        mapBound
                    )
                    _selectedSearchSuggestion.value = SearchSuggestions(searchSuggestionList)
                }
                else -> {
                    // For panning or drawn-points searches the shape starts a new list as "Shape
                    // 1".
                    var searchSuggestion = SearchSuggestion(
                        "Shape 1",
                        SearchSuggestionType.POINTS,
                        SearchSuggestionSubType.OTHERS,
                        null,
                        null,
                        pointsName.joinToString(","),
                        null,
                        null,
                        "United States"
                    )

                    var searchSuggestions = mutableListOf<SearchSuggestion>()
                    searchSuggestions.add(searchSuggestion)
                    newSearchType = SearchType.UsingSuggestions(
                        searchSuggestions,
                        mapBound
                    )
                    _selectedSearchSuggestion.value = SearchSuggestions(listOf(searchSuggestion))
                }
            }
        }

        userPreferences.lastUsedSearchType = newSearchType
        // In map view the new POINTS suggestion has its boundary built locally and posted after a
        // delay. In list view the listings are requested directly.
        if (_searchViewType.value == SearchViewType.MAP) {
            getLocationBoundaryDetails()
        } else {
            initiateSearch()
        }
        _searchResultsState.value = LoadableState.LoadInProgress()
        isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
    }

    fun listScrolled(visibleItemCount: Int, lastVisibleItem: Int, totalItemCount: Int) {
        // Infinite scroll. It loads when the visible count plus the last visible index plus 5
        // reaches the total, no request is running, and the next page is within the total.
        // Example: 6 + 40 + 5 = 51 ≥ 50 loads more. TOTAL_PAGE_COUNT starts at 0, so no page is
        // requested until a first result has set it.
        if (visibleItemCount + lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount &&
            _searchResultsState.value !is LoadableState.LoadInProgress &&
            SEARCH_PAGE_NUMBER <= TOTAL_PAGE_COUNT
        ) {
            _isLoading.value = LoadingViewType.IN_PROGRESS
            _searchResultsState.value = LoadableState.LoadInProgress()
            // Only listing pages are fetched here. Clusters are not requested again for a scroll.
            when (val usedSearch = userPreferences.lastUsedSearchType) {
                null -> {
                    // this one is done at the time of init()
                }
                is SearchType.UsingSuggestions -> {
                    _selectedSearchSuggestion.value = SearchSuggestions(usedSearch.choice)
                    val filterCriteria =
                        userPreferences.recentFilter ?: FilterCriteria().getDefaultFilterCriteria()

                    fetchListings.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        FetchListings.Params(
                            SearchCriteria(
                                usedSearch,
                                userPreferences.lastUsedZoomLevel
                            ), filterCriteria, SEARCH_PAGE_NUMBER.toString()
                        )
                    )
                }
                is SearchType.UsingPreviousSavedSearch -> {
                    _selectedSavedSearch.value = usedSearch.searchRequestParams

                    getSavedSearchResults.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        GetSavedSearchResults.Params(
                            usedSearch.searchRequestParams,
                            SEARCH_PAGE_NUMBER.toString()
                        )
                    )
                }
                is SearchType.UsingMapPanningSearch -> {
                    fetchListings.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        FetchListings.Params(
                            SearchCriteria(
                                usedSearch, userPreferences.lastUsedZoomLevel
                            ),
                            userPreferences.recentFilter
                                ?: FilterCriteria().getDefaultFilterCriteria(),
                            SEARCH_PAGE_NUMBER.toString()
                        )
                    )

                }
                is SearchType.UsingMapDrawnPointsSearch -> {
                    fetchListings.execute(
                        {
                            it.either(::handleFetchListingsFailure, ::handleFetchListingsSuccess)
                        },
                        FetchListings.Params(
                            SearchCriteria(
                                usedSearch, userPreferences.lastUsedZoomLevel
                            ),
                            userPreferences.recentFilter
                                ?: FilterCriteria().getDefaultFilterCriteria(),
                            SEARCH_PAGE_NUMBER.toString()
                        )
                    )
                }
            }
            // Page loads are never login refreshes, so a pending save request is dropped at this
            // point.
            isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
        }
    }

    private fun mapPointsStringToLocationBoundary(
        points: String
    ): List<LocationCoordinate> {
        // Reads the comma list as latitude, longitude pairs: "1.5, 2.5,3.0, 4.0" gives (1.5, 2.5)
        // and (3.0, 4.0). An odd number of values throws on i + 1, and a non-numeric value throws
        // NumberFormatException.
        val pointCoordinates = points.split(",")
        val locationCoordinates = mutableListOf<LocationCoordinate>()

        for (i in 0..pointCoordinates.size - 1 step 2) {
            val latitude = pointCoordinates[i].trim().toDouble()
            val longitude = pointCoordinates[i + 1].trim().toDouble()
            locationCoordinates.add(LocationCoordinate(latitude, longitude))
        }

        return locationCoordinates
    }

    fun getLocationBoundaryDetails() {
        // For suggestions, the counters are reset and the total is set to the list size. Then each
        // suggestion is handled by type: a state draws no boundary and runs the search; a POINTS
        // shape is built locally; other types ask for a remote boundary by id or by name; anything
        // else posts Open. An empty list posts an empty success.
        when (val usedSearch = userPreferences.lastUsedSearchType) {
            is SearchType.UsingSuggestions -> {
                _searchBoundaryResultState.value = LoadableState.LoadInProgress()
                countOfLocationBoundariesFetched = 0
                totalCountOfLocationBoundaries = usedSearch.choice.size

                if (usedSearch.choice.size > 0) {
                    for (i in 0 until usedSearch.choice.size) {
                        // Compares enum names, so it matches only the STATE constant. With several
                        // state suggestions, initiateSearch runs once for each of them.
                        if (usedSearch.choice[i].type.name.uppercase() == SearchSuggestionType.STATE.name) {
                            _searchBoundaryResultState.value = LoadableState.Open()
                            initiateSearch()
                        } else if (usedSearch.choice[i].type == SearchSuggestionType.POINTS) {
                            // A locally built shape counts as fetched immediately, before its
                            // delayed post, so only remote lookups are left toward the total.
                            countOfLocationBoundariesFetched++
                            val locationBoundary = LocationBoundary(
                                mapPointsStringToLocationBoundary(
                                    usedSearch.choice[i].bId!!
                                )
                            )
                            // Posted after DELAY_ON_MAP_MOVED milliseconds through handler. Each
                            // POINTS suggestion posts a list containing only its own boundary.
                            handler.delayCodeBy(DELAY_ON_MAP_MOVED) {
                                _searchBoundaryResultState.value =
                                    LoadableState.LoadSuccess(listOf(locationBoundary))
                            }
                        } else {
                            when {
                                // SEARCH_SUGGESTION_TYPE_VALUE is indexed by the enum ordinal. The
                                // array's 17 names must follow the declaration order of
                                // SearchSuggestionType, and a larger ordinal throws.
                                usedSearch.choice[i].bId != null && usedSearch.choice[i].state != null -> {
                                    getLocationBoundary.execute(
                                        {
                                            it.either(
                                                ::handleLocationBoundaryFailure,
                                                ::handleLocationBoundarySuccess
                                            )
                                        },
                                        GetLocationBoundary.Params(
                                            usedSearch.choice[i].bId!!,
                                            SEARCH_SUGGESTION_TYPE_VALUE[usedSearch.choice[i].type.ordinal],
                                            usedSearch.choice[i].state!!
                                        )
                                    )
                                }
                                // Without a boundary id, the display name is used as the lookup
                                // key, still with the suggestion's state.
                                usedSearch.choice[i].state != null -> {
                                    getLocationBoundary.execute(
                                        {
                                            it.either(
                                                ::handleLocationBoundaryFailure,
                                                ::handleLocationBoundarySuccess
                                            )
                                        },
                                        GetLocationBoundary.Params(
                                            usedSearch.choice[i].displayName,
                                            SEARCH_SUGGESTION_TYPE_VALUE[usedSearch.choice[i].type.ordinal],
                                            usedSearch.choice[i].state!!
                                        )
                                    )
                                }
                                else -> {
                                    when {
                                        // An address without state data is looked up with its
                                        // display name in both the name and state positions.
                                        usedSearch.choice[i].type.name.uppercase() == SearchSuggestionType.ADDRESS.name -> {
                                            getLocationBoundary.execute(
                                                {
                                                    it.either(
                                                        ::handleLocationBoundaryFailure,
                                                        ::handleLocationBoundarySuccess
                                                    )
                                                },
                                                GetLocationBoundary.Params(
                                                    usedSearch.choice[i].displayName,
                                                    SEARCH_SUGGESTION_TYPE_VALUE[usedSearch.choice[i].type.ordinal],
                                                    usedSearch.choice[i].displayName
                                                )
                                            )
                                        }
                                        else -> {
                                            _searchBoundaryResultState.value = LoadableState.Open()
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    _searchBoundaryResultState.value = LoadableState.LoadSuccess(emptyList())
                }
            }
            is SearchType.UsingPreviousSavedSearch -> {
                // A saved search with no locations clears the boundaries and searches directly.
                // Otherwise each location group is handled through its first entry: POINTS are
                // built locally and posted after 1000 ms, a state posts Open and searches, and
                // other types ask for a remote boundary.
                _searchBoundaryResultState.value = LoadableState.LoadInProgress()
                if (usedSearch.searchRequestParams.locations == null ||
                    usedSearch.searchRequestParams.locations!!.isEmpty()
                ) {
                    _searchBoundaryResultState.value = LoadableState.LoadSuccess(emptyList())

                    initiateSearch()
                } else {
                    totalCountOfLocationBoundaries = usedSearch.searchRequestParams.locations?.size!!
                    // Covers indices 0 through size - 1, one pass for each location group.
                    for (i in 0..usedSearch.searchRequestParams.locations?.size!! - 1) {
                        if (usedSearch.searchRequestParams.locations!![i][0].type.uppercase() == SearchSuggestionType.POINTS.name) {
                            val pointCoordinates =
                                usedSearch.searchRequestParams.locations!![i][0].value.split(",")
                            val locationCoordinates = mutableListOf<LocationCoordinate>()

                            for (j in 0..pointCoordinates.size - 1 step 2) {
                                val latitude =
                                    pointCoordinates[j].toDouble()
                                val longitude =
                                    pointCoordinates[j + 1].toDouble()
                                locationCoordinates.add(
                                    LocationCoordinate(
                                        latitude,
                                        longitude
                                    )
                                )
                            }

                            var locationBoundaryList = ArrayList<LocationBoundary>()
                            locationBoundaryList.add(LocationBoundary(locationCoordinates))
                            countOfLocationBoundariesFetched++
                            handler.delayCodeBy(1000L) {
                                _searchBoundaryResultState.value =
                                    LoadableState.LoadSuccess(locationBoundaryList)
                            }
                        } else {
                            if (usedSearch.searchRequestParams.locations!![i][0].type.uppercase() == SearchSuggestionType.STATE.name) {
                                _searchBoundaryResultState.value = LoadableState.Open()

                                initiateSearch()
                            } else {
                                // For CITY the name field is split, otherwise the value field. The
                                // first comma piece becomes the lookup name and the last becomes
                                // the state argument: "A, B" gives "A" and "B", and a value
                                // without a comma uses the same text for both.
                                var locationItems = emptyList<String>()
                                locationItems =
                                    if (usedSearch.searchRequestParams.locations!![i][0].type.uppercase() == SearchSuggestionType.CITY.name) {
                                        usedSearch.searchRequestParams.locations!![i][0].name.split(
                                            ","
                                        )
                                    } else {
                                        usedSearch.searchRequestParams.locations!![i][0].value.split(
                                            ","
                                        )
                                    }

                                getLocationBoundary.execute(
                                    {
                                        it.either(
                                            ::handleLocationBoundaryFailure,
                                            ::handleLocationBoundarySuccess
                                        )
                                    },
                                    GetLocationBoundary.Params(
                                        locationItems[0].trim(),
                                        when {
                                            (usedSearch.searchRequestParams.locations!![i][0].type.trim()
                                                .lowercase()
                                                .contains(ZIP_VALUE) == false) -> usedSearch.searchRequestParams.locations!![i][0].type.trim()
                                                .lowercase()
                                            else -> ZIP_VALUE
                                        },
                                        locationItems[locationItems.size - 1].trim()
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    internal fun handleLocationBoundaryFailure(failure: Failure) {
        // A failed boundary lookup is reported as a successful empty list, not as LoadFailed.
        _searchBoundaryResultState.value = LoadableState.LoadSuccess(emptyList())
    }

    internal fun handleLocationBoundarySuccess(results: List<LocationBoundary>?) {
        // Each remote result adds to the counter. Example: a city, a zip and one POINTS shape give
        // a total of 3; the shape counts 1 at once, and the two remote successes bring it to 3,
        // which posts all-loaded and resets both counters. An empty result posts Open and runs the
        // search instead. results must be non-null.
        countOfLocationBoundariesFetched++
        if (!results!!.isNullOrEmpty()) {
            _searchBoundaryResultState.value = LoadableState.LoadSuccess(results)
            if (countOfLocationBoundariesFetched == totalCountOfLocationBoundaries) {
                _allBoundaryResultsState.value = LoadableState.LoadSuccess(true)

                countOfLocationBoundariesFetched = 0
                totalCountOfLocationBoundaries = 0
            }
        } else {
            _searchBoundaryResultState.value = LoadableState.Open()
            initiateSearch()
        }
    }

    fun userWantsToViewParcelValues(mapParcelRequestParams: MapParcelRequestParams) {
        // LoadInProgress is posted before the request starts, so the view can show progress at
        // once.
        _currentMapParcelValues.value = LoadableState.LoadInProgress()
        fetchMapParcelValues.execute(
            {
                it.either(::handleMapParcelValueFailure, ::handleMapParcelValueSuccess)
            },
            FetchMapParcelValues.Params(mapParcelRequestParams)
        )
    }

    internal fun handleMapParcelValueFailure(failure: Failure) {
        _currentMapParcelValues.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleMapParcelValueSuccess(mapParcelResponse: List<MapParcelResponse>?) {
        // A null response leaves the in-progress state in place.
        mapParcelResponse ?: return
        _currentMapParcelValues.value = LoadableState.LoadSuccess(mapParcelResponse)
    }

    internal fun handleMapLayersBoundaryFailure(failure: Failure) {
    }

    internal fun handleMapLayersBoundarySuccess(bitmap: Bitmap?) {
        _currentMapLayersBoundaryBitmap.value = bitmap
    }

    internal fun handleFetchForceUpdateInfoFailure(failure: Failure) {
    }

    private fun handleFetchForceUpdateAppVersionSuccess(results: ForceUpdateItems?) {
        // A null result changes nothing. A null first item is reported as a ServerError failure
        // instead of a success.
        if (results != null) {
            if (results.items.first() != null) {
                forceUpdateResponse = results.items.first()
                _forceUpdateAppVersionResultsState.value =
                    LoadableState.LoadSuccess(forceUpdateResponse!!)
            } else _forceUpdateAppVersionResultsState.value =
                LoadableState.LoadFailed(Failure.ServerError)
        }
    }

    internal fun handleFcmRegistrationFailure(failure: Failure) {
    }

    internal fun handleFcmRegistrationSuccess(response: None) {
        // Marks the device as registered, which stops updateFcmInstance from registering it again.
        userProfileLocalData.fcmDeviceInstanceRegistered = true
    }

    internal fun handleFetchListingsFailure(failure: Failure) {
        // Clears a pending login refresh, so the next successful search is not treated as one.
        if (isSearchMeantForLoginStateRefresh is IsSearchMeantForLoginStateRefresh.True) {
            isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
        }
        _searchResultsState.value = LoadableState.LoadFailed(failure)
        _isLoading.value = LoadingViewType.COMPLETED
    }

    private fun handleFetchListingsSuccessForAddressSearch(results: ListingsSearchResult?) {
        // Keeps only non-null listings. No listings opens the public record for the selected
        // suggestion's propertyId; otherwise the first listing's detail screen opens.
        results?.let {
            listings = results.listings!!.filterNotNull()
        }

        _addressSearchResultsState.value = LoadableState.LoadSuccess(listings)
        _isLoading.value = LoadingViewType.COMPLETED
        if (listings.isEmpty()) {
            openPropertyDetailPage()
        } else {
            listings.first()?.let { listing ->
                openListingDetailPage(listing.listingKey)
            }
        }
    }

    internal fun handleFetchListingsSuccess(results: ListingsSearchResult?) {
        // Each page's listings are added to the shared map, and a repeated key replaces its card.
        // The posted state carries the whole accumulated map, not just this page. results and its
        // searchId must be non-null, because the !! throws otherwise.
        results?.let {
            results.listings?.let { listings ->
                for (i in listings) {
                    i?.let {
                        listingsHashMap[i.listingKey] =
                            ListingCardViewModel(i, saveListing, unsaveListing, userProfileLocalData)
                    }
                }
            }
        }

        _searchResultsState.value = LoadableState.LoadSuccess(
            SearchResultsState(
                searchId = results?.searchId!!,
                listings = listingsHashMap,
                currentPage = results.currentPage,
                totalPageCount = results.totalPageCount,
                totalListingsCount = results.totalListingsCount,
                forLoginStateRefresh = when (isSearchMeantForLoginStateRefresh) {
                    is IsSearchMeantForLoginStateRefresh.True -> true
                    is IsSearchMeantForLoginStateRefresh.False -> false
                }
            )
        )

        // After a login refresh with a listing key, that card's save action runs on the result
        // just posted, if the key is present. The refresh flag is then cleared.
        if (isSearchMeantForLoginStateRefresh is IsSearchMeantForLoginStateRefresh.True) {
            when (val shouldSaveListingOnSuccess =
                (isSearchMeantForLoginStateRefresh as IsSearchMeantForLoginStateRefresh.True).shouldSaveListingOnSuccess) {
                is ShouldSaveListingOnSuccess.True -> {
                    _searchResultsState.value?.let { resultsState ->
                        when (resultsState) {
                            is LoadableState.LoadSuccess -> {
                                resultsState.data.listings[shouldSaveListingOnSuccess.listingKey]?.let { listing ->
                                    listing.userWantsToSaveOrUnsaveListing()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }

            isSearchMeantForLoginStateRefresh = IsSearchMeantForLoginStateRefresh.False()
        }

        _isLoading.value = LoadingViewType.COMPLETED
        // Moves paging forward after each page. Example: page 1 with totalPageCount 3 moves to
        // page 2 and stores 3; after page 3 the number is 4, so listScrolled stops. With
        // totalPageCount 0, neither value changes.
        if (SEARCH_PAGE_NUMBER <= results.totalPageCount) {
            SEARCH_PAGE_NUMBER++
            TOTAL_PAGE_COUNT = results.totalPageCount
        }
    }

    internal fun handleGetMapClustersFailure(failure: Failure) {
        // Only the cluster loading indicator shows the failure; clusterResultsState is left as it
        // was.
        _updateLoadingView.value = LoadingViewType.FAILED
    }

    internal fun handleGetMapClustersSuccess(response: MapClustersResponse?) {
        // Listings sent with the clusters go into the same shared map, so tapping a marker can
        // find their cards. At most MAX_CLUSTER_COUNT clusters are posted: 130 clusters are cut to
        // the first 100. response must be non-null, because the !! throws otherwise.
        _updateLoadingView.value = LoadingViewType.COMPLETED
        _totalListingsCount.value = response?.listingsCount
        response?.let {
            response.listings?.let { listings ->
                for (listingResponse in listings) {
                    listingResponse?.let {
                        listingsHashMap[listingResponse.listingKey] = ListingCardViewModel(
                            listingResponse.toListing()!!,
                            saveListing,
                            unsaveListing,
                            userProfileLocalData
                        )
                    }
                }
            }
        }

        val mapClusterCount = if (response?.clusters != null) response.clusters.size else 0

        if (mapClusterCount <= MAX_CLUSTER_COUNT) {
            _clusterResultsState.value = LoadableState.LoadSuccess(
                MapClustersResultsState(
                    clusters = response!!.clusters,
                    listings = listingsHashMap,
                    listingsCount = response.listingsCount
                )
            )
        } else {
            _clusterResultsState.value = LoadableState.LoadSuccess(
                MapClustersResultsState(
                    clusters = response!!.clusters.subList(0, MAX_CLUSTER_COUNT),
                    listings = listingsHashMap,
                    listingsCount = response.listingsCount
                )
            )
        }
    }

    fun updateFilterValue() {
        // Counts how many filter groups differ from the default and drives the filter badge. A
        // min/max pair counts once, each selected property type and status counts one, and
        // commercial is the only listing type counted. If no filter is stored, every ?. gives
        // null, so each default field that is not null adds one.
        var filterCount = 0
        val defaultFilterCriteria = FilterCriteria().getDefaultFilterCriteria()

        if (userPreferences.recentFilter?.soldDate != defaultFilterCriteria.soldDate) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.minPrice != defaultFilterCriteria.minPrice || userPreferences.recentFilter?.maxPrice != defaultFilterCriteria.maxPrice) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.minBedrooms != defaultFilterCriteria.minBedrooms) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.minBaths != defaultFilterCriteria.minBaths) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.minYearBuilt != defaultFilterCriteria.minYearBuilt || userPreferences.recentFilter?.maxYearBuilt != defaultFilterCriteria.maxYearBuilt) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.minSquareFootage != defaultFilterCriteria.minSquareFootage || userPreferences.recentFilter?.maxSquareFootage != defaultFilterCriteria.maxSquareFootage) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.minAcreage != defaultFilterCriteria.minAcreage || userPreferences.recentFilter?.maxAcreage != defaultFilterCriteria.maxAcreage) {
            filterCount += 1
        }
        // Example: HOUSE and CONDO selected add 2. Together with a changed price range that makes
        // 3, and the badge shows "3".
        if (userPreferences.recentFilter?.propertyTypeIds != null) {
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.HOUSE.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.TOWN_HOME.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.VACANT_LAND.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.CONDO.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.MULTI_FAMILY.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.FARM_RANCH.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.MFD_MOBILE_MODULAR_HOME.propertyTypeId)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.propertyTypeIds!!.contains(PropertyTypeId.OTHER.propertyTypeId)) {
                filterCount += 1
            }
        }
        if (userPreferences.recentFilter?.listingTypeId != null) {
            if (userPreferences.recentFilter!!.listingTypeId!!.contains(ListingTypeID.COMMERCIAL.status)) {
                filterCount += 1
            }
        }
        if (userPreferences.recentFilter?.status != null) {
            if (userPreferences.recentFilter!!.status!!.contains(
                    ListingStatus.FOR_SALE.status
                )
            ) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.status!!.contains(
                    ListingStatus.SOLD.status
                )
            ) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.status!!.contains(ListingStatus.PENDING.status)) {
                filterCount += 1
            }
            if (userPreferences.recentFilter!!.status!!.contains(
                    ListingStatus.CONTINGENT.status
                )
            ) {
                filterCount += 1
            }
        }
        if (userPreferences.recentFilter?.publicRemarks != defaultFilterCriteria.publicRemarks) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.openHouseNextXDays != defaultFilterCriteria.openHouseNextXDays) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.cumulativeDaysOnMarket != defaultFilterCriteria.cumulativeDaysOnMarket) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.associationFee != defaultFilterCriteria.associationFee) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.maxStories != defaultFilterCriteria.maxStories) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.propertyViewIDs != defaultFilterCriteria.propertyViewIDs) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.priceReduced != defaultFilterCriteria.priceReduced) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.garageCd != defaultFilterCriteria.garageCd) {
            filterCount += 1
        }
        if (userPreferences.recentFilter?.accessible != defaultFilterCriteria.accessible) {
            filterCount += 1
        }

        // A count of 0 sends a reset instead of the string "0".
        if (filterCount > 0) {
            filterRouter.value = FilterValueRouter.UpdateFilterValue(filterCount.toString())
        } else {
            filterRouter.value = FilterValueRouter.ResetFilterValue()
        }
    }

    fun initiateSearchWithZoom(bounds: MapBounds, zoom: Int) {
        // Same in-place bounds update as onMapMovedWithBoundary, but the bounds arrive as
        // MapBounds. The stored search is written back and the search reruns.
        userPreferences.lastUsedZoomLevel = zoom
        val usedSearch = userPreferences.lastUsedSearchType
        when (usedSearch) {
            is SearchType.UsingSuggestions -> {
                usedSearch.mapBounds = bounds
            }
            is SearchType.UsingMapDrawnPointsSearch -> {
                usedSearch.mapBounds = bounds
            }
            is SearchType.UsingPreviousSavedSearch -> {
                usedSearch.searchRequestParams.searchMapNeLat = bounds.searchMapNeLat
                usedSearch.searchRequestParams.searchMapNeLong = bounds.searchMapNeLong
                usedSearch.searchRequestParams.searchMapSwLat = bounds.searchMapSwLat
                usedSearch.searchRequestParams.searchMapSwLong = bounds.searchMapSwLong
                usedSearch.searchRequestParams.zoom = zoom
            }
            else -> {}
        }
        userPreferences.lastUsedSearchType = usedSearch
        initiateSearch()
    }

    /**
     * Constant version string sent with every force-update request.
     */
    fun trimAppVersion(): String = "4.0.3"

    /**
     * SEARCH_PAGE_NUMBER and TOTAL_PAGE_COUNT are mutable companion fields, so every instance of
     * this class in the process shares them.
     */
    private companion object {
        /**
         * Upper limit on how many clusters are posted to the map at once.
         */
        private const val MAX_CLUSTER_COUNT = 100
        const val DELAY_AFTER_CLOSING_KEYBOARD_IN_MILLI_SEC = 50
        /**
         * Number of extra items added to the scroll position before the end of the list is counted
         * as reached.
         */
        private const val VISIBLE_THRESHOLD = 5
        private const val RESET_MARKER_Z_INDEX = 0f
        /**
         * Delay in milliseconds before a locally built POINTS boundary is posted.
         */
        const val DELAY_ON_MAP_MOVED: Long = 300
        /**
         * Fixed bounds used for suggestion searches and as the fallback map area when no location
         * can be obtained.
         */
        private val DEFAULT_MAP_BOUNDS = LatLngBounds(
            LatLng(-7.513383775048782, -128.14063265919685),
            LatLng(61.5897455482406, -64.85937628895044)
        )
        private var SEARCH_PAGE_NUMBER = 1
        private var TOTAL_PAGE_COUNT = 0
        /**
         * Day counts passed to DateUtil.getAppRatingPopupTimeline: 30 from first install, 60 from
         * the last time the prompt was shown.
         */
        private var DAYS_30 = 30
        private var DAYS_60 = 60
        private var TOTAL_TIME_REVIEWED = 2
        private val ZIP_VALUE = "zip"
        /**
         * Indexed by SearchSuggestionType ordinal to get the type name sent in boundary requests.
         */
        private val SEARCH_SUGGESTION_TYPE_VALUE = arrayOf(
            "state",
            "city",
            ZIP_VALUE,
            "current location",
            "neighborhood",
            "radius",
            "region city",
            "region zip",
            "mls",
            "school district",
            "elementary school",
            "middle school",
            "high school",
            "county",
            "address",
            "points",
            "others"
        )
    }

    /**
     * for App Rating Popup
     */

    private fun checkAppRatingPopup() {
        // Shows no prompt if one was already counted for this version name, or if more than 2
        // reviews were counted in the current year. Before the first showing it needs the 30-day
        // check from install time, afterwards the 60-day check from the last showing. Example: 3
        // reviews this year means no prompt; 2 moves on to the date checks.
        val appRatingInfo = userPreferences.appRatingInfo
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        if (appRatingInfo.lastAppVersionShown == currentAppInfo.versionName) {
            return
        }
        if (appRatingInfo.timesReviewed > TOTAL_TIME_REVIEWED) {
            // The year is stored as a string, so it is converted before being compared with
            // Calendar's year.
            if (appRatingInfo.currentYear.toInt() == currentYear) {
                return
            }
        }

        if (!appRatingInfo.displayedFirstTime) {
            if (!DateUtil.getAppRatingPopupTimeline(
                    currentAppInfo.firstInstallTime,
                    DAYS_30
                )
            ) {
                return
            }
        } else if (!DateUtil.getAppRatingPopupTimeline(appRatingInfo.lastShownDate, DAYS_60)) {
            return
        }
        searchRouter.value = SearchRouter.ShowAppRatingPopup()
    }

    fun updateAppRatingInfo(updateRatingReviewCount: Boolean) {
        // A new year resets the review count to 0 before any increment. Example: a count of 3 from
        // an earlier year becomes 0 and then 1 when updateRatingReviewCount is true. Year, time
        // and displayedFirstTime are stored on every call, so the 60-day check counts from now.
        val appRatingInfo = userPreferences.appRatingInfo
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentTime = Calendar.getInstance().timeInMillis
        if (appRatingInfo.currentYear != currentYear.toString()) {
            appRatingInfo.timesReviewed = 0
        }
        if (updateRatingReviewCount) {
            appRatingInfo.timesReviewed += 1
            appRatingInfo.lastAppVersionShown = currentAppInfo.versionName
        }
        appRatingInfo.currentYear = currentYear.toString()
        appRatingInfo.lastShownDate = currentTime
        appRatingInfo.displayedFirstTime = true
        userPreferences.appRatingInfo = appRatingInfo
    }

    /**
     * For App theme related changes
     * */

    fun isDarkMode() = themeHelper.isDarkMode()
}
