/*
 * Fills an inflated rental-estimate card from a RentalAvmResponse, showing or hiding each section
 * depending on which fields are present and positive. The init block inflates the layout into this
 * LinearLayout, so child views exist as soon as the view is built. setDetails must be called
 * before the user taps anything, because the click listeners it installs read the lateinit builder
 * it creates. Money values pass through format for thousands grouping. The info icons share one
 * Balloon.Builder whose text is replaced before each popup is built.
 */
package com.ixmemex.android.base.feature.rentalavm.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.showAlignTop
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.rentalavm.data.RentalAvmResponse
import com.ixmemex.android.base.feature.rentalavm.data.RentalChartEstimate
import com.ixmemex.android.base.feature.rentalavm.data.RentalValuationEstimate
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.stripUnderlines

import java.text.DecimalFormat

/**
 * Custom view that inflates its own layout; JvmOverloads generates the one-, two- and
 * three-argument constructors so it can be created from XML or from code.
 */
class RentalAvmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the response last passed to setDetails; every section below reads from this field
     * rather than from the parameter.
     */
    private lateinit var mRentalAvmInfo: RentalAvmResponse
    private lateinit var mAppNavigator: AppNavigator
    private lateinit var mFragment : Fragment
    /**
     * Assigned in setDetails. Each info icon sets its own text on this shared builder right before
     * building a new Balloon, so a popup never keeps another icon's text.
     */
    private lateinit var balloonBuilder: Balloon.Builder

    /**
     * Each branch sets VISIBLE or GONE explicitly, so calling this again with new data on the same
     * view also hides sections left from an earlier call. bedroom is used only as a header
     * fallback when the response has no positive bedroom count.
     */
    fun setDetails(
        appNavigator: AppNavigator,
        rentalAvmInfo: RentalAvmResponse,
        fragment : Fragment,
        bedroom : String?) {

        mAppNavigator = appNavigator
        mRentalAvmInfo = rentalAvmInfo
        mFragment = fragment

        // Rental value and its price range

        if (mRentalAvmInfo.rentalValuationEstimate?.rentalValuation != null &&
            mRentalAvmInfo.rentalValuationEstimate!!.rentalValuation!! > 0) {
            findViewById<LinearLayout>(R.id.rentalValueSection).visibility = LinearLayout.VISIBLE
            findViewById<ConstraintLayout>(R.id.greenSeparatorConstraintLayout).visibility = ConstraintLayout.VISIBLE
            // The first dollar sign in the template is literal and the second starts the
            // interpolation, so a rentalValuation of 2500 displays as "$2,500".
            findViewById<TextView>(R.id.rentalValueValue).text = "$${format(mRentalAvmInfo.rentalValuationEstimate?.rentalValuation!!)}"

            // The low–high range appears only when both ends are present and above zero. If either
            // end fails this test, both halves are hidden, so a one-sided range is never shown.
            if (mRentalAvmInfo.rentalValuationEstimate?.priceLow != null &&
                mRentalAvmInfo.rentalValuationEstimate!!.priceLow!! > 0 &&
                mRentalAvmInfo.rentalValuationEstimate?.priceHigh != null &&
                mRentalAvmInfo.rentalValuationEstimate!!.priceHigh!! > 0) {
                findViewById<TextView>(R.id.lowRangeValue).text = "$${format(mRentalAvmInfo.rentalValuationEstimate?.priceLow!!)}"
                findViewById<TextView>(R.id.highRangeValue).text = "$${format(mRentalAvmInfo.rentalValuationEstimate?.priceHigh!!)}"
                findViewById<LinearLayout>(R.id.price_high_layout).visibility = LinearLayout.VISIBLE
                findViewById<LinearLayout>(R.id.price_low_layout).visibility = LinearLayout.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.price_high_layout).visibility = LinearLayout.GONE
                findViewById<LinearLayout>(R.id.price_low_layout).visibility = LinearLayout.GONE
            }
        } else {
            // Without a positive valuation, the value section and its separator are hidden
            // whatever the range fields hold.
            findViewById<LinearLayout>(R.id.rentalValueSection).visibility = LinearLayout.GONE
            findViewById<ConstraintLayout>(R.id.greenSeparatorConstraintLayout).visibility = ConstraintLayout.GONE
        }

        // Rental Trends

        if ((mRentalAvmInfo.rentalChartEstimate?.averageRentalPrice != null &&
            mRentalAvmInfo.rentalChartEstimate?.averageRentalPrice!! > 0) ||
            mRentalAvmInfo.rentalChartEstimate?.averageRentalTrend != null) {

            // show the cardView3 ConstraintLayout
            findViewById<ConstraintLayout>(R.id.cardView3).visibility = ConstraintLayout.VISIBLE

            // Rental Trends Header
            var trendViewDetailedText = ""
            // The card is shown when the average price is positive or a trend is present; a
            // vacancy rate alone does not make it visible. For example, a null propertyType, no
            // positive bedroom count and bedroom "3" give "Rental Trends for similar homes, 3
            // Bedrooms in the area".
            if (mRentalAvmInfo.rentalValuationEstimate?.propertyType != null)
                trendViewDetailedText += "Rental Trends for ${mRentalAvmInfo.rentalValuationEstimate?.propertyType}, "
            else
                trendViewDetailedText += "Rental Trends for similar homes, "
            if ((mRentalAvmInfo.rentalValuationEstimate?.bedrooms?: 0) > 0)
                trendViewDetailedText += "${mRentalAvmInfo.rentalValuationEstimate?.bedrooms} Bedrooms in the area"
            else {
                // A null bedroom argument falls back to "0", so the header then reads "0 Bedrooms
                // in the area".
                val bedroomCount = bedroom ?: "0"
                trendViewDetailedText += "$bedroomCount Bedrooms in the area"
            }
            findViewById<TextView>(R.id.rental_trend_header_textview).text = trendViewDetailedText


            // Average Rental Price
            if ((mRentalAvmInfo.rentalChartEstimate?.averageRentalPrice?: 0) > 0) {
                // This row has its own test. The card may be visible only because a trend exists,
                // and in that case this row stays hidden.
                findViewById<ConstraintLayout>(R.id.rental_price).visibility = ConstraintLayout.VISIBLE
                findViewById<TextView>(R.id.average_rental_price_value_textview).text =
                    "$${format(mRentalAvmInfo.rentalChartEstimate?.averageRentalPrice!!)}"
            } else {
                findViewById<ConstraintLayout>(R.id.rental_price).visibility = ConstraintLayout.GONE
            }

            // Average Rental Trend
            if (mRentalAvmInfo.rentalChartEstimate?.averageRentalTrend == null) {
                findViewById<ConstraintLayout>(R.id.rental_trend).visibility = ConstraintLayout.GONE
            } else {
                // The raw value is printed with a percent sign and no number formatting, so -3
                // becomes "-3%".
                findViewById<TextView>(R.id.rental_trend_percentage_textview).text =
                    "${mRentalAvmInfo.rentalChartEstimate?.averageRentalTrend}%"
                findViewById<ConstraintLayout>(R.id.rental_trend).visibility = ConstraintLayout.VISIBLE
                // The sign picks the icon: a positive value gives the up arrow, a negative value
                // the red down arrow, and zero the equal sign.
                if ((mRentalAvmInfo.rentalChartEstimate?.averageRentalTrend?: 0) > 0) {
                    findViewById<ImageView>(R.id.rental_trend_percentage_imageview).setImageResource(R.drawable.ic_up_arrow_svgrepo_com)
                } else if ((mRentalAvmInfo.rentalChartEstimate?.averageRentalTrend?: 0) < 0) {
                    findViewById<ImageView>(R.id.rental_trend_percentage_imageview).setImageResource(R.drawable.ic_rental_avm_down_red)
                } else {
                    findViewById<ImageView>(R.id.rental_trend_percentage_imageview).setImageResource(R.drawable.ic_equal_circle_svgrepo_com)
                }
            }

            // Vacancy Rate
            if (mRentalAvmInfo.rentalChartEstimate?.vacancyRate == null) {
                // The row is hidden only on null; a vacancy rate of zero is still shown, as "0%".
                findViewById<ConstraintLayout>(R.id.vacancy_rate).visibility = ConstraintLayout.GONE
            } else {
                findViewById<TextView>(R.id.vacancy_rate_percentage_textview).text =
                    "${mRentalAvmInfo.rentalChartEstimate?.vacancyRate}%"
                findViewById<ConstraintLayout>(R.id.vacancy_rate).visibility = ConstraintLayout.VISIBLE
            }

        } else {
            // Don't show the cardView3 ConstraintLayout
            findViewById<ConstraintLayout>(R.id.cardView3).visibility = ConstraintLayout.GONE
        }


        val poweredByClientDisclaimer =
            context.getString(R.string.powered_by_xome_disclaimer)
        // The disclaimer resource is a format string. Its placeholder is filled with the
        // navigator's base URL, and the result is parsed as HTML in legacy mode so its markup
        // becomes spans.
        val formattedDisclaimer = String.format(
            poweredByClientDisclaimer,
            appNavigator.baseURL
        )
        findViewById<TextView>(R.id.powered_by_xome_disclaimer).text =
            HtmlCompat.fromHtml(formattedDisclaimer, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Applied to the view only after its HTML text is assigned. The movement method set next
        // is what makes link spans in the TextView respond to taps.
        stripUnderlines(findViewById<TextView>(R.id.powered_by_xome_disclaimer))

        (findViewById<TextView>(R.id.powered_by_xome_disclaimer)).movementMethod =
            LinkMovementMethod.getInstance()
        (findViewById<ImageView>(R.id.renta_val_imageview)).setOnClickListener { _ ->
            // Go to the Rent Value Web Resource page
            appNavigator.goToRentalValueWebResourcePage(context)
        }

        // Popups

        balloonBuilder = Balloon.Builder(context)
            .setArrowSize(15)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setWidth(Int.MIN_VALUE)
            .setHeight(Int.MIN_VALUE)
            .setMargin(5)
            .setArrowElevation(5)
            .setElevation(8)
            .setTextGravity(Gravity.START)
            .setPadding(5)
            .setTextSize(14f)
            .setCornerRadius(2f)
            .setBackgroundColorResource(R.color.rental_value_popup_background_color)
            .setTextColor(resources.getColor(R.color.rental_vale_text_grey))

        (findViewById<ImageView>(R.id.average_rental_price_info_imageview)).setOnClickListener { v ->
            val balloon = balloonBuilder
                .setText("Average Rental Price: The average estimated monthly rental price, " +
                        "calculated based on similar properties. (It doesn't consider a property's " +
                        "specific condition or renovations.)")
                .build()
            // Shows the popup above the tapped icon. A fresh Balloon is built on every tap from
            // the shared builder.
            v.showAlignTop(balloon)
        }

        (findViewById<ImageView>(R.id.rental_trend_info_imageview)).setOnClickListener { v ->
            val balloon = balloonBuilder
                .setText("Average Rental Trend: The change of the estimated average monthly " +
                        "rental price over the past 12 months, calculated based on similar " +
                        "properties. (It doesn't consider a property's specific condition or " +
                        "renovations.)")
                .build()
            // Same pattern as the price icon: the builder's text is replaced first, so this popup
            // shows only the trend explanation.
            v.showAlignTop(balloon)
        }

        (findViewById<ImageView>(R.id.vacancy_rate_info_imageview)).setOnClickListener { v ->
            val balloon = balloonBuilder
                .setText("Vacancy Rate: The vacancy percentage, based on the number of available " +
                        "rental properties in the area over the past 12 months, calculated based " +
                        "on similar properties. (It doesn’t consider a property's specific " +
                        "condition or renovations.)")
                .build()
            // The last listener to set text on the shared builder. Its text stays on the builder
            // until another icon is tapped.
            v.showAlignTop(balloon)
        }
    }

    init{
        // Passing true for attachToRoot adds the layout's views as children of this view, which
        // every findViewById call in setDetails depends on.
        LayoutInflater.from(context).inflate(R.layout.fragment_rental_avm_view, this,true)
    }

    /**
     * Groups digits by three using the default locale and prints no decimals. For example, 1234567
     * gives "1,234,567" where the locale's separator is a comma.
     */
    fun format(number: Int) : String {
        // A new formatter is created on every call, so format keeps no state between calls.
        val formatter = DecimalFormat("#,###,###")
        return formatter.format(number)
    }
}
