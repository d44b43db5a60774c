/*
 * TextView extension functions that fill in the fields of a listing card. The nullable detail,
 * price, area and address helpers show a shared "data not available" string when there is no
 * value. Each status label sets its text and then goes through formatListingCardLabel. That helper
 * applies one common label background tinted with a per-status color. The label, price, area and
 * address helpers also make the view visible, but setNullableDetail leaves visibility as it is.
 */
package com.ixmemex.android.base.feature.listing.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixmemex.android.base.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun TextView.setNullableDetail(input: Any?) {
    if (input == null) {
        this.setText(R.string.listing_view_data_not_available)
    } else {
        this.text = input.toString()
    }
}

fun TextView.formatNewLabel()
{
    this.setText(R.string.listing_view_new_label)
    this.formatListingCardLabel(R.color.new_label)
}

fun TextView.formatForSaleLabel()
{
    this.setText(R.string.listing_view_for_sale_label)
    this.formatListingCardLabel(R.color.for_sale_label)
}

fun TextView.formatBackupOffersLabel()
{
    this.setText(R.string.listing_view_backup_offers_label)
    this.formatListingCardLabel(R.color.backup_offer_label)
}

fun TextView.formatPendingLabel()
{
    this.setText(R.string.listing_view_pending_label)
    this.formatListingCardLabel(R.color.pending_label)
}

fun TextView.formatAddtionalMLSLabel(text: String)
{
    this.text = text
    this.formatListingCardLabel(R.color.mls_addtional_status_label)
}

fun TextView.formatSoldLabel()
{
    this.setText(R.string.listing_view_sold_label)
    this.formatListingCardLabel(R.color.sold_label)
}

@SuppressLint("ConstantLocale")
fun TextView.formatSoldLabel(date : Date)
{
    // The date is formatted as two-digit month/day/year with Locale.US, so the numbers do not
    // depend on the device locale, and the " on " joiner is fixed English text.
    this.text = context.getString(R.string.listing_view_sold_label) + " on " + SimpleDateFormat("MM/dd/yy", Locale.US).format(date)


    this.formatListingCardLabel(R.color.sold_label)
}

@SuppressLint("ConstantLocale")
fun TextView.formatOpenHouseLabel(date : Date)
{
    // The resource string is used as the String.format pattern, with the month/day string as its
    // only argument.
    this.text = String.format(context.getString(R.string.open_house_listing_card_text), SimpleDateFormat("MM/dd", Locale.US).format(date))
    this.formatListingCardLabel(R.color.listing_card_open_house_label)
}

fun TextView.formatPrice(price: Int?) {
    this.visibility = View.VISIBLE
    if (price != null) {
        // The '$' is a literal prefix, and grouping uses the default locale's separator, so in a
        // US locale 1250000 becomes "$1,250,000".
        this.text = DecimalFormat("$###,###,###").format(price)
    } else {
        this.setText(R.string.listing_view_data_not_available)
    }
}

fun TextView.formatBuildingArea(area: Int?) {
    this.visibility = View.VISIBLE

    if (area != null) {
        // Same grouping as formatPrice but with no prefix, so 2400 shows as "2,400".
        this.text = DecimalFormat("###,###,###").format(area)
    } else {
        this.setText(R.string.listing_view_data_not_available)
    }

}

fun TextView.formatAddress(lines: List<String>) {
    this.visibility = View.VISIBLE

    if (lines.isNotEmpty()) {
        val formattedStringBuilder = StringBuilder()
        // This joins the lines with newlines and no trailing one, so ["A", "B"] becomes "A\nB" and
        // a single line is shown unchanged.
        lines.forEachIndexed { index, line ->
            formattedStringBuilder.append(line)
            if (index < lines.size - 1) {
                formattedStringBuilder.append("\n")
            }
        }
        this.text = formattedStringBuilder
    } else {
        this.setText(R.string.listing_view_data_not_available)
    }


}

private fun TextView.formatListingCardLabel(colorRes: Int)
{
    this.visibility = View.VISIBLE
    this.setBackgroundResource(R.drawable.background_listing_view_label)
    // mutate gives this view its own drawable state, so tinting one label does not recolor other
    // views that share the resource. The cast requires the background resource to inflate to a
    // GradientDrawable.
    val drawable = this.background.mutate() as GradientDrawable
    drawable.setColor(ContextCompat.getColor(this.context, colorRes))
}
