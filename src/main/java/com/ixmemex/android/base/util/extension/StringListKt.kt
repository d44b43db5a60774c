package com.ixmemex.android.base.util.extension

/**
 * This function merges list of String into a single String. Each list item is
 * joined with a comma ',' and then a whitespace ' ' character, if withSpaceDelimiter
 * boolean property is set to `true`.
 * Note: Blank list items will be ignored.
 * */
fun List<String?>.mergeIntoString(withSpaceDelimiter: Boolean = true): String {
    return StringBuilder().apply {
        for (item in this@mergeIntoString) {
            if (item.isNullOrBlank()) continue
            // The separator goes only between kept items, so ["a", " ", "b"] yields "a, b" with no
            // stray commas.
            if (isNotBlank()) {
                append(",")
                if (withSpaceDelimiter) append(" ")
            }
            append(item)
        }
    }.toString()
}
