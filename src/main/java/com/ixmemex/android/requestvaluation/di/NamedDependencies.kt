/*
 * Qualifier names for the two String bindings that RequestValuationModule provides.
 */
package com.ixmemex.android.requestvaluation.di

const val PROPERTY_ID_KEY = "PROPERTY_ID_KEY"
const val PROPERTY_ADDRESS_KEY = "PROPERTY_ADDRESS_KEY"
