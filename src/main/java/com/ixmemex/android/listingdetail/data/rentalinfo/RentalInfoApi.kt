/*
 * Retrofit endpoint that posts a street address and zip as the request body and returns a Call
 * that yields a RentalInfoResponse.
 */
package com.ixmemex.android.listingdetail.data.rentalinfo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RentalInfoApi {
    
    @POST("/xda-data/api/widgets/rental-information")
    fun getRentalInfoDetails(@Body rentalInfoParams: RentalInfoParams): Call<RentalInfoResponse>

    companion object {
        const val RENTAL_INFO_SEARCH_FIELDS = "lowRent,highRent,medianRent"
    }
}
