/*
 * Lists activity metrics, each with the label text kept in elementName.
 */
package com.ixmemex.android.listingdetail

enum class PropertyActivityName(val elementName: String) {
    SAVES("Saves"),
    VIEWS("Views"),
    DAYSONMARKET("Days on market"),
    TIMEONSITE("Time on site")
}
