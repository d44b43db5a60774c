package com.ixmemex.android.home.search.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.LocationCoordinate
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateResponse
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateType
import com.ixmemex.android.base.feature.listing.data.Cluster
import com.ixmemex.android.base.feature.listing.data.MapBounds
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.feature.maplayer.MAP_LAYERS_BOUNDARY_LIST
import com.ixmemex.android.base.feature.maplayer.MAP_LAYERS_LABEL_LIST
import com.ixmemex.android.base.feature.maplayer.MAP_TYPE_LIST
import com.ixmemex.android.base.feature.maplayer.MapLayerOptionsDialogFragment
import com.ixmemex.android.base.feature.maplayer.data.MapLayerRequestParams
import com.ixmemex.android.base.feature.mapparceldata.data.BoundingBoxParams
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelRequestParams
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelResponse
import com.ixmemex.android.base.listeners.OnMapLayerOptionsChangedListener
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.functional.PriceUtil
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.data.ListingsHashmap
import com.ixmemex.android.home.search.di.DaggerSearchComponent
import com.ixmemex.android.home.search.presentation.AlertDialogContent
import com.ixmemex.android.home.search.presentation.AlertDialogType
import com.ixmemex.android.home.search.presentation.LoadingViewType
import com.ixmemex.android.home.search.presentation.MapClustersResultsState
import com.ixmemex.android.home.search.presentation.MarkerRouter
import com.ixmemex.android.home.search.presentation.SearchViewModel
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory
import com.ixmemex.android.home.search.data.locationboundary.LocationBoundary
import javax.inject.Inject

/**
 * The map of SearchFragment: markers for the clusters and listings the search finds in the visible
 * map, the listing cards of a tapped marker in a bottom sheet, the boundaries of the chosen places,
 * drawing a search area, near me, map layers and parcel values. It shares SearchFragment's
 * SearchViewModel.
 */
class MapSearchFragment : BaseFragment(), OnMapReadyCallback, OnMapLayerOptionsChangedListener,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {

    companion object {
        private const val LOCATION_PROVIDER_REQUEST_CODE = 8
        private const val OPEN_LISTING_DETAIL_REQUEST_CODE = 24
        private const val LOGIN_TO_SAVE_LISTING_REQUEST_CODE = 26
        private const val MAP_OPTIONS_FRAGMENT_REQUEST_CODE = 25
        private const val LOCATION_PERMISSION_REQUEST_CODE = 29
        private const val MAP_OPTIONS_FRAGMENT_TAG = "MAP_OPTIONS_FRAGMENT_TAG"
        private const val NEAR_ME_ZOOM_LEVEL = 14f
        private const val BOUNDARY_PADDING = 48
        /** Parcel boundaries are drawn above this zoom, parcel values above the next one. */
        private const val MAP_PARCEL_BOUNDARY_ZOOM_LEVEL = 12f
        private const val MAP_PARCEL_VALUE_ZOOM_LEVEL = 17f
        private const val SELECTED_MARKER_Z_INDEX = 1f
    }

    /** Read by MapSearchBottomSheetCallback. */
    lateinit var searchViewModel: SearchViewModel

    private lateinit var searchViewModelFactory: SearchViewModelFactory
    private lateinit var appNavigator: AppNavigator
    private lateinit var listingCardsAdapter: ListingCardsAdapter
    private lateinit var cardsBottomSheet: BottomSheetBehavior<RecyclerView>

    private var googleMap: GoogleMap? = null
    private val markers = mutableListOf<Marker>()
    private val parcelMarkers = mutableListOf<Marker>()
    private val boundaryPolygons = mutableListOf<Polygon>()
    private val mapLayers = mutableListOf<GroundOverlay>()
    private val drawnPoints = mutableListOf<Point>()

    private var mapTypeIndex = 0
    private var isPoiSelected = true
    private var mapLayerIndex = -1

    /**
     * True until the camera has settled after a move that should search the visible map: the
     * first view, the user's location or stored bounds. A settled move to the search's own
     * boundaries keeps the search instead.
     */
    private var searchVisibleMap = true
    private var isForceUpdateDialogShown = false

    @Inject
    fun setDependencies(searchViewModelFactory: SearchViewModelFactory, appNavigator: AppNavigator) {
        this.searchViewModelFactory = searchViewModelFactory
        this.appNavigator = appNavigator
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSearchComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectSearchDependencies(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_map_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent's store, so the map and SearchFragment work on the same search.
        searchViewModel = ViewModelProviders.of(requireParentFragment(), searchViewModelFactory)
            .get(SearchViewModel::class.java)

        childFragmentManager.beginTransaction()
            .replace(R.id.map_search_view_layout, SupportMapFragment().apply { getMapAsync(this@MapSearchFragment) })
            .commit()

        listingCardsAdapter = ListingCardsAdapter(
            this,
            { listingKeys, index ->
                appNavigator.goToListingDetailPageForResult(this, listingKeys, index, OPEN_LISTING_DETAIL_REQUEST_CODE)
            },
            { listingKey -> appNavigator.goToLoginForResult(this, LOGIN_TO_SAVE_LISTING_REQUEST_CODE, listingKey) },
            ListingCardsAdapter.MAP_SEARCH_FRAGMENT_TAG
        )
        val cards = view.findViewById<RecyclerView>(R.id.map_search_listing_cards)
        cards.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        cards.adapter = listingCardsAdapter
        cardsBottomSheet = BottomSheetBehavior.from(cards)
        cardsBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        cardsBottomSheet.addBottomSheetCallback(MapSearchBottomSheetCallback(this))

        view.findViewById<FloatingActionButton>(R.id.map_search_near_me_button).setOnClickListener {
            searchViewModel.userWantsToSearchNearby()
        }
        view.findViewById<Button>(R.id.map_search_draw_button).setOnClickListener {
            searchViewModel.userClicksDrawButtonOnMap()
        }
        view.findViewById<FloatingActionButton>(R.id.map_search_layers_button).setOnClickListener {
            val mapLayerOptionsFragment = MapLayerOptionsDialogFragment()
                .newInstance(mapLayerIndex, MAP_TYPE_LIST[mapTypeIndex], isPoiSelected)
            mapLayerOptionsFragment.setTargetFragment(this, MAP_OPTIONS_FRAGMENT_REQUEST_CODE)
            mapLayerOptionsFragment.show(parentFragmentManager, MAP_OPTIONS_FRAGMENT_TAG)
        }
        view.findViewById<View>(R.id.map_search_draw_view).setOnTouchListener { _, event -> onDraw(event) }

        searchViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        searchViewModel.updateLoadingView.observe(viewLifecycleOwner, loadingObserver)
        searchViewModel.drawButtonState.observe(viewLifecycleOwner, drawButtonStateObserver)
        searchViewModel.mapDrawableState.observe(viewLifecycleOwner, mapDrawableStateObserver)
        searchViewModel.alertDialog.observe(viewLifecycleOwner, alertDialogObserver)
        searchViewModel.forceUpdateAppVersionResultsState.observe(viewLifecycleOwner, forceUpdateObserver)
        searchViewModel.listingData.observe(viewLifecycleOwner, listingDataObserver)
        searchViewModel.markerRouter.observe(viewLifecycleOwner, markerRouterObserver)
    }

    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.setOnMarkerClickListener(this)
        map.setOnCameraIdleListener(this)
        googleMap = map

        // Observed only now: each of these draws on the map.
        searchViewModel.currentMapBounds.observe(viewLifecycleOwner, currentMapBoundsObserver)
        searchViewModel.clusterResultsState.observe(viewLifecycleOwner, clusterResultsObserver)
        searchViewModel.searchBoundaryResultState.observe(viewLifecycleOwner, searchBoundaryObserver)
        searchViewModel.allBoundaryResultsState.observe(viewLifecycleOwner, allBoundaryResultsObserver)
        searchViewModel.isCurrentUserLocationAvailable.observe(viewLifecycleOwner, userLocationObserver)
        searchViewModel.currentMapTypeIndex.observe(viewLifecycleOwner, mapTypeObserver)
        searchViewModel.currentPoiSelectedState.observe(viewLifecycleOwner, poiObserver)
        searchViewModel.currentMapLayersIndex.observe(viewLifecycleOwner, mapLayersIndexObserver)
        searchViewModel.currentMapLayersBoundaryBitmap.observe(viewLifecycleOwner, mapLayersBitmapObserver)
        searchViewModel.currentMapParcelValues.observe(viewLifecycleOwner, parcelValuesObserver)
        searchViewModel.initiateMapLayers()
    }

    override fun onStart() {
        super.onStart()
        searchViewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        // HomeActivity asks for location at the start; the default near-me search waits for the
        // answer: the user's position when granted, else the default map. Outside a near-me
        // search both calls change nothing.
        if (hasLocationPermission()) {
            searchViewModel.afterGrantingLocationPermissionUponRequest()
        } else {
            searchViewModel.afterDenyingLocationPermissionUponRequest()
        }
    }

    override fun onStop() {
        searchViewModel.onStop()
        super.onStop()
    }

    override fun onCameraIdle() {
        val map = googleMap ?: return
        val bounds = map.projection.visibleRegion.latLngBounds
        val zoom = map.cameraPosition.zoom.toInt()
        if (searchVisibleMap || searchViewModel.checkIfPanningSearchType()) {
            searchViewModel.onMapMoved(bounds, zoom)
        } else {
            searchViewModel.onMapMovedWithBoundary(bounds, zoom)
        }
        searchVisibleMap = false
        refreshMapLayers()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        when (val tag = marker.tag) {
            is MapParcelResponse -> tag.propertyId?.let { appNavigator.goToPublicRecordActivity(requireContext(), it.toString()) }
            is Cluster -> searchViewModel.userWantsToViewListingCards(marker, listingKeysWithin(tag))
            is String -> searchViewModel.userWantsToViewListingCards(marker, listOf(tag))
        }
        return true
    }

    override fun onMapLayerOptionsChanged(index: Int, mapType: String, isPoiChecked: Boolean) {
        searchViewModel.userHasChangedMapLayerOptions(index, mapType, isPoiChecked)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                searchViewModel.afterGrantingLocationPermissionUponRequest()
            } else {
                searchViewModel.afterDenyingLocationPermissionUponRequest()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OPEN_LISTING_DETAIL_REQUEST_CODE -> {
                val statuses = savedListingStatuses(resultCode, data)
                if (statuses == null) {
                    searchViewModel.onUserReturnedFromListingDetail()
                } else {
                    statuses.forEach {
                        searchViewModel.onUserUpdateSaveIcon(it.listingKey, it.savedPropertyKey, it.saveStatus.name)
                    }
                }
            }
            LOGIN_TO_SAVE_LISTING_REQUEST_CODE -> {
                val listingKey = data?.getStringExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN)
                if (resultCode == Activity.RESULT_OK && listingKey != null &&
                    data.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false)
                ) {
                    searchViewModel.onUserLoggedInToSaveListing(listingKey)
                }
            }
        }
    }

    private fun onDraw(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                drawnPoints.clear()
                drawnPoints.add(Point(event.x.toInt(), event.y.toInt()))
            }
            MotionEvent.ACTION_MOVE -> drawnPoints.add(Point(event.x.toInt(), event.y.toInt()))
            MotionEvent.ACTION_UP -> {
                drawnPoints.add(Point(event.x.toInt(), event.y.toInt()))
                val map = googleMap
                // A shape needs at least three corners.
                if (map != null && drawnPoints.size >= 3) {
                    val points = drawnPoints.map { map.projection.fromScreenLocation(it) }
                    val boundsBuilder = LatLngBounds.builder()
                    points.forEach { boundsBuilder.include(it) }
                    val bounds = boundsBuilder.build()
                    searchViewModel.initiateSearchFromDrawnPoints(bounds, points)
                    searchViewModel.initiateSearchWithZoom(
                        MapBounds(
                            searchMapNeLat = bounds.northeast.latitude,
                            searchMapSwLong = bounds.southwest.longitude,
                            searchMapSwLat = bounds.southwest.latitude,
                            searchMapNeLong = bounds.northeast.longitude
                        ),
                        map.cameraPosition.zoom.toInt()
                    )
                }
            }
        }
        return true
    }

    private fun listingKeysWithin(cluster: Cluster): List<String> {
        val listings = (searchViewModel.clusterResultsState.value as? LoadableState.LoadSuccess)?.data?.listings
            ?: return emptyList()
        return listings.values.filter { listing ->
            val location = listing.location
            location != null && location.latitude in cluster.minLatitude..cluster.maxLatitude &&
                location.longitude in cluster.minLongitude..cluster.maxLongitude
        }.map { it.listingKey }
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedListingStatuses(resultCode: Int, data: Intent?): Collection<SavedListingStatus>? =
        if (resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG) as? HashMap<String, SavedListingStatus>)?.values
        } else {
            null
        }

    private fun refreshMapLayers() {
        val map = googleMap ?: return
        val zoom = map.cameraPosition.zoom
        val bounds = map.projection.visibleRegion.latLngBounds
        val layers = mutableSetOf<MapLayerRequestParams.MapLayer>()
        if (mapLayerIndex >= 0) {
            layers.add(MAP_LAYERS_BOUNDARY_LIST[mapLayerIndex])
            layers.add(MAP_LAYERS_LABEL_LIST[mapLayerIndex])
        }
        if (zoom > MAP_PARCEL_BOUNDARY_ZOOM_LEVEL) {
            layers.add(MapLayerRequestParams.MapLayer.BoundaryLayer.ParcelBoundary)
        }
        if (layers.isEmpty()) {
            clearMapLayers()
        } else {
            val displayMetrics = resources.displayMetrics
            searchViewModel.userWantsToViewMapBoundaryLayer(
                LocationCoordinate(bounds.southwest.latitude, bounds.southwest.longitude),
                LocationCoordinate(bounds.northeast.latitude, bounds.northeast.longitude),
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
                layers
            )
        }
        if (zoom > MAP_PARCEL_VALUE_ZOOM_LEVEL) {
            searchViewModel.userWantsToViewParcelValues(
                MapParcelRequestParams(
                    BoundingBoxParams(
                        bounds.northeast.latitude,
                        bounds.southwest.latitude,
                        bounds.northeast.longitude,
                        bounds.southwest.longitude
                    )
                )
            )
        } else {
            clearParcelMarkers()
        }
    }

    /** Fits [bounds] in the map's view, once the view has its size. */
    private fun moveCameraToFit(map: GoogleMap, bounds: LatLngBounds, padding: Int) {
        val mapView = requireView().findViewById<View>(R.id.map_search_view_layout)
        mapView.doOnLayout {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, it.width, it.height, padding))
        }
    }

    private fun clearMapLayers() {
        mapLayers.forEach { it.remove() }
        mapLayers.clear()
    }

    private fun clearParcelMarkers() {
        parcelMarkers.forEach { it.remove() }
        parcelMarkers.clear()
    }

    private fun clearBoundaries() {
        boundaryPolygons.forEach { it.remove() }
        boundaryPolygons.clear()
    }

    private fun showForceUpdateDialog(response: ForceUpdateResponse) {
        isForceUpdateDialogShown = true
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.map_search_force_update_title)
            .setPositiveButton(R.string.map_search_update_button) { _, _ -> searchViewModel.openPlayStore(requireContext()) }
        if (response.isMandatory) {
            builder.setMessage(R.string.map_search_force_update_required_message).setCancelable(false)
        } else {
            builder.setMessage(R.string.map_search_force_update_message)
                .setNegativeButton(R.string.map_search_later_button, null)
        }
        builder.show()
    }

    private val loadingObserver = Observer<LoadingViewType> {
        requireView().findViewById<ProgressBar>(R.id.map_search_progress).visibility =
            if (it == LoadingViewType.IN_PROGRESS) View.VISIBLE else View.GONE
    }

    private val drawButtonStateObserver = Observer<Boolean> { canStartDrawing ->
        requireView().findViewById<Button>(R.id.map_search_draw_button).setText(
            if (canStartDrawing) R.string.map_search_draw_label else R.string.map_search_cancel_draw_label
        )
    }

    private val mapDrawableStateObserver = Observer<Boolean> { isDrawing ->
        drawnPoints.clear()
        requireView().findViewById<View>(R.id.map_search_draw_view).visibility = if (isDrawing) View.VISIBLE else View.GONE
    }

    private val alertDialogObserver = Observer<AlertDialogContent?> { content ->
        when (content?.type) {
            AlertDialogType.LOCATION_USER_PERMISSION -> requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
            AlertDialogType.LOCATION_PROVIDER -> {
                val exception = content.extra as? ResolvableApiException
                if (exception != null) {
                    exception.startResolutionForResult(requireActivity(), LOCATION_PROVIDER_REQUEST_CODE)
                } else {
                    searchViewModel.afterDisablingLocationProviderUponRequest()
                }
            }
            null -> {}
        }
    }

    private val forceUpdateObserver = Observer<LoadableState<ForceUpdateResponse>> { state ->
        if (state is LoadableState.LoadSuccess && !isForceUpdateDialogShown) {
            val response = state.data
            val comparison = searchViewModel.versionCompare(searchViewModel.trimAppVersion(), response.currentVersion)
            if (comparison == ForceUpdateType.INSTALLED_VERSION_IS_SMALLER && (response.isMandatory || response.upgradeRequired)) {
                showForceUpdateDialog(response)
            }
        }
    }

    private val listingDataObserver = Observer<ListingsHashmap> { listingData ->
        if (listingData.startIndex < 0) {
            listingCardsAdapter.clearItems()
            listingCardsAdapter.notifyDataSetChanged()
            cardsBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            listingCardsAdapter.loadItems(listingData.listings.values.toMutableList(), listingData.startIndex, listingData.endIndex)
            listingCardsAdapter.notifyDataSetChanged()
            cardsBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private val markerRouterObserver = Observer<MarkerRouter> { route ->
        when (route) {
            is MarkerRouter.MarkerViewClicked -> route.markerViewInfo.marker.zIndex = SELECTED_MARKER_Z_INDEX
            is MarkerRouter.ResetMarkerView -> searchViewModel.resetMarkerZIndexValue()
            is MarkerRouter.OpenPublicRecordActivity -> appNavigator.goToPublicRecordActivity(requireContext(), route.propertyId)
        }
    }

    private val currentMapBoundsObserver = Observer<Any> { target ->
        val map = googleMap ?: return@Observer
        when (target) {
            is LatLngBounds -> {
                searchVisibleMap = true
                moveCameraToFit(map, target, 0)
            }
            is android.location.Location -> {
                searchVisibleMap = true
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), NEAR_ME_ZOOM_LEVEL))
            }
        }
    }

    private val clusterResultsObserver = Observer<LoadableState<MapClustersResultsState>> { state ->
        val map = googleMap ?: return@Observer
        if (state !is LoadableState.LoadSuccess) return@Observer
        markers.forEach { it.remove() }
        markers.clear()
        state.data.clusters?.forEach { cluster ->
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(cluster.latitude, cluster.longitude))
                    .title(getString(R.string.list_search_count_label, cluster.listingCount))
            )?.let { marker ->
                marker.tag = cluster
                markers.add(marker)
            }
        }
        state.data.listings?.values?.forEach { listing: ListingCardViewModel ->
            val location = listing.location ?: return@forEach
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .title(listing.price?.let { PriceUtil.formatListingPrice(it.toDouble()) })
            )?.let { marker ->
                marker.tag = listing.listingKey
                markers.add(marker)
            }
        }
    }

    private val searchBoundaryObserver = Observer<LoadableState<List<LocationBoundary>>> { state ->
        val map = googleMap ?: return@Observer
        when (state) {
            is LoadableState.LoadSuccess -> state.data.also { if (it.isEmpty()) clearBoundaries() }.filter { it.points.isNotEmpty() }.forEach { boundary ->
                boundaryPolygons.add(
                    map.addPolygon(
                        PolygonOptions()
                            .addAll(boundary.points.map { LatLng(it.latitude, it.longitude) })
                            .strokeColor(ContextCompat.getColor(requireContext(), R.color.xome_orange))
                            .strokeWidth(4f)
                            .fillColor(Color.TRANSPARENT)
                    )
                )
            }
            else -> clearBoundaries()
        }
    }

    private val allBoundaryResultsObserver = Observer<LoadableState<Boolean?>> { state ->
        val map = googleMap ?: return@Observer
        if (state is LoadableState.LoadSuccess && boundaryPolygons.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.builder()
            boundaryPolygons.forEach { polygon -> polygon.points.forEach { boundsBuilder.include(it) } }
            searchVisibleMap = false
            moveCameraToFit(map, boundsBuilder.build(), BOUNDARY_PADDING)
        }
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private val userLocationObserver = Observer<Boolean> { isAvailable ->
        if (hasLocationPermission()) {
            @Suppress("MissingPermission")
            googleMap?.isMyLocationEnabled = isAvailable
        }
    }

    private val mapTypeObserver = Observer<Int> { index ->
        mapTypeIndex = if (index in MAP_TYPE_LIST.indices) index else 0
        googleMap?.mapType = if (MAP_TYPE_LIST[mapTypeIndex] == "Satellite") GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
    }

    private val poiObserver = Observer<Boolean> { isSelected ->
        isPoiSelected = isSelected
        // The base style shows points of interest; the raw styles hide them.
        val style = when {
            isSelected -> null
            searchViewModel.isDarkMode() -> MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_poi_off_dark)
            else -> MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_poi_off)
        }
        googleMap?.setMapStyle(style)
    }

    private val mapLayersIndexObserver = Observer<Int> { index ->
        mapLayerIndex = index
        refreshMapLayers()
    }

    private val mapLayersBitmapObserver = Observer<Bitmap> { bitmap ->
        val map = googleMap ?: return@Observer
        clearMapLayers()
        map.addGroundOverlay(
            GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                .positionFromBounds(map.projection.visibleRegion.latLngBounds)
                .transparency(0.1f)
        )?.let { mapLayers.add(it) }
    }

    private val parcelValuesObserver = Observer<LoadableState<List<MapParcelResponse>>> { state ->
        val map = googleMap ?: return@Observer
        if (state !is LoadableState.LoadSuccess) return@Observer
        clearParcelMarkers()
        state.data.forEach { parcel ->
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(parcel.latitude, parcel.longitude))
                    .title(parcel.estimatedValue)
            )?.let { marker ->
                marker.tag = parcel
                parcelMarkers.add(marker)
            }
        }
    }
}
