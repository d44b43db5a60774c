package com.ixmemex.android.base.network

/**
 * The hosts the app talks to. Every base takes its url from one setting, the system property
 * [URL_SETTING], which points at the local backend by default. A blank key or header name sends
 * no key.
 */
sealed class ApiBase(val apiKey: String = "", val apiKeyHeader: String = "") {

    val url: String get() = System.getProperty(URL_SETTING, DEFAULT_URL)

    object XomeAuctionProd : ApiBase()
    object XomeAuctionStage : ApiBase()
    object XomeAuctionQA : ApiBase()
    object XomeRestProd : ApiBase()
    object XomeRestStage : ApiBase()
    object XomeRestQA : ApiBase()
    object XomeWebProd : ApiBase()
    object XomeWebStage : ApiBase()
    object XomeWebQA : ApiBase()
    object XomeXApiProd : ApiBase()
    object XomeXApiStage : ApiBase()
    object XomeRentalAvmProd : ApiBase()
    object XomeRentalAvmStage : ApiBase()
    object OneTrustProd : ApiBase()
    object OneTrustStage : ApiBase()
    object OneTrustQA : ApiBase()
    object Walkscore : ApiBase()
    object MapLayer : ApiBase()
    object MrCooperProd : ApiBase()
    object Calculator : ApiBase()
    object QuantariumProd : ApiBase()
    object RentRange : ApiBase()
    object GreatSchool : ApiBase()
    object GoogleMaps : ApiBase()
    object MapParcelLines : ApiBase()

    companion object {
        const val URL_SETTING = "api.base.url"
        const val DEFAULT_URL = "http://localhost:8080"
    }
}
