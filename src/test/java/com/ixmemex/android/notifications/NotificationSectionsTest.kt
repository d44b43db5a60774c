package com.ixmemex.android.notifications

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.R as BaseR
import com.ixmemex.android.notifications.NotificationScreens.app
import com.ixmemex.android.notifications.NotificationScreens.row
import com.ixmemex.android.notifications.NotificationScreens.started
import com.ixmemex.android.notifications.view.sectionnotifications.NotificationSectionedActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationSectionsTest {
    private val server = TestBackend.start()

    @Test
    fun aDigestOpensTheSectionsScreenWithTheListingCardsOfEachChangeType() {
        NotificationScreens.logIn(server)
        val tap = NotificationScreens.push("NotificationId" to "100", "title" to "Your update for Larkhaven", "body" to "2 new listings")
        val home = NotificationScreens.openFromPush(tap)
        val intent = home.started("https://www.homes.example/notification_section", forResult = false)
        assertEquals(NotificationSectionedActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(NotificationSectionedActivity::class.java, intent).setup().get()
        assertEquals("Your update for Larkhaven", activity.findViewById<Toolbar>(R.id.notification_sectioned_toolbar).title)
        val sections = activity.findViewById<RecyclerView>(R.id.recyclerview_notification_section)
        val headers = (0 until sections.adapter!!.itemCount).map { sections.row(it).findViewById<TextView>(R.id.txt_section_header).text.toString() }
        assertEquals(listOf("NewListing", "OpenHouseChange", "PriceChange", "StatusChange", "PhotoAdded"), headers)
        val newListings = sections.row(0).findViewById<RecyclerView>(R.id.recyclerview_sectioned_listing)
        waitFor("the new listings' cards") { newListings.adapter!!.itemCount == 2 && newListings.childCount > 0 }
        assertEquals("575 Willet Pl", newListings.getChildAt(0).findViewById<TextView>(BaseR.id.listing_card_address).text.toString().lines()[0])
        assertTrue(server.requests().any { it.startsWith("GET /v1/properties?") && it.contains("listingKeys=2400114%2C%202400121") })
    }
}
