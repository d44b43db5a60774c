/*
 * Pairs the subject property with the list of comparable properties returned by the service.
 */
package com.ixmemex.android.base.feature.comparablehomes.data

data class ComparableHomesResponse(
    val mainProperty: ComparableProperty,
    val comparableProperties: List<ComparableProperty>
)
