package com.ixmemex.android.listingdetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.listingdetail.ListingPages.app
import com.ixmemex.android.listingdetail.ListingPages.listingDetailIntent
import com.ixmemex.android.listingdetail.ListingPages.page
import com.ixmemex.android.listingdetail.ListingPages.text
import com.ixmemex.android.listingdetail.ListingPages.view
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListingDetailPagerTest {

    @Test
    fun swipingAndNextShowEachListingKeepMostRecentAndReturnTheSavedStates() {
        TestBackend.start()
        val intent = listingDetailIntent(listOf("LH1001", "LH1002", "LH1003"), 1)
        assertEquals(ListingDetailPagerActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(ListingDetailPagerActivity::class.java, intent).setup().get()
        waitFor("LH1002's page") { activity.page("LH1002").text(R.id.ldp_price) == "$797,000" }
        assertEquals("575 Willet Pl\nLarkhaven, OR 97582", activity.page("LH1002").text(R.id.ldp_address))

        activity.findViewById<ViewPager>(R.id.listing_detail_view_pager).currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        // the first page has no previous
        assertEquals(View.GONE, activity.page("LH1001").view(R.id.ldp_previous_button).visibility)
        activity.page("LH1001").view(R.id.ldp_next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.page("LH1002").view(R.id.ldp_next_button).performClick()
        waitFor("LH1003's page") { activity.page("LH1003").text(R.id.ldp_price) == "$957,000" }
        assertEquals(listOf("LH1003", "LH1002", "LH1001"), app.appComponent.userPreferences.mostRecentListingKey)
        // the last page has no next
        assertEquals(View.GONE, activity.page("LH1003").view(R.id.ldp_next_button).visibility)

        activity.page("LH1003").view(R.id.ldp_back_button).performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        @Suppress("UNCHECKED_CAST")
        val states = result.resultIntent.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG) as Map<String, SavedListingStatus>
        assertEquals(ToggleActionState.FALSE, states.getValue("LH1003").saveStatus)
    }

    @Test
    fun aSharedLinkOpensItsListingAndAnUnknownKeyShowsTheError() {
        TestBackend.start()
        fun link(slug: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listings.example/homes-for-sale/$slug"))
            .setPackage(app.packageName)
        val shared = link("691-Mossy-Oak-Ct-Larkhaven-OR-97581-LH1003")
        assertEquals(ListingDetailPagerActivity::class.java.name, app.packageManager.resolveActivity(shared, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ListingDetailPagerActivity::class.java, shared).setup().get()
        waitFor("the shared listing") { activity.page("LH1003").text(R.id.ldp_price) == "$957,000" }

        val unknown = Robolectric.buildActivity(ListingDetailPagerActivity::class.java, link("1-Nowhere-Rd-XX9999")).setup().get()
        waitFor("the error") { unknown.page("XX9999").view(R.id.ldp_error_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.page("XX9999").view(R.id.ldp_content).visibility)
    }
}
