package com.ixmemex.android.home

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun start() {
        val server = TestBackend.start()
        com.google.firebase.messaging.FcmRegistrationStandIn.install(ApplicationProvider.getApplicationContext())
        maps.MapsStandIn.install()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("LAUNCH " + launch)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(3000)
        shadowOf(Looper.getMainLooper()).idle()
        println("REQ " + server.requests())
        fun dump(v: android.view.View, d: Int) {
            println("  ".repeat(d) + v.javaClass.simpleName + " " + (try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }) + " " + (if (v is android.widget.TextView) v.text else "") + " vis=" + v.visibility)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
        }
        dump(controller.get().window.decorView, 0)
        val home = controller.get() as androidx.fragment.app.FragmentActivity
        val nav = home.supportFragmentManager.findFragmentById(com.ixmemex.android.home.R.id.home_current_fragment)!!
        val search = nav.childFragmentManager.fragments[0]
        val mapf = search.childFragmentManager.findFragmentByTag("MAP_SEARCH_FRAGMENT") as com.ixmemex.android.home.search.view.MapSearchFragment
        Thread.sleep(2000); shadowOf(Looper.getMainLooper()).idle()
        println("CLUSTER " + mapf.searchViewModel.clusterResultsState.value + " LIST " + mapf.searchViewModel.searchResultsState.value + " map=" + maps.MapsStandIn.lastMap())
        (mapf.searchViewModel.clusterResultsState.value as? com.ixmemex.android.base.util.presentation.LoadableState.LoadFailed)?.let { println("FAIL " + it.failure) }
        waitFor("markers") { (maps.MapsStandIn.lastMap()?.markers()?.size ?: 0) > 0 }
        println("MARKERS " + maps.MapsStandIn.lastMap()?.markers()?.map { it.title + "@" + it.position })
        println("REQ2 " + server.requests())
    }
}
