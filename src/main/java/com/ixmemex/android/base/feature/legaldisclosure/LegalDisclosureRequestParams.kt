/*
 * Carries the first five fields of LegalDisclosure under the same JSON keys, omitting the consent
 * date and display strings.
 */
package com.ixmemex.android.base.feature.legaldisclosure

import com.google.gson.annotations.SerializedName

data class LegalDisclosureRequestParams(
    @SerializedName("consentStatus")
    val consentStatus: Boolean,
    @SerializedName("documentId")
    val documentId: Int,
    @SerializedName("disclosureType")
    val disclosureType: Int,
    @SerializedName("version")
    val version: String,
    @SerializedName("documentHtml")
    val documentHtml: String
)
