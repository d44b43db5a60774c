/*
 * Shows median price per square foot over time as a line chart with 1-year, 2-year and all-history
 * filters, plus an HTML disclaimer with links. setDetails stores the response, fills the
 * disclaimer, styles the chart, then wires the radio group so each selection slices the stored
 * response into points and hands them to setData. setData builds the one styled dataset on first
 * use and afterwards only swaps its values, rebinding the X-axis label formatter each time. Every
 * chart access looks the chart up again by id rather than keeping a reference.
 */
package com.ixmemex.android.base.feature.mediansales.view

import android.content.Context
import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.mediansales.data.EventInfo
import com.ixmemex.android.base.feature.mediansales.data.MedianSalesResponse
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.stripUnderlines

import java.util.ArrayList

/**
 * Compound view whose children come from layout_median_sales_view inflated into this LinearLayout,
 * so every findViewById below resolves against those inflated children.
 */
class MedianSalesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so the radio listener can re-slice the same response on each filter change; it must be
     * set before any check change, because the 2-year and 1-year branches dereference it with !!.
     */
    var medianSalesResponse: MedianSalesResponse? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_median_sales_view, this, true)
    }

    fun setDetails(appNavigator: AppNavigator, medianSales: MedianSalesResponse) {
        medianSalesResponse = medianSales
        // Show the disclaimer to users
        setPoweredByXomeDisclaimer(appNavigator)
        val disclaimersSpanClick =
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        appNavigator.goToHomeValuationDisclaimers(context)
                    }
                }
        createChart()
        // Each branch pairs a month count with a year value for the labels. The all option uses
        // the number of events as the month count, and it skips drawing when the response, its
        // events or the result is null.
        findViewById<RadioGroup>(R.id.common_filter_items).setOnCheckedChangeListener { rg, checkedId ->
            if (checkedId == R.id.common_filter_all_label) {
                medianSalesResponse?.events?.size?.let {
                    medianSalesResponse!!.getRequestedPointsInMonths(it)?.let { pointsData ->
                        setData(FIVE_YEARS, pointsData)
                    }
                }
            } else if (checkedId == R.id.common_filter_2y_label) {
                setData(TWO_YEARS, medianSalesResponse!!.getRequestedPointsInMonths(MONTHS_IN_24))
            } else if (checkedId == R.id.common_filter_1y_label) {
                setData(ONE_YEAR, medianSalesResponse!!.getRequestedPointsInMonths(MONTHS_IN_12))
            }
        }
        // Done after the listener is attached, so the check change here reaches it and draws the
        // 24-month view on first display.
        findViewById<RadioButton>(R.id.common_filter_2y_label).isChecked = true
    }

    companion object {
        private const val MONTHS_IN_12 = 12
        private const val MONTHS_IN_24 = 24
        private const val MONTHS_IN_36 = 36
        private const val MONTHS_IN_60 = 60

        private const val ONE_YEAR = 1
        private const val TWO_YEARS = 2
        private const val THREE_YEARS = 3
        private const val FIVE_YEARS = 5
    }


    /**
     * Applies the fixed chart styling: touch is off, the X axis starts at 0 along the bottom, only
     * the left Y axis shows dollar labels, the legend is hidden, and a 2-second animation runs.
     */
    private fun createChart() {
        findViewById<LineChart>(R.id.median_sales_graph).description.isEnabled = false
        findViewById<LineChart>(R.id.median_sales_graph).setTouchEnabled(false)
        findViewById<LineChart>(R.id.median_sales_graph).isDragEnabled = true
        findViewById<LineChart>(R.id.median_sales_graph).setScaleEnabled(true)
        findViewById<LineChart>(R.id.median_sales_graph).setBackgroundColor(ContextCompat.getColor(context,R.color.text_title_common_reverse))
        findViewById<LineChart>(R.id.median_sales_graph).setGridBackgroundColor(ContextCompat.getColor(context,R.color.text_title_common_reverse))
        findViewById<LineChart>(R.id.median_sales_graph).setPinchZoom(false)
        findViewById<LineChart>(R.id.median_sales_graph).setDrawGridBackground(true)
        findViewById<LineChart>(R.id.median_sales_graph).maxHighlightDistance = 300f

        //  X Axis configuration
        val xAxis = findViewById<LineChart>(R.id.median_sales_graph).xAxis
        xAxis.setTextColor(ContextCompat.getColor(context,R.color.text_title_common))
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.setDrawGridLines(true)
        xAxis.setAxisLineColor(Color.BLACK)
        xAxis.resetAxisMinimum()
        // Entries use their list index as X, so starting the axis at 0 puts the first point at the
        // left edge.
        xAxis.axisMinimum = 0f


        //  Y Axis configuration
        val leftAxis = findViewById<LineChart>(R.id.median_sales_graph).axisLeft
        leftAxis.setTextColor(ContextCompat.getColor(context,R.color.text_title_common))
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.setDrawGridLines(true)
        leftAxis.setAxisLineColor(Color.BLACK)
        // A granularity of 1 keeps Y labels at least one unit apart, and the 0 minimum is also the
        // fill baseline read by the fill formatter in setData.
        leftAxis.granularity = 1f
        leftAxis.axisMinimum = 0f
        leftAxis.valueFormatter = YAxisValueFormatter()


        // Right Y Axis configuration
        val rightAxis = findViewById<LineChart>(R.id.median_sales_graph).axisRight
        rightAxis.isEnabled = false
        findViewById<LineChart>(R.id.median_sales_graph).legend.isEnabled = false
        findViewById<LineChart>(R.id.median_sales_graph).animateXY(2000, 2000)

        // don't forget to refresh the drawing
        findViewById<LineChart>(R.id.median_sales_graph).invalidate()
    }


    /**
     * year only chooses the label set. The plotted values come from pointsData, one entry per
     * event, with X as its index, Y as pricePerSqFt and the event date attached as entry data.
     */
    private fun setData(year: Int, pointsData: List<EventInfo>) {
        if (pointsData.isNotEmpty()) {
            val values = ArrayList<Entry>()
            val xValues = medianSalesResponse?.getRequestedPointsLabel(year, pointsData)

            // Shows at most 6 X labels: 4 label strings give 4 labels, and 10 give 6. The count is
            // not forced, so the library may place the labels at its own steps.
            if (xValues!!.size < 6) {
                findViewById<LineChart>(R.id.median_sales_graph).xAxis.setLabelCount(xValues!!.size, false)
            } else {
                findViewById<LineChart>(R.id.median_sales_graph).xAxis.setLabelCount(6, false)
            }

            findViewById<LineChart>(R.id.median_sales_graph).xAxis.setCenterAxisLabels(false)

            var i = 0
            for (data: EventInfo in pointsData) {
                values.add(Entry(i.toFloat(), data.pricePerSqFt.toFloat(), data.date))
                i++
            }
            // Maps an axis position to a label by its share of the axis range. With 6 labels and a
            // range of 23, value 11.5 gives factor 0.5 and index 3. Value 23 gives index 6, which
            // is past the end and yields an empty string.
            findViewById<LineChart>(R.id.median_sales_graph).xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val factor: Float = value / axis!!.mAxisRange
                    return if (xValues.size > xValues.size.times(factor).toInt() && xValues.size.times(factor).toInt() >= 0)
                        xValues[xValues.size.times(factor).toInt()]
                    else
                        ""
                }
            }
            // create a dataset and give it a type
            if (findViewById<LineChart>(R.id.median_sales_graph).data != null && findViewById<LineChart>(R.id.median_sales_graph).data.dataSetCount > 0) {
                val set1: LineDataSet = findViewById<LineChart>(R.id.median_sales_graph).data.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                findViewById<LineChart>(R.id.median_sales_graph).data.isHighlightEnabled = true
                findViewById<LineChart>(R.id.median_sales_graph).data.notifyDataChanged()
                findViewById<LineChart>(R.id.median_sales_graph).notifyDataSetChanged()
            } else {
                val set1 = LineDataSet(values, "Median Sales Graph")

                set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                set1.cubicIntensity = 0.2f
                set1.setDrawFilled(true)
                set1.setDrawCircles(true)
                set1.lineWidth = 1.8f
                set1.circleRadius = 3f
                set1.setCircleColor(Color.BLACK)
                set1.highLightColor = Color.rgb(244, 117, 117)
                set1.color = ContextCompat.getColor(context,R.color.graph_stroke_outline)
                set1.fillColor = ContextCompat.getColor(context,R.color.graph_fill_transparant)
                set1.fillAlpha = 80
                set1.setDrawHorizontalHighlightIndicator(true)
                // The fill reaches down to the left axis minimum, which createChart sets to 0.
                set1.fillFormatter = IFillFormatter { _, _ ->
                    findViewById<LineChart>(R.id.median_sales_graph).axisLeft.axisMinimum
                }

                // create a data object with the data sets
                val data = LineData(set1)

                data.setValueTextSize(9f)
                data.setDrawValues(false)
                // set data
                findViewById<LineChart>(R.id.median_sales_graph).data = data
                findViewById<LineChart>(R.id.median_sales_graph).data.isHighlightEnabled = true
            }
            // redraw
            findViewById<LineChart>(R.id.median_sales_graph).invalidate()
        } else {
            // On an empty slice the chart keeps whatever it showed before and only a toast
            // appears; the invalidate below runs on both paths.
            Toast.makeText(context, "Error occurred", Toast.LENGTH_SHORT).show()
        }
        findViewById<LineChart>(R.id.median_sales_graph).invalidate()
    }

    /**
     * Fills the disclaimer string resource with the navigator's base URL, renders it as HTML and
     * passes the view to stripUnderlines. It then sets LinkMovementMethod, without which the HTML
     * links would not respond to taps.
     */
    private fun setPoweredByXomeDisclaimer(appNavigator: AppNavigator) {
        val poweredByXomeDisclaimerText = String.format(
                context.getString(R.string.powered_by_xome_disclaimer), appNavigator.baseURL)
        findViewById<TextView>(R.id.powered_by_xome_disclaimer_text_view).text =
                HtmlCompat.fromHtml(poweredByXomeDisclaimerText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        stripUnderlines(findViewById<TextView>(R.id.powered_by_xome_disclaimer_text_view))
        findViewById<TextView>(R.id.powered_by_xome_disclaimer_text_view).movementMethod = LinkMovementMethod.getInstance()
    }
}
