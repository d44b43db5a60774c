/*
 * Gson model whose nullable Results field leads through record sets to row geometry.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.google.gson.annotations.SerializedName

 data class ResponseData(
    @SerializedName("Results") val results : Resultsinfo?
)
