/*
 * Retrofit call that posts a password reset, sending the login name as a query parameter.
 */
package com.ixmemex.android.resetpwd.data

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface ResetPwdApi {
    @POST("v2/Login/ResetPassword")
    fun requestPasswordReset(@Query("LoginName") userName: String): Call<ResetPasswordResponse>
}
