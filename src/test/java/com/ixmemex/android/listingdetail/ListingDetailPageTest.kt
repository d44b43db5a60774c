package com.ixmemex.android.listingdetail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsResponse
import com.ixmemex.android.base.feature.areastatistics.view.AreaStatisticsView
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.commute.TravelMode
import com.ixmemex.android.base.feature.listing.view.ExpandableView
import com.ixmemex.android.listingdetail.ListingPages.app
import com.ixmemex.android.listingdetail.ListingPages.open
import com.ixmemex.android.listingdetail.ListingPages.page
import com.ixmemex.android.listingdetail.ListingPages.text
import com.ixmemex.android.listingdetail.ListingPages.texts
import com.ixmemex.android.listingdetail.ListingPages.view
import com.ixmemex.android.testsupport.waitFor
import com.ixmemex.android.testsupport.TestBackend
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ixmemex.android.base.R as BaseR

@RunWith(RobolectricTestRunner::class)
class ListingDetailPageTest {

    /** Each section of the page, with a text its content shows for CR1011. */
    private val sections = mapOf(
        R.id.ldp_description_section to "Welcoming house in Cobalt Ridge: finished basement with flex room, quiet cul-de-sac location.",
        R.id.ldp_listing_data_section to "Property Type: Single Family Residence",
        R.id.ldp_walk_score_section to "Somewhat walkable",
        R.id.ldp_price_history_section to "Sold",
        R.id.ldp_tax_history_section to "$7,993",
        R.id.ldp_market_trends_section to "SOURCE: Front Range Property Exchange",
        R.id.ldp_comparable_homes_section to "4511 Talus Trl,\nCobalt Ridge, CO 80471",
        R.id.ldp_area_statistics_section to "3.6%",
        R.id.ldp_rental_avm_section to "$3,725",
        R.id.ldp_rental_info_section to "$2,910/mo.",
        R.id.ldp_months_of_supply_section to "Months of supply",
        R.id.ldp_median_sale_section to "Median sale price per sq ft",
        R.id.ldp_nearby_schools_section to "Bluebird Mesa Elementary",
        R.id.ldp_nearby_sale_section to "3239 Granite Pass Dr")

    /** Image loads still running would reach the main thread during the next test's start. */
    @After
    fun stopImageLoads() = Glide.tearDown()

    private fun View.content() = findViewById<FrameLayout>(BaseR.id.expandable_item_content).getChildAt(0) as ViewGroup

    @Test
    fun thePageShowsTheListingFromTheServerAndFillsEachSection() {
        val server = TestBackend.start()
        app.appComponent.userPreferences.upsertCommuteInfo(CommuteInfo("work", "Cobalt Ridge High", "School", TravelMode.DRIVING.name, false))
        val page = open("CR1011").page("CR1011")
        waitFor("the sections") {
            sections.keys.all { page.view(it).visibility == View.VISIBLE && page.view(it).content().childCount > 0 }
        }
        // the lists lay out their rows once their sections are opened
        for (id in listOf(R.id.ldp_nearby_schools_section, R.id.ldp_nearby_sale_section)) {
            (page.view(id) as ExpandableView).header!!.performClick()
        }
        waitFor("the commute time and the opened lists") {
            page.view(R.id.ldp_commute_section).texts().contains("7 mins to School ") &&
                sections.all { (id, shown) -> page.view(id).texts().any { it.contains(shown) } }
        }

        // area sets may come in any order or leave an area out, and a fall in jobs is a percentage too
        val statistics = page.view(R.id.ldp_area_statistics_section).content().getChildAt(0) as AreaStatisticsView
        statistics.setDetails(app.appComponent.appNavigator, Gson().fromJson("""{"economy": {"areaSets": [{"areaType": "City",
            "recentJobGrowth": -0.012}, {"areaType": "Zip", "recentJobGrowth": 0.02}, {"areaType": "National"}]}}""",
            AreaStatisticsResponse::class.java), page)
        val shown = statistics.texts()
        assertEquals(listOf("Recent job growth", "2%", "-1.2%", "Area statistics not available", "0.0%"),
            shown.subList(shown.indexOf("Recent job growth"), shown.indexOf("Recent job growth") + 5))

        assertEquals("$915,000", page.text(R.id.ldp_price))
        assertEquals("3729 Aspen Shelf Rd\nCobalt Ridge, CO 80471", page.text(R.id.ldp_address))
        assertEquals(listOf("3 beds", "3 baths", "2,579 sq ft", "0.21 acres"),
            listOf(R.id.ldp_beds, R.id.ldp_baths, R.id.ldp_sq_ft, R.id.ldp_lot_size).map { page.text(it) })
        assertEquals("FOR SALE", page.text(R.id.ldp_status_label))
        assertEquals("1/3", page.text(R.id.ldp_photo_count))
        // this listing's source allows the courtesy line (IDX rule 52) and days on market (rule 65)
        assertEquals(View.VISIBLE, page.view(R.id.ldp_courtesy).visibility)
        assertEquals("Courtesy: Summit Key Realty", page.text(R.id.ldp_courtesy))
        assertTrue(page.view(R.id.ldp_property_activity_layout).texts().containsAll(listOf("Days on market", "82 days")))
        // each activity row reads as a label and, apart from it at the row's end, its value
        val row = (page.view(R.id.ldp_property_activity_layout) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf(row.getChildAt(0).right, row.width), listOf(row.getChildAt(1).left, row.getChildAt(1).right))
        assertTrue(page.view(R.id.ldp_median_sale_section).findViewById<LineChart>(BaseR.id.median_sales_graph).data.entryCount > 0)
        assertTrue(page.view(R.id.ldp_months_of_supply_section).findViewById<CombinedChart>(BaseR.id.months_of_supply_graph).data.entryCount > 0)

        val requests = server.requests()
        for (path in listOf("GET /v1/properties/CR1011?", "POST /v1/idxrules", "GET /score?", "POST /v1/properties?",
                "GET /v1/GoogleApi/GetCommuteEstimate?origin=39.6481%2C-105.01751&destination=Cobalt%20Ridge%20High")) {
            assertTrue(path, requests.any { it.startsWith(path) })
        }
    }

    @Test
    fun withNoHomeForSaleNearbyTheNearbySectionStillFills() {
        TestBackend.start()
        val page = open("PH1027").page("PH1027")
        waitFor("the nearby homes section") {
            page.view(R.id.ldp_nearby_sale_section).let { it.visibility == View.VISIBLE && it.content().childCount > 0 }
        }
    }
}
