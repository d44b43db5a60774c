/*
 * Retrofit interface that POSTs a bounding-box request body and returns a Call for a list of
 * parcel pins.
 */
package com.ixmemex.android.base.feature.mapparceldata.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MapParcelApi {

    @POST("/v1/propertyvaluations/GetValuationPins")
    fun getMapParcel(@Body mapParcelRequestParams: MapParcelRequestParams): Call<List<MapParcelResponse>>
}
