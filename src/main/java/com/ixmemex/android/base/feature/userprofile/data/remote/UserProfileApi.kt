/*
 * Retrofit service whose GET returns a Call that wraps the contacts response.
 */
package com.ixmemex.android.base.feature.userprofile.data.remote

import retrofit2.Call
import retrofit2.http.GET

interface UserProfileApi {

    @GET("/v1/contacts")
    fun getProfile(): Call<UserProfileResponse>

}
