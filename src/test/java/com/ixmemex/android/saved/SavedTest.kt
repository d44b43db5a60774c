package com.ixmemex.android.saved

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.login.view.LoginActivity
import com.ixmemex.android.saved.presentation.savedlisting.SavedListingsViewModel
import com.ixmemex.android.saved.view.SavedFragment
import com.ixmemex.android.saved.view.SavedListingsFragment
import com.ixmemex.android.saved.view.SavedSearchesFragment
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = TestBackend.start()
        listOf(ALEX, JAMIE).forEach { server.store.savedListings.remove(it); server.store.savedSearches.remove(it) }
    }

    private fun logIn(email: String, password: String) {
        val component = app.appComponent
        LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java), component.internetConnectionHandler, RemoteEntityMapper())
            .execute(email, password)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** The Saved tab, opened. */
    private fun openSaved(): Activity = Robolectric.buildActivity(SavedHost::class.java).create().also { listingLoads = it.get().countListingLoads() }
        .start().resume().visible().get().also { idle() }

    private var listingLoads: () -> Int = { 0 }

    /** Counts the lists of saved homes the Listings tab is handed, from the moment its view exists. */
    private fun FragmentActivity.countListingLoads(): () -> Int {
        var loads = 0
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is SavedListingsFragment) ViewModelProvider(f)[SavedListingsViewModel::class.java].savedListingsResultsState
                    .observeForever { if (it is LoadableState.LoadSuccess) loads++ }
            }
        }, true)
        return { loads }
    }

    private val Activity.saved: SavedFragment
        get() = (this as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as SavedFragment

    private fun Fragment.page(type: Class<out Fragment>): Fragment = childFragmentManager.fragments.first(type::isInstance)

    /** The texts a view shows, a list laid out in full. */
    private fun View.texts(): List<String> = when {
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

    private fun View.shows(vararg texts: String) = texts().joinToString("\n").let { shown -> texts.all { it in shown } }

    @Test
    fun loggedOutTheSavedTabOpensLoginThenShowsTheTabsAndTheEmptyList() {
        val home = openSaved()
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login.intent, 0)!!.activityInfo.name)

        logIn(JAMIE, "Quiet-Meadow-7")
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra(AppNavigator.IS_USER_LOGGED_IN, true))
        idle()
        val tabs = home.saved.requireView().findViewById<TabLayout>(R.id.saved_tab_layout)
        assertEquals(listOf("Listings", "Searches"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val listings = home.saved.page(SavedListingsFragment::class.java).requireView()
        waitFor("the empty saved homes") { listings.findViewById<View>(R.id.no_listings_disclaimer).visibility == View.VISIBLE }
        assertEquals(View.GONE, listings.findViewById<View>(R.id.saved_listings_recycler_view).visibility)
        assertTrue(server.requests().contains("GET /v1/savedproperties"))
    }

    @Test
    fun savedHomesShowAsCardsThatOpenTheListingPageAndCanBeUnsaved() {
        logIn(ALEX, "Harbor-Lights-42")
        server.store.savedListings[ALEX] = linkedMapOf(9101L to "LH1003", 9102L to "LH1004")
        val home = openSaved()
        val page = home.saved.page(SavedListingsFragment::class.java)
        val cards = page.requireView().findViewById<RecyclerView>(R.id.saved_listings_recycler_view)
        // the tab loads twice on opening (from its view model's start and from its view): both answers in
        waitFor("the saved homes") { listingLoads() == 2 }
        assertTrue(cards.shows("$957,000", "691 Mossy Oak Ct", "$433,000", "220 Salal Ter"))

        cards.getChildAt(1).performClick()
        idle()
        val detail = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(AppNavigator.URL_LDP, detail.dataString)
        assertEquals(arrayListOf("LH1003", "LH1004"), detail.getStringArrayListExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
        assertEquals(1, detail.getIntExtra(AppNavigator.LISTING_DETAIL_CURRENT_INDEX, -1))

        cards.getChildAt(0).findViewById<View>(R.id.listing_card_save_status).performClick()
        waitFor("the unsave") { server.store.savedListings[ALEX]!!.keys == setOf(9102L) }
        assertTrue(server.requests().contains("DELETE /v1/savedproperties/9101"))
        assertTrue(cards.shows("220 Salal Ter") && !cards.shows("691 Mossy Oak Ct"))
    }

    private fun savedSearch(key: String, name: String, description: String, minPrice: Int) = JsonObject().apply {
        addProperty("savedSearchKey", key); addProperty("name", name); addProperty("description", description)
        add("criteria", JsonObject().apply { addProperty("minPrice", minPrice); addProperty("minBedrooms", 3); addProperty("searchMapNeLat", 45.55)
            addProperty("searchMapNeLong", -122.88); addProperty("searchMapSwLat", 45.50); addProperty("searchMapSwLong", -122.93) })
    }

    @Test
    fun savedSearchesAreListedAndALongPressDeletesOneOnTheServer() {
        logIn(ALEX, "Harbor-Lights-42")
        server.store.savedSearches[ALEX] = linkedMapOf("SS91" to savedSearch("SS91", "Larkhaven houses", "3+ beds, from $300K", 300000),
            "SS92" to savedSearch("SS92", "Cheaper", "3+ beds, from $200K", 200000))
        val home = openSaved()
        home.saved.requireView().findViewById<ViewPager>(R.id.saved_view_pager).currentItem = 1
        idle()
        val rows = home.saved.page(SavedSearchesFragment::class.java).requireView().findViewById<RecyclerView>(R.id.saved_searches_recycler_view)
        waitFor("the saved searches") { rows.shows("Larkhaven houses") }
        assertTrue(rows.shows("3+ beds, from $300K", "Cheaper", "3+ beds, from $200K"))
        assertTrue(server.requests().contains("GET /v1/savedsearches"))

        rows.getChildAt(0).performLongClick()
        idle()
        home.findViewById<View>(R.id.delete_saved_search).performClick()
        waitFor("the delete") { server.store.savedSearches[ALEX]!!.keys == setOf("SS92") }
        assertTrue(server.requests().contains("DELETE /v1/savedsearches/SS91"))
        idle()
        assertTrue(rows.shows("Cheaper") && !rows.shows("Larkhaven houses"))
    }

    companion object {
        private const val ALEX = "alex.morgan@example.com"
        private const val JAMIE = "jamie.chen@example.com"
    }
}
