/*
 * Declares a Retrofit POST endpoint that sends a DeleteAccountRequestParam as the body and expects
 * no response body.
 */
package com.ixmemex.android.base.feature.deleteaccount.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DeleteAccountApi {

    @POST("/v1/MyAccount/UpdateCustomerAccount")
    fun deleteAccount(@Body deleteAccountRequestParam: DeleteAccountRequestParam): Call<Void>

}
