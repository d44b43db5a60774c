package com.ixmemex.android.home.more

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.home.HomeActivity
import com.ixmemex.android.home.HomeScreens
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.view.SearchFragment
import com.ixmemex.android.home.mostrecent.view.MostRecentActivity
import com.ixmemex.android.home.more.MoreScreens.click
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MostRecentTest {
    private val server = TestBackend.start()
    private val preferences get() = MoreScreens.app.appComponent.userPreferences

    @Before
    fun loggedOut() = MoreScreens.profile.clear()

    private lateinit var home: HomeActivity

    private fun openMostRecent(): MostRecentActivity {
        home = MoreScreens.openMoreTab()
        home.click(R.id.more_most_recent_option)
        return HomeScreens.open(shadowOf(home).peekNextStartedActivityForResult().intent, MostRecentActivity::class.java)
    }

    @Test
    fun theLastViewedListingsAreFetchedAndACardOpensTheListingPage() {
        preferences.mostRecentListingKey = listOf("LH1003", "LH1001")
        val activity = openMostRecent()
        val list = activity.findViewById<RecyclerView>(R.id.most_recent_recycler_view)
        waitFor("the cards") { list.adapter!!.itemCount == 2 && list.childCount > 0 }
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.listing_card_address).text.contains("691 Mossy Oak Ct"))
        assertTrue(server.requests().any { it.startsWith("GET /v1/properties?") && it.contains("listingKeys=LH1003%2CLH1001") })

        list.getChildAt(0).performClick()
        MoreScreens.idle()
        val page = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ListingDetailPagerActivity::class.java.name, MoreScreens.app.packageManager.resolveActivity(page, 0)!!.activityInfo.name)
        assertEquals(arrayListOf("LH1003", "LH1001"), page.getStringArrayListExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG))
        assertEquals(0, page.getIntExtra(AppNavigator.LISTING_DETAIL_CURRENT_INDEX, -1))
    }

    @Test
    fun withNothingViewedGoToMapSwitchesTheAppToTheSearchTab() {
        preferences.mostRecentListingKey = emptyList()
        val activity = openMostRecent()
        assertTrue(activity.findViewById<View>(R.id.no_most_recent_listings).isShown)

        activity.click(R.id.most_recent_go_to_map_link)
        assertTrue(activity.isFinishing)
        val started = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(started.intent, shadowOf(activity).resultCode, null)
        MoreScreens.idle()
        assertEquals(R.id.nav_search_menu, home.findViewById<BottomNavigationView>(R.id.home_bottom_nav).selectedItemId)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_current_fragment)!!.childFragmentManager.fragments[0] is SearchFragment)
    }
}
