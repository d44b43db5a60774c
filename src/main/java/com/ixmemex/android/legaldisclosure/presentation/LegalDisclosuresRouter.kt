/*
 * Names the two navigation targets the view model emits: a document screen holding the chosen
 * disclosure, and a preapproved screen with no payload.
 */
package com.ixmemex.android.legaldisclosure.presentation

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure

sealed class LegalDisclosuresRouter {
    data class LegalDocumentScreen(val legalDisclosure: LegalDisclosure) : LegalDisclosuresRouter()
    class PreapprovedScreen() : LegalDisclosuresRouter()
}
