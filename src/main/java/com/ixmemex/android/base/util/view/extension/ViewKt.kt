package com.ixmemex.android.base.util.view.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.base.util.extension.getCustomSizeImageUrl

/** A part of a text that acts as a link. */
data class Link(val text: String, val clickableSpan: ClickableSpan)

/** Shows [fullText] with each link's text in it made clickable. */
fun TextView.setUpLinks(fullText: String, vararg links: Link) {
    val spannable = SpannableString(fullText)
    for (link in links) {
        val start = fullText.indexOf(link.text)
        if (start >= 0) spannable.setSpan(link.clickableSpan, start, start + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.enable(enabled: Boolean) {
    isEnabled = enabled
}

/** A dimmed look for a control that can't be used yet. */
fun View.shadowView() {
    alpha = 0.5f
}

fun View.unshadowView() {
    alpha = 1f
}

fun TextInputLayout.enableError(message: String) {
    error = message
}

fun TextInputLayout.disableError() {
    error = null
    isErrorEnabled = false
}

fun ImageView.cancelImageLoading() {
    Glide.with(context).clear(this)
}

/** Loads the image in the size of the screen's width. */
fun ImageView.loadCustomSizeImage(url: String) {
    Glide.with(context).load(url.getCustomSizeImageUrl(resources.displayMetrics.widthPixels)).into(this)
}
