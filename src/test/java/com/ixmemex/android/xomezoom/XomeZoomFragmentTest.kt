package com.ixmemex.android.xomezoom

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.rendering.ViewRenderable
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import com.ixmemex.android.xomezoom.view.XomeZoomFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class XomeZoomFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The device's providers learn of a place: the network provider first (which the AR scene
     * reads), then GPS (which the fused provider passes on), more than the 10 s apart the app asks
     * fixes to be.
     */
    private fun deviceAt(latitude: Double, longitude: Double) {
        for (provider in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            shadowOf(locationManager).simulateLocation(Location(provider).also {
                it.latitude = latitude; it.longitude = longitude
                it.time = System.currentTimeMillis() + SystemClock.elapsedRealtime()
                it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    /** The bubbles shown in the AR scene once the search result is placed, by their label texts. */
    private fun bubbles(scene: Scene, count: Int): Map<String, View> {
        waitFor("$count markers in the scene") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            scene.children.size == count
        }
        return scene.children.map { (it.children.single().renderable as ViewRenderable).view }.associateBy { view ->
            listOf(R.id.listing_or_property_price_label, R.id.listing_or_property_status_label, R.id.listing_or_property_beds_label)
                .joinToString(" ") { view.findViewById<TextView>(it).text }
        }
    }

    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0F, 0F, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homesAroundTheDeviceFloatInTheSceneAndOpenTheirPages() {
        val server = TestBackend.start()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.ar.core"
            longVersionCode = 262080300L
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.ar.core" }
        })
        deviceAt(45.54392, -122.89213)

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, XomeZoomFragment()).commitNow()
        // the screen asks for the camera and location; the user grants both and comes back to it
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        screen.pause()
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        screen.resume()
        val scene = activity.findViewById<ArSceneView>(R.id.xome_ar_scene_view).scene

        val listings = bubbles(scene, 2)
        assertEquals(setOf("\$433,000 FOR SALE 2", "\$674,000 PENDING 5"), listings.keys)
        assertEquals(listOf("POST /v1/radiussearch"), server.requests().filter { it.contains("radiussearch") })
        tap(listings.getValue("\$674,000 PENDING 5"))
        val listingPage = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://www.homes.example/listing-detail"), listingPage.data)
        assertEquals(listOf("LH1006"), listingPage.getSerializableExtra("LISTING_DETAIL_CURRENT_KEY"))

        // Two 40 m steps take the device more than 50 m from where it searched: it searches again.
        deviceAt(45.54392, -122.89213)
        deviceAt(45.54428, -122.89213)
        deviceAt(45.54464, -122.89213)
        waitFor("a search after the walk") { server.requests().count { it.contains("radiussearch") } == 2 }
        // A move of more than 50 m searches again, around the new place: a public record there.
        deviceAt(45.51164, -122.91579)
        val records = bubbles(scene, 1)
        assertEquals(3, server.requests().count { it.contains("radiussearch") })
        // each search's bubbles are placed by the one listener the scene got
        assertEquals(1, (Scene::class.java.getDeclaredField("onUpdateListeners").apply { isAccessible = true }.get(scene) as List<*>).size)
        tap(records.entries.single { it.key.contains("Xome Value 3") }.value)
        assertEquals(Uri.parse("https://www.homes.example/realestate/600001"), shadowOf(activity).nextStartedActivity.data)

        // Turned, the screen searches again from where the device is and shows the homes there.
        screen.recreate()
        bubbles(screen.get().findViewById<ArSceneView>(R.id.xome_ar_scene_view).scene, 1)
        waitFor("a search after turning") { server.requests().count { it.contains("radiussearch") } == 4 }
    }
}
