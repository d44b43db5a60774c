/*
 * Shows a table of price events, a radio group that filters the table by time span, and a
 * disclaimer with a tappable link. setDetails wires everything: it registers the filter listener,
 * draws the full list at once, then builds the disclaimer. Each draw goes through setTableView,
 * which clears the container and rebuilds a header row and one row per EventInfo. The 1, 2 and 5
 * year options pass the list through filterList first, and the all option does not.
 */
package com.ixmemex.android.base.feature.pricehistory.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import java.util.Locale

import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.pricehistory.data.EventInfo
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.CommonWidgetDisclaimerSpannableString
import com.ixmemex.android.base.util.functional.DateUtil
import com.ixmemex.android.base.util.functional.PriceUtil

class PriceHistorySectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is attached to this view, so the findViewById lookups below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_price_history_section, this, true)
    }

    /**
     * Year spans subtracted from the current system year in filterList.
     */
    companion object {
        private const val ONE_YR = 1
        private const val TWO_YR = 2
        private const val FIVE_YR = 5
    }

    /**
     * The listener keeps the full items list and filters it again on each change, so going from 1y
     * to 5y brings back rows that 1y had hidden.
     */
    fun setDetails(appNavigator: AppNavigator, items: List<EventInfo>) {
        findViewById<RadioGroup>(R.id.price_history_filter_items).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.price_history_filter_all_label -> {
                    setTableView(items)
                }
                R.id.price_history_filter_5y_label -> {
                    val fiveYrList = filterList(items, FIVE_YR)
                    setTableView(fiveYrList)
                }
                R.id.price_history_filter_2y_label -> {
                    val twoYrList = filterList(items, TWO_YR)
                    setTableView(twoYrList)
                }
                R.id.price_history_filter_1y_label -> {
                    val oneYrList = filterList(items, ONE_YR)
                    setTableView(oneYrList)
                }
            }
        }
        // The listener fires only on a change of selection, so the table is drawn here once with
        // every item.
        setTableView(items)

        val disclaimerView = findViewById<TextView>(R.id.price_history_disclaimer)
        // The disclaimer string is formatted with today's date, and its clickable span opens
        // auction licensing through the navigator.
        val disclaimer = CommonWidgetDisclaimerSpannableString.xomeIncSpannableString(
            String.format(context?.resources!!.getString(R.string.price_history_disclaimer), DateUtil.todayDate),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    appNavigator.goToAuctionLicensing(context)
                }
            })
        disclaimerView.text = disclaimer
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
        findViewById<TextView>(R.id.price_history_disclaimer).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setTableView(items: List<EventInfo>) {
        // Clearing first stops tables from stacking in the container when the filter changes.
        findViewById<FrameLayout>(R.id.price_history_table)?.removeAllViews()
        findViewById<FrameLayout>(R.id.price_history_table)?.run {
            val table = LinearLayout(context).apply {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }
            // The row is inflated without attaching and added afterwards, so it takes layout
            // params from the table.
            val headerView = LayoutInflater.from(table.context).inflate(R.layout.layout_price_history_item, table, false)
            headerView.findViewById<TextView>(R.id.price_history_event_text).setHeader(R.string.price_history_event_label)
            headerView.findViewById<TextView>(R.id.price_history_date_text).setHeader(R.string.price_history_date_label)
            headerView.findViewById<TextView>(R.id.price_history_price_text).setHeader(R.string.price_history_price_label)
            headerView.findViewById<TextView>(R.id.price_history_diff_text).setHeader(R.string.price_history_diff_label)
            headerView.findViewById<TextView>(R.id.price_history_source_text).setHeader(R.string.price_history_source_label)
            headerView.setBackgroundColor(table.resources.getColor(R.color.price_history_item_header))
            table.addView(headerView)

            items.forEachIndexed { index, value ->
                val view = LayoutInflater.from(table.context).inflate(R.layout.layout_price_history_item, table, false)
                // A null field leaves that cell with the text set in the row layout.
                value.event?.let { view.findViewById<TextView>(R.id.price_history_event_text).text = it }
                value.recordedOn?.let { view.findViewById<TextView>(R.id.price_history_date_text).text = DateUtil.modifyDateFormatFromDate(it) }
                value.price?.let { view.findViewById<TextView>(R.id.price_history_price_text).text = PriceUtil.formatListingPrice(it) }
                // A change of exactly zero leaves the diff cell empty, while 3.5 shows as "3.5%".
                if (value.changedPercent != 0.0) {
                    view.findViewById<TextView>(R.id.price_history_diff_text).text = "${value.changedPercent}%"
                }
                value.source?.let {
                    // The source is upper-cased in the default locale and compared with the MLS
                    // label. A match shows that label, any other non-null source shows the public
                    // record label, and a null source leaves the cell as it is.
                    if (it.uppercase(Locale.getDefault()) == table.context.getString(R.string.price_history_mls_label)) {
                        view.findViewById<TextView>(R.id.price_history_source_text).text = table.context.getString(R.string.price_history_mls_label)
                    } else {
                        view.findViewById<TextView>(R.id.price_history_source_text).text = table.context.getString(R.string.price_history_public_record_label)
                    }
                }
                // Rows at odd indexes take the header colour, giving shaded header, plain row 0,
                // shaded row 1, and so on.
                if (index % 2 != 0) {
                    view.setBackgroundColor(table.resources.getColor(R.color.price_history_item_header))
                }
                table.addView(view)
            }
            this.addView(table)
        }
        findViewById<FrameLayout>(R.id.price_history_table)?.invalidate()
    }

    /**
     * Only the year is compared: with current year Y and a span of 2, any event from year Y-2
     * onward stays, so the range can cover almost three calendar years. Events without recordedOn
     * are dropped here, though the all option still shows them.
     */
    fun filterList(items: List<EventInfo>, requestedYear: Int): List<EventInfo> {
        val filteredList = mutableListOf<EventInfo>()
        for (element in items) {
            if (element.recordedOn != null && DateUtil.getHistoricalYearUsingDate(element.recordedOn!!).toInt() >= (DateUtil.currentSystemYear - requestedYear)) {
                filteredList.add(element)
            }
        }
        return filteredList
    }

    private fun TextView.setHeader(resId: Int) {
        text = context.getString(resId)
    }
}
