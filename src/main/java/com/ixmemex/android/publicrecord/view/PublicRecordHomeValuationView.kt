/*
 * Displays a home valuation: an estimate date, low, high and estimated values, a clickable
 * disclaimer, and a filled line chart of the valuation history. setDetails stores the Valuation,
 * fills the text, configures the chart and draws the initial history. It then registers a
 * radio-group listener that slices the history to the chosen period and redraws. setData reads the
 * stored valuationData to build x-axis labels, so setDetails must run first. When a data set
 * already exists, setData replaces its values instead of building a new one.
 */
package com.ixmemex.android.publicrecord.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.functional.DateUtil
import com.ixmemex.android.base.util.functional.PriceUtil
import com.ixmemex.android.publicrecord.R
import com.ixmemex.android.publicrecord.data.PropertyValuationHistoryPointsData
import com.ixmemex.android.publicrecord.data.Valuation
import com.ixmemex.android.publicrecord.util.PublicRecordSpannableStrings
import kotlinx.android.synthetic.main.public_record_home_valuation.view.*
import java.text.DecimalFormat

class PublicRecordHomeValuationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This field is set by setDetails and read later by the radio listener and by setData, which
     * both dereference it with !!.
     */
    var valuationData:Valuation? = null

    /**
     * The year constants choose the label scheme and the x-axis divisor in setData. The month
     * constants are the lengths passed to getRequestedPointsInMonths for each radio option.
     */
    companion object {
        private const val ONE_YEAR = 1
        private const val TWO_YEARS = 2
        private const val THREE_YEARS = 3
        private const val FIVE_YEARS = 5
        private const val MONTHS_IN_12 = 12
        private const val MONTHS_IN_24 = 24
        private const val MONTHS_IN_36 = 36
        private const val MONTHS_IN_60 = 60
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.public_record_home_valuation, this, true)
    }

    fun setDetails(appNavigator: AppNavigator, valuationHistoryData: Valuation) {
        this.valuationData = valuationHistoryData
        val disclaimersSpanClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                appNavigator.goToHomeValuationDisclaimers(context)
            }
        }

        public_evaluation_date.text = context.getString(R.string.public_record_evauated,valuationData?.estimationDate?.let { DateUtil.getSearchDateStandard(it) })
        // separateDecimalValue groups digits by thousands, for example 1234567 becomes
        // "1,234,567". A null value shows the "not applicable" string inside the currency format.
        public_evaluation_low_range_value.text = context.getString(R.string.public_record_txt_common_currency,separateDecimalValue(valuationData?.priceRangeMin))
        public_evaluation_high_range_value.text = context.getString(R.string.public_record_txt_common_currency,separateDecimalValue(valuationData?.priceRangeMax))
        public_evaluation_xome_estimated_value.text = context.getString(R.string.public_record_txt_common_currency,separateDecimalValue(valuationData?.estimatedValue))
        public_evaluation_disclaimer_info.text = PublicRecordSpannableStrings.setClickableHomeValuationDisclaimerDesc(context.getString(R.string.home_valuations_disclaimers),context,disclaimersSpanClick)
        // Without LinkMovementMethod the ClickableSpan is drawn but its clicks never reach
        // disclaimersSpanClick.
        public_evaluation_disclaimer_info.movementMethod = LinkMovementMethod.getInstance() //This is required to make the disclaimer link clickable

        // The chart's axes and styling must exist before setData, because setData only sets labels
        // and values on this same chart.
        createChart()
        valuationData?.propertyValuationHistoryPoints?.run {
            // The number of history points is passed as the month count, which is the same request
            // the "all" option makes. The result is plotted with the five-year label scheme.
            val requestedDataInMonths = valuationData?.getRequestedPointsInMonths(this.size)
            requestedDataInMonths?.let { setData(FIVE_YEARS, it) }
        }


            // Each option pairs a year count, used for labels, with a month count, used for
            // slicing. "All" repeats the initial request based on the point count. The listener is
            // registered only here, so valuationData is already set whenever it fires.
            public_evaluation_years_group.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.radio_button_all) {
                    valuationData?.apply {
                        this.propertyValuationHistoryPoints?.run {
                            val requestedDataInMonths = valuationData?.getRequestedPointsInMonths(this.size)
                            requestedDataInMonths?.let { setData(FIVE_YEARS, it) }
                        }
                    }
                } else if (checkedId == R.id.radio_button_five_yr) {
                    setData(FIVE_YEARS, valuationData!!.getRequestedPointsInMonths(MONTHS_IN_60))
                } else if (checkedId == R.id.radio_button_three_yr) {
                    setData(THREE_YEARS, valuationData!!.getRequestedPointsInMonths(MONTHS_IN_36))
                } else if (checkedId == R.id.radio_button_two_yr) {
                    setData(TWO_YEARS, valuationData!!.getRequestedPointsInMonths(MONTHS_IN_24))
                } else if (checkedId == R.id.radio_button_one_yr) {
                    setData(ONE_YEAR, valuationData!!.getRequestedPointsInMonths(MONTHS_IN_12))

                }
            }


    }

    /**
     * Touch is disabled, so the chart is display only. The left axis is forced to six evenly
     * spaced labels formatted as prices, the right axis and legend are hidden, and both axes
     * animate for 2000 ms.
     */
    private fun createChart() {
        public_record_valuation_graph.description.isEnabled = false
        public_record_valuation_graph.setTouchEnabled(false)
        public_record_valuation_graph.isDragEnabled = true
        public_record_valuation_graph.setScaleEnabled(true)
        public_record_valuation_graph.setPinchZoom(false)
        public_record_valuation_graph.setDrawGridBackground(true)
        public_record_valuation_graph.maxHighlightDistance = 300f
        public_record_valuation_graph.xAxis.apply {
            textColor = Color.BLACK
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            axisLineColor = Color.BLACK
            setCenterAxisLabels(true)
        }

        public_record_valuation_graph.axisLeft.apply {
            setLabelCount(6, true)
            textColor = Color.BLACK
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            setDrawGridLines(true)
            axisLineColor = Color.BLACK
            valueFormatter = (object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = PriceUtil.formatListingPrice(value.toDouble())
            })
        }
        public_record_valuation_graph.axisRight.isEnabled = false
        public_record_valuation_graph.legend.isEnabled = false
        public_record_valuation_graph.animateXY(2000, 2000)
        public_record_valuation_graph.invalidate()
    }

    /**
     * Points are plotted at x = 0, 1, 2 and so on, in list order, with y as each point's value.
     * The x-axis formatter turns a position into a label index by rounding x/12, or x/2 for one
     * year. For example, x=24 gives label 2, and in the one-year scheme x=5 gives rint(2.5)=2. An
     * index outside the label list shows as an empty label.
     */
    private fun setData(rangeYears: Int, historyPointsData: List<PropertyValuationHistoryPointsData>) {
        if (historyPointsData.isNotEmpty()) {
            val values = mutableListOf<Entry>()
            val xAxisLabels = valuationData?.getRequestedPointsLabel(rangeYears, historyPointsData)
            // Forcing labels.size + 1 evenly spaced labels spreads the grid across the whole
            // range. The !! requires valuationData to have been set by setDetails.
            public_record_valuation_graph.xAxis.setLabelCount(xAxisLabels!!.size + 1, true)
            public_record_valuation_graph.xAxis.valueFormatter = (object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    var index = (Math.rint((value / 12).toDouble()).toFloat()).toInt()
                    if (rangeYears == ONE_YEAR) {
                        index = (Math.rint((value / 2).toDouble()).toFloat()).toInt()
                    }
                    return if (xAxisLabels.size > index && index >= 0) xAxisLabels[index] else ""
                }
            })
            // x is the position in the list, not a date, so the spacing assumes evenly spaced
            // history points.
            var index = 0
            historyPointsData.forEach {
                values.add(Entry(index.toFloat(), it.value.toFloat()))
                index++
            }

            // Reusing the first data set keeps its styling. Both notifications are needed so the
            // data and the chart recompute their bounds for the new values.
            if (public_record_valuation_graph.data != null && public_record_valuation_graph.data.dataSetCount > 0) {
                val set = public_record_valuation_graph.data.getDataSetByIndex(0)
                (set as LineDataSet).apply {
                    this.setValues(values)
                }
                public_record_valuation_graph.data.notifyDataChanged()
                public_record_valuation_graph.notifyDataSetChanged()
            } else {
                val set1: LineDataSet = LineDataSet(values, "Valuation Graph").apply {
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    cubicIntensity = 0.2f
                    setDrawFilled(true)
                    setDrawCircles(false)
                    lineWidth = 1.8f
                    circleRadius = 4f
                    setCircleColor(Color.BLACK)
                    highLightColor = Color.rgb(244, 117, 117)
                    color = ContextCompat.getColor(context, R.color.color_home_value)    //Line color
                    fillColor = ContextCompat.getColor(context, R.color.color_home_value_transparant)    //Fill color
                    fillAlpha = 100
                    setDrawHorizontalHighlightIndicator(false)
                    // The area under the curve fills down to the left axis minimum instead of down
                    // to zero.
                    fillFormatter = IFillFormatter { _, _ -> public_record_valuation_graph.axisLeft.axisMinimum }
                }
                val data = LineData(set1)
                data.apply {
                    setValueTextSize(9f)
                    setDrawValues(false)
                }
                public_record_valuation_graph.data = data
            }
            public_record_valuation_graph.invalidate()
        } else {
            // An empty slice shows only a toast, and the chart keeps the data it last drew.
            Toast.makeText(context, context.getString(R.string.error_home_valuation_graph), Toast.LENGTH_SHORT).show()
        }
    }

    private fun separateDecimalValue(value: Any?): String {
        // The pattern has no fraction digits, so values are rounded to whole numbers, for example
        // 250000.6 becomes "250,001".
        return value?.let { DecimalFormat("###,###,###").format(it) }?: context.getString(R.string.public_record_not_applicable)
    }

}
