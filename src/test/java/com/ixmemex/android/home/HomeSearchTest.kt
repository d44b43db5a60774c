package com.ixmemex.android.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.location.LocationManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.ixmemex.android.home.HomeScreens.answer
import com.ixmemex.android.home.HomeScreens.rowWith
import com.ixmemex.android.home.HomeScreens.texts
import com.ixmemex.android.home.search.view.filter.FilterActivity
import com.ixmemex.android.home.search.view.searchsuggestion.SearchSuggestionResultsActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.ixmemex.android.base.feature.listing.data.Location
import com.ixmemex.android.base.feature.mapparceldata.data.MapParcelResponse
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.feature.search.SendActionToSearchFragment
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.home.HomeScreens.click
import com.ixmemex.android.home.HomeScreens.idle
import com.ixmemex.android.home.HomeScreens.map
import com.ixmemex.android.home.HomeScreens.received
import com.ixmemex.android.home.HomeScreens.search
import com.ixmemex.android.home.HomeScreens.start
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {

    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    @Test
    fun startShowsTheFourTabsWithSearchFirstAndAsksForPermissions() {
        val home = start()

        val tabs = home.findViewById<BottomNavigationView>(R.id.home_bottom_nav)
        assertEquals(listOf("Search", "Saved", "Notifications", "More"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
        assertEquals(R.id.nav_search_menu, tabs.selectedItemId)
        assertEquals("List", home.findViewById<TextView>(R.id.search_view_type_text).text)
        // location was asked for first, then notifications
        assertEquals(1, HomeScreens.app.appComponent.userProfileLocalData.locationDialogShownCount)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(received().contains("GET /v1/mobileappversion?mobileAppType=Android&applicationName=Xome&userAppVersion=4.0.3"))
    }

    @Test
    fun mapShowsTheListingsTheServerFindsAndAMarkerOpensItsCard() {
        val home = start()

        assertTrue(received().containsAll(listOf("POST /v1/mapcluster/GetListingPins", "POST /v1/properties")))
        val markers = home.map.markers
        assertEquals(15, markers.size)
        assertTrue(markers.any { it.title == "$957K" })
        // the server knows a newer version of the app
        assertTrue(dialogTexts().contains("A newer version of the app is available."))

        val tapped = markers.first { it.title == "$957K" }
        home.map.clickMarker(tapped)
        idle()
        assertEquals(1f, tapped.zIndex)
        val cards = home.findViewById<RecyclerView>(R.id.map_search_listing_cards)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(cards).state)
        assertEquals(1, cards.adapter!!.itemCount)
        cards.measure(0, 0); cards.layout(0, 0, 1000, 1000)
        cards.getChildAt(0).performClick()
        val ldp = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(AppNavigator.URL_LDP, ldp.dataString)
        val keys = ldp.getStringArrayListExtra(AppNavigator.LISTING_DETAIL_CURRENT_KEY_ARG)!!
        assertEquals(tapped.tag, keys[ldp.getIntExtra(AppNavigator.LISTING_DETAIL_CURRENT_INDEX, -1)])
    }

    @Test
    fun listShowsTheCardsOfTheSearchSortedAsChosenAndACardOpensTheListingPage() {
        val home = start()
        home.click(R.id.search_view_type_text)
        val list = home.findViewById<RecyclerView>(R.id.list_search_recycler_view)
        assertEquals("15 homes", home.findViewById<TextView>(R.id.list_search_count).text)
        assertEquals(15, list.adapter!!.itemCount)
        // one page holds them all, so scrolling to the end asks for no further page
        val pages = received().filter { it.startsWith("POST /v1/properties") }
        list.scrollToPosition(14)
        idle()
        assertEquals(pages, received().filter { it.startsWith("POST /v1/properties") })

        val asked = HomeScreens.server.requests().size
        home.click(R.id.layers_or_sort_label)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.price_low_to_high_radio_button).performClick()
        waitFor("the list in price order") { cardPrices(list).let { it.size == 15 && it == it.sorted() } }
        assertTrue(received(asked).contains("POST /v1/properties"))

        list.getChildAt(0).performClick()
        assertEquals(AppNavigator.URL_LDP, shadowOf(home).nextStartedActivityForResult.intent.dataString)
    }

    /** The prices on the list's cards, all laid out. */
    private fun cardPrices(list: RecyclerView): List<Int> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.ixmemex.android.base.R.id.listing_card_price).text.filter(Char::isDigit).toString().toInt() }
    }

    @Test
    fun aShapeDrawnOnTheMapSearchesOnlyTheHomesInsideIt() {
        val home = start()
        val box = home.map.projection.visibleRegion.latLngBounds
        home.click(R.id.map_search_draw_button)
        val pad = home.findViewById<View>(R.id.map_search_draw_view)
        val (w, h) = pad.width.toFloat() to pad.height.toFloat()
        // a triangle over the upper left half of the map: its top left, top right and bottom left corners
        listOf(MotionEvent.ACTION_DOWN to (0f to 0f), MotionEvent.ACTION_MOVE to (w to 0f), MotionEvent.ACTION_UP to (0f to h)).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.first, at.second, 0))
        }
        fun LatLng.inside() = (longitude - box.southwest.longitude) / (box.northeast.longitude - box.southwest.longitude) +
            (box.northeast.latitude - latitude) / (box.northeast.latitude - box.southwest.latitude) <= 1
        waitFor("the search inside the shape") { home.map.markers.size in 1 until 15 && home.map.markers.all { it.position.inside() } }
    }

    @Test
    fun nearMeMovesTheMapToTheDevicesLocationAndSearchesThere() {
        val home = start()
        shadowOf(HomeScreens.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.6481; longitude = -105.01751; time = System.currentTimeMillis() }
        shadowOf(HomeScreens.app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        val asked = HomeScreens.server.requests().size

        home.click(R.id.map_search_near_me_button)
        waitFor("the homes near me") { home.map.markers.isNotEmpty() && home.map.markers.all { it.position.longitude in -105.1..-104.9 } }
        assertEquals(LatLng(39.6481, -105.01751), home.map.cameraPosition.target)
        assertTrue(received(asked).contains("POST /v1/properties"))
    }

    @Test
    fun aChosenPlaceSuggestionSearchesInsideItsBoundaryAndIsKeptAsRecent() {
        val home = start()
        home.click(R.id.search_bar_text)
        home.answer(SearchSuggestionResultsActivity::class.java) {
            findViewById<EditText>(R.id.search_bar_input).setText("Lark")
            val results = findViewById<RecyclerView>(R.id.results_recycler_view)
            waitFor("the suggestions") { results.texts().contains("Larkhaven") }
            assertTrue(received().any { it.startsWith("GET /include/ajax/mapsearch/getlocations.aspx?") && it.endsWith("&q=Lark") })
            results.rowWith("Larkhaven").performClick()
        }

        waitFor("the search inside Larkhaven") { home.map.polygons.size == 1 && home.map.markers.all { it.position.longitude < -122 } }
        assertTrue(received().contains("GET /include/ajax/mapsearch/getboundary.aspx?bypass=1&val=Larkhaven&type=city&state=OR"))
        assertEquals(listOf("Larkhaven"), home.findViewById<ChipGroup>(R.id.search_location_chip_group).texts())
        assertEquals("Larkhaven, OR (City)", home.findViewById<TextView>(R.id.search_bar_text).text)

        home.click(R.id.search_bar_text)
        home.answer(SearchSuggestionResultsActivity::class.java) {
            assertEquals(listOf("Recent searches", "Larkhaven"), findViewById<RecyclerView>(R.id.results_recycler_view).texts().take(2))
        }
    }

    @Test
    fun chosenFiltersCountTheListingsAndRerunTheSearchWithTheBadgeSet() {
        val home = start()
        assertEquals("7", home.findViewById<TextView>(R.id.filterd_value).text)
        home.click(R.id.filters_btn_label)
        var counted = 0
        home.answer(FilterActivity::class.java) {
            val button = findViewById<TextView>(R.id.view_listings_button)
            waitFor("the count of all listings") { button.text == "View 15 listings" }
            click(R.id.garage_checkbox)
            waitFor("the count with a garage") { button.text != "View 15 listings" && button.text.startsWith("View ") }
            counted = button.text.filter(Char::isDigit).toString().toInt()
            click(R.id.view_listings_button)
        }

        assertEquals("8", home.findViewById<TextView>(R.id.filterd_value).text)
        waitFor("the search with a garage") { home.map.markers.size == counted }
        assertTrue(counted in 1 until 15)
    }

    @Test
    fun saveSearchAsksALoggedOutUserToLogInThenSavesTheCriteriaOnTheServer() {
        val home = start()
        home.click(R.id.save_search_label)
        val login = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals("https://www.homes.example/login", login.dataString)

        HomeScreens.logIn("jamie.chen@example.com", "Quiet-Meadow-7")
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, Intent().putExtra(AppNavigator.IS_USER_LOGGED_IN, true))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.save_search_text)!!.setText("Homes in view")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor("the saved search") { ShadowToast.getTextOfLatestToast() == "Search saved" }
        val saved = HomeScreens.server.store.savedSearches["jamie.chen@example.com"]!!.values.single()
        assertEquals("Homes in view", saved["name"].asString)
        assertTrue(saved["criteria"].asJsonObject.has("searchMapNeLat"))
    }

    @Test
    fun aSavedSearchHandedToTheHomeScreenRunsWithItsPlace() {
        val home = start()
        val asked = HomeScreens.server.requests().size
        val cobaltRidge = Location("Cobalt Ridge, CO", "City", "Cobalt Ridge, CO")
        (home as SendActionToSearchFragment).sendSearchRequestParams(SearchRequestParams(locations = listOf(listOf(cobaltRidge))))

        waitFor("the saved search") { home.map.polygons.size == 1 && home.map.markers.all { it.position.longitude in -105.1..-104.9 } }
        assertTrue(received(asked).containsAll(listOf(
            "GET /include/ajax/mapsearch/getboundary.aspx?bypass=1&val=Cobalt%20Ridge&type=city&state=CO",
            "POST /v1/properties", "POST /v1/mapcluster/GetListingPins")))
        assertEquals(listOf("Cobalt Ridge"), home.findViewById<ChipGroup>(R.id.search_location_chip_group).texts())
        assertEquals("Cobalt Ridge, CO (City)", home.findViewById<TextView>(R.id.search_bar_text).text)
    }

    @Test
    fun aMapLayerAndCloseUpParcelValuesComeFromTheServer() {
        val home = start()
        home.click(R.id.map_search_layers_button)
        val options = ShadowDialog.getLatestDialog()
        options.findViewById<RecyclerView>(com.ixmemex.android.base.R.id.map_layers_recycler_view).rowWith("Map layers zipcode")
            .findViewById<View>(com.ixmemex.android.base.R.id.txt_map_layers_options).performClick()
        options.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor("the zip code layer") { home.map.groundOverlays.size == 1 }
        assertTrue(received().any { it.startsWith("GET /GetMap.aspx?") })

        // the user closes in on a house that is not for sale
        home.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(45.51164, -122.91579), 18f))
        waitFor("its parcel value") { home.map.markers.any { (it.tag as? MapParcelResponse)?.propertyId == 600001 } }
        assertTrue(received().contains("POST /v1/propertyvaluations/GetValuationPins"))
        home.map.clickMarker(home.map.markers.first { (it.tag as? MapParcelResponse)?.propertyId == 600001 })
        assertEquals("https://www.homes.example/realestate/600001", shadowOf(home).nextStartedActivity.dataString)
    }
}
