/*
 * Retrofit API that posts a street address and zip and returns a rental valuation response.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RentalAvmAPI{
    /**
     * Leading slash makes the path relative to the host root of the Retrofit base URL.
     */
    @POST("/xda-data/api/rental-avm/rental-valuation-estimate")
    fun getRentalAVM(@Body rentalAvmParams: RentalAvmParams): Call<RentalAvmResponse>

}
