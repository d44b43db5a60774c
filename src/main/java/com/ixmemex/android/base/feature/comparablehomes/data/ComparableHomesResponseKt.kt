/*
 * Narrows comparable properties to one listing status, chosen by a widget id.
 */
@file:JvmName("ComparableHomesResponseKt")

package com.ixmemex.android.base.feature.comparablehomes.data

fun List<ComparableProperty>.filterByStatus(widgetId: Int): List<ComparableProperty> {
    // Id 1 keeps listed and id 2 keeps sold, ignoring case; a null status fails both filters, and
    // any other id returns the list unchanged.
    return when(widgetId) {
        1 -> this.filter {
            it.soldOrListed?.lowercase() == "listed"
        }
        2 -> this.filter {
            it.soldOrListed?.lowercase() == "sold"
        }
        else -> this
    }
}
