/*
 * Builds display text in which the first occurrence of TEXT_DISCLAIMER is colored red and made
 * clickable.
 */
package com.ixmemex.android.listingdetail.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object LDPSpannableStrings {

    const val TEXT_DISCLAIMER = "Rent Range"

    /**
     * Both spans cover the same range from indexOf: in "See Rent Range details" the phrase starts
     * at 4 and spans 4 to 14. The content must contain the phrase, because indexOf gives -1
     * otherwise and setSpan rejects a negative start. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
     * at either edge outside the spans.
     */
    fun rentalInfoSpannableString(disclaimerContent: String, context: Context, clickableSpan: ClickableSpan): SpannableStringBuilder {
        val disclaimerIndex = disclaimerContent.indexOf(TEXT_DISCLAIMER)
        val disclaimerSpannableString = SpannableStringBuilder(disclaimerContent)
        val disclaimerForegroundColorSpan = ForegroundColorSpan(Color.RED)
        disclaimerSpannableString.setSpan(
            disclaimerForegroundColorSpan, disclaimerIndex,
            disclaimerIndex + TEXT_DISCLAIMER.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        disclaimerSpannableString.setSpan(
            clickableSpan, disclaimerIndex,
            disclaimerIndex + TEXT_DISCLAIMER.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return disclaimerSpannableString
    }
}
