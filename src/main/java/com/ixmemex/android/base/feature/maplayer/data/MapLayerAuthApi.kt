/*
 * Retrofit endpoint that fetches the token for map layer requests.
 */
package com.ixmemex.android.base.feature.maplayer.data

import retrofit2.Call
import retrofit2.http.GET

interface MapLayerAuthApi {

    @GET("/v2/dmptokens")
    fun getMapLayerAuthToken(): Call<MapLayerAuthToken>
}
