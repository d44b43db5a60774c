/*
 * Builds disclaimer text in which the phrase "Acme Realty Co" is drawn red and made clickable
 * through the caller's ClickableSpan. Both spans share the same range, so the colored text is
 * exactly the tappable text.
 */
package com.ixmemex.android.base.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object CommonWidgetDisclaimerSpannableString {
    fun xomeIncSpannableString(disclaimerContent: String, clickableSpan: ClickableSpan): SpannableStringBuilder {

        // The disclaimer must contain the phrase, because indexOf gives -1 when it is absent and
        // the span range is then negative.
        val firstWordStartIndex = disclaimerContent.indexOf(
            "Acme Realty Co"
        )
        val ssBuilder = SpannableStringBuilder(disclaimerContent)
        val redForegroundColorSpan = ForegroundColorSpan(Color.RED)
        // The end is start + 14, the phrase's length. For example, a phrase found at index 5 spans
        // indices 5 to 19.
        ssBuilder.setSpan(
            redForegroundColorSpan,           // Span to add
            firstWordStartIndex,                                               // Start of the span (inclusive)
            firstWordStartIndex + 14,                                          // End of the span (exclusive)
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //clickable span
        ssBuilder.setSpan(
            clickableSpan,
            firstWordStartIndex,
            firstWordStartIndex + 14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssBuilder
    }
}
