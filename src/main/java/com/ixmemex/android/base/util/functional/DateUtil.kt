/*
 * Turns timestamps and the current time into display strings in US locale, and compares stored
 * times against now. Most public formatters first parse their input with one of two private
 * parsers, one for full ISO date-time text and one for plain yyyy-MM-dd text, both reading the
 * input as GMT. The parsed Date then goes to formatWith, which formats in the device's default
 * time zone. Both parsers fall back to the current time when parsing fails, so malformed input
 * shows today's date instead of throwing. The remaining helpers measure whole-day gaps from now or
 * label notification times as today or yesterday.
 */
package com.ixmemex.android.base.util.functional

import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DateUtil {

    val currentDate: String
        get() = formatWith("MM/dd/yy", Date())

    fun getHistoricalValueDate(timestamp: String): String {
        return formatWith("MMM yyyy", getDateTimeFromISOFormat(timestamp))
    }

    fun getHistoricalValueMonthYear(timestamp: String): String {
        return formatWith("MMM yy", getDateTimeFromISOFormat(timestamp))
    }

    fun getHistoricalValueMonthYearUsingDate(timestamp: String): String {
        return formatWith("MMM yy", formatDate(timestamp))
    }

    fun getSearchDate(timestamp: String): String {
        return formatWith("MM/dd/yyyy", getDateTimeFromISOFormat(timestamp))
    }

    fun getSearchDateStandard(timestamp: String): String {
        return formatWith("dd-MMM-yyyy", getDateTimeFromISOFormat(timestamp))
    }

    fun getSearchDateMonthYear(timestamp: String): String {
        return formatWith("dd/MM/yy", getDateTimeFromISOFormat(timestamp))
    }

    fun modifyDateFormatFromDate(timestamp: String): String {
        return formatWith("MM/dd/yy", formatDate(timestamp))
    }

    fun getHistoricalYear(timestamp: String): String {
        return formatWith("yyyy", getDateTimeFromISOFormat(timestamp))
    }

    fun getHistoricalYearUsingDate(dateInfo: String): String {
        return formatWith("yyyy", formatDate(dateInfo))
    }

    fun getHistoricalMonths(timestamp: String) = formatWith("MM", getDateTimeFromISOFormat(timestamp))

    fun getHistoricalMonthsUsingDate(timestamp: String): String {
        return formatWith("MM", formatDate(timestamp))
    }

    val currentSystemYear: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * The day count comes from TimeUnit.convert, which truncates, so a gap of 365 days and 23
     * hours counts as 365 and still returns true. A future timestamp gives a negative difference,
     * which also passes.
     */
    fun isDateWithinAYear(timestamp: String): Boolean {
        val parsedDate = getDateTimeFromISOFormat(timestamp)
        val todayDate = Date()    // get current date time with Date()
        val diff = todayDate.time - parsedDate.time
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        return days < 366
    }

    val todayDate: String
        get() = formatWith("MM/dd/yyyy", Date())

    /**
     * Only the pattern without fractional seconds or zone suffix is accepted, so text such as
     * "2020-01-01T10:00:00Z" still parses, because parse ignores trailing characters.
     */
    private fun getDateTimeFromISOFormat(openHouseTimestamp: String): Date {
        val formatSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        formatSource.timeZone = TimeZone.getTimeZone("GMT")
        var date = Date()
        try {
            date = formatSource.parse(openHouseTimestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    private fun formatDate(dateTimeStamp: String): Date {
        val formatSource = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        formatSource.timeZone = TimeZone.getTimeZone("GMT")
        var date = Date()
        try {
            date = formatSource.parse(dateTimeStamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    private fun formatWith(format: String, date: Date): String =
        SimpleDateFormat(format, Locale.US).format(date)


    /**
     * The input is in seconds and is multiplied by 1000 to get milliseconds. Each day is matched
     * on both YEAR and DAY_OF_YEAR, so a date from the same day-of-year in another year is not
     * labelled as today.
     */
    fun getNotificationFormattedDate(timeInSeconds: Long): String {
        var outputDate = ""
        val formatter = SimpleDateFormat("MMMM dd yyyy, h:mm aa")
        val netDate = Date(timeInSeconds * 1000)
        val requestDate = Calendar.getInstance(Locale.US)
        requestDate.timeInMillis = netDate.time
        val currentDate = Calendar.getInstance()
        val yesterdayDate = Calendar.getInstance()
        // Calendar.add rolls across year boundaries, so on January 1 this holds December 31 of the
        // previous year, and the yesterday check still matches.
        yesterdayDate.add(Calendar.DAY_OF_YEAR, -1)

        outputDate = if (currentDate.get(Calendar.YEAR) == requestDate.get(Calendar.YEAR) &&
            currentDate.get(Calendar.DAY_OF_YEAR) == requestDate.get(Calendar.DAY_OF_YEAR)
        ) {
            "Today at " + DateFormat.format("h:mm aa", netDate)
        } else if (yesterdayDate.get(Calendar.YEAR) == requestDate.get(Calendar.YEAR) &&
            yesterdayDate.get(Calendar.DAY_OF_YEAR) == requestDate.get(Calendar.DAY_OF_YEAR)
        ) {
            "Yesterday at " + DateFormat.format("h:mm aa", netDate)
        } else {
            DateFormat.format("MMMM dd yyyy, h:mm aa", netDate).toString()
        }

        return outputDate
    }


    /**
     * abs makes the check work for stored times in the past or the future. Truncation to whole
     * days means that with days = 7, the result is true only once at least 8 full days separate
     * the two times.
     */
    fun getAppRatingPopupTimeline(timeInMilis: Long, days: Int): Boolean {
        val currentTime = Calendar.getInstance().time.time
        val diff = abs(currentTime - timeInMilis)
        val periodDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        return periodDays > days
    }

    /**
     * Converting [Date] to [Calendar]
     */
    fun dateToCalendar(date: Date): Calendar {
        // A new Calendar in the default zone and locale is created on each call, so callers can
        // change it without affecting one another.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * Converting [Calendar] to [Date]
     */
    fun calendarToDate(calendar: Calendar): Date {
        return calendar.time
    }
}
