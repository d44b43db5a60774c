package com.ixmemex.android.base.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

/** Replaces the text's link spans with ones drawn without an underline. */
fun stripUnderlines(textView: TextView) {
    val text = SpannableString(textView.text)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = text
}

@JvmName("stripUnderlinesOf")
fun TextView.stripUnderlines() = stripUnderlines(this)
