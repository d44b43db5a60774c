/*
 * Wraps the supply events and derives chart data from them: a trailing window of recent events and
 * matching axis labels. The year labels and the trailing window read the list from its end and
 * insert at index zero, so their output keeps the input order.
 */
package com.ixmemex.android.base.feature.monthsofsupply.data

import com.ixmemex.android.base.util.functional.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar

data class MonthsOfSupplyResponse(var events: List<MonthsOfSupplyEvent>) {

    companion object {
        private const val START_INDEX = 0
        private const val ONE_YEAR = 1
        private const val TWO_YEARS = 2
    }

    // Month labels for one or two years, year labels otherwise
    internal fun getRequestedPointsLabel(
        numberOfYears: Int,
        supplyPointsData: List<MonthsOfSupplyEvent>
    ): List<String> {

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val historicalYear = ArrayList<String>()
        var historicalDate: String?

        if (numberOfYears == ONE_YEAR || numberOfYears == TWO_YEARS) {
            for (data in supplyPointsData) {
                val calendar = Calendar.getInstance()
                val sdf = SimpleDateFormat("yyyy-MM-dd")

                val date = sdf.parse(data.date)
                calendar.time = date

                val month = calendar.get(Calendar.MONTH)
                val dateReturn = calendar.time

                // Calendar months are zero-based, so one year (modulus 2) keeps February, April
                // and every second month after, and two years (modulus 3) keeps February, May,
                // August and November.
                if (month % (numberOfYears + 1) == 1) {
                    historicalDate = SimpleDateFormat("MMM").format(dateReturn)
                    historicalYear.add(historicalDate)
                }
            }
        } else {

            for (data in supplyPointsData.reversed()) {

                val newDate = DateUtil.getHistoricalYearUsingDate(data.date)
                // Keeps at most numberOfYears distinct labels, and because the list is read from
                // its end, these are the latest years.
                if (!historicalYear.contains(newDate) && historicalYear.size < numberOfYears) {
                    historicalYear.add(START_INDEX, newDate)
                }
            }
        }

        return historicalYear
    }

    internal fun getMonthsOfSupplyForMonths(months: Int): List<MonthsOfSupplyEvent> {
        events?.let {
            val listMonthWithHistoricalDate = ArrayList<MonthsOfSupplyEvent>()

            var counter = 0
            for (i in it.reversed()) {
                // Stops one short of the requested count: months = 12 returns the last 11 events,
                // and months of 1 or less returns an empty list.
                if (counter >= months - 1) {
                    break
                }
                listMonthWithHistoricalDate.add(START_INDEX, i)
                counter++
            }
            return listMonthWithHistoricalDate
        } ?: run {
            return ArrayList()
        }
    }
}
