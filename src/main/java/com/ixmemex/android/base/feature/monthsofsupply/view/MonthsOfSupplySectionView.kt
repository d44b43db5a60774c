/*
 * Shows a months-of-supply section: a disclaimer with a clickable link and a combined chart with a
 * filled line for available supply and, optionally, grouped bars for active and sold counts on the
 * right axis. setDetails must run first, because it stores the response, configures the chart,
 * draws the two-year range and wires the range radio group and the chart-type switch. Each later
 * change goes through onMonthsOfSupplyFilterChanged, which reloads points with setData and then
 * adds or removes the bar sets with addOrRemoveBarChartData. The data-set fields and the one
 * CombinedData instance are shared and reused by every refresh.
 */
package com.ixmemex.android.base.feature.monthsofsupply.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyEvent
import com.ixmemex.android.base.feature.monthsofsupply.data.MonthsOfSupplyResponse
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.CommonWidgetDisclaimerSpannableString
import com.ixmemex.android.base.util.functional.DateUtil
import kotlinx.android.synthetic.main.layout_months_of_supply_section.view.*

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Inflates its own layout into itself, so the synthetic view references below work right after
 * construction.
 */
class MonthsOfSupplySectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The year constants pick the label scheme in setData; the month constants set how many events
     * are requested from the response.
     */
    companion object {
        private const val GROUP_SPACE_1_YR = 0.4f
        private const val GROUP_SPACE_2_YR = 0.4f
        private const val THREE_YEARS = 3
        private const val TWO_YEARS = 2
        private const val ONE_YEAR = 1
        private const val MONTHS_IN_12 = 12
        private const val MONTHS_IN_24 = 24
    }

    /**
     * Stays null until setDetails runs, and the filter handler dereferences it with !!, so
     * listeners must not fire before then.
     */
    private var monthsOfSupplyData: MonthsOfSupplyResponse? = null
    private lateinit var lineChartSet: LineDataSet
    private lateinit var lineChartData: LineData
    /**
     * Nullable because the bar sets exist only after the first setData builds them;
     * addOrRemoveBarChartData checks for null before grouping them.
     */
    private var barChartSetForSale: BarDataSet? = null
    private var barChartSetSold: BarDataSet? = null
    private lateinit var barChartData: BarData
    /**
     * One instance is kept for the whole lifetime, and line and bar data are swapped into it
     * rather than replaced.
     */
    private var combinedData: CombinedData = CombinedData()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_months_of_supply_section, this, true)
    }

    fun setDetails(monthsOfSupply: MonthsOfSupplyResponse, appNavigator: AppNavigator) {
        this.monthsOfSupplyData = monthsOfSupply
        // Tapping the linked part of the disclaimer goes through the navigator with this view's
        // context.
        val disclaimersSpanClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                appNavigator.goToAuctionLicensing(context)
            }
        }
        // The disclaimer resource is formatted with today's date, then the shared helper attaches
        // the click span.
        months_of_supply_disclaimer_text.text =
            CommonWidgetDisclaimerSpannableString.xomeIncSpannableString(
                String.format(
                    context?.resources!!.getString(R.string.price_history_disclaimer),
                    DateUtil.todayDate
                ),
                disclaimersSpanClick
            )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        months_of_supply_disclaimer_text.movementMethod = LinkMovementMethod.getInstance()
        // The chart must be configured before setData, because setData sets the x-axis formatter
        // and label count on the configured axis.
        createChart()
        // The first draw always uses the two-year range, with only the line data, since the bars
        // are added only when the switch is turned on.
        setData(TWO_YEARS, monthsOfSupplyData?.getMonthsOfSupplyForMonths(MONTHS_IN_24)!!)
        months_of_supply_filter_items.setOnCheckedChangeListener { _, _ -> onMonthsOfSupplyFilterChanged() }
        // The switch both shows the custom legend (the chart's own legend is disabled) and
        // redraws, so the bars follow its state.
        months_of_supply_chart_type_switch.setOnCheckedChangeListener { _, isChecked ->
            if (months_of_supply_chart_type_switch.isChecked) {
                months_of_supply_graph_legends_layout.visibility = View.VISIBLE
            } else {
                months_of_supply_graph_legends_layout.visibility = View.GONE
            }
            onMonthsOfSupplyFilterChanged()
        }
    }

    /**
     * Reloads points for the checked range first, then adds or removes bars, because grouping
     * needs the bar sets that setData rebuilds.
     */
    private fun onMonthsOfSupplyFilterChanged() {
        if (months_of_supply_filter_all_label.isChecked) {
            // The "all" range asks for as many months as there are events, so every event is
            // plotted and labels use the yearly scheme.
            setData(THREE_YEARS, monthsOfSupplyData?.getMonthsOfSupplyForMonths(monthsOfSupplyData?.events?.size!!)!!)
        } else if (months_of_supply_filter_2y_label.isChecked) {
            setData(TWO_YEARS, monthsOfSupplyData?.getMonthsOfSupplyForMonths(MONTHS_IN_24)!!)
        } else if (months_of_supply_filter_1y_label.isChecked) {
            setData(ONE_YEAR, monthsOfSupplyData?.getMonthsOfSupplyForMonths(MONTHS_IN_12)!!)
        }
        // Runs even if no range is checked, so the bars still follow the switch.
        addOrRemoveBarChartData(months_of_supply_chart_type_switch.isChecked)
    }

    /**
     * Axis styling is set once here, and later calls change only data, label count and the x
     * formatter.
     */
    private fun createChart() {
        months_of_supply_graph.apply {
            description.isEnabled = false
            setTouchEnabled(false)
            isDragEnabled = true
            setScaleEnabled(true)
            setBackgroundColor(ContextCompat.getColor(context, R.color.text_title_common_reverse))
            setGridBackgroundColor(ContextCompat.getColor(context, R.color.text_title_common_reverse))
            setPinchZoom(false)
            setDrawGridBackground(true)
            maxHighlightDistance = 300f
        }
        val x: XAxis = months_of_supply_graph.xAxis
        x.apply {
            textColor = ContextCompat.getColor(context, R.color.text_title_common);
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            axisLineColor = Color.BLACK
            setAvoidFirstLastClipping(false)
        }
        val yl: YAxis = months_of_supply_graph.axisLeft
        yl.apply {
            textColor = ContextCompat.getColor(context, R.color.text_title_common);
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            setDrawGridLines(true)
            setDrawZeroLine(true)
            axisLineColor = Color.BLACK
            // Both y axes start at 0, so the line fill and the bars grow up from the same
            // baseline.
            axisMinimum = 0f
            // Four left-axis labels without forcing, so the library may adjust how many it draws.
            setLabelCount(4, false)
            valueFormatter = YAxisValueFormatter()
        }
        val yr: YAxis = months_of_supply_graph.axisRight
        yr.apply {
            textColor = ContextCompat.getColor(context, R.color.text_title_common);
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            setDrawGridLines(false)
            setDrawZeroLine(true)
            axisLineColor = Color.BLACK
            axisMinimum = 0f
        }
        // The right axis carries the bars and stays hidden until addOrRemoveBarChartData turns it
        // on.
        months_of_supply_graph.axisRight.isEnabled = false
        yr.valueFormatter = YAxisValueFormatter()
        months_of_supply_graph.legend.apply {
            isEnabled = false
        }
        // Animates both axes over 3000 ms from the initial draw.
        months_of_supply_graph.animateXY(3000, 3000)
        months_of_supply_graph.invalidate()
    }

    /**
     * When adding, BarData is rebuilt from the current bar sets and put into the shared
     * CombinedData; when removing, the sets are emptied and taken out of the chart data.
     */
    private fun  addOrRemoveBarChartData(shouldAddData: Boolean) {
        if (shouldAddData) {
            months_of_supply_graph.axisRight.isEnabled = true
            // Both sets come from setData's setUpBarChartData, so if setData never built them (for
            // example with an empty point list) nothing is added.
            if (barChartSetForSale != null && barChartSetSold != null) {
                barChartData = BarData(barChartSetForSale as IBarDataSet, barChartSetSold as IBarDataSet)
                barChartData.setValueTextSize(9f)
                barChartData.setDrawValues(false)
                // groupBars spaces groups by groupSpace + 2 * (barWidth + barSpace), so 0.4 + 2 *
                // 0.3 = 1, one x step, for every range.
                val barWidth: Float = 0.2f // x2 dataset

                barChartData.setBarWidth(barWidth)
                if(months_of_supply_filter_1y_label.isChecked) {
                    val groupSpace: Float = GROUP_SPACE_1_YR
                    // groupBars starting at x = 0 with one x step per group lets the group for
                    // point i span x from i to i + 1, next to the line entry at x = i.
                    barChartData.groupBars(0f, groupSpace, 0.1f)
                }else {
                    val groupSpace: Float = GROUP_SPACE_2_YR
                    barChartData.groupBars(0f, groupSpace, 0.1f)
                }
                // Only the bar part of the combined data is replaced, and the line data already in
                // it is kept.
                combinedData.setData(barChartData)
                months_of_supply_graph.data = combinedData
            }
        } else {
            months_of_supply_graph.axisRight.isEnabled = false
            if (barChartSetForSale != null) {
                // The entries are cleared before removal; setData then finds no second set on the
                // next refresh and builds fresh bar sets.
                barChartSetForSale?.clear()
                months_of_supply_graph.data.removeDataSet(barChartSetForSale as IBarLineScatterCandleBubbleDataSet?)
            }

            if (barChartSetSold != null) {
                barChartSetSold?.clear()
                months_of_supply_graph.data.removeDataSet(barChartSetSold as IBarLineScatterCandleBubbleDataSet?)
            }
        }
        // The chart and its data must be told about changes before invalidate, or stale ranges and
        // entries would be drawn.
        if (months_of_supply_graph.data != null) {
            months_of_supply_graph.data.notifyDataChanged()
            months_of_supply_graph.notifyDataSetChanged()
            months_of_supply_graph.invalidate()

        }
    }

    /**
     * Plots one entry per event at x = index, with the line from availableSupply and the bars from
     * active and sold.
     */
    private fun setData(rangeYears: Int, supplyPointsData : List<MonthsOfSupplyEvent>) {
        // An empty list leaves the chart exactly as it was.
        if(supplyPointsData.isNotEmpty()) {
            val lineChartValues = ArrayList<Entry>()
            val barChartValuesForSale = ArrayList<BarEntry>()
            val barChartValuesSold = ArrayList<BarEntry>()


            // The labels come from the response for the chosen range, and the x formatter below
            // maps axis values onto this list.
            val lineEntriesLabel: List<String>? = monthsOfSupplyData?.getRequestedPointsLabel(rangeYears, supplyPointsData)
            // For one or two years the forced label count equals the point count, so labels land
            // on each x step; otherwise it is the label count plus one.
            if (rangeYears == ONE_YEAR || rangeYears == TWO_YEARS) {
                months_of_supply_graph.xAxis.setLabelCount(supplyPointsData.size, true)
            } else {
                months_of_supply_graph.xAxis.setLabelCount(lineEntriesLabel!!.size + 1, true)
            }
            // A new formatter is installed on each call, capturing this range and label list.
            months_of_supply_graph.xAxis.valueFormatter = object  : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index: Int

                    // One year labels only even x values, e.g. value 4 shows label index 2, and
                    // value 3 is blank.
                    index = if (rangeYears == ONE_YEAR) {
                        if(value.toInt() %2 != 0){
                            return ""
                        }else {

                            (value / 2).toInt()
                        }
                    } else if (rangeYears == TWO_YEARS) {
                        // Two years labels only multiples of 3, e.g. value 9 shows index 3, and
                        // value 10 is blank.
                        if (value.toInt() % 3 != 0) {
                            return ""
                        } else {
                            (value / 3).toInt()
                        }
                    } else {
                        // Other ranges round value / 12 with rint, which rounds halves to even,
                        // e.g. 18 gives rint(1.5) = 2 and 30 gives rint(2.5) = 2.
                        Math.rint((value / MONTHS_IN_12).toDouble()).toFloat().toInt()
                    }
                    // An index outside the label list gives an empty label rather than an
                    // exception.
                    return if (lineEntriesLabel!!.size > index && index >= 0) {
                        lineEntriesLabel[index]
                    } else {
                        ""
                    }
                }
            }

            supplyPointsData.forEachIndexed { index, value ->
                lineChartValues.add(Entry(index.toFloat(), value.availableSupply.toFloat()))
            }

            supplyPointsData.forEachIndexed { index, value ->
                barChartValuesForSale.add(BarEntry(index.toFloat(), value.active.toFloat()))
                barChartValuesSold.add(BarEntry(index.toFloat(), value.sold.toFloat()))
            }

            // The sets are reused in place only when the chart data has a set at index 1; the
            // casts then expect the line at 0 and the for-sale and sold bars at 1 and 2.
            if (months_of_supply_graph.data != null &&
                months_of_supply_graph.data.dataSetCount > 0 && months_of_supply_graph.data.getDataSetByIndex(1) != null
            ) {
                lineChartSet = months_of_supply_graph.data.getDataSetByIndex(0) as LineDataSet
                lineChartSet.values = lineChartValues

                barChartSetForSale = months_of_supply_graph.data.getDataSetByIndex(1) as BarDataSet
                barChartSetForSale!!.values = barChartValuesForSale

                barChartSetSold = months_of_supply_graph.data.getDataSetByIndex(2) as BarDataSet
                barChartSetSold!!.values = barChartValuesSold

                months_of_supply_graph.data.isHighlightEnabled = true

                months_of_supply_graph.data.notifyDataChanged()
                months_of_supply_graph.notifyDataSetChanged()
            } else {
                // Otherwise new line and bar sets are built, but only the line data goes into the
                // chart; the bars wait in the fields for addOrRemoveBarChartData.
                setUpLineChartData(lineChartValues)
                setUpBarChartData(barChartValuesForSale, barChartValuesSold)
                combinedData.setData(lineChartData)
                months_of_supply_graph.data = combinedData
                months_of_supply_graph.data.isHighlightEnabled = true
            }
            months_of_supply_graph.invalidate()
        }
    }

    /**
     * Builds the cubic line set with a translucent fill and black point circles.
     */
    private fun setUpLineChartData(lineChartEntries: List<Entry>) {
        lineChartSet = LineDataSet(lineChartEntries, "Line Chart Data")
        lineChartSet.apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            cubicIntensity = 0.2f
            setDrawFilled(true)
            setDrawCircles(true)
            lineWidth = 1f
            circleRadius = 3f
            setCircleColor(Color.BLACK)
            color = ContextCompat.getColor(context, R.color.textual_grey)
            fillColor = ContextCompat.getColor(context, R.color.months_of_supply_line_chart_fill_color)
            fillAlpha = 100
            setDrawHorizontalHighlightIndicator(true)
            // The fill is drawn down to the left axis minimum, read at draw time, which
            // createChart sets to 0.
            fillFormatter = IFillFormatter { _, _ ->
                months_of_supply_graph.axisLeft.axisMinimum
            }
        }
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(lineChartSet)

        lineChartData = LineData(dataSets)
        lineChartData.setValueTextSize(9f)
        lineChartData.setDrawValues(false)
    }

    /**
     * Both bar sets are plotted against the right axis, blue for for-sale and red for sold.
     */
    private fun setUpBarChartData(barChartEntriesForSale : List<BarEntry>, barChartEntriesSold: List<BarEntry>) {
        barChartSetForSale = BarDataSet(barChartEntriesForSale, "Bar Chart Data For Sale")
        barChartSetSold = BarDataSet(barChartEntriesSold, "Bar Chart Data Sold")
        barChartSetForSale!!.axisDependency = YAxis.AxisDependency.RIGHT
        barChartSetSold!!.axisDependency = YAxis.AxisDependency.RIGHT
        barChartSetForSale!!.color = ContextCompat.getColor(context, R.color.months_of_supply_sale_blue)
        barChartSetSold!!.color =  ContextCompat.getColor(context, R.color.months_of_supply_sold_red)

        barChartData = BarData(barChartSetForSale as IBarDataSet, barChartSetSold as IBarDataSet)
        barChartData.setValueTextSize(9f)
        barChartData.setDrawValues(false)
        val barWidth: Float = 0.2f // x2 dataset

        barChartData.setBarWidth(barWidth)
        // The first grouping always uses the one-year spacing, and addOrRemoveBarChartData
        // regroups with the range's constant when the bars are shown.
        val groupSpace: Float = GROUP_SPACE_1_YR
        // Set the group space width
        barChartData.groupBars(0f, groupSpace, 0.1f)
    }

    /**
     * Shared by both y axes, it turns values into integer strings by formatting to one decimal and
     * then truncating.
     */
    inner class YAxisValueFormatter : ValueFormatter() {
        private val format = DecimalFormat("#####0.0")

        /**
         * E.g. y = 3.96 formats as "4.0" and shows 4, while y = 2.44 formats as "2.4" and shows 2.
         */
        override fun getPointLabel(entry: Entry?): String {
            val value: String = format.format(entry?.y)
            return value.toDouble().toInt().toString()
        }

        override fun getBarLabel(barEntry: BarEntry?): String {
            val value: String = format.format(barEntry?.y)
            return value.toDouble().toInt().toString()
        }

        /**
         * The value is formatted and parsed back with the same DecimalFormat, e.g. 7.8 gives
         * "7.8", then 7.8, then "7".
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            var floatValue = 0.0
            try {
                // If parsing fails, the label falls back to 0.
                floatValue = format.parse(format.format(value)).toDouble()
            } catch (e: Exception) {
            }
            return floatValue.toInt().toString()
        }
    }
}
