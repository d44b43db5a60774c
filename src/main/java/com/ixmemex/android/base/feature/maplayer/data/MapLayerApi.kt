/*
 * Retrofit endpoint that downloads a map layer image as a Bitmap, with all query parameters passed
 * through one map.
 */
package com.ixmemex.android.base.feature.maplayer.data

import android.graphics.Bitmap
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface MapLayerApi {

    @GET("/GetMap.aspx")
    @Headers("Content-Type: image/png")
    fun getMapLayer(@QueryMap params: Map<String, String>): Call<Bitmap>
}
