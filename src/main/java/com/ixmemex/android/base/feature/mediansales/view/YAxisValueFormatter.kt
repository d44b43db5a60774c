/*
 * Formats chart numbers as whole-dollar strings with thousands separators, using one DecimalFormat
 * for point, bar and axis labels; MedianSalesView sets it on its left Y axis.
 */
package com.ixmemex.android.base.feature.mediansales.view

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

class YAxisValueFormatter : ValueFormatter() {

    /**
     * For example, 1234.6 becomes $1,235 and 0 becomes $0.
     */
    private val format = DecimalFormat("\$###,##0")

    override fun getPointLabel(entry: Entry?): String {
        return format.format(entry?.y)
    }

    override fun getBarLabel(barEntry: BarEntry?): String {
        return format.format(barEntry?.y)
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return format.format(value)
    }

}
