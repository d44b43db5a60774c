package com.ixmemex.android.expandedmap

import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.publicrecord.view.PublicRecordActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ixmemex.android.base.R as BaseR

@RunWith(RobolectricTestRunner::class)
class ExpandedMapTest {

    @Test
    fun mapShowsTheHomeAndParcelValuesAndItsLayerOptions() {
        val server = TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // the listing page opens the map through AppNavigator's /expandedmap/{key} link
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val listingPage = Fragment().also { caller.supportFragmentManager.beginTransaction().add(it, "page").commitNow() }
        val home = LatLng(45.51164, -122.91579)
        app.appComponent.appNavigator.goToExpandedMapActivity(listingPage,
            ExpandedMapInfo("LH1001", home.latitude, home.longitude, "1188 Willet Pl", "474000", null, null, "FOR_SALE", false, false))
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(ExpandedMapActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ExpandedMapActivity::class.java, intent).setup().get()

        var shown: GoogleMap? = null
        val mapFragment = activity.supportFragmentManager.fragments.first().childFragmentManager
            .findFragmentById(R.id.expanded_map_view_layout) as SupportMapFragment
        mapFragment.getMapAsync { shown = it }
        // the home's pin plus one value marker per parcel the server finds in view
        waitFor("parcel values") { shown?.markers?.any { it.tag != null } == true }
        val map = shown!!
        assertEquals("1188 Willet Pl", activity.findViewById<Toolbar>(R.id.expanded_map_toolbar).title)
        assertEquals(home, map.cameraPosition.target)
        assertEquals(17.5f, map.cameraPosition.zoom)
        assertTrue(server.requests().contains("POST /v1/propertyvaluations/GetValuationPins"))
        val parcel = map.markers.first { it.tag?.toString() == "600001" }
        waitFor("the parcel boundary layer") { map.groundOverlays.isNotEmpty() }

        // tapping a parcel's value opens its public record page
        map.clickMarker(parcel)
        val record = shadowOf(activity).nextStartedActivity
        assertEquals(PublicRecordActivity::class.java.name, app.packageManager.resolveActivity(record, 0)!!.activityInfo.name)
        assertEquals("600001", record.getStringExtra(AppNavigator.PROPERTY_ID))

        // layer options: satellite with the zip code boundaries
        activity.findViewById<View>(R.id.expanded_map_layers_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("MAP_OPTIONS_FRAGMENT_TAG") as AppCompatDialogFragment).dialog!!
        dialog.findViewById<RadioButton>(BaseR.id.map_options_satellite_type).performClick()
        val layers = dialog.findViewById<RecyclerView>(BaseR.id.map_layers_recycler_view)
        layers.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(BaseR.id.txt_map_layers_options).performClick()
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        waitFor("the zip code layer") { server.requests().any { it.startsWith("GET /GetMap.aspx") && it.contains("Postalcode") } }
    }
}
