/*
 * Writes an open-house event and an alert reminder into the device calendar through the
 * CalendarContract provider. createCalendarEvent picks a calendar with getCalendarId, then uses
 * checkIsDeleted and checkIfEventPresent to choose between restoring, inserting or leaving the
 * event row, and checks them again before adding the reminder. The event's own id becomes the row
 * _ID, which ties these lookups and the reminder together. Failures show a short toast and yield
 * false, and every query runs on the calling thread.
 */
package com.ixmemex.android.listingdetail.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast

import com.ixmemex.android.base.feature.listing.OpenHouseCalendarEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarEventManager(private var context: Context) {

    companion object {
        /**
         * PERMISSION_ERROR is shown for a SecurityException; EVENT_CREATION_ERROR is shown for
         * other exceptions and when no calendar is found.
         */
        private const val PERMISSION_ERROR = "Permission not granted"
        private const val EVENT_CREATION_ERROR = "Error creating event"
    }

    private val contentResolver = context.contentResolver

    /**
     * Returns true only when the reminder row is inserted. If the event already exists and is not
     * deleted, the row is left untouched and only a new reminder is added.
     */
    fun createCalendarEvent(
        openHouseCalendarEvent: OpenHouseCalendarEvent,
        notifyMinutesBefore: Int
    ): Boolean {

        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()

        // Matches the text shape of java.util.Date.toString, and Locale.US keeps day and month
        // names in English whatever the device locale. Parsing sits outside the try blocks, so a
        // ParseException reaches the caller instead of producing a toast.
        val pattern = "EE MMM dd HH:mm:ss z yyyy"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)

        val startDate = simpleDateFormat.parse(openHouseCalendarEvent.startDateTime)
        val endDate = simpleDateFormat.parse(openHouseCalendarEvent.endDateTime)

        startCalendar.time = startDate
        endCalendar.time = endDate

        if (getCalendarId() != null) {
            val values = ContentValues()

            // The row id is set to the event's own id, so the later lookups and the reminder's
            // EVENT_ID can find the row without reading the URI returned by insert.
            values.put(CalendarContract.Events._ID, openHouseCalendarEvent.id)

            values.put(CalendarContract.Events.DTSTART, startCalendar.timeInMillis)
            values.put(CalendarContract.Events.DTEND, endCalendar.timeInMillis)
            values.put(CalendarContract.Events.TITLE, openHouseCalendarEvent.title)
            values.put(CalendarContract.Events.DESCRIPTION, openHouseCalendarEvent.description)
            values.put(CalendarContract.Events.EVENT_LOCATION, openHouseCalendarEvent.location)
            values.put(CalendarContract.Events.CALENDAR_ID, getCalendarId())
            // DTSTART and DTEND are absolute epoch milliseconds; the device default zone only
            // tells the calendar how to display them.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // On the update path this clears the deleted flag, which restores a previously deleted
            // row.
            values.put(CalendarContract.Events.DELETED, 0)
            values.put(CalendarContract.Events.HAS_ALARM, 1)

            // insert an event in the calendar
            var eventId: Long
            // There are three cases: a row that is deleted but still present is updated in place,
            // an absent row is inserted, and a present, undeleted row falls through unchanged. A
            // null resolver or insert result makes the !! throw, and the generic catch turns that
            // into a toast and false.
            try {
                val isEventDeleted = checkIsDeleted(openHouseCalendarEvent.id)
                if (isEventDeleted && checkIfEventPresent(openHouseCalendarEvent.id)) {
                    contentResolver?.update(
                        CalendarContract.Events.CONTENT_URI,
                        values,
                        "${CalendarContract.Events._ID} = ?",
                        arrayOf(openHouseCalendarEvent.id.toString())
                    )!!
                } else if (!checkIfEventPresent(openHouseCalendarEvent.id)) {
                    eventId = contentResolver?.insert(CalendarContract.Events.CONTENT_URI, values)!!.let {
                        it.lastPathSegment!!.toLong()
                    }
                }
            } catch (e: SecurityException) {
                Toast.makeText(context, PERMISSION_ERROR, Toast.LENGTH_SHORT).show()
                return false
            } catch (e: Exception) {
                Toast.makeText(context, EVENT_CREATION_ERROR, Toast.LENGTH_SHORT).show()
                return false
            }

            // Set reminder for the event
            try {
                // This is checked again after the write. An updated row now has DELETED 0, so a
                // restored or newly inserted event passes. An event that is still flagged or
                // missing skips the reminder, and the method ends with false.
                val isEventDeleted = checkIsDeleted(openHouseCalendarEvent.id)
                if (!isEventDeleted && checkIfEventPresent(openHouseCalendarEvent.id)) {
                    val reminderValues = ContentValues()
                    reminderValues.put(CalendarContract.Reminders.EVENT_ID, openHouseCalendarEvent.id)
                    reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                    reminderValues.put(CalendarContract.Reminders.MINUTES, notifyMinutesBefore)
                    contentResolver?.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)!!
                    return true
                }
            } catch (e: SecurityException) {
                Toast.makeText(context, PERMISSION_ERROR, Toast.LENGTH_SHORT).show()
                return false
            } catch (e: Exception) {
                Toast.makeText(context, EVENT_CREATION_ERROR, Toast.LENGTH_SHORT).show()
                return false
            }
        } else {
            Toast.makeText(context, EVENT_CREATION_ERROR, Toast.LENGTH_SHORT).show()
        }

        return false
    }

    /**
     * Looks up rows with this _ID and returns true as soon as one has DELETED equal to 1; no
     * matching rows gives false. A null cursor makes the !! throw, which inside
     * createCalendarEvent lands in the generic catch.
     */
    fun checkIsDeleted(eventId: Long): Boolean {
        val builder: Uri.Builder = CalendarContract.Events.CONTENT_URI.buildUpon()
        val cursor = contentResolver?.query(
            builder.build(),
            arrayOf(
                CalendarContract.Events.TITLE,
                CalendarContract.Events._ID,
                CalendarContract.Events.DELETED
            ),
            CalendarContract.Events._ID + "= ?",
            arrayOf(eventId.toString()),
            null
        )

        val count = cursor?.count!!

        if (count > 0) {
            if (cursor!!.moveToFirst()) {
                do {
                    val title = cursor.getString(0)
                    val id = cursor.getLong(1)
                    val deleted = cursor.getInt(2)
                    if (deleted == 1) {
                        cursor.close()
                        return true
                    }
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()

        return false
    }

    /**
     * Lists every event in the calendar chosen by getCalendarId and scans for this id, so an event
     * with the same id in another calendar counts as absent. With no calendar, the selection
     * argument becomes the text null, which matches no rows.
     */
    fun checkIfEventPresent(eventId: Long): Boolean {
        val calendarId: Long? = getCalendarId()
        val builder: Uri.Builder = CalendarContract.Events.CONTENT_URI.buildUpon()
        val cursor = contentResolver?.query(
            builder.build(),
            arrayOf(CalendarContract.Events.TITLE, CalendarContract.Events._ID),
            CalendarContract.Events.CALENDAR_ID + "= ?",
            arrayOf(calendarId.toString()),
            null
        )

        val count = cursor?.count!!

        if (count > 0) {
            if (cursor!!.moveToFirst()) {
                do {
                    val title = cursor.getString(0)
                    val calendarEventId = cursor.getLong(1)
                    if (calendarEventId == eventId) {
                        cursor.close()
                        return true
                    }
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        return false
    }

    /**
     * Picks the visible primary calendar with the lowest _ID, or else the visible calendar with
     * the lowest _ID. For example, visible calendars 3 and 5 with neither primary give 3. Returns
     * null when none is found or the query is refused.
     */
    private fun getCalendarId(): Long? {
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)

        try {
            var cursor: Cursor? = contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.IS_PRIMARY}=1",
                null,
                "${CalendarContract.Calendars._ID} ASC"
            )

            // Fall back to any visible calendar when there is no primary one
            if (cursor != null && cursor.count <= 0) {
                // The first cursor is closed before the variable is reassigned, because it would
                // otherwise never be released.
                cursor.close()
                cursor = contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    projection,
                    "${CalendarContract.Calendars.VISIBLE} = 1",
                    null,
                    "${CalendarContract.Calendars._ID} ASC"
                )
            }

            if (cursor != null && cursor.moveToFirst()) {
                val calName = cursor.getColumnIndex(projection[1])
                val calId = cursor.getColumnIndex(projection[0])

                val name: String = cursor.getString(calName)
                val id: String = cursor.getString(calId)
                cursor.close()
                return id.toLong()
            }
            cursor?.close()
        } catch (e: SecurityException) {
            // Return null in case of SecurityException, as there would be a toast shown on calling function.
            return null
        }

        // No calendar found. Handle the same on calling function.
        return null
    }
}
