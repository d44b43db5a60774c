/*
 * Gson model for the parcel lookup that maps the JSON key "Response" to a nullable ResponseData.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.google.gson.annotations.SerializedName

data class MapHighlightParcelResponse(
    @SerializedName("Response") val response: ResponseData?
)
