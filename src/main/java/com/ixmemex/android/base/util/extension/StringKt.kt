package com.ixmemex.android.base.util.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * This function will validate the email id string with pattern
 */
fun String.isValidEmail() =
    Regex("[a-zA-Z0-9+._%&*|\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matches(
        this
    )

/**
 * This extension function provides number of substrings that match the regular expression regex
 * */
fun String.getRegexMatchCount(regex: Regex) =
    Pattern.compile(regex.pattern).matcher(this).let {
        var count = 0
        var pos = 0
        // The search restarts one past each match start, so overlapping matches count: "/1/2/3/"
        // gives two.
        while (it.find(pos)) {
            count++
            pos = it.start() + 1
        }
        count
    }

/**
 * This function gets the specific size image string
 * */
fun String.getCustomSizeImageUrl(width: Int): String {
    val imgURL = trim()
    val regex = Regex(pattern = "/[0-9]+/[0-9]+/")
    val matchCount = imgURL.getRegexMatchCount(regex)
    // Rewritten only when exactly one size segment exists, e.g. width 300 turns "/640/480/" into
    // "/300/0/".
    if (matchCount == 1)
        return regex.replaceFirst(imgURL, "/$width" + "/0/")
    return imgURL
}

/**
 * This function converts String to Date
 * */
fun String.toDate(): Date {
    // kk is the 1-24 hour field; invalid input throws ParseException.
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss", Locale.US)
    val date: Date = formatter.parse(this)
    return date

}
