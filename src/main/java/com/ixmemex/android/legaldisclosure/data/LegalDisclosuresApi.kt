package com.ixmemex.android.legaldisclosure.data

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosureRequestParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * LegalDisclosuresApi is the network interface for fetching and updating the legal documents
 */
interface LegalDisclosuresApi {

    /**
     * getLegalDisclosures is a REST API which returns the response containing all the legal documents
     * @return Call<LegalDisclosuresResponse> contains list of all documents
     */
    @GET("/v1/userlegaldisclosure")
    fun getLegalDisclosures(): Call<LegalDisclosuresResponse>

    /**
     * updateLegalDisclosure is a REST API which updates the legal document
     * @param legalDisclosureRequestParams contains the object to be updated
     * @return Call<Void> indicating success or failure but no response content
     */
    @POST("/v1/userlegaldisclosure")
    fun updateLegalDisclosure(@Body legalDisclosureRequestParams: LegalDisclosureRequestParams):
            Call<Void>
}
