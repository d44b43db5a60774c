/*
 * Renders a market trends card by inflating the section layout into itself, then filling its table
 * from a MarketTrendsResponse each time setDetails runs. setDetails empties the table, builds one
 * vertical container of header rows and metric rows, and adds that container as the table's only
 * child. Each metric row shows the formatted value, or N/A when the metric is absent, with a
 * start-side icon that setMarketTrendImage picks from the metric's trend string. The isPDP flag
 * decides whether the sold block follows the active block. A link-bearing disclaimer built from
 * the navigator's base URL is also set on every call.
 */
package com.ixmemex.android.base.feature.markettrends.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.markettrends.data.MarketTrendsResponse
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.functional.PriceUtil
import com.ixmemex.android.base.util.stripUnderlines

import kotlinx.android.synthetic.main.layout_market_trends_section.view.*

import java.text.DecimalFormat

class MarketTrendsSectionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching the layout to this view at construction makes the synthetic accessors such as
        // market_trends_table resolve before setDetails is first called.
        LayoutInflater.from(context).inflate(R.layout.layout_market_trends_section, this, true)
    }

    // The three trend strings are matched exactly and case-sensitively against each metric's
    // trend, and NOT_APPLICABLE is the fallback text for a missing metric.
    companion object {
        private const val MARKET_TREND_UP = "up"
        private const val MARKET_TREND_DOWN = "down"
        private const val MARKET_TREND_SAME = "same"
        private const val NOT_APPLICABLE = "N/A"
        /**
         * The pattern keeps at most two decimals and drops trailing zeros, so 97.5 prints as
         * "97.5" and 100.0 prints as "100".
         */
        private const val DECIMAL_FORMAT_DOUBLE = "###.##"
        private const val DAYS_ON_SITE_ID = 19
        private const val MEDIAN_LIST_PRICE_ID = 18
        private const val MEDIAN_SOLD_PRICE_ID = 15
        private const val SALES_LIST_PRICE_ID = 122

        private val MARKET_TRENDS_IDS = intArrayOf(MEDIAN_LIST_PRICE_ID, MEDIAN_SOLD_PRICE_ID, DAYS_ON_SITE_ID, SALES_LIST_PRICE_ID)
    }


    // Rebuilds the whole table from scratch, so it can be called again with new data. With isPDP
    // true the container gets five children (a header plus four active rows); with isPDP false it
    // gets ten, adding the sold header and four sold rows.
    fun setDetails(marketTrends: MarketTrendsResponse, source: String, appNavigator: AppNavigator, isPDP: Boolean) {

        // An empty source leaves the source text view with whatever text it already had.
        if (source.isNotEmpty()) {
            market_trends_source_text_view.text = "SOURCE: $source"
        }

        //Make sure the table has been emptied
        market_trends_table.removeAllViews()
        val marketTrendsTable = market_trends_table;
        // Every row goes into this fresh container, which is attached to the table only at the
        // end; because the table was emptied first, repeated calls don't stack old rows under the
        // new ones.
        val mainLinearLayout = LinearLayout(context)
        mainLinearLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        mainLinearLayout.orientation = LinearLayout.VERTICAL

        // Runs on every call, so the disclaimer reflects the navigator's baseURL at the time of
        // the call.
        setPoweredByXomeDisclaimer(appNavigator)

        //Active Market Trends View
        val activeMarketTrendsHeaderView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_header, mainLinearLayout, false)
        // Inflating with attachToRoot false returns the row itself rather than the container, so
        // findViewById searches only this row, and the container's layout params apply when the
        // row is added.
        activeMarketTrendsHeaderView.findViewById<TextView>(R.id.market_trends_header_text).text = mainLinearLayout.resources.getString(R.string.active_market_trends_header)
        mainLinearLayout.addView(activeMarketTrendsHeaderView)

        //Median List Price
        val medianListPriceView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
        medianListPriceView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_median_list_price_label)
        val medianListPrice = medianListPriceView.findViewById<TextView>(R.id.market_trends_value_text)
        // A null metric yields "N/A"; its trend is then null as well, so setMarketTrendImage
        // returns the transparent drawable and no arrow shows.
        medianListPrice.text = marketTrends.medianListPrice?.let { PriceUtil.formatListingPrice(it.value) } ?: NOT_APPLICABLE
        medianListPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.medianListPrice?.trend), null, null, null)
        mainLinearLayout.addView(medianListPriceView)

        //Days on site
        val activeDaysOnSiteView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
        activeDaysOnSiteView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_avg_days_listed)
        val activeDaysOnSite = activeDaysOnSiteView.findViewById<TextView>(R.id.market_trends_value_text)
        // toInt truncates toward zero, so an average of 12.7 days prints as "12".
        activeDaysOnSite.text = marketTrends.daysOnSite?.let { it.value.toInt().toString() } ?: NOT_APPLICABLE
        activeDaysOnSite.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.daysOnSite?.trend), null, null, null)
        mainLinearLayout.addView(activeDaysOnSiteView)

        //Number of properties for sale
        val propertiesForSaleView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
        propertiesForSaleView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_properties_for_sale)
        val propertiesForSalesTextView = propertiesForSaleView.findViewById<TextView>(R.id.market_trends_value_text)
        propertiesForSalesTextView.text = marketTrends.propertiesForSale?.let { it.value.toInt().toString() } ?: NOT_APPLICABLE
        propertiesForSalesTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.propertiesForSale?.trend), null, null, null)
        mainLinearLayout.addView(propertiesForSaleView)

        //Median Price Per SqFt
        val medianSqFtListPriceView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
        medianSqFtListPriceView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_median_price_per_sqft)
        val medianSqFtListPriceTextView = medianSqFtListPriceView.findViewById<TextView>(R.id.market_trends_value_text)
        // Uses the same label resource as the sold per-sqft row; only the section header above
        // each row tells the two apart.
        medianSqFtListPriceTextView.text = marketTrends.medianSqFtListPrice?.let { PriceUtil.formatListingPrice(it.value) } ?: NOT_APPLICABLE
        medianSqFtListPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.medianSqFtListPrice?.trend), null, null, null)
        mainLinearLayout.addView(medianSqFtListPriceView)

        // When isPDP is true only the active block is shown; otherwise the sold header and rows
        // below are appended.
        if(!isPDP) {
            //Sold Market Trends View
            val soldMarketTrendsHeaderView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_header, mainLinearLayout, false)
            soldMarketTrendsHeaderView.findViewById<TextView>(R.id.market_trends_header_text).text = mainLinearLayout.resources.getString(R.string.sold_market_trends_header)
            mainLinearLayout.addView(soldMarketTrendsHeaderView)

            //Median Sold Price
            val medianSoldPriceView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
            medianSoldPriceView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_median_sold_price_label)
            val medianSoldPrice = medianSoldPriceView.findViewById<TextView>(R.id.market_trends_value_text)
            medianSoldPrice.text = marketTrends.medianSoldPrice?.let { PriceUtil.formatListingPrice(it.value) }
                ?: NOT_APPLICABLE
            medianSoldPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.medianSoldPrice?.trend), null, null, null)
            mainLinearLayout.addView(medianSoldPriceView)

            //Sales to List Price Percentage
            val salesToListPriceView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
            salesToListPriceView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_sales_list_price)
            val salesToListPrice = salesToListPriceView.findViewById<TextView>(R.id.market_trends_value_text)
            // The value is treated as a fraction: 0.9753 becomes 97.53 and is shown as "97.53%",
            // while 1.0 becomes "100%".
            salesToListPrice.text = marketTrends.salesToListPricePercent?.let { DecimalFormat(DECIMAL_FORMAT_DOUBLE).format(it.value * 100) + "%" }
                ?: NOT_APPLICABLE
            salesToListPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.salesToListPricePercent?.trend), null, null, null)
            mainLinearLayout.addView(salesToListPriceView)

            //Number of properties sold
            val propertiesSoldView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
            propertiesSoldView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_properties_sold)
            val propertiesSold = propertiesSoldView.findViewById<TextView>(R.id.market_trends_value_text)
            // Counts are truncated like the active ones, so 45.9 shows as "45".
            propertiesSold.text = marketTrends.propertiesSold?.let { it.value.toInt().toString() } ?: NOT_APPLICABLE
            propertiesSold.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.propertiesSold?.trend), null, null, null)
            mainLinearLayout.addView(propertiesSoldView)

            //Median sold price per sqft
            val medianSqFtSoldPriceView = LayoutInflater.from(mainLinearLayout.context).inflate(R.layout.layout_market_trends_item, mainLinearLayout, false)
            medianSqFtSoldPriceView.findViewById<TextView>(R.id.market_trends_type_text).text = mainLinearLayout.resources.getString(R.string.market_trends_median_price_per_sqft)
            val medianSqFtSoldPrice = medianSqFtSoldPriceView.findViewById<TextView>(R.id.market_trends_value_text)
            medianSqFtSoldPrice.text = marketTrends.medianSqFtSoldPrice?.let { PriceUtil.formatListingPrice(it.value) }
                ?: NOT_APPLICABLE
            medianSqFtSoldPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(setMarketTrendImage(marketTrends.medianSqFtSoldPrice?.trend), null, null, null)
            mainLinearLayout.addView(medianSqFtSoldPriceView)
        }

        // After each call the table holds exactly this one container.
        marketTrendsTable.addView(mainLinearLayout)

        // Requests a redraw of the table after its children were replaced.
        market_trends_table.invalidate()
    }

    // The string resource's format placeholder receives appNavigator.baseURL, and the result is
    // parsed as legacy-mode HTML so its anchor becomes a link span.
    private fun setPoweredByXomeDisclaimer(appNavigator: AppNavigator) {
        val poweredByXomeString =
             String.format(context.getString(R.string.powered_by_xome_disclaimer), appNavigator.baseURL)

        market_trend_powered_by_xome_disclaimer_text_view.text =
            HtmlCompat.fromHtml(poweredByXomeString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        stripUnderlines(market_trend_powered_by_xome_disclaimer_text_view)
        // Without LinkMovementMethod the link spans would still render, but tapping them would do
        // nothing.
        market_trend_powered_by_xome_disclaimer_text_view.movementMethod = LinkMovementMethod.getInstance()
    }

    // Loads all three arrow drawables on each call and returns the one matching trend; the down
    // arrow doubles as the initial value, which the "down" branch keeps.
    private fun setMarketTrendImage(trend: String?): Drawable {

        var corresponding: Drawable = context.resources.getDrawable(R.drawable.icon_market_trends_down_arrow)
        val up: Drawable = context.resources.getDrawable(R.drawable.icon_market_trends_up_arrow)
        val same: Drawable = context.resources.getDrawable(R.drawable.icon_market_trends_equal_trend)

        // Null, empty or unrecognised trends, including other casings such as "Up", fall through
        // to the else branch.
        when(trend) {
            MARKET_TREND_UP -> corresponding = up
            MARKET_TREND_DOWN -> corresponding = corresponding
            MARKET_TREND_SAME -> corresponding = same
            //Empty drawable has no intrinsic bounds therefore 'blank' informatio will collapse correctly
            else -> corresponding = ColorDrawable(Color.TRANSPARENT)
        }

        return corresponding
    }

}
