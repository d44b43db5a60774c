package com.ixmemex.android.legaldisclosure.data

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure

/**
 * LegalDisclosuresResponse is the object which stores the response body of the legal documents
 * retrieved from the server
 * @param items contains the list of legal documents
 */
data class LegalDisclosuresResponse(val items: List<LegalDisclosure>)
