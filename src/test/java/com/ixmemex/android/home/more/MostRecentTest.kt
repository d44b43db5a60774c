package com.ixmemex.android.home.more

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.home.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MostRecentTest {
    private val server = TestBackend.start()
    private val preferences get() = MoreScreens.app.appComponent.userPreferences

    @Before
    fun loggedOut() = MoreScreens.profile.clear()

    private fun openMostRecent(): MostRecentActivity {
        val more = MoreScreens.openMoreTab()
        more.click(R.id.more_most_recent_option)
        val intent = shadowOf(more).nextStartedActivityForResult.intent
        assertEquals(MostRecentActivity::class.java.name, MoreScreens.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(MostRecentActivity::class.java, intent).setup().get()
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
    fun withNothingViewedGoToMapReturnsResult110() {
        preferences.mostRecentListingKey = emptyList()
        val activity = openMostRecent()
        assertTrue(activity.findViewById<android.view.View>(R.id.no_most_recent_listings).isShown)

        activity.click(R.id.most_recent_go_to_map_link)
        assertTrue(activity.isFinishing)
        assertEquals(110, shadowOf(activity).resultCode)
    }
}
