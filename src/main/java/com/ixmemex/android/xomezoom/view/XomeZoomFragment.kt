/*
 * Shows nearby homes both as markers on a Google map and as floating price bubbles in an ARCore
 * camera scene placed by real-world coordinates. Once camera and location permission are granted,
 * onResume starts fused location updates and sets up the AR session and LocationScene. The scene's
 * first usable device location, and later any fix more than 50 m from the last search point, goes
 * through onLocationFound to the view model's radius search. The LoadableState result refills
 * propertySet and listingSet, which feed both the map markers and the AR bubbles. Taps on either
 * go through the view model, whose router state opens a detail screen. The AR per-frame listener
 * stays idle until the last bubble's attach sets areAllMarkersLoaded.
 */
package com.ixmemex.android.xomezoom.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.ListingStatusType
import com.ixmemex.android.base.feature.listing.data.ListingResponse
import com.ixmemex.android.base.feature.listing.view.formatBackupOffersLabel
import com.ixmemex.android.base.feature.listing.view.formatForSaleLabel
import com.ixmemex.android.base.feature.listing.view.formatPendingLabel
import com.ixmemex.android.base.feature.listing.view.formatSoldLabel
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.functional.PriceUtil
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.CustomMarkerCreator
import com.ixmemex.android.xomezoom.R
import com.ixmemex.android.xomezoom.arcore_location.LocationMarker
import com.ixmemex.android.xomezoom.arcore_location.LocationScene
import com.ixmemex.android.xomezoom.arcore_location.rendering.LocationNode
import com.ixmemex.android.xomezoom.arcore_location.rendering.LocationNodeRender
import com.ixmemex.android.xomezoom.data.Property
import com.ixmemex.android.xomezoom.data.RadiusSearchResponse
import com.ixmemex.android.xomezoom.di.DaggerXomeZoomComponent
import com.ixmemex.android.xomezoom.presentation.XomeZoomRouter
import com.ixmemex.android.xomezoom.presentation.XomeZoomViewModel
import com.ixmemex.android.xomezoom.presentation.XomeZoomViewModelFactory
import com.ixmemex.android.xomezoom.utils.AugmentedRealityLocationUtils
import com.ixmemex.android.xomezoom.utils.PermissionUtils

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.concurrent.CompletableFuture

import javax.inject.Inject

class XomeZoomFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * The GoogleMap delivered by onMapReady; null until the map fragment's async callback runs, so
     * every map call is null-safe.
     */
    private var mapView: GoogleMap? = null
    private var locationScene: LocationScene? = null
    private var lastSavedLocation: Location? = null
    /**
     * Passed to setupSession and set to true after that call returns no session, so the next setup
     * attempt passes true.
     */
    private var arCoreInstallRequested = false
    /**
     * Gate for the per-frame listener in updateFloatingBubbles. It is reset on each new search
     * result and set again by the attach task of the last property or listing bubble.
     */
    private var areAllMarkersLoaded = false
    /**
     * The scene that already carries the update listener; updateFloatingBubbles compares against
     * it so it does not register a second listener on the same scene.
     */
    private var floatingBubblesScene: Scene? = null
    /**
     * Bound to the looper of the thread that constructs the fragment, or null if that thread has
     * none, in which case no bubble is ever attached.
     */
    private var arHandler: Handler? = Looper.myLooper()?.let { Handler(it) }
    /**
     * Needs the fragment's view, because requireView throws otherwise. ArSceneView.resume can
     * throw CameraNotAvailableException, which setupARSession catches around its run call.
     */
    private val resumeArElementsTask = Runnable {
        locationScene?.resume()
        requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).resume()
    }
    private lateinit var customMarkerCreator: CustomMarkerCreator
    private lateinit var xomeZoomViewModelFactory: XomeZoomViewModelFactory
    private lateinit var xomeZoomViewModel: XomeZoomViewModel
    /**
     * Insertion-ordered so that indexOf in setupAndRenderFloatingBubbles matches the order in
     * which bubbles were queued. Entries equal under equals collapse into one.
     */
    private val propertySet: MutableSet<Property> = LinkedHashSet()
    private val listingSet: MutableSet<ListingResponse> = LinkedHashSet()
    lateinit var loadingDialog: AlertDialog
    private lateinit var appNavigator: AppNavigator
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest

    /**
     * Injection happens here, before onViewCreated reads xomeZoomViewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_xome_zoom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory must already be injected by onAttach, or this lateinit read throws.
        xomeZoomViewModel =
            ViewModelProviders.of(this, xomeZoomViewModelFactory).get(XomeZoomViewModel::class.java)
        customMarkerCreator =
            CustomMarkerCreator(requireContext(), com.ixmemex.android.base.R.layout.layout_listing_marker_pin)

        // The dialog and the observers are created before any state can arrive, because the
        // observer shows and dismisses loadingDialog.
        setupLoadingDialog()
        setupObservers()
        checkAndRequestPermissions()

        // Adds the map fragment only while the container holds no child view, so a second pass
        // with a filled container does not stack another map. getMapAsync is registered before the
        // commit, and onMapReady fires later.
        if (requireView().findViewById<FrameLayout>(R.id.map_fragment).childCount == 0) {
            childFragmentManager.beginTransaction().replace(R.id.map_fragment,
                SupportMapFragment().apply {
                    getMapAsync(this@XomeZoomFragment)
                    }).commit()
            }

        requireView().findViewById<TextView>(R.id.xome_zoom_go_to_settings_text)
            .setOnClickListener { PermissionUtils.launchPermissionSettings(requireActivity()) }

        // Must run before onResume and onPause, which use the lateinit locationRequest and
        // locationCallback.
        setupFusedLocationClient()
    }

    override fun onResume() {
        super.onResume()

        // Permission is checked on every resume, because the user may grant it in system settings
        // (opened by the settings text) and come back.
        if (PermissionUtils.hasLocationAndCameraPermissions(requireActivity())) {
            requireView().findViewById<View>(R.id.no_permission_disclaimer).visibility = View.GONE
            requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).visibility =
                View.VISIBLE
            requireView().findViewById<CardView>(R.id.xome_zoom_map_card_view).visibility =
                View.VISIBLE
            startLocationUpdates()
            setupARSession()
        } else {
            requireView().findViewById<View>(R.id.no_permission_disclaimer).visibility = View.VISIBLE
            requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).visibility =
                View.GONE
            requireView().findViewById<CardView>(R.id.xome_zoom_map_card_view).visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses AR only if a session was created, since setupARSession can return before one
        // exists.
        if (requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).session != null) {
            locationScene?.pause()
            requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view)?.pause()
        }
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * The map itself is kept even without permission; only the my-location layer depends on it.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        mapView = googleMap

        if (PermissionUtils.hasLocationAndCameraPermissions(requireActivity())) {
            // Inside the granted branch this still checks that at least one location permission is
            // held. If neither is, it returns before the marker click listener is set.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                        context,
                        "Camera or Location permission denied. Please check in App settings and enable permission to continue.", Toast.LENGTH_SHORT
                    ).show()
                return
            } else {
                mapView?.isMyLocationEnabled = true
                mapView?.uiSettings?.isMyLocationButtonEnabled = true
                mapView?.setBuildingsEnabled(true)
            }
        } else {
            Toast.makeText(
                context,
                "Camera or Location permission denied", Toast.LENGTH_SHORT
            ).show()
        }

        // Each marker's tag holds the Property or ListingResponse set in plotMarkersOnMap, and
        // that tag picks the screen. Returning true consumes the click, so the map's default
        // marker behaviour does not run.
        mapView?.setOnMarkerClickListener { marker ->
            when (val tag = marker?.tag) {
                is Property -> xomeZoomViewModel.userWantsToOpenPublicRecordPage(tag.propertyId.toString())
                is ListingResponse -> xomeZoomViewModel.userWantsToOpenListingDetailPage(tag.listingKey)
            }
            return@setOnMarkerClickListener true
        }
    }

    private fun setupObservers() {
        // Observes with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        xomeZoomViewModel.radiusSearchResultState.observe(this, radiusSearchResultStateObserver)
        xomeZoomViewModel.xomeZoomRouter.observe(this, xomeZoomRouterObserver)
    }

    private val radiusSearchResultStateObserver =
        Observer<LoadableState<RadiusSearchResponse>> { state ->
            when (state) {
                is LoadableState.LoadInProgress -> loadingDialog.show()
                is LoadableState.LoadSuccess -> {
                    // The sets are fully replaced, not merged, so markers from an earlier search
                    // that are absent from this one disappear.
                    loadingDialog.dismiss()
                    propertySet.clear()
                    listingSet.clear()
                    propertySet.addAll(state.data.properties)
                    listingSet.addAll(state.data.listings)
                    // Turns off per-frame marker processing while the old markers are cleared and
                    // new bubbles are built. The last bubble's attach task turns it back on.
                    areAllMarkersLoaded = false
                    // A state kept across a rotation arrives before setupARSession has created the
                    // scene; the search that setupARSession starts then shows the homes again.
                    locationScene?.clearMarkers() ?: return@Observer
                    mapView?.clear()
                    plotMarkersOnMap()
                    renderListingsAndPropertiesInARScene()
                }
                is LoadableState.LoadFailed -> {
                    // The loading dialog is dismissed on failure too, so it never stays up after a
                    // failed search.
                    Toast.makeText(context, state.failure.toString(), Toast.LENGTH_LONG).show()
                    loadingDialog.dismiss()
                }
                else -> {}
            }
        }

    private val xomeZoomRouterObserver = Observer<XomeZoomRouter> {
        when{
            it is XomeZoomRouter.OpenPublicRecordActivity -> appNavigator.goToPublicRecordActivity(requireContext(), it.propertyId)
            // Opened for a result with LISTING_DETAIL_VIEW, which onActivityResult matches to
            // search again.
            it is XomeZoomRouter.OpenListingDetailActivity -> appNavigator.goToListingDetailPageForResult(this, arrayListOf(it.listingKey), 0, LISTING_DETAIL_VIEW)
        }
    }

    private fun setupFusedLocationClient() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Asks for high-accuracy fixes about every 10 s, but accepts them as often as every 5 s.
        locationRequest = LocationRequest()
        locationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        locationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if(locationResult != null) {
                    val currentLocation = locationResult.lastLocation
                    // A new search runs only when this fix is more than 50 m from where the last
                    // search ran. lastSavedLocation keeps the first fix, then each fix that started
                    // a search, so two 40 m steps in a row trigger one.
                    if (lastSavedLocation != null && findDistance(currentLocation, lastSavedLocation!!) > MAXIMUM_DISTANCE_IN_METERS) {
                        // Needs locationScene, which setupARSession creates before it starts the
                        // first search.
                        LocationAsyncTask(WeakReference(this@XomeZoomFragment)).execute(locationScene!!)
                        lastSavedLocation = currentLocation
                    }

                    // Only the first fix is stored here. Later fixes replace it only on the branch
                    // above.
                    lastSavedLocation = lastSavedLocation ?: currentLocation
                }
            }
        }
    }

    private fun setupLoadingDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null) as LinearLayout
        alertDialogBuilder.setView(dialogView)
        loadingDialog = alertDialogBuilder.create()
        // Only outside touches are blocked; the dialog is closed by the search observer.
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    private fun setupARSession() {
        if(requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view) == null) {
            return
        }

        // A session survives pause and resume, so it is created only once per view.
        if (requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).session == null) {
            try {
                val session = AugmentedRealityLocationUtils.setupSession(
                        requireActivity(),
                        requireContext(),
                        arCoreInstallRequested
                    )
                    ?: run {
                        // A null session is not an error. It returns without a scene, and the
                        // whole setup runs again on the next onResume.
                        arCoreInstallRequested = true
                        return
                    }

                requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).setupSession(session)
            } catch (e: UnavailableException) {
                AugmentedRealityLocationUtils.handleSessionException(requireActivity(), e)
                return
            }
        }

        // An existing scene is cleared and bubbles are queued again. Each attach runs from a task
        // posted at least 200 ms later and reads the locationScene field, so the bubbles land in
        // the scene created just below.
        locationScene?.run {
            clearMarkers()
            renderListingsAndPropertiesInARScene()
        }

        // A new LocationScene is built on every successful setup, which happens on each resume.
        locationScene =
            LocationScene(requireActivity(), requireView().findViewById(R.id.xome_ar_scene_view))
                .apply {
                    isMinimalRefreshing = true
                    setOffsetOverlapping(true)
                    setAnchorRefreshInterval(2000)
                }

        try {
            // Resumes both the location scene and the ArSceneView.
            resumeArElementsTask.run()
        } catch (e: CameraNotAvailableException) {
            Toast.makeText(context, "Unable to get camera", Toast.LENGTH_LONG).show()
            return
        }

        // Only the first setup without any fix starts a search from the scene's own location.
        // After that, the location callback starts searches.
        if(lastSavedLocation == null ) {
            val locationAsyncTask = LocationAsyncTask(WeakReference(this@XomeZoomFragment))
            locationAsyncTask.execute(locationScene!!)
        }
    }

    /**
     * Straight-line distance in metres between the two fixes, as a Float.
     */
    private fun findDistance(currentLocation: Location, lastSavedLocation: Location): Float =
        currentLocation.distanceTo(lastSavedLocation)


    /**
     * Each animateCamera call replaces any animation still running, so the final position below is
     * where the map ends. The target is 0.001 degrees west of the user, about 85 m at latitude 40.
     * With bearing 90 (top of the map facing east) and tilt 60, the user's spot appears ahead of
     * the map centre. The search itself uses the real coordinates.
     */
    private fun onLocationFound(latitude: Double, longitude: Double) {
        mapView?.animateCamera(CameraUpdateFactory.zoomIn())
        mapView?.animateCamera(CameraUpdateFactory.zoomTo(19f), 2000, null)
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(latitude, longitude -  LONGITUDE_ADJUSTMENT_VALUE))
            .zoom(19f)
            .bearing(90f)
            .tilt(60f)
            .build()

        mapView?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        xomeZoomViewModel.initiateRadiusSearch(latitude, longitude)
    }

    private fun plotMarkersOnMap() {
        // When mapView is null, addMarker yields null and the item is skipped, so nothing is
        // plotted before the map is ready.
        propertySet.forEach { property ->
            val marker = mapView?.addMarker(
                MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory
                            .fromBitmap
                                (customMarkerCreator
                                .createPublicRecordMarker
                                    (PriceUtil.formatListingPrice
                                    (property.estimatedValue), com.ixmemex.android.base.R.layout.layout_listing_marker_pin))
                    )
                    .position(LatLng(property.latitude, property.longitude))
            ) ?: return@forEach
            // The tag links the marker back to its data for the click listener in onMapReady.
            marker.tag = property
        }

        listingSet.forEach { listing ->
            val price = PriceUtil.formatListingPrice(listing.price?.toDouble()!!)
            val hasOpenHouse = listing.openHouseDate != null
            val isSaved = listing.getSavedPropKey() != null
            val marker = mapView?.addMarker(
                MarkerOptions()
                    .position(LatLng(listing.latitude!!, listing.longitude!!))
                    .icon(
                        BitmapDescriptorFactory
                            .fromBitmap
                                (customMarkerCreator
                                .createCustomMarker
                                    (price, listing.getListingStatusType(), listing.newStatus, hasOpenHouse, isSaved, false, 1, com.ixmemex.android.base.R.layout.layout_listing_marker_pin))
                    )
            ) ?: return@forEach
            marker.tag = listing
        }
    }

    /**
     * Builds the bubbles for the current sets, then makes sure the scene's update listener is in
     * place.
     */
    private fun renderListingsAndPropertiesInARScene() {
        setupAndRenderFloatingBubbles()
        updateFloatingBubbles()
    }

    private fun setupAndRenderFloatingBubbles(){

        // One ViewRenderable is built per item. The callback of handle runs once that build
        // completes, successfully or not.
        propertySet.forEach { property ->

            val floatingBubble: CompletableFuture<ViewRenderable> =
                ViewRenderable.builder().setView(context, R.layout.layout_xome_zoom_floating_bubble).build()

            CompletableFuture.anyOf(floatingBubble)
                .handle<Any> { _, throwable ->
                //here the bubble future has completed
                if (throwable != null) {
                    // A failed build is skipped silently, so that item gets no bubble.
                    return@handle null
                }

                // The future has already completed here, so the get calls inside
                // setPropertyFloatingBubbleData return at once. Any exception from building the
                // marker or posting the task is swallowed.
                try {
                    val locationMarker = LocationMarker(
                        property.longitude,
                        property.latitude,
                        setPropertyFloatingBubbleData(property, floatingBubble)
                    )

                    // Attaching is posted with a 200 ms delay through arHandler. If arHandler is
                    // null, no bubble is attached and the flag never becomes true.
                    arHandler?.postDelayed({
                        attachFloatingBubbleToARScene(locationMarker, floatingBubble.get().view)
                        // The loaded flag is set by the last property only when there are no
                        // listings, or else by the last listing below. For example, with 3
                        // properties and 0 listings it is set when the property at index 2
                        // attaches. With 3 and 2, only the listing at index 1 sets it. With both
                        // sets empty it stays false.
                        if (propertySet.indexOf(property) == propertySet.size - 1 && listingSet.isEmpty()) {
                            areAllMarkersLoaded = true
                        }
                    }, 200L)
                } catch (ex: Exception) {
                }
                null
            }
        }
        listingSet.forEach { listing ->

            val floatingBubble: CompletableFuture<ViewRenderable> =
                ViewRenderable.builder().setView(context, R.layout.layout_xome_zoom_floating_bubble).build()

            CompletableFuture.anyOf(floatingBubble).handle<Any> { _, throwable ->

                //here the bubble future has completed
                if (throwable != null) {
                    return@handle null
                }

                try {
                    val locationMarker = LocationMarker(
                        listing.longitude!!,
                        listing.latitude!!,
                        setListingFloatingBubbleData(listing, floatingBubble)
                    )

                    arHandler?.postDelayed({
                        attachFloatingBubbleToARScene(locationMarker, floatingBubble.get().view)
                        if (listingSet.indexOf(listing) == listingSet.size - 1) {
                            areAllMarkersLoaded = true
                        }
                    }, 200L)
                } catch (ex: Exception) {
                }
                null
            }
        }
    }

    private fun updateFloatingBubbles() {
        // The scene comes from the ArSceneView, which setupARSession has already set up.
        val scene = requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view)!!.scene
        // One listener per scene is enough: it reads the current markers on every frame.
        if (scene == floatingBubblesScene) return
        floatingBubblesScene = scene
        scene.addOnUpdateListener {
            if (!areAllMarkersLoaded) {
                return@addOnUpdateListener
            }

            // Runs before the frame and tracking checks, so marker heights are recomputed on every
            // frame once loading is done. A marker without an anchor node uses distance 0.
            locationScene?.mLocationMarkers?.forEach { locationMarker ->
                locationMarker.height = AugmentedRealityLocationUtils.generateRandomHeightBasedOnDistance(
                        locationMarker.anchorNode?.distance ?: 0
                    )
            }

            val frame = requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view)!!.arFrame ?: return@addOnUpdateListener

            // Frames without camera tracking are skipped, so no anchors are placed from an
            // unreliable pose.
            if (frame.camera.trackingState != TrackingState.TRACKING) {
                return@addOnUpdateListener
            }

            locationScene!!.processFrame(frame)
        }
    }

    /**
     * Called on the arHandler thread after the renderable is ready. It adds the marker to the
     * current locationScene, so a marker attached while the field is null is lost.
     */
    private fun attachFloatingBubbleToARScene(locationMarker: LocationMarker, layoutRendarable: View) {
        locationMarker.scalingMode = LocationMarker.ScalingMode.FIXED_SIZE_ON_SCREEN
        locationMarker.scaleModifier = 0.5f
        locationScene?.mLocationMarkers?.add(locationMarker)
        locationMarker.anchorNode?.isEnabled = true
        // Refreshing anchors and showing the bubble are queued behind the marker being added. The
        // bubble, hidden in the set data methods, therefore appears only after its anchor exists.
        arHandler?.post {
            locationScene?.refreshAnchors()
            layoutRendarable.findViewById<ConstraintLayout>(R.id.xome_zoom_floating_bubble)
                .visibility = View.VISIBLE
        }

        // Each render of the node re-evaluates the scale from its current distance, so a bubble
        // can be dropped once it goes out of range.
        locationMarker.setRenderEvent(object : LocationNodeRender {
            override fun render(node: LocationNode) {
                computeNewScaleModifierBasedOnDistance(locationMarker, node.distance)
            }
        })
    }

    private fun computeNewScaleModifierBasedOnDistance(
        locationMarker: LocationMarker,
        distance: Int
    ) {
        val scaleModifier =
            AugmentedRealityLocationUtils.getScaleModifierBasedOnRealDistance(distance)
        // An INVALID_MARKER_SCALE_MODIFIER result means the distance is out of range. The bubble
        // is detached instead of scaled.
        if(scaleModifier == AugmentedRealityLocationUtils.INVALID_MARKER_SCALE_MODIFIER) {
            detachFloatingBubble(locationMarker)
        } else {
            locationMarker.scaleModifier = scaleModifier
        }
    }

    /**
     * Detaches the ARCore anchor, disables the node and drops the reference. The marker stays in
     * mLocationMarkers, and the update listener then computes its height from distance 0.
     */
    private fun detachFloatingBubble(locationMarker: LocationMarker) {
        locationMarker.anchorNode?.anchor?.detach()
        locationMarker.anchorNode?.isEnabled = false
        locationMarker.anchorNode = null
    }

    private fun setPropertyFloatingBubbleData(
        property: Property,
        completableFuture: CompletableFuture<ViewRenderable>
    ): Node {
        // Both the node and the view come from the same completed renderable, so the texts set
        // here are what the bubble shows.
        val base = Node()
        base.renderable = completableFuture.get()
        val view = completableFuture.get().view
        val listingPriceTextView = view.findViewById<TextView>(R.id.listing_or_property_price_label)
        val floatingBubbleHolder = view.findViewById<ConstraintLayout>(R.id.xome_zoom_floating_bubble)
        // The dollar sign is a literal prefix and the value is rounded half-even to whole units.
        // For example, 452300.6 becomes $452,301.
        listingPriceTextView.text = DecimalFormat("$###,###,###").format(property.estimatedValue)
        view.findViewById<TextView>(R.id.listing_or_property_status_label).text = "Xome Value"
        view.findViewById<TextView>(R.id.listing_or_property_status_label).setTextColor(resources.getColor(R.color.grey_FF000000))
        // "0.#" keeps at most one decimal: 2.5 shows as 2.5 and 3.0 as 3. The sqft pattern turns
        // 1850.25 into 1,850.2 under half-even rounding.
        view.findViewById<TextView>(R.id.listing_or_property_beds_label).text = DecimalFormat("0.#").format(property.totalBedrooms)
        view.findViewById<TextView>(R.id.listing_or_property_baths_label).text = DecimalFormat("0.#").format(property.numberBaths)
        view.findViewById<TextView>(R.id.listing_or_property_sqft_label).text = DecimalFormat("###,###,###.#").format(property.structureSqft)
        // Stays hidden until attachFloatingBubbleToARScene reveals it after the anchors refresh.
        floatingBubbleHolder.visibility = View.GONE
        // Fires on each touch event the view receives. Returning false leaves the event
        // unconsumed.
        view.setOnTouchListener{ _, _ ->
            xomeZoomViewModel.userWantsToOpenPublicRecordPage(property.propertyId.toString())
            return@setOnTouchListener false
        }
        return base
    }

    private fun setListingFloatingBubbleData(
        listing: ListingResponse,
        completableFuture: CompletableFuture<ViewRenderable>
    ): Node {
        val base = Node()
        base.renderable = completableFuture.get()
        val view = completableFuture.get().view
        val listingPriceTextView = view.findViewById<TextView>(R.id.listing_or_property_price_label)
        val floatingBubbleHolder = view.findViewById<ConstraintLayout>(R.id.xome_zoom_floating_bubble)
        listingPriceTextView.text = DecimalFormat("$###,###,###").format(listing.price)

        val listingStatusTextView = view.findViewById<TextView>(R.id.listing_or_property_status_label)
        // Only these status types restyle the label through the shared formatters. OTHERS hides
        // it, and any other value leaves the layout's default.
        when(listing.getListingStatusType()) {
            ListingStatusType.BACKUP_OFFERS -> listingStatusTextView.formatBackupOffersLabel()
            ListingStatusType.FOR_SALE -> listingStatusTextView.formatForSaleLabel()
            ListingStatusType.PENDING -> listingStatusTextView.formatPendingLabel()
            ListingStatusType.SOLD -> {
                // A sold listing shows its close date when one exists, else the plain sold label.
                if(listing.getCloseDate() != null) {
                    listingStatusTextView.formatSoldLabel(listing.getCloseDate()!!)
                } else {
                    listingStatusTextView.formatSoldLabel()
                }
            }
            ListingStatusType.OTHERS -> listingStatusTextView.visibility = View.GONE
            else -> {}
        }
        view.findViewById<TextView>(R.id.listing_or_property_beds_label).text = listing.getBedsCount().toString()
        view.findViewById<TextView>(R.id.listing_or_property_baths_label).text = listing.getBathsCount().toString()
        // Beds, baths and area are printed with toString, unlike the DecimalFormat patterns used
        // for properties.
        view.findViewById<TextView>(R.id.listing_or_property_sqft_label).text = listing.buildingArea.toString()
        floatingBubbleHolder.visibility = View.GONE
        view.setOnTouchListener{ _, _ ->
            xomeZoomViewModel.userWantsToOpenListingDetailPage(listing.listingKey)
            return@setOnTouchListener false
        }
        return base
    }

    private fun checkAndRequestPermissions() {
        if (!PermissionUtils.hasLocationAndCameraPermissions(requireActivity())) {
            // Asks for camera and fine location together. The answer comes back in
            // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
            requestPermissions(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_REQUEST_CODE
                )
        } else {
            requireView().findViewById<View>(R.id.no_permission_disclaimer).visibility = View.GONE
            requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.xome_zoom_map_card_view).visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        results: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Rechecks through PermissionUtils instead of reading the results array, so a partial
            // grant counts as denied if the utility requires both.
            if(!PermissionUtils.hasLocationAndCameraPermissions(requireActivity())) {
                Toast.makeText(context, R.string.camera_and_location_permission_request, Toast.LENGTH_LONG).show()
                requireView().findViewById<View>(R.id.no_permission_disclaimer).visibility = View.VISIBLE
                requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.xome_zoom_map_card_view).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.no_permission_disclaimer).visibility = View.GONE
                requireView().findViewById<ArSceneView>(R.id.xome_ar_scene_view).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.xome_zoom_map_card_view).visibility = View.VISIBLE
                // A result that arrives before onResume leaves the setup to onResume, so it runs once.
                if (isResumed) {
                    startLocationUpdates()
                    setupARSession()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LISTING_DETAIL_VIEW && resultCode == Activity.RESULT_OK) {
            // Recentres the map and searches again from the fix of the last search. Does nothing if
            // no fix exists yet.
            lastSavedLocation?.let { onLocationFound(it.latitude, it.longitude) }
        }
    }

    private fun startLocationUpdates() {
        // Callbacks are delivered on the calling thread's looper, which is the main thread when
        // called from onResume or a permission result.
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback,
            Looper.myLooper())
    }

    /**
     * Holds the fragment only weakly, so a finished search does not keep a destroyed fragment
     * alive. A null reference drops the result.
     */
    class LocationAsyncTask(private val fragmentWeakReference: WeakReference<XomeZoomFragment>) : AsyncTask<LocationScene, Void, List<Double>>() {
        /**
         * Reads the location from the first LocationScene passed to execute. The loop has no delay
         * or limit and returns only once both values are non-null.
         */
        override fun doInBackground(vararg locationScenes: LocationScene): List<Double> {
            var latitude: Double?
            var longitude: Double?
            // Polls until the scene reports a usable device location
            do {
                latitude = locationScenes[0].deviceLocation.currentBestLocation?.latitude
                longitude = locationScenes[0].deviceLocation.currentBestLocation?.longitude
            } while (latitude == null || longitude == null)
            // Always latitude first, then longitude, which is the order onPostExecute reads.
            return listOf(latitude, longitude)
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs on the main thread, so onLocationFound can move the map and start the search.
         */
        override fun onPostExecute(geolocation: List<Double>) {
            val fragment = fragmentWeakReference.get()
            fragment?.onLocationFound(geolocation[0], geolocation[1])
            super.onPostExecute(geolocation)
        }
    }

    /**
     * Needs the hosting activity's application to be a BaseApplication, or the cast throws.
     */
    private fun initDagger() {
        DaggerXomeZoomComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectXomeZoomDependencies(this)
    }

    /**
     * Called through Dagger member injection from initDagger, filling the two lateinit
     * dependencies before the view exists.
     */
    @Inject
    fun setDependencies(
        xomeZoomViewModelFactory: XomeZoomViewModelFactory,
        appNavigator: AppNavigator)
    {
        this.xomeZoomViewModelFactory = xomeZoomViewModelFactory
        this.appNavigator = appNavigator
    }

    companion object {
        /**
         * Longitude offset in degrees applied to the camera target in onLocationFound.
         */
        private const val LONGITUDE_ADJUSTMENT_VALUE = 0.001
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 7
        /**
         * Request code matched in onActivityResult for the listing detail screen.
         */
        private const val LISTING_DETAIL_VIEW = 21
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000 // 10 seconds
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 5000
        /**
         * Compared against the Float distance from findDistance. A fix must be strictly farther
         * than this to start a new search.
         */
        private const val MAXIMUM_DISTANCE_IN_METERS = 50.0
        private const val PERMISSION_DENIED_TEXT = "Camera or Location permission denied"
        private const val PERMISSION_DENIED_AND_ASK_PERMISSION_TEXT = "Camera or Location permission denied." +
                " Please check in App settings and enable permission to continue."
        private const val LISTING_LOADING_ERROR_TEXT = "Error in loading listings"

    }
}
