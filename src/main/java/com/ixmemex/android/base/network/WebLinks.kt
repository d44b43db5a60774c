/*
 * Builds absolute page URLs for one NetworkEnvironment by appending fixed path-and-query endpoints
 * to that environment's bases. Every property is computed once at construction, so a WebLinks made
 * for Production keeps giving production URLs, and another tier needs a new instance. Only the
 * price-alert link takes an argument and is built on each call.
 */
package com.ixmemex.android.base.network

class WebLinks(private val networkEnvironment: NetworkEnvironment) {

    val webUrl: String = networkEnvironment.xomeWebBase.url
    val termsOfUse = "${networkEnvironment.xomeWebBase.url}${TERMS_OF_USE_ENDPOINT}"
    val xomeDisclaimerHomeValuation =
        "${networkEnvironment.xomeWebBase.url}${XOME_DISCLAIMERS_HOME_VALUATION}"
    val privacyPolicy = "${networkEnvironment.xomeWebBase.url}${PRIVACY_POLICY_ENDPOINT}"
    val refinanced = "${networkEnvironment.mrcooperBase.url}${REFINANCED_ENDPOINT}"
    /**
     * quantarium, rentRangeUrl and greatSchoolUrl are the bare base URLs, with no path appended.
     */
    val quantarium = networkEnvironment.quantariumBase.url
    val legal = "${networkEnvironment.xomeWebBase.url}${LEGAL_ENDPOINT}"
    val calculator = "${networkEnvironment.calculatorBase.url}${CALCULATOR_ENDPOINT}"
    val prequalified = "${networkEnvironment.mrcooperBase.url}$PREQUALIFIED_ENDPOINT"
    val rentRangeUrl = networkEnvironment.rentRangeBase.url
    val greatSchoolUrl = networkEnvironment.greatSchoolBase.url
    val oneTrust: ApiBase = networkEnvironment.oneTrust

    /**
     * For example, key 123 gives the web base followed by
     * /mobile/v3/account/savelisting.aspx?Listing=123&ne=1&bypass=1. The key is inserted as given,
     * with no encoding applied.
     */
    fun getPriceAlerts(listingKey: String): String {
        return networkEnvironment.xomeWebBase.url + getPriceAlertsEndPoint(listingKey)
    }

    private companion object {
        @Deprecated("")
        const val TERMS_OF_USE_ENDPOINT = "/pages/terms-of-use"

        @Deprecated("")
        const val PRIVACY_POLICY_ENDPOINT = "/pages/privacy-policy"

        @Deprecated("")
        const val LEGAL_ENDPOINT = "/pages/legal"

        @Deprecated("")
        const val REFINANCED_ENDPOINT =
            "/buy/home_loan?utm_source=xome_nsm&utm_campaign=purchase&utm_medium=site&utm_content=pages/new-purchase"

        @Deprecated("")
        const val PREQUALIFIED_ENDPOINT =
            "/buy/home_loan?utm_source=xome_nsm&utm_campaign=purchase&utm_medium=site&utm_content=pages/new-purchase"

        @Deprecated("")
        const val XOME_DISCLAIMERS_HOME_VALUATION = "/pages/disclosures"

        @Deprecated("")
        const val CALCULATOR_ENDPOINT = "/calc/home02?TermYrs=30&IntRate=4"
        fun getPriceAlertsEndPoint(listingKey: String) = "/mobile/v3/account/savelisting.aspx?Listing=${listingKey}&ne=1&bypass=1"
    }
}
