package com.ixmemex.android.publicrecord

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonParser
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.StreetViewDetails
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.webview.WebViewActivity
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.publicrecord.view.PublicRecordActivity
import com.ixmemex.android.requestvaluation.view.RequestValuationActivity
import com.ixmemex.android.streetview.view.StreetViewActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import java.net.URL
import java.text.DecimalFormat
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublicRecordPageTest {
    private val server = TestBackend.start()
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** The page as the app opens it: AppNavigator's /realestate/{id} link, resolved through the manifest. */
    private fun open(propertyId: String): PublicRecordActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.appComponent.appNavigator.goToPublicRecordActivity(caller, propertyId)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(PublicRecordActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(PublicRecordActivity::class.java, intent).setup().get()
    }

    private fun PublicRecordActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PublicRecordActivity.sectionShown(id: Int) =
        findViewById<View>(id).visibility == View.VISIBLE &&
            findViewById<View>(id).findViewById<FrameLayout>(com.ixmemex.android.base.R.id.expandable_item_content).childCount > 0

    private val sections = listOf(
        R.id.public_record_information_section, R.id.public_record_price_history_section, R.id.public_record_tax_history_section,
        R.id.public_record_nearby_schools_section, R.id.public_record_market_trends_section, R.id.public_record_median_sales_section,
        R.id.public_record_months_of_supply_section, R.id.public_record_comparable_homes_section,
        R.id.public_record_area_statistics_section, R.id.public_record_nearby_sale_section
    )

    @Test
    fun pageShowsTheRecordItsValuationAndItsSectionsFromTheServer() {
        val page = open("600001")
        waitFor("every section") { sections.all { page.sectionShown(it) } }

        assertEquals("1188 Willet Pl\nLarkhaven, OR 97581", page.text(R.id.public_record_address))
        assertEquals("3\nBeds", page.text(R.id.public_record_beds))
        assertEquals("1820\nSq Ft", page.text(R.id.public_record_sqft))
        val record = JsonParser.parseString(URL("${server.url()}/v1/publicpropertyrecords/600001").readText()).asJsonObject
        val valuation = record.getAsJsonObject("valuation")
        assertEquals("$" + DecimalFormat("###,###,###").format(valuation.get("estimatedValue").asInt),
            page.text(R.id.public_evaluation_xome_estimated_value))
        val chart = page.findViewById<LineChart>(R.id.public_record_valuation_graph)
        assertEquals(valuation.getAsJsonArray("propertyValuationHistoryPoints").size(), chart.data.getDataSetByIndex(0).entryCount)
        // nearby homes are searched around the record's coordinates
        val nearby = page.findViewById<View>(R.id.public_record_nearby_sale_section).findViewById<RecyclerView>(com.ixmemex.android.base.R.id.nearbysale_recyclerview)
        assertTrue(nearby.adapter!!.itemCount > 0)

        val requests = server.requests()
        assertTrue(requests.contains("GET /v1/publicpropertyrecords/600001"))
        listOf("price-history", "tax-history", "nearby-schools", "market-trends-city", "median-sales-price-sqft-zip",
            "supply-and-demand-zip", "comparable-home-sales-sold-only", "area-statistics").forEach {
            assertTrue(it, requests.contains("POST /xda-data/api/widgets/$it"))
        }
    }

    @Test
    fun unknownRecordSaysItWasNotFoundAndNoRecordAtAllClosesThePage() {
        val page = open("999")
        waitFor { page.findViewById<View>(R.id.public_record_error).visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.public_record_not_found), page.text(R.id.public_record_error))
        assertEquals(View.GONE, page.findViewById<View>(R.id.public_record_content).visibility)

        val bare = Robolectric.buildActivity(PublicRecordActivity::class.java, Intent(app, PublicRecordActivity::class.java)).setup().get()
        assertTrue(bare.isFinishing)
    }

    @Test
    fun actionsOpenTheirScreens() {
        val page = open("600002")
        waitFor { page.findViewById<View>(R.id.public_record_content).visibility == View.VISIBLE }
        val shadow = shadowOf(page)
        fun click(id: Int): Intent {
            page.findViewById<View>(id).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return shadow.nextStartedActivity
        }
        fun resolves(intent: Intent) = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name

        // logged out, a valuation request goes through login first
        val login = click(R.id.public_record_request_valuation_button)
        assertEquals("https://www.homes.example/login", login.dataString)
        val profile = app.appComponent.userProfileLocalData
        profile.authToken = "token"
        shadow.receiveResult(login, Activity.RESULT_OK, Intent())
        val valuation = shadow.nextStartedActivity
        assertEquals(RequestValuationActivity::class.java.name, resolves(valuation))
        assertEquals("600002", valuation.getStringExtra(AppNavigator.PROPERTY_ID))
        assertEquals(page.text(R.id.public_record_address), valuation.getStringExtra(AppNavigator.PROPERTY_ADDRESS))

        val streetView = click(R.id.public_record_street_view_button)
        assertEquals(StreetViewActivity::class.java.name, resolves(streetView))
        val details = streetView.getBundleExtra(AppNavigator.BUNDLE)!!.getParcelable<StreetViewDetails>(AppNavigator.STREET_VIEW_INFO)!!
        val record = JsonParser.parseString(URL("${server.url()}/v1/publicpropertyrecords/600002").readText()).asJsonObject
        assertEquals(record.getAsJsonObject("assessorRecord").get("latitude").asDouble, details.latitude, 0.0)
        assertEquals(record.getAsJsonObject("assessorRecord").get("longitude").asDouble, details.longitude, 0.0)

        val refinance = click(R.id.public_record_refinance_button)
        assertEquals(WebViewActivity::class.java.name, refinance.component!!.className)
        assertTrue(refinance.getStringExtra("WEB_SCREEN_URL")!!.contains("refinance"))

        // a commute added on the commute screen is listed and timed from the record's coordinates
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val commute = click(R.id.public_record_add_commute_button)
        assertTrue(commute.dataString!!.startsWith("https://www.homes.example/commutetime/"))
        val work = CommuteInfo("c-1", "Larkhaven, OR", "Work", "driving", false, "--")
        app.appComponent.userPreferences.upsertCommuteInfo(work)
        shadow.receiveResult(commute, Activity.RESULT_OK,
            Intent().putExtra("COMMUTE_DATA", work as Parcelable).putExtra("COMMUTE_STATUS", "COMMUTE_ACTION_CREATED"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val row = { page.findViewById<RecyclerView>(com.ixmemex.android.base.R.id.commute_time_recycler_view)
            .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(com.ixmemex.android.base.R.id.tv_commuted_timing)?.text.toString() }
        waitFor("the commute time") { row().endsWith("to Work ") && !row().startsWith("--") }
        val lat = record.getAsJsonObject("assessorRecord").get("latitude").asString
        assertTrue(server.requests().any { it.startsWith("GET /v1/GoogleApi/GetCommuteEstimate?origin=$lat") })
    }
}
