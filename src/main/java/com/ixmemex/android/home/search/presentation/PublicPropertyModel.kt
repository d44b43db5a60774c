/*
 * Wraps the property ID string of a public property.
 */
package com.ixmemex.android.home.search.presentation

data class PublicPropertyModel(
    val propertyId: String
)
