/*
 * Carries a nullable bedroom count, property type and residence type together.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

data class SubjectProperty(val bedrooms: Int?, val propertyType: String?, val residenceType: String?)
