/*
 * Shows a Street View panorama for a location passed in the launching intent and turns the camera
 * to face it. onCreate reads StreetViewDetails from the BUNDLE extra, runs Dagger method injection
 * to get the ViewModel factory, then asks the panorama fragment for its StreetViewPanorama and
 * registers itself as the change listener. The first non-null panorama change computes the bearing
 * from the panorama's actual position to the target and turns the camera there. A null location,
 * or any exception during setup, hides the progress bar and shows the not-available card.
 */
package com.ixmemex.android.streetview.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewPanoramaLocation
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.streetview.R
import com.ixmemex.android.streetview.di.DaggerStreetViewComponent
import com.ixmemex.android.streetview.di.StreetViewModules
import com.ixmemex.android.streetview.presentation.StreetViewModel
import com.ixmemex.android.streetview.presentation.StreetViewModelFactory
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import com.ixmemex.android.base.R as BaseResources

class StreetViewActivity : BaseActivity(), OnStreetViewPanoramaReadyCallback,
    StreetViewPanorama.OnStreetViewPanoramaChangeListener {

    private lateinit var appNavigator: AppNavigator
    private lateinit var streetViewModel: StreetViewModel
    private lateinit var streetViewModelFactory: StreetViewModelFactory
    private lateinit var streetViewPanorama: StreetViewPanorama
    /**
     * Guards the one-time camera turn: change events keep arriving as the user moves, but only the
     * first non-null one re-aims the camera.
     */
    private var streetViewUpdated = false
    /**
     * Starts as a default StreetViewDetails so the field has a value when the intent carries no
     * bundle.
     */
    private var streetViewDetails = StreetViewDetails()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.street_view_activity)

        findViewById<ProgressBar>(R.id.streetview_progressbar).visibility = View.VISIBLE

        setSupportActionBar(findViewById<Toolbar>(R.id.streetview_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        try {
            val bundle = intent.getBundleExtra(BUNDLE)

            if (bundle != null) {
                // The !! throws if the bundle lacks a STREET_VIEW_INFO parcelable; the catch below
                // then shows the not-available card instead of crashing.
                streetViewDetails = bundle.getParcelable("STREET_VIEW_INFO")!!
            }

            // Must run after the bundle is read and before the ViewModelProviders call, because
            // injection is what sets streetViewModelFactory.
            initDagger()

            streetViewModel = ViewModelProviders.of(this, streetViewModelFactory)
                .get(StreetViewModel::class.java)

            (supportFragmentManager.findFragmentById(R.id.streetviewpanorama)
                    as SupportStreetViewPanoramaFragment).getStreetViewPanoramaAsync { panorama ->
                streetViewPanorama = panorama
                streetViewPanorama.setOnStreetViewPanoramaChangeListener(this)

                // The target position is set only on first creation, not when the activity is
                // recreated with saved state.
                if (savedInstanceState == null) {
                    streetViewPanorama.setPosition(
                        LatLng(
                            streetViewDetails.latitude,
                            streetViewDetails.longitude
                        )
                    )
                }
            }

            supportActionBar?.title = streetViewDetails.address
        } catch (e: Exception) {
            findViewById<ProgressBar>(R.id.streetview_progressbar).visibility = View.GONE
            findViewById<CardView>(R.id.streetview_notavailable).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        val baseApplication = application as BaseApplication
        // Runs on every resume, not only once in onCreate, so each return to the screen is
        // reported.
        baseApplication.sendCurrentScreenToFirebase(this, getString(BaseResources.string.fa_street_view))
    }

    override fun onStreetViewPanoramaReady(panorama: StreetViewPanorama) {
        findViewById<ProgressBar>(R.id.streetview_progressbar).visibility = View.GONE
    }

    override fun onStreetViewPanoramaChange(location: StreetViewPanoramaLocation?) {
        findViewById<ProgressBar>(R.id.streetview_progressbar).visibility = View.GONE

        // A null location means the panorama found nothing to show at the requested point.
        if (location == null) {
            findViewById<CardView>(R.id.streetview_notavailable).visibility = View.VISIBLE
        } else {
            if (!streetViewUpdated) {
                streetViewUpdated = true
                streetViewPanorama.isStreetNamesEnabled = true
                onMovePosition()
            }
        }
    }

    // Turns the camera to face the target location from the current panorama position
    private fun onMovePosition() {
        // Called only after a non-null change, so location is set here; it is the panorama's own
        // position, which can differ from the requested point.
        val oldPos = streetViewPanorama.location
        val lat = Math.toRadians(oldPos.position.latitude)
        val lng = Math.toRadians(oldPos.position.longitude)
        val toLat = Math.toRadians(streetViewDetails.latitude)
        val toLong = Math.toRadians(streetViewDetails.longitude)
        // Initial great-circle bearing: atan2(sin Δλ·cos φ2, cos φ1·sin φ2 − sin φ1·cos φ2·cos
        // Δλ). Example: from (0,0) to (0,1°), y = sin 1° > 0 and x = 0, so atan2 gives 90°, due
        // east.
        val dLon = toLong - lng
        val y = sin(dLon) * cos(toLat)
        val x =
            cos(lat) * sin(toLat) - sin(lat) * cos(toLat) * cos(dLon)
        val deg = atan2(y, x)
        // atan2 keeps the result within −180..180 degrees, so targets to the west come out
        // negative.
        val bearing = Math.toDegrees(deg)

        val camera = streetViewPanorama.panoramaCamera
        val newCamera =
            StreetViewPanoramaCamera.Builder(camera)
                .zoom(streetViewPanorama.panoramaCamera.zoom)
                .tilt(streetViewPanorama.panoramaCamera.tilt + 1)
                .bearing(bearing.toFloat())
                .build()

        // A duration of 0 applies the new camera at once, without animation time.
        streetViewPanorama.animateTo(newCamera, 0)
    }

    /**
     * Passes the current streetViewDetails into StreetViewModules and links the application's
     * AppComponent as the parent dependency.
     */
    private fun initDagger() {
        DaggerStreetViewComponent.builder()
            .streetViewModules(StreetViewModules(streetViewDetails))
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectStreetViewDependencies(this)
    }

    /**
     * Dagger method injection: the generated injector calls this with both instances, filling the
     * lateinit fields before onCreate uses the factory.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        streetViewModelFactory: StreetViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.streetViewModelFactory = streetViewModelFactory
    }

    companion object {
        /**
         * Intent extra key under which callers put the bundle holding STREET_VIEW_INFO.
         */
        const val BUNDLE = "BUNDLE"
    }
}
