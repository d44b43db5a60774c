/*
 * Models the median sales response and derives chart points and their labels from its event list.
 * getRequestedPointsInMonths takes the last N events and keeps their original order.
 * getRequestedPointsLabel turns such points into month-year labels when one or two years are asked
 * for, and otherwise into at most that many distinct year labels.
 */
package com.ixmemex.android.base.feature.mediansales.data

import com.ixmemex.android.base.util.functional.DateUtil

import java.util.Calendar

data class MedianSalesResponse(
    val city: Any? = null,
    val evaluatedOn: String = "",
    val events: List<EventInfo> = emptyList(),
    val state: Any? = null,
    val streetAddress: Any? = null,
    val zip: String = ""
) {
    companion object {
        private const val ONE_YEAR = 1
        private const val TWO_YEAR = 2
        private const val START_INDEX = 0
    }

    private fun getEventsData(): List<EventInfo> {
        return events.reversed() // events in reverse order
    }

    internal fun getRequestedPointsInMonths(requestedMonths: Int): List<EventInfo> {
        val months = mutableListOf<EventInfo>()
        val iterator = getEventsData().iterator()
        while (months.size < requestedMonths && iterator.hasNext()) {
            // Walking the reversed list and inserting each item at index 0 keeps the original
            // order, so events [a,b,c,d] with 2 requested give [c,d].
            months.add(START_INDEX, iterator.next())
        }
        return months
    }

    internal fun getRequestedPointsLabel(
        numberOfYears: Int,
        historyPointsData: List<EventInfo>
    ): List<String> {
        val requestedYears = Calendar.getInstance().get(Calendar.YEAR)
        val years = mutableListOf<String>()
        when (numberOfYears) {
            ONE_YEAR, TWO_YEAR -> historyPointsData.forEach {
                years.add(DateUtil.getHistoricalValueMonthYearUsingDate(it.date))
            }
            else -> historyPointsData.reversed().forEach {
                val historyLabel = DateUtil.getHistoricalYearUsingDate(it.date)
                if (!years.contains(historyLabel) && years.size < numberOfYears) {
                    years.add(START_INDEX, historyLabel)
                }
            }
        }

        return years
    }
}
