/*
 * Holds a property's estimated value, price range and valuation history points. From these it
 * derives a trimmed list of points and text labels for a span of years.
 */
package com.ixmemex.android.publicrecord.data

import com.ixmemex.android.base.util.functional.DateUtil
import java.util.ArrayList
import java.util.Calendar

data class Valuation(
    val propertyId: Int?,
    val estimatedValue: Int?,
    val estimationDate: String?,
    val priceRangeMin: Int?,
    val priceRangeMax: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val propertyValuationHistoryPoints: List<PropertyValuationHistoryPointsData>?
) {
    companion object {
        private const val START_INDEX = 0
    }

    /**
     * Takes the first requestedMonths points and returns them in reverse order, because each one
     * is inserted at index 0; for example, [a,b,c,d] with 2 gives [b,a]. A null history, or a
     * requestedMonths of 0 or less, gives an empty list.
     */
    internal fun getRequestedPointsInMonths(requestedMonths: Int): List<PropertyValuationHistoryPointsData> {
        val propertyValuationHistoryPointsList = ArrayList<PropertyValuationHistoryPointsData>()
        propertyValuationHistoryPoints?.forEach {
            if (propertyValuationHistoryPointsList.size >= requestedMonths) {
                return propertyValuationHistoryPointsList
            }
            propertyValuationHistoryPointsList.add(START_INDEX, it)
        }
        return propertyValuationHistoryPointsList
    }

    internal fun getRequestedPointsLabel(
        numberOfYears: Int,
        historyPointsData: List<PropertyValuationHistoryPointsData>
    ): List<String> {
        val calendar = Calendar.getInstance()
        var currentYear = calendar.get(Calendar.YEAR)
        val priceHistoryRangeData = mutableListOf<String>()
        if (numberOfYears == 1) {
            historyPointsData.forEach { datum ->
                if (DateUtil.getHistoricalMonths(datum.date).toInt() % 2 == 0)
                    priceHistoryRangeData.add(DateUtil.getHistoricalValueMonthYear(datum.date))
            }
        } else {
            // Otherwise the labels are the last numberOfYears calendar years, oldest first:
            // current year Y with 3 gives [Y-2, Y-1, Y], and 0 or less still gives [Y].
            // historyPointsData is not read in this branch.
            priceHistoryRangeData.add(currentYear.toString())
            for (i in 1 until numberOfYears) {
                priceHistoryRangeData.add(START_INDEX, (--currentYear).toString())
            }
        }
        return priceHistoryRangeData
    }
}
