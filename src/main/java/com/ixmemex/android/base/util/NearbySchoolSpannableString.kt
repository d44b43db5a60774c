package com.ixmemex.android.base.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

object NearbySchoolSpannableString {
    const val  TEXT_DISCLAIMER="GreatSchools"
    fun greatSchoolSpannableString(disclaimerContent: String, context: Context, clickableSpan: ClickableSpan): SpannableStringBuilder {
        // TEXT_DISCLAIMER must appear in the content, since indexOf returns -1 otherwise; 12 is
        // its length, so both spans cover exactly that word.
        val firstWordStartIndex = disclaimerContent.indexOf(
            TEXT_DISCLAIMER
        )
        val ssBuilder = SpannableStringBuilder(disclaimerContent)
        val redForegroundColorSpan = ForegroundColorSpan(Color.RED)
        ssBuilder.setSpan(
            redForegroundColorSpan,           // Span to add
            firstWordStartIndex,                                               // Start of the span (inclusive)
            firstWordStartIndex + 12,                                          // End of the span (exclusive)
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //clickable span
        ssBuilder.setSpan(
            clickableSpan,
            firstWordStartIndex,
            firstWordStartIndex + 12,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssBuilder
    }
    /**
     * inputText needs at least three characters; the last three are scaled by reduceBy, so 0.5
     * halves "/10" in "8/10".
     */
    fun setSpannableStringForRatings(inputText: String,reduceBy: Float): SpannableStringBuilder {
        //this will create a span that scales the size of the text by reduceBy
        val span1: RelativeSizeSpan = RelativeSizeSpan(reduceBy)
        val ssBuilder= SpannableStringBuilder(inputText)

        //now put the span on the last three characters
        ssBuilder.setSpan(
            span1,                  //span object
            inputText.length - 3,   //start position of span
            inputText.length,       //end position of span
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE //flag
        )

        //view can now be set to use the new text
       return ssBuilder
    }
}
