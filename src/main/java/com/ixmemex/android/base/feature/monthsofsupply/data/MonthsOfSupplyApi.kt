/*
 * Declares the Retrofit POST that sends zip parameters as its body and returns a call for the
 * supply response.
 */
package com.ixmemex.android.base.feature.monthsofsupply.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MonthsOfSupplyApi {

    @POST("/xda-data/api/widgets/supply-and-demand-zip")
    fun getMonthsOfSupply(@Body monthsOfSupplyParams: MonthsOfSupplyParams): Call<MonthsOfSupplyResponse>
}
