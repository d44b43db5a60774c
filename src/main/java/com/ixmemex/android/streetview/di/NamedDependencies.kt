/*
 * Holds the qualifier name used to tag the injected StreetViewDetails binding.
 */
package com.ixmemex.android.streetview.di

internal const val STREET_VIEW_DETAILS: String = "STREET_VIEW_DETAILS"
