/*
 * Constant naming the commute Google map key dependency.
 */
package com.ixmemex.android.commutetime.di

const val COMMUTE_GOOGLE_MAP_KEY = "COMMUTE_GOOGLE_MAP_KEY"
