/*
 * Retrofit endpoint that POSTs the string map as the request body and reads no response body.
 */
package com.ixmemex.android.requestvaluation.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

private const val POST_REQUEST_VALUATION = "/v1/requestvaluation"

internal interface RequestValuationApi {
    @POST(POST_REQUEST_VALUATION)
    fun execute(@Body args: Map<String, String>): Call<Void>
}
