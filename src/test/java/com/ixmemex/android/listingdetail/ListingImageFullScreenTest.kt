package com.ixmemex.android.listingdetail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.listingdetail.ListingPages.app
import com.ixmemex.android.listingdetail.ListingPages.open
import com.ixmemex.android.listingdetail.ListingPages.page
import com.ixmemex.android.listingdetail.ListingPages.text
import com.ixmemex.android.listingdetail.ListingPages.view
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity.Companion.IMAGE_URLS_ARG
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity.Companion.LISTING_COURTESY_TEXT_ARG
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity.Companion.LISTING_COURTESY_VISIBILITY_ARG
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity.Companion.LISTING_KEY_ARG
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity.Companion.SHARE_URL_ARG
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.ixmemex.android.base.R as BaseR

@RunWith(RobolectricTestRunner::class)
class ListingImageFullScreenTest {

    @Test
    fun thePhotosOpenFullScreenFromThePageToSwipeShareAndSave() {
        val server = TestBackend.start()
        val component = app.appComponent
        LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java),
            component.internetConnectionHandler, RemoteEntityMapper()).execute("alex.morgan@example.com", "Harbor-Lights-42")
        val listingPager = open("CR1012")
        val page = listingPager.page("CR1012")
        waitFor("the page and its display rules") { page.view(R.id.ldp_courtesy).visibility == View.VISIBLE }
        (page.view(R.id.ldp_image_pager) as ViewPager).currentItem = 1
        page.view(R.id.ldp_image_pager).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val gallery = shadowOf(listingPager).nextStartedActivityForResult.intent
        assertEquals(ListingImageFullScreenActivity::class.java.name, gallery.component!!.className)
        assertEquals((1..4).map { "${server.url()}/photos/CR1012/$it.png" }, gallery.getStringArrayListExtra(IMAGE_URLS_ARG))
        assertEquals("CR1012", gallery.getStringExtra(LISTING_KEY_ARG))
        assertEquals(View.VISIBLE, gallery.getIntExtra(LISTING_COURTESY_VISIBILITY_ARG, View.GONE))
        assertEquals("Courtesy: Bluebird Mesa Properties", gallery.getStringExtra(LISTING_COURTESY_TEXT_ARG))
        assertEquals("FOR SALE", gallery.getParcelableExtra<ShareUrlContent>(SHARE_URL_ARG)!!.listingStatusType)

        val activity = Robolectric.buildActivity(ListingImageFullScreenActivity::class.java, gallery).setup().get()
        fun shown(id: Int) = activity.findViewById<TextView>(id).text.toString()
        val photos = activity.findViewById<ViewPager>(R.id.full_screen_image_pager)
        assertEquals("2/4", shown(R.id.full_screen_image_count))
        assertTrue(photos.getChildAt(0).findViewById<View>(R.id.full_screen_image) is PhotoView)
        assertEquals("Listing Courtesy of: Bluebird Mesa Properties", shown(R.id.full_screen_listing_courtesy))
        photos.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4/4", shown(R.id.full_screen_image_count))

        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" } })
        activity.findViewById<View>(R.id.ldp_share_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Take a look at this home: 2819 Quarry View Ln, Cobalt Ridge, CO 80472, FOR SALE, $548,000. " +
            "https://www.listings.example/homes-for-sale/2819-Quarry-View-Ln-Cobalt-Ridge-CO-80472-CR1012", share.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.ldp_save_status).performClick()
        waitFor("the save") { shadowOf(activity).resultIntent?.getStringExtra(AppNavigator.LISTING_DETAIL_SAVED_PROPERTY_STATUS) == "TRUE" }
        assertTrue(server.store.savedListings.getValue("alex.morgan@example.com").containsValue("CR1012"))
        activity.findViewById<View>(R.id.full_screen_image_close_btn).performClick()
        assertTrue(activity.isFinishing)

        // back on the page, the saved state is shown
        shadowOf(listingPager).receiveResult(gallery, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        waitFor("the page's saved icon") {
            shadowOf((page.view(R.id.ldp_save_status) as ImageView).drawable).createdFromResId == BaseR.drawable.icon_saved_listing
        }
        assertEquals("$548,000", page.text(R.id.ldp_price))
    }
}
