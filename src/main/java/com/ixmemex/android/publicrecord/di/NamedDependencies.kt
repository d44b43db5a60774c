/*
 * Holds the qualifier name used to tag the injected property id string.
 */
package com.ixmemex.android.publicrecord.di

internal const val PUBLIC_RECORD_PROPERTY_ID_KEY = "PUBLIC_RECORD_PROPERTY_ID_KEY"
