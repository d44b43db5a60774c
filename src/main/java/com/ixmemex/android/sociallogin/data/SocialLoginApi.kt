/*
 * Declares the Retrofit request that posts a social user and returns an unexecuted call for the
 * auth token response.
 */
package com.ixmemex.android.sociallogin.data

import com.ixmemex.android.base.feature.sociallogin.SocialUser
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Social Login API Retrofit Requests
 */

interface SocialLoginApi {
    @POST("/v1/SocialMedia")
    fun getAuthToken(
        @Body socialUser: SocialUser
    ): Call<AuthTokenResponse>
}
