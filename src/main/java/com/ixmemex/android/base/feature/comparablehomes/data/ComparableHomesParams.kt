/*
 * Request body sent with the comparable-homes POST; includeImages is the only field that may be
 * null.
 */
package com.ixmemex.android.base.feature.comparablehomes.data

data class ComparableHomesParams(
    var maxRecordsToDisplay: Int,
    var includeImages: Boolean?,
    var streetAddress: String,
    var zip: String)
