/*
 * Shows a listing's high, median and low rents in a LinearLayout that inflates its own layout on
 * construction. The caller passes an AppNavigator and the rent values to setDetails, which formats
 * each rent that is present as a dollar amount per month. It also makes the powered-by label
 * clickable, and a tap opens the rent range screen through the navigator.
 */
package com.ixmemex.android.listingdetail.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.data.rentalinfo.RentalInfoItems
import com.ixmemex.android.listingdetail.util.LDPSpannableStrings
import java.text.DecimalFormat

class RentalInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_rental_info, this, true)
  }

  /**
   * A null rent skips its TextView, which then keeps whatever text the layout gives it.
   */
  fun setDetails(appNavigator: AppNavigator, rentalInfoItems: RentalInfoItems) {
    val poweredByClickableSpan = object : ClickableSpan() {
      override fun onClick(view: View) {
        appNavigator.goToRentRange(context)
      }
    }
    rentalInfoItems.highRent?.apply {
      val formattedText = formatRentalValue(this)
      findViewById<TextView>(R.id.rental_tv_high_rent_value).text = formattedText
    }
    rentalInfoItems.medianRent?.apply {
      val formattedText = formatRentalValue(this)
      findViewById<TextView>(R.id.rental_tv_median_rent_value).text = formattedText
    }
    rentalInfoItems.lowRent?.apply {
      val formattedText = formatRentalValue(this)
      findViewById<TextView>(R.id.rental_tv_low_rent_value).text = formattedText
    }
    findViewById<TextView>(R.id.rental_tv_poweredby).text =
      LDPSpannableStrings.rentalInfoSpannableString(
        context.getString(R.string.rental_powered_by_label),
        context, poweredByClickableSpan
      )
    // Without LinkMovementMethod, taps on the ClickableSpan in the label are not dispatched to
    // onClick.
    findViewById<TextView>(R.id.rental_tv_poweredby).movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * Adds a dollar sign and comma grouping, then the per-month suffix: 2500 becomes "$2,500/mo.".
   */
  internal fun formatRentalValue(rentValue: Int): String {
    val decimalFormat = DecimalFormat(FORMAT_RENT_VALUE)
    val formattedRentalValue = decimalFormat.format(rentValue)
    return formattedRentalValue + FORMAT_PER_MONTH
  }

  companion object {
    private const val FORMAT_RENT_VALUE = "$###,###,###"
    private const val FORMAT_PER_MONTH = "/mo."
  }
}
