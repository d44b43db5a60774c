package com.ixmemex.android.base.feature.nearbysale.presentation

import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel

/**
 * Page state for results page
 */

data class NearbySaleResultsState(
    val searchId: String,
    val listings: HashMap<String, ListingCardViewModel>,
    val currentPage: Int,
    val totalPageCount: Int,
    val totalListingsCount: Int,
    val disclaimers: List<String>?,
    val forLoginStateRefresh: Boolean
) {


    /**
     * Prefixes the site-relative links of the first disclaimer with the base URL
     */
    fun getModifiedDisclaimer(baseURL: String): String {
        var strModified = ""

        // Splitting on the opening of an href removes that marker from every piece; a null
        // disclaimer list gives no pieces, so the result is "".
        var disclaimer= disclaimers?.get(0)?.split("<a href=\"") ?: listOf()

        for ((index, str) in disclaimer.withIndex())
        {
            // A piece starting with "/" followed a site-relative link, so the marker is put back
            // with the base URL before the path; any other piece after the first gets its marker back as is.
            strModified=if(str.startsWith("/")) "$strModified<a href=\" $baseURL$str" else if (index > 0) "$strModified<a href=\"$str" else "$strModified$str"
        }
        return "$strModified"
    }


    /**
     * This function will return the modified disclaimer wrapped in a dark mode HTML body
     */
    fun getDarkmodeDisclaimers(baseURL: String) =  ("<body style=\"background-color:#000000; color:white\">\n "+ getModifiedDisclaimer(baseURL) + "</body>")
}
