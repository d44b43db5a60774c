/*
 * Retrofit endpoint that posts Apple sign-in parameters as the body of a social-media login call.
 */
package com.ixmemex.android.sociallogin.applesignin.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AppleLoginApi {

    @POST("/v1/SocialMedia")
    fun getAppleLogin(@Body appleLoginParams: AppleLoginParams): Call<AppleLoginResponse>

}
