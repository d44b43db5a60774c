/*
 * Qualifier strings shared by the @Named bindings and their injection points, keeping values of
 * the same type apart.
 */
package com.ixmemex.android.listingdetail.di

const val LDP_LISTING_KEY = "LDP_LISTING_KEY"
const val LDP_WEB_URL = "LDP_WEB_URL"
const val LDP_SAVED_LISTING_KEY = "LDP_SAVED_LISTING_KEY"
