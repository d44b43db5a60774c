package com.ixmemex.android.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.home.search.view.SearchFragment
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Starts the app as Android does and reaches into its screens. */
object HomeScreens {
    val app: BaseApplication get() = ApplicationProvider.getApplicationContext()
    lateinit var server: BackendServer

    /** The manifest's launcher Activity from the MAIN/LAUNCHER intent, its first search done. */
    fun start(): HomeActivity {
        server = TestBackend.start()
        val home = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, HomeActivity::class.java)
        waitFor("the first map search") { home.map.markers.isNotEmpty() }
        return home
    }

    /** The Activity the manifest resolves [intent] to, started with it. */
    fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(type, Intent(intent)).setup().get()
    }

    fun logIn(email: String, password: String) {
        val component = app.appComponent
        LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java),
            component.internetConnectionHandler, RemoteEntityMapper()).execute(email, password)
    }

    /** The map the map search shows (the stand-in GoogleMap). */
    val FragmentActivity.map: GoogleMap
        get() {
            var map: GoogleMap? = null
            (search.child("MAP_SEARCH_FRAGMENT").childFragmentManager.findFragmentById(R.id.map_search_view_layout) as SupportMapFragment)
                .getMapAsync { map = it }
            waitFor("the map") { map != null }
            return map!!
        }

    val FragmentActivity.search: SearchFragment
        get() = supportFragmentManager.findFragmentById(R.id.home_current_fragment)!!.childFragmentManager.fragments[0] as SearchFragment

    fun Fragment.child(tag: String): Fragment = childFragmentManager.findFragmentByTag(tag)!!

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Opens the Activity this one started for a result, as the manifest resolves its Intent, lets
     * [use] work it, and hands its result back.
     */
    fun <T : Activity> Activity.answer(type: Class<T>, use: T.() -> Unit) {
        val started = shadowOf(this).nextStartedActivityForResult
        val opened = open(started.intent, type)
        opened.use()
        idle()
        shadowOf(this).receiveResult(started.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        idle()
    }

    /** The row of a list that shows [text]. */
    fun RecyclerView.rowWith(text: String): View = (0 until childCount).map(::getChildAt).first { text in it.texts() }

    /** The texts a view shows, a list laid out in full. */
    fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is RecyclerView -> {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 100000)
            (0 until childCount).flatMap { getChildAt(it).texts() }
        }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        this is TextView && text.isNotBlank() -> listOf(text.toString())
        else -> emptyList()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The requests the server received after the first [skip], without their field lists. */
    fun received(skip: Int = 0): List<String> = server.requests().drop(skip).map { it.substringBefore("?fields=") }
}
