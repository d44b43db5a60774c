/*
 * Builds an on-screen tax history table from a TaxHistoryResponse. setDetails is the entry point:
 * it wires the year-filter radio group so that each selection rebuilds the table, then draws the
 * full event list once. setTableView clears the frame and builds a vertical column while it is
 * detached. The column holds a header row, one row per event with alternating shading and coloured
 * change cells, and then two disclaimer blocks, and it is attached in a single step. filterList
 * and the TextView helpers feed values into setTableView.
 */
package com.ixmemex.android.base.feature.taxhistory.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryEvent
import com.ixmemex.android.base.feature.taxhistory.data.TaxHistoryResponse
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.functional.DateUtil
import com.ixmemex.android.base.util.stripUnderlines
import java.text.DecimalFormat

class TaxHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout into this view itself, so the radio group and the table frame that
     * setDetails looks up are its own children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_tax_history, this, true)
    }

    /**
     * The listener captures items, so every later filter change works from this response; calling
     * setDetails again replaces the previous listener.
     */
    fun setDetails(items: TaxHistoryResponse, appNavigator: AppNavigator) {
        findViewById<RadioGroup>(R.id.common_filter_items)
                .setOnCheckedChangeListener { _, checkedId ->
                    when {
                        // Each branch rebuilds from the full events list, so switching from the 1y
                        // filter back to All brings back the dropped rows; an id that matches no
                        // branch leaves the current table untouched.
                        checkedId == R.id.common_filter_all_label -> setTableView(items.events, appNavigator)
                        checkedId == R.id.common_filter_2y_label -> setTableView(filterList(items.events, TWO_YR), appNavigator)
                        checkedId == R.id.common_filter_1y_label -> setTableView(filterList(items.events, ONE_YR), appNavigator)
                    }
                }

        // The listener fires only on a change, so the first, unfiltered table is drawn here no
        // matter which button starts checked.
        setTableView(items.events, appNavigator)
    }

    fun setTableView(items: List<TaxHistoryEvent>, appNavigator: AppNavigator) {
        // Clearing first stops repeated calls from stacking tables inside the frame; if the frame
        // is not found, nothing is drawn.
        findViewById<FrameLayout>(R.id.frame_tax_history_table)?.removeAllViews()
        findViewById<FrameLayout>(R.id.frame_tax_history_table)?.let { container ->

            val dynamicTableLayout = LinearLayout(context).apply {
                // The column is filled while detached and added to the frame only at the end.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }

            // The header row reuses the data-row layout filled with column titles; both change
            // columns share one title string.
            LayoutInflater.from(dynamicTableLayout.context)
                    .inflate(R.layout.tax_history_item, dynamicTableLayout, false)
                    .apply {
                        findViewById<TextView>(R.id.tax_history_year).also { textView ->
                            textView.setHeader(R.string.tax_history_header_year)
                        }
                        findViewById<TextView>(R.id.tax_history_property_tax).also { textView ->
                            textView.setHeader(R.string.tax_history_header_property)
                        }
                        findViewById<TextView>(R.id.tax_history_property_change).also { textView ->
                            textView.setHeader(R.string.tax_history_header_change)
                        }
                        findViewById<TextView>(R.id.tax_history_assessment).also { textView ->
                            textView.setHeader(R.string.tax_history_header_assessment)
                        }
                        findViewById<TextView>(R.id.tax_history_assessment_change).also { textView ->
                            textView.setHeader(R.string.tax_history_header_change)
                        }

                        // This is the same colour that shades the odd-indexed data rows below, so
                        // the header blends into the banding.
                        val background = dynamicTableLayout.resources.getColor(R.color.price_history_item_header)
                        setBackgroundColor(background)
                        dynamicTableLayout.addView(this)
                    }

            // index counts positions in the list passed in, not counting the header, so the
            // shading follows the filtered order.
            items.forEachIndexed { index, item ->
                LayoutInflater.from(dynamicTableLayout.context)
                        .inflate(R.layout.tax_history_item, dynamicTableLayout, false)
                        .apply {
                            findViewById<TextView>(R.id.tax_history_year).also { textView ->
                                textView.text = item.year.toString()
                            }

                            findViewById<TextView>(R.id.tax_history_property_tax).also { textView ->
                                textView.text = if (item.paid != 0.0)
                                    DecimalFormat("$###,###,###")
                                            .format(item.paid) else ""
                            }


                            // Unlike the paid column, the assessment is formatted even when it is
                            // zero.
                            findViewById<TextView>(R.id.tax_history_assessment).also { textView ->
                                val assessment = item.assessment
                                textView.text = DecimalFormat("$###,###,###")
                                        .format(assessment)
                            }

                            // The sign picks the style: a negative change goes through
                            // setAsLowTax, a positive one through setAsHighTax, and exactly zero
                            // clears the cell.
                            if (item.paidChange < 0) {
                                findViewById<TextView>(R.id.tax_history_property_change).also { textView ->
                                    textView.setAsLowTax(item.paidChange)
                                }

                            } else if (item.paidChange > 0) {
                                findViewById<TextView>(R.id.tax_history_property_change).also { textView ->
                                    textView.setAsHighTax(item.paidChange)
                                }
                            } else {
                                findViewById<TextView>(R.id.tax_history_property_change).also { textView ->
                                    textView.text = ""
                                }
                            }

                            // Applies the same three-way split by sign to the assessment change.
                            if (item.assessmentChange < 0) {
                                findViewById<TextView>(R.id.tax_history_assessment_change).also { textView ->
                                    textView.setAsLowTax(item.assessmentChange)
                                }
                            } else if (item.assessmentChange > 0) {
                                findViewById<TextView>(R.id.tax_history_assessment_change).also { textView ->
                                    textView.setAsHighTax(item.assessmentChange)
                                }
                            } else {
                                findViewById<TextView>(R.id.tax_history_assessment_change).also { textView ->
                                    textView.text = ""
                                }
                            }

                            // Rows at index 1, 3, 5 and so on get the header colour, so the
                            // pattern runs header shaded, index 0 plain, index 1 shaded, and keeps
                            // alternating.
                            if (index % 2 != 0) {
                                val background = dynamicTableLayout.resources.getColor(R.color.price_history_item_header)
                                setBackgroundColor(background)
                            }

                            dynamicTableLayout.addView(this)
                        }
            }

            // Both disclaimers come after the last data row, and the powered-by block is added
            // right after this first one.
            LayoutInflater.from(dynamicTableLayout.context)
                    .inflate(R.layout.layout_tax_history_disclimer, dynamicTableLayout, false)
                    .also { disclaimer ->

                        dynamicTableLayout.addView(disclaimer)

                        LayoutInflater.from(dynamicTableLayout.context)
                                .inflate(R.layout.layout_powered_by_xome_disclaimer, dynamicTableLayout, false)
                                .apply {
                                    // The string resource is a format template that is filled with
                                    // appNavigator.baseURL and then parsed as HTML in legacy mode.
                                    val message = String.format(
                                            dynamicTableLayout.context.getString(R.string.powered_by_xome_disclaimer),
                                            appNavigator.baseURL
                                    )

                                    findViewById<TextView>(R.id.powered_by_xome_disclaimer)
                                            .text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)

                                    findViewById<TextView>(R.id.powered_by_xome_disclaimer).stripUnderlines()

                                    // LinkMovementMethod makes the link spans from the parsed HTML
                                    // respond to taps; without it, the links would only display.
                                    findViewById<TextView>(R.id.powered_by_xome_disclaimer).movementMethod = LinkMovementMethod.getInstance()

                                    dynamicTableLayout.addView(this)
                                }
                    }

            // Because the column is attached only once it is complete, the frame gets a single
            // finished child.
            container.addView(dynamicTableLayout)
        }
    }

    /**
     * Keeps events whose year is at least the current year minus requestedYear. With current year
     * Y and TWO_YR, the years Y-2, Y-1, Y and any later years stay. The order is kept, and an
     * empty list returns an empty list.
     */
    private fun filterList(items: List<TaxHistoryEvent>, requestedYear: Int): List<TaxHistoryEvent> =
            items.fold(ArrayList<TaxHistoryEvent>()) { filteredList, item ->
                if (item.year >= DateUtil.currentSystemYear.minus(requestedYear)) {
                    filteredList.add(item)
                }
                filteredList
            }

    private fun TextView.setHeader(id: Int) {
        text = context.getString(id)
    }

    /**
     * The Double goes into the template through toString, so 3.0 shows as "3.0", and the percent
     * sign is appended outside the template.
     */
    private fun TextView.setAsLowTax(value: Double) {
        text = String.format(context!!.getString(R.string.tax_history_low_tax), value.toString()) + "%"
        setTextColor(ContextCompat.getColor(context, R.color.tax_history_low_tax))
    }

    /**
     * Mirrors setAsLowTax with the high-tax template and colour; the value is passed through with
     * its sign unchanged.
     */
    private fun TextView.setAsHighTax(value: Double) {
        text = String.format(context!!.getString(R.string.tax_history_high_tax), value.toString()) + "%"
        setTextColor(ContextCompat.getColor(context, R.color.tax_history_hight_tax))
    }

    companion object {
        const val DECIMAL_FORMAT = "$###,###,###"
        /**
         * These are the year spans for the radio filters; filterList subtracts them from the
         * current year to find the earliest year kept.
         */
        private const val TWO_YR = 2
        private const val ONE_YR = 1
    }
}
