package com.ixmemex.android.listingdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixmemex.android.base.feature.ExpandedMapInfo
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.feature.webview.WebViewActivity
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.commutetime.CommuteActivity
import com.ixmemex.android.legaldisclosure.view.LegalDisclosureActivity
import com.ixmemex.android.listingdetail.ListingPages.app
import com.ixmemex.android.listingdetail.ListingPages.open
import com.ixmemex.android.listingdetail.ListingPages.page
import com.ixmemex.android.listingdetail.ListingPages.texts
import com.ixmemex.android.listingdetail.ListingPages.view
import com.ixmemex.android.testsupport.waitFor
import com.ixmemex.android.testsupport.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListingDetailActionsTest {

    @Test
    fun thePageActionsSendTheirScreensIntentsThroughTheNavigator() {
        val server = TestBackend.start()
        val activity = open("LH1003")
        val page = activity.page("LH1003")
        waitFor("the price history") { page.view(R.id.ldp_price_history_section).visibility == View.VISIBLE }
        fun tap(id: Int): Intent {
            page.view(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity
        }
        val web = server.url()

        val share = tap(R.id.ldp_share_button)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Take a look at this home: 691 Mossy Oak Ct, Larkhaven, OR 97581, FOR SALE, $957,000. " +
            "https://www.listings.example/homes-for-sale/691-Mossy-Oak-Ct-Larkhaven-OR-97581-LH1003",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        val contact = tap(R.id.ldp_contact_agent_button)
        assertEquals("https://www.homes.example/request-info", contact.dataString)
        assertEquals("LH1003", contact.getStringExtra(AppNavigator.REQUEST_INFO_LISTING_KEY_ARG))
        assertEquals(listOf("691 Mossy Oak Ct", "Larkhaven, OR 97581"), contact.getStringArrayListExtra(AppNavigator.REQUEST_INFO_LISTING_ADDRESS_ARG))

        val streetView = tap(R.id.ldp_street_view_button)
        assertEquals("https://www.homes.example/streetview/LH1003", streetView.dataString)
        assertEquals(StreetViewDetails("LH1003", "691 Mossy Oak Ct", 45.5201, -122.91428),
            streetView.getBundleExtra(AppNavigator.BUNDLE)!!.getParcelable<StreetViewDetails>(AppNavigator.STREET_VIEW_INFO))

        (page.childFragmentManager.findFragmentById(R.id.ldp_map_layout) as SupportMapFragment).getMapAsync { it.clickMap(LatLng(45.52, -122.91)) }
        shadowOf(Looper.getMainLooper()).idle()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.homes.example/expandedmap/LH1003", map.dataString)
        val mapInfo = map.getBundleExtra(AppNavigator.BUNDLE)!!.getSerializable(AppNavigator.EXPANDED_MAP_INFO) as ExpandedMapInfo
        assertEquals(listOf("LH1003", "957000"), listOf(mapInfo.listingkey, mapInfo.price))

        for ((button, url) in listOf(
            R.id.ldp_mortgage_calc_button to "$web/calc/home02?TermYrs=30&IntRate=4&Price=957000",
            R.id.ldp_virtual_tour_button to "$web/virtual-tour/LH1003")) {
            val webPage = tap(button)
            assertEquals(WebViewActivity::class.java.name, webPage.component!!.className)
            assertEquals(url, webPage.getStringExtra("WEB_SCREEN_URL"))
        }
        // the legal disclosures to sign before getting pre-approved
        val disclosures = tap(R.id.ldp_legal_disclosures_button)
        assertEquals(LegalDisclosureActivity::class.java.name, app.packageManager.resolveActivity(disclosures, 0)!!.activityInfo.name)

        // price alerts need a login first
        assertEquals("https://www.homes.example/login", tap(R.id.ldp_price_alerts_button).dataString)

        page.view(R.id.ldp_add_commute_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val commute = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("https://www.homes.example/commutetime/", commute.dataString)
        // the commute screen, opened from that Intent, stores the new place and hands it back
        val screen = Robolectric.buildActivity(CommuteActivity::class.java, Intent(commute)).setup().get()
        val address = screen.findViewById<AutoCompleteTextView>(R.id.input_address)
        address.setText("3062 Heron")
        waitFor("the place predictions") { address.isPopupShowing }
        address.setListSelection(0)
        address.performCompletion()
        screen.findViewById<EditText>(R.id.input_name).setText("Work")
        screen.findViewById<View>(R.id.radio_driving).performClick()
        screen.findViewById<View>(R.id.btn_submit_commute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Work", app.appComponent.userPreferences.commuteInfo.single().name)
        shadowOf(activity).receiveResult(commute, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor("the new commute's time") { page.view(R.id.ldp_commute_section).texts().any { it.endsWith("mins to Work ") } }
    }
}
