/*
 * Shows one listing on a full-screen Google map and layers boundary images and parcel-value
 * markers over the visible region. Dependencies are injected in onAttach from the serialized
 * ExpandedMapInfo argument. onViewCreated builds an activity-scoped ViewModel and installs a
 * SupportMapFragment. onMapReady stores the map and only then subscribes to the ViewModel's
 * LiveData. Map events (marker taps, camera idle, the layers button, dialog choices) are forwarded
 * to the ViewModel. Its observers draw the listing marker, switch map type and style, request
 * layer bitmaps and parcel values for the current bounds, and replace previously drawn overlays
 * and parcel markers kept in two lists.
 */
package com.ixmemex.android.expandedmap.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseResources
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.LocationCoordinate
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
import com.ixmemex.android.base.util.view.CustomMarkerCreator
import com.ixmemex.android.expandedmap.R
import com.ixmemex.android.expandedmap.di.DaggerExpandedMapComponent
import com.ixmemex.android.expandedmap.di.ExpandedMapModule
import com.ixmemex.android.expandedmap.presentation.ExpandedMapRouter
import com.ixmemex.android.expandedmap.presentation.ExpandedMapViewModel
import com.ixmemex.android.expandedmap.presentation.ExpandedMapViewModelFactory
import javax.inject.Inject

/**
 * Acts as the map's ready, marker-click, map-click and camera-idle listener, and as the listener
 * type passed as target to the map layer options dialog.
 */
class ExpandedMapFragment : BaseFragment(), OnMapReadyCallback, OnMapLayerOptionsChangedListener,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener {

    companion object {
        const val ARG_EXPANDED_MAP_INFO = "ARG_EXPANDED_MAP_INFO"
        private const val MAP_OPTIONS_FRAGMENT_REQUEST_CODE = 25
        private const val MAP_OPTIONS_FRAGMENT_TAG = "MAP_OPTIONS_FRAGMENT_TAG"
        private const val MAP_TYPE_INDEX = "mapTypeIndex"
        private const val IS_MAP_POI_SELECTED = "isMapPoiSelected"
        private const val MAP_LAYER_INDEX = "mapLayerIndex"
        /**
         * Zoom used once per listing emission to centre the camera on the listing.
         */
        private const val MAP_ZOOM_LEVEL = 17.5F
        private const val MARKER_ANCHOR_VALUE = 0.5F
        private const val PROPERTY_MAP_FA_TAG = "Property Map"
        private const val ANIM_PROPERTY_NAME = "rotation"
        private const val ANIM_DURATION = 800L
        /**
         * Parcel values are requested only when the camera zoom is strictly above this; at 17.0
         * exactly, existing parcel markers are cleared instead.
         */
        private const val MAP_PARCEL_VALUE_ZOOM_LEVEL = 17.0F

        /**
         * The info is stored as a Serializable under ARG_EXPANDED_MAP_INFO, which initDagger reads
         * back in onAttach; without these arguments the cast there fails on null.
         */
        fun newInstance(expandedMapInfo: ExpandedMapInfo): ExpandedMapFragment {
            val expandedMapFragment = ExpandedMapFragment()
            val args = Bundle()
            args.putSerializable(ARG_EXPANDED_MAP_INFO, expandedMapInfo)
            expandedMapFragment.arguments = args
            return expandedMapFragment
        }
    }

    /**
     * Both are assigned by setDependencies during initDagger in onAttach, which runs before
     * onViewCreated reads the factory.
     */
    private lateinit var appNavigator: AppNavigator
    private lateinit var expandedMapViewModelFactory: ExpandedMapViewModelFactory

    private lateinit var expandedMapViewModel: ExpandedMapViewModel
    private lateinit var customMarkerCreator: CustomMarkerCreator
    /**
     * Stays null until onMapReady receives a map; every later map call goes through it.
     */
    private var expandedMapView: GoogleMap? = null
    /**
     * Index into MAP_TYPE_LIST, copied from the ViewModel's emissions and sent to the options
     * dialog as the selected type name.
     */
    private var mapTypeIndex = 0
    private var isMapPoiSwitchSelected = true
    /**
     * -1 means no boundary layer is selected; the layers observer then requests at most the parcel
     * boundary.
     */
    private var mapLayerIndex = -1

    /**
     * Overlays and parcel markers are kept so the next result can remove exactly what the previous
     * one drew.
     */
    private val mapLayersList = mutableListOf<GroundOverlay>()
    private val markerParcelValueList = mutableListOf<Marker>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.expanded_map_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onViewCreated, because the ViewModel factory is
        // needed there.
        initDagger()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same ViewModel instance outlives this fragment's view
        // while the activity lives.
        expandedMapViewModel = ViewModelProviders.of(requireActivity(), expandedMapViewModelFactory)
            .get(ExpandedMapViewModel::class.java)
        customMarkerCreator = CustomMarkerCreator(requireContext(), BaseResources.layout.layout_listing_marker_pin)
        // A new SupportMapFragment replaces whatever is in the container, and getMapAsync
        // registers this fragment so onMapReady runs once the map is available.
        childFragmentManager.beginTransaction().replace(R.id.expanded_map_view_layout,
            SupportMapFragment().apply { getMapAsync(this@ExpandedMapFragment) })
            .commit()

        // The casts require the host to be an AppCompatActivity; the up arrow enabled here is
        // handled in onOptionsItemSelected.
        val toolbar = view.findViewById<View>(R.id.expanded_map_toolbar) as Toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mapLayerButton = requireView().findViewById<FloatingActionButton>(R.id.expanded_map_layers_button)
        // A tap logs the event, spins the button a full turn and asks the ViewModel to open the
        // options, which comes back as an OpenMapLayerOptions router event.
        mapLayerButton.setOnClickListener { view ->
            (activity?.application as BaseApplication).sendEventWithSourceToFirebase(
                resources.getString(BaseResources.string.fa_map_settings_menu),
                PROPERTY_MAP_FA_TAG
            )
            val viewAnimation = ObjectAnimator.ofFloat(view, ANIM_PROPERTY_NAME, 0f, 360f)
            viewAnimation.duration = ANIM_DURATION
            viewAnimation.start()
            expandedMapViewModel.userWantsToChangeMapLayerOptions()
        }
    }

    /**
     * Disables zoom buttons, tilt, rotation and the my-location button while keeping scrolling.
     * Then it stores the map and registers this fragment for marker, click and camera-idle events.
     * setUpObserver runs even when the map is null.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.let {
            it.uiSettings?.isZoomControlsEnabled = false
            it.uiSettings?.isTiltGesturesEnabled = false
            it.uiSettings?.isMyLocationButtonEnabled = false
            it.uiSettings?.isRotateGesturesEnabled = false
            it.uiSettings?.isScrollGesturesEnabled = true
            expandedMapView = googleMap
            expandedMapView?.setOnMarkerClickListener(this)
            expandedMapView?.setOnMapClickListener(this)
            expandedMapView?.setOnCameraIdleListener(this)
        }

        setUpObserver()
    }

    /**
     * The tag is the propertyId set on parcel-value markers; the listing marker has no tag, so
     * tapping it only logs the event.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.tag?.toString()?.let { expandedMapViewModel.userWantsToGotoPublicProperty(it) }

        (activity?.application as BaseApplication).sendEventWithSourceToFirebase(
            resources.getString(BaseResources.string.fa_show_pdp),
            PROPERTY_MAP_FA_TAG
        )
        // Returning true consumes the tap, so the map's default centering and info window do not
        // happen.
        return true
    }

    override fun onMapClick(latLng: LatLng?) {
    }

    override fun onCameraIdle() {
        // Runs after each pan or zoom settles, letting the ViewModel refresh layers for the new
        // visible region.
        expandedMapViewModel.userWantToViewUpdatedBoundaryLayer()
    }

    override fun onMapLayerOptionsChanged(index: Int, mapType: String, isPoiChecked: Boolean) {
        // Spins the layers button back from 360 to 0 degrees, mirroring the opening animation,
        // before passing the chosen options on.
        val viewAnimation = ObjectAnimator.ofFloat(
            requireView().findViewById<FloatingActionButton>(R.id.expanded_map_layers_button),
            ANIM_PROPERTY_NAME,
            360f,
            0f
        )
        viewAnimation.duration = ANIM_DURATION
        viewAnimation.start()
        expandedMapViewModel.userHasChangedMapLayerOptions(index, mapType, isPoiChecked)
    }

    /**
     * Sets the toolbar title to the address, adds a centred price marker for the listing and jumps
     * the camera there at zoom 17.5. The marker is in neither tracked list, so clearing overlays
     * or parcel markers never removes it.
     */
    private val currentMapLocationsObserver =
        Observer<ExpandedMapInfo> { mapInfo ->
            mapInfo?.let { map ->
                requireView().findViewById<Toolbar>(R.id.expanded_map_toolbar).title = mapInfo.address
                expandedMapView?.let {
                    val formattedPrice = PriceUtil.formatPrice(map.price.toDouble())
                    // A listing counts as tracked when it has a saved-property key.
                    val isPropertyTraked = map.savedPropertyKey != null
                    it.addMarker(
                        MarkerOptions()
                            .position(LatLng(map.latitude, map.longitude))
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    customMarkerCreator.createCustomMarker(
                                        formattedPrice,
                                        map.listingStatus,
                                        map.isNew,
                                        map.hasOpenHouse,
                                        isPropertyTraked,
                                        map.isSelected,
                                        0,
                                        BaseResources.layout.layout_listing_marker_pin
                                    )
                                )
                            )
                            .anchor(
                                MARKER_ANCHOR_VALUE,
                                MARKER_ANCHOR_VALUE
                            )
                    )
                    // moveCamera jumps without animation, so the map opens already framed on the
                    // listing.
                    it.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                map.latitude,
                                map.longitude
                            ),
                            MAP_ZOOM_LEVEL
                        )
                    )
                }
            }
        }

    private val expandedMapRouterObserver =
        Observer<ExpandedMapRouter> {
            it?.let { event ->
                when (event) {
                    is ExpandedMapRouter.GotoPublicProperty -> {
                        // Opens the public record screen for the property ID carried by the event,
                        // as sent from a parcel-marker tap.
                        appNavigator.goToPublicRecordActivity(requireContext(), event.propertyID)
                    }
                    is ExpandedMapRouter.OpenMapLayerOptions -> {
                        val mapLayerOptionsFragment = MapLayerOptionsDialogFragment()
                        // commit() only schedules the transaction, so the arguments and target set
                        // below are in place before the dialog is created.
                        fragmentManager?.beginTransaction()?.add(
                            mapLayerOptionsFragment,
                            MAP_OPTIONS_FRAGMENT_TAG
                        )?.commit()
                        val bundle = Bundle()
                        bundle.putInt(MAP_LAYER_INDEX, mapLayerIndex)
                        // The value stored under the mapTypeIndex key is the type name from
                        // MAP_TYPE_LIST, not the index itself.
                        bundle.putString(MAP_TYPE_INDEX, MAP_TYPE_LIST[mapTypeIndex])
                        bundle.putBoolean(IS_MAP_POI_SELECTED, isMapPoiSwitchSelected)
                        mapLayerOptionsFragment.arguments = bundle
                        // Request code 25 targets this fragment, which implements
                        // OnMapLayerOptionsChangedListener.
                        mapLayerOptionsFragment.setTargetFragment(
                            this@ExpandedMapFragment,
                            MAP_OPTIONS_FRAGMENT_REQUEST_CODE
                        )
                    }
                }
            }
        }

    private val currentMapTypeIndexObserver =
        Observer<Int> {
            it?.let { index ->
                mapTypeIndex = index
                // Only the names "Map" and "Satellite" change the map. Satellite uses the hybrid
                // type, with imagery plus roads and labels. Any other name leaves the current type
                // unchanged.
                when (MAP_TYPE_LIST[mapTypeIndex]) {
                    "Map" -> {
                        expandedMapView?.mapType = GoogleMap.MAP_TYPE_NORMAL
                    }
                    "Satellite" -> {
                        expandedMapView?.mapType = GoogleMap.MAP_TYPE_HYBRID
                    }
                }
            }
        }

    /**
     * Picks one of four raw JSON styles from two inputs: POI on or off, and the ViewModel's
     * dark-mode flag. For example, POI off in dark mode loads map_poi_off_dark.
     */
    private val currentPoiSelectedStateObserver =
        Observer<Boolean> {
            isMapPoiSwitchSelected = it
            if (it == true) {
                if (expandedMapViewModel.isDarkMode()) {
                    // Customise the styling of the base map using a JSON object.
                    expandedMapView?.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this.context,
                            BaseResources.raw.map_poi_on_dark
                        )
                    )
                } else {
                    // Customise the styling of the base map using a JSON object.
                    expandedMapView?.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this.context,
                            BaseResources.raw.map_poi_on
                        )
                    )
                }
            } else if (it == false) {
                if (expandedMapViewModel.isDarkMode()) {
                    // Customise the styling of the base map using a JSON object.
                    expandedMapView?.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this.context,
                            BaseResources.raw.map_poi_off_dark
                        )
                    )
                } else {
                    // Customise the styling of the base map using a JSON object.
                    expandedMapView?.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this.context,
                            BaseResources.raw.map_poi_off
                        )
                    )
                }
            }
        }

    /**
     * Builds the set of layers to render for the current view, then requests a screen-sized layer
     * image for the visible bounds. At zoom above 17 it also requests parcel values for the same
     * box. The zoom is asserted non-null, so the map must already be set when this runs.
     */
    private val currentMapLayersIndexObserver =
        Observer<Int> {
            it?.let { index ->
                mapLayerIndex = index
                // A set, so adding the same layer twice has no effect.
                val mapLayersListWithoutParcel: MutableSet<MapLayerRequestParams.MapLayer> = mutableSetOf()

                val zoomLevel = expandedMapView?.cameraPosition?.zoom
                // Example: index 0 at zoom 14 yields the boundary and label layers at index 0 plus
                // ParcelBoundary. Index -1 at zoom 10 yields an empty set, which is still sent.
                if (index >= 0) {
                    mapLayersListWithoutParcel.add(MAP_LAYERS_BOUNDARY_LIST[index])
                    mapLayersListWithoutParcel.add(
                        MAP_LAYERS_LABEL_LIST[index]
                    )
                    if (zoomLevel?.compareTo(12F)!! > 0) {
                        mapLayersListWithoutParcel.add(MapLayerRequestParams.MapLayer.BoundaryLayer.ParcelBoundary)
                    }
                } else {
                    if (zoomLevel?.compareTo(12F)!! > 0) {
                        mapLayersListWithoutParcel.add(MapLayerRequestParams.MapLayer.BoundaryLayer.ParcelBoundary)
                    }
                }

                // get google map coordinates
                val southwestCoordinate = expandedMapView?.projection?.visibleRegion?.latLngBounds?.southwest
                val northeastCoordinate = expandedMapView?.projection?.visibleRegion?.latLngBounds?.northeast

                if (southwestCoordinate != null && northeastCoordinate != null) {
                    // we get the screen dimensions for setting the min and max width and height of the map
                    val displayMetrics = context?.resources?.displayMetrics!!
                    expandedMapViewModel.userWantsToViewMapBoundaryLayer(
                        LocationCoordinate(southwestCoordinate.latitude, southwestCoordinate.longitude),
                        LocationCoordinate(northeastCoordinate.latitude, northeastCoordinate.longitude),
                        layerImgWidth = displayMetrics.widthPixels,
                        layerImgHeight = displayMetrics.heightPixels,
                        layerSet = mapLayersListWithoutParcel
                    )
                    // Example: at zoom 17.5 the visible box is sent for parcel values; at zoom 16
                    // the parcel markers are removed.
                    if (zoomLevel?.compareTo(MAP_PARCEL_VALUE_ZOOM_LEVEL)!! > 0) {
                        expandedMapViewModel.userWantsToViewParcelValues(
                            MapParcelRequestParams(
                                BoundingBoxParams(
                                    NeLat = northeastCoordinate.latitude,
                                    SwLat = southwestCoordinate.latitude,
                                    NeLon = northeastCoordinate.longitude,
                                    SwLon = southwestCoordinate.longitude
                                )
                            )
                        )
                    } else {
                        // removing parcel data from map when zoom level is not in required range
                        clearParcelValueMarkerList()
                    }
                }
            }
        }

    /**
     * Every emission clears existing overlays, including loading and failure states, so a failed
     * load leaves no layer shown. On success one overlay is added.
     */
    private val currentMapLayersBoundaryBitmapObserver =
        Observer<LoadableState<Bitmap>> {
            // clearing all Ground overlays if they already exists on map as we are adding new one on current map position.
            clearMapLayers()
            if (it is LoadableState.LoadSuccess) {
                // The bounds are read when the bitmap arrives, not when it was requested, so the
                // image covers whatever region is visible at that moment. Transparency 0.1 keeps
                // it 90 percent opaque.
                val newMap = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(it.data))
                    .positionFromBounds(expandedMapView?.projection?.visibleRegion?.latLngBounds)
                    .transparency(0.1F)
                // The overlay is kept so the next emission's clearMapLayers can remove it.
                mapLayersList.add(expandedMapView?.addGroundOverlay(newMap)!!)
            }
        }

    private val currentMapParcelValuesObserver =
        Observer<LoadableState<List<MapParcelResponse>>> {
            // Only a successful result replaces the markers; loading or failed states leave the
            // previous parcel markers in place.
            if (it is LoadableState.LoadSuccess) {
                // removing previous list of parcel data marker from map
                clearParcelValueMarkerList()
                for (parcelData: MapParcelResponse? in it.data) {
                    // Each item must be non-null, since its latitude is asserted with !!.
                    val coordinates = LatLng(parcelData?.latitude!!, parcelData.longitude)
                    val marker = expandedMapView?.addMarker(
                        MarkerOptions()
                            .position(coordinates)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    customMarkerCreator.createParcelValues(
                                        parcelData.estimatedValue ?: "",
                                        BaseResources.layout.layout_map_parcel_values
                                    )
                                )
                            )
                    )
                    // The property ID in the tag is what onMarkerClick sends on to the ViewModel.
                    marker?.tag = parcelData.propertyId
                    markerParcelValueList.add(marker!!)
                }
            }
        }

    /**
     * Called from onMapReady so the map reference exists first. Each LiveData is bound to this
     * fragment's lifecycle, and any value already held is delivered on registration, replaying the
     * current state onto the new map.
     */
    private fun setUpObserver() {
        expandedMapViewModel.currentMapLocations.observe(this, currentMapLocationsObserver)
        expandedMapViewModel.expandedMapRouter.observe(this, expandedMapRouterObserver)
        expandedMapViewModel.currentMapTypeIndex.observe(this, currentMapTypeIndexObserver)
        expandedMapViewModel.currentPoiSelectedState.observe(this, currentPoiSelectedStateObserver)
        expandedMapViewModel.currentMapLayersIndex.observe(this, currentMapLayersIndexObserver)
        expandedMapViewModel.currentMapLayersBoundaryBitmap.observe(this, currentMapLayersBoundaryBitmapObserver)
        expandedMapViewModel.currentMapParcelValues.observe(this, currentMapParcelValuesObserver)
    }

    /**
     * Removes each marker from the map before emptying the list, so no marker stays drawn after
     * losing its reference.
     */
    private fun clearParcelValueMarkerList() {
        if (markerParcelValueList.isNotEmpty()) {
            markerParcelValueList.map { marker -> marker.remove() }
            markerParcelValueList.clear()
        }
    }

    /**
     * Same removal pattern for ground overlays, called before each new boundary bitmap is applied.
     */
    private fun clearMapLayers() {
        if (mapLayersList.isNotEmpty()) {
            mapLayersList.map { it.remove() }
            mapLayersList.clear()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes the whole activity rather than popping a back stack.
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> {
                // Other items are still passed to the superclass, but false is returned whatever
                // it reports.
                super.onOptionsItemSelected(item)
                false
            }
        }
    }

    private fun initDagger() {
        // Reads back the info stored by newInstance and feeds it to ExpandedMapModule. The
        // component is built on the application's appComponent, and its inject call invokes
        // setDependencies.
        val expandedMapInfo = arguments?.getSerializable(ARG_EXPANDED_MAP_INFO) as ExpandedMapInfo
        DaggerExpandedMapComponent
            .builder()
            .expandedMapModule(ExpandedMapModule(expandedMapInfo))
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectExpandedMapDependencies(this)
    }

    /**
     * Method injection: Dagger calls this from injectExpandedMapDependencies, which fills the two
     * lateinit fields before any view work.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        expandedMapViewModelFactory: ExpandedMapViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.expandedMapViewModelFactory = expandedMapViewModelFactory
    }
}
