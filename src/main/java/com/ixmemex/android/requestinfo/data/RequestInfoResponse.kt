/*
 * Gson maps the reply's IsSuccess JSON field onto isSuccess.
 */
package com.ixmemex.android.requestinfo.data

import com.google.gson.annotations.SerializedName

data class RequestInfoResponse(
    @SerializedName(
        value = "IsSuccess"
    )
    val isSuccess: Boolean
)
