package com.ixmemex.android.streetview

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.streetview.view.StreetViewActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StreetViewTest {

    @Test
    fun panoramaOpensAtTheHomesCoordinates() {
        TestBackend.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // the listing and public record pages open it through AppNavigator's /streetview/{key} link
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment().also { caller.supportFragmentManager.beginTransaction().add(it, "page").commitNow() }
        app.appComponent.appNavigator.goToStreetView(page, StreetViewDetails("600002", "1332 Rainshadow St", 45.5349, -122.88696))
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(StreetViewActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(StreetViewActivity::class.java, intent).setup().get()

        var shown: StreetViewPanorama? = null
        (activity.supportFragmentManager.findFragmentById(R.id.streetviewpanorama) as SupportStreetViewPanoramaFragment)
            .getStreetViewPanoramaAsync { shown = it }
        waitFor("the panorama") { shown != null && activity.findViewById<View>(R.id.streetview_progressbar).visibility == View.GONE }
        assertEquals(LatLng(45.5349, -122.88696), shown!!.location.position)
        assertEquals("1332 Rainshadow St", activity.findViewById<Toolbar>(R.id.streetview_toolbar).title)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.streetview_notavailable).visibility)
    }
}
