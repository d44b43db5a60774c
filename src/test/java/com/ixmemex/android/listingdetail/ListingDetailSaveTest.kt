package com.ixmemex.android.listingdetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.listingdetail.ListingPages.app
import com.ixmemex.android.listingdetail.ListingPages.open
import com.ixmemex.android.listingdetail.ListingPages.page
import com.ixmemex.android.listingdetail.ListingPages.text
import com.ixmemex.android.listingdetail.ListingPages.view
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ixmemex.android.base.R as BaseR

@RunWith(RobolectricTestRunner::class)
class ListingDetailSaveTest {

    private fun logIn(email: String, password: String) {
        val component = app.appComponent
        LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java),
            component.internetConnectionHandler, RemoteEntityMapper()).execute(email, password)
    }

    @Test
    fun aLoggedOutSaveGoesToLoginAndSavesOnReturnThenUnsaves() {
        val server = TestBackend.start()
        val activity = open("LH1006")
        val page = activity.page("LH1006")
        val saveIcon = page.view(R.id.ldp_save_status) as ImageView
        fun shownIcon() = shadowOf(saveIcon.drawable).createdFromResId
        fun savedKeys() = server.store.savedListings["jamie.chen@example.com"].orEmpty().values
        waitFor("the page") { page.text(R.id.ldp_price) == "$674,000" }
        assertEquals(BaseR.drawable.icon_unsaved_listing, shownIcon())

        saveIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("https://www.homes.example/login", login.dataString)
        assertEquals("LH1006", login.getStringExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN))

        // the login screen logs the user in and hands the key back
        logIn("jamie.chen@example.com", "Quiet-Meadow-7")
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent().putExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN, "LH1006"))
        waitFor("the save") { savedKeys().contains("LH1006") && shownIcon() == BaseR.drawable.icon_saved_listing }

        saveIcon.performClick()
        waitFor("the unsave") { !savedKeys().contains("LH1006") && shownIcon() == BaseR.drawable.icon_unsaved_listing }
        assertTrue(server.requests().any { it.startsWith("DELETE /v1/savedproperties/") })
        @Suppress("UNCHECKED_CAST")
        val states = shadowOf(activity).resultIntent.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG) as Map<String, SavedListingStatus>
        assertEquals(ToggleActionState.FALSE, states.getValue("LH1006").saveStatus)
    }
}
