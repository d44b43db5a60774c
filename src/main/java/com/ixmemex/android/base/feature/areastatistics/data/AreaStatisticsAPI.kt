/*
 * Retrofit endpoint that POSTs a street address and ZIP as the request body and returns area
 * statistics.
 */
package com.ixmemex.android.base.feature.areastatistics.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AreaStatisticsAPI {
    @POST("/xda-data/api/widgets/area-statistics")
    fun getAreaStatistics(@Body areaStatisticsParams: AreaStatisticsParams): Call<AreaStatisticsResponse>
}
