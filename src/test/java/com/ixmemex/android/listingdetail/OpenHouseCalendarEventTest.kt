package com.ixmemex.android.listingdetail

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.provider.CalendarContract
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixmemex.android.base.feature.listing.OpenHouseCalendarEvent
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.listingdetail.ListingPages.app
import com.ixmemex.android.listingdetail.ListingPages.open
import com.ixmemex.android.listingdetail.ListingPages.page
import com.ixmemex.android.listingdetail.ListingPages.view
import com.ixmemex.android.listingdetail.view.OpenHouseCalendarEventActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OpenHouseCalendarEventTest {

    @Test
    fun anOpenHouseGoesIntoTheDeviceCalendarWithTheChosenReminder() {
        TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val listingPager = open("LH1004")
        val page = listingPager.page("LH1004")
        val openHouses = page.view(R.id.ldp_open_house_layout) as LinearLayout
        waitFor("the open houses") { openHouses.childCount == 2 }
        openHouses.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(listingPager).nextStartedActivityForResult.intent
        assertEquals("https://www.homes.example/open-house-calendar-event", intent.dataString)
        assertEquals(OpenHouseCalendarEventActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val event = intent.getSerializableExtra(AppNavigator.OPEN_HOUSE_CALENDAR_EVENT_ARG) as OpenHouseCalendarEvent

        val activity = Robolectric.buildActivity(OpenHouseCalendarEventActivity::class.java, intent).setup().get()
        fun shown(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Open House: 220 Salal Ter", shown(R.id.open_house_calendar_event_title_input))
        val save = activity.findViewById<TextView>(R.id.open_house_calendar_event_save_button)

        // no calendar on the device yet
        save.performClick()
        assertEquals("Error creating event", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        calendar.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Jamie"); put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.IS_PRIMARY, 1)
        })
        activity.findViewById<TextView>(R.id.open_house_calendar_event_notify_before).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        dialog.findViewById<RadioButton>(R.id.open_house_custom_notification_hours_radio_button)!!.performClick()
        dialog.findViewById<TextView>(R.id.open_house_custom_notification_time_input)!!.text = "2"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 hours before", shown(R.id.open_house_calendar_event_notify_before))

        save.performClick()
        assertTrue(activity.isFinishing)
        calendar.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(event.id, it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID)))
            assertEquals("Open House: 220 Salal Ter", it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE)))
        }
        calendar.query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(120, it.getInt(it.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES)))
        }
    }
}
