/*
 * Retrofit endpoint that POSTs a form-encoded request, sending the whole JSON object as the single
 * form field formValues.
 */
package com.ixmemex.android.requestinfo.data

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RequestInfoApi {

    @FormUrlEncoded
    @POST("/Include/AJAX/ContactMe.aspx?op=SendContactMe")
    fun execute(@Field("formValues") formValues: JsonObject): Call<RequestInfoResponse>
}
