/*
 * Builds styled text for public record screens. A title becomes a black, bold
 * SpannableStringBuilder, and the summary variant reuses that builder and appends a second line.
 * The disclaimer helper marks the word held in TEXT_DISCLAIMER in red and makes it clickable
 * through a span supplied by the caller.
 */
package com.ixmemex.android.publicrecord.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.ixmemex.android.publicrecord.R

/**
 * Object holding the text spannables for bold summaries and the clickable disclaimer description.
 */
object PublicRecordSpannableStrings {

    /**
     * This word is searched for case-sensitively in the disclaimer text, and its length sets where
     * the red and clickable spans end.
     */
    const val TEXT_DISCLAIMER = "Disclaimers"

    const val SPANNABLE_INDEX = 0

    fun setBoldSpannableTxt(contentOfProperty: String, context: Context): SpannableStringBuilder {
        val spannableSellersDisclosureTitle = SpannableString(contentOfProperty)
        val builder = SpannableStringBuilder()
        builder.append(spannableSellersDisclosureTitle)
        // The colour covers the whole title, and its exclusive end keeps text appended later
        // outside the black span.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.public_record_color_black)),
            SPANNABLE_INDEX,
            SPANNABLE_INDEX + spannableSellersDisclosureTitle.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The inclusive end lets text appended afterwards, such as the summary's second line, pick
        // up bold as well.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            SPANNABLE_INDEX,
            contentOfProperty.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    fun setBoldSpannableTxtSummary(
        contentOfProperty: String,
        typeOfProperty: String,
        context: Context
    ): SpannableStringBuilder {
        val spannableSellersDisclosureTitle =
            com.ixmemex.android.publicrecord.util.PublicRecordSpannableStrings.setBoldSpannableTxt(
                contentOfProperty,
                context
            )
        // For the title "3 Beds" and the type "Condo", the result is "3 Beds\nCondo", with black
        // applied only to the first 6 characters.
        spannableSellersDisclosureTitle.append("\n")
        spannableSellersDisclosureTitle.append(typeOfProperty)
        return spannableSellersDisclosureTitle
    }

    fun setClickableHomeValuationDisclaimerDesc(
        disclaimerContent: String,
        context: Context,
        clickableSpan: ClickableSpan
    ): SpannableStringBuilder {
        // Only the first occurrence is styled, and both spans share the same range. For "See
        // Disclaimers", x is 4 and the range is 4 to 15.
        val x = disclaimerContent.indexOf(TEXT_DISCLAIMER)
        val strBuilder = SpannableStringBuilder(disclaimerContent)
        val clickText = ForegroundColorSpan(Color.RED)
        strBuilder.setSpan(
            clickText,
            x,
            x + TEXT_DISCLAIMER.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        strBuilder.setSpan(
            clickableSpan,
            x,
            x + TEXT_DISCLAIMER.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return strBuilder
    }
}
