package com.ixmemex.android.saved

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.home.HomeActivity
import com.ixmemex.android.home.HomeScreens
import com.ixmemex.android.home.HomeScreens.app
import com.ixmemex.android.home.HomeScreens.click
import com.ixmemex.android.home.HomeScreens.logIn
import com.ixmemex.android.home.HomeScreens.rowWith
import com.ixmemex.android.home.HomeScreens.texts
import com.ixmemex.android.home.search.view.SearchFragment
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedTest {

    private val server get() = HomeScreens.server

    @Before
    fun clearSaved() {
        TestBackend.start().store.let { store -> listOf(ALEX, JAMIE).forEach { store.savedListings.remove(it); store.savedSearches.remove(it) } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** The app from its launcher, then its Saved tab tapped. */
    private fun openSavedTab(): HomeActivity = HomeScreens.start().also { home ->
        listingLoads = home.countListingLoads()
        home.click(R.id.nav_fav_menu)
        idle()
    }

    private val HomeActivity.shownTab: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.home_current_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    private val HomeActivity.saved: SavedFragment get() = shownTab as SavedFragment
    private fun HomeActivity.page(type: Class<out Fragment>): View = saved.childFragmentManager.fragments.first(type::isInstance).requireView()
    private fun View.shows(vararg texts: String) = texts().joinToString("\n").let { shown -> texts.all { it in shown } }

    private var listingLoads: () -> Int = { 0 }

    /** Counts the lists of saved homes the Listings tab is handed, from the moment its view exists. */
    private fun HomeActivity.countListingLoads(): () -> Int {
        var loads = 0
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is SavedListingsFragment) ViewModelProvider(f)[SavedListingsViewModel::class.java].savedListingsResultsState
                    .observeForever { if (it is LoadableState.LoadSuccess) loads++ }
            }
        }, true)
        return { loads }
    }

    @Test
    fun loggedOutTheSavedTabOpensLoginThenShowsTheTabsAndTheEmptyList() {
        val home = openSavedTab()
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login.intent, 0)!!.activityInfo.name)

        logIn(JAMIE, "Quiet-Meadow-7")
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra(AppNavigator.IS_USER_LOGGED_IN, true))
        idle()
        val tabs = home.saved.requireView().findViewById<TabLayout>(R.id.saved_tab_layout)
        assertEquals(listOf("Listings", "Searches"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val listings = home.page(SavedListingsFragment::class.java)
        waitFor("the empty saved homes") { listings.findViewById<View>(R.id.no_listings_disclaimer).visibility == View.VISIBLE }
        assertEquals(View.GONE, listings.findViewById<View>(R.id.saved_listings_recycler_view).visibility)
        assertTrue(server.requests().contains("GET /v1/savedproperties"))
    }

    @Test
    fun savedHomesShowAsCardsThatOpenTheListingPageAndCanBeUnsaved() {
        logIn(ALEX, "Harbor-Lights-42")
        TestBackend.start().store.savedListings[ALEX] = linkedMapOf(9101L to "LH1003", 9102L to "LH1004")
        val home = openSavedTab()
        val cards = home.page(SavedListingsFragment::class.java).findViewById<RecyclerView>(R.id.saved_listings_recycler_view)
        // the tab loads twice on opening (from its view model's start and from its view): both answers in
        waitFor("the saved homes") { listingLoads() == 2 }
        assertTrue(cards.shows("$957,000", "691 Mossy Oak Ct", "$433,000", "220 Salal Ter"))

        cards.rowWith("$433,000").performClick()
        idle()
        val detail = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(ListingDetailPagerActivity::class.java.name, app.packageManager.resolveActivity(detail, 0)!!.activityInfo.name)
        assertEquals(arrayListOf("LH1003", "LH1004"), detail.getStringArrayListExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
        assertEquals(1, detail.getIntExtra(AppNavigator.LISTING_DETAIL_CURRENT_INDEX, -1))

        cards.rowWith("$957,000").findViewById<View>(R.id.listing_card_save_status).performClick()
        waitFor("the unsave") { server.store.savedListings[ALEX]!!.keys == setOf(9102L) }
        assertTrue(server.requests().contains("DELETE /v1/savedproperties/9101"))
        waitFor("the card to leave") { cards.shows("220 Salal Ter") && !cards.shows("691 Mossy Oak Ct") }
        cards.rowWith("$433,000").performClick()
        idle()
        val left = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(arrayListOf("LH1004"), left.getStringArrayListExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
        assertEquals(0, left.getIntExtra(AppNavigator.LISTING_DETAIL_CURRENT_INDEX, -1))

        home.page(SavedListingsFragment::class.java).findViewById<View>(R.id.go_to_map_link).performClick()
        idle()
        assertTrue(home.shownTab is SearchFragment)
        assertEquals(R.id.nav_search_menu, home.findViewById<BottomNavigationView>(R.id.home_bottom_nav).selectedItemId)
    }

    private fun savedSearch(key: String, name: String, description: String, minPrice: Int) = JsonObject().apply {
        addProperty("savedSearchKey", key); addProperty("name", name); addProperty("description", description)
        val place = JsonObject().apply { addProperty("name", "Larkhaven, OR"); addProperty("type", "City"); addProperty("value", "Larkhaven, OR") }
        add("criteria", JsonObject().apply {
            add("locations", JsonArray().apply { add(JsonArray().apply { add(place) }) })
            addProperty("minPrice", minPrice); addProperty("minBedrooms", 3)
        })
    }

    @Test
    fun aTappedSavedSearchRunsInTheSearchTabAndALongPressDeletesOneOnTheServer() {
        logIn(ALEX, "Harbor-Lights-42")
        TestBackend.start().store.savedSearches[ALEX] = linkedMapOf("SS91" to savedSearch("SS91", "Larkhaven houses", "3+ beds, from $300K", 300000),
            "SS92" to savedSearch("SS92", "Cheaper", "3+ beds, from $200K", 200000))
        val home = openSavedTab()
        home.saved.requireView().findViewById<ViewPager>(R.id.saved_view_pager).currentItem = 1
        idle()
        val rows = home.page(SavedSearchesFragment::class.java).findViewById<RecyclerView>(R.id.saved_searches_recycler_view)
        waitFor("the saved searches") { rows.shows("Larkhaven houses") }
        assertTrue(rows.shows("3+ beds, from $300K", "Cheaper", "3+ beds, from $200K"))
        assertTrue(server.requests().contains("GET /v1/savedsearches"))

        rows.rowWith("Larkhaven houses").performLongClick()
        idle()
        home.findViewById<View>(R.id.delete_saved_search).performClick()
        waitFor("the delete") { server.store.savedSearches[ALEX]!!.keys == setOf("SS92") }
        assertTrue(server.requests().contains("DELETE /v1/savedsearches/SS91"))
        waitFor("the row to leave") { rows.shows("Cheaper") && !rows.shows("Larkhaven houses") }

        val asked = server.requests().size
        rows.rowWith("Cheaper").performClick()
        waitFor("the saved search to run") { HomeScreens.received(asked).contains("POST /v1/properties") }
        assertTrue(home.shownTab is SearchFragment)
        assertEquals(200000, app.appComponent.userPreferences.recentFilter.minPrice)
        assertTrue(HomeScreens.received(asked).any { it.startsWith("GET /include/ajax/mapsearch/getboundary.aspx") && "Larkhaven" in it })
    }

    @Test
    fun aSearchSavedFromTheMapAreaRunsAgainFromTheSavedTab() {
        logIn(JAMIE, "Quiet-Meadow-7")
        val home = HomeScreens.start()
        home.click(R.id.save_search_label)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.save_search_text)!!.setText("Homes in view")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the saved search") { server.store.savedSearches[JAMIE]?.size == 1 }

        home.click(R.id.nav_fav_menu)
        home.saved.requireView().findViewById<ViewPager>(R.id.saved_view_pager).currentItem = 1
        idle()
        val rows = home.page(SavedSearchesFragment::class.java).findViewById<RecyclerView>(R.id.saved_searches_recycler_view)
        waitFor("the saved search's row") { rows.shows("Homes in view") }
        val asked = server.requests().size
        rows.rowWith("Homes in view").performClick()
        waitFor("the saved search to run") { HomeScreens.received(asked).contains("POST /v1/properties") }
        assertTrue(home.shownTab is SearchFragment)
    }

    companion object {
        private const val ALEX = "alex.morgan@example.com"
        private const val JAMIE = "jamie.chen@example.com"
    }
}
