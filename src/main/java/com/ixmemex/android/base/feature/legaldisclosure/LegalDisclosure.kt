/*
 * Models one legal document and its consent state for Gson; the display-ready strings are stored
 * beside the raw consentStatus and consentDate rather than derived from them.
 */
package com.ixmemex.android.base.feature.legaldisclosure

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization requires every property type to stay Serializable.
 */
data class LegalDisclosure(
    @SerializedName("consentStatus")
    val consentStatus: Boolean,
    @SerializedName("documentId")
    val documentId: Int,
    @SerializedName("disclosureType")
    val disclosureType: Int,
    @SerializedName("version")
    val version: String,
    @SerializedName("documentHtml")
    val documentHtml: String,
    @SerializedName("consentDate")
    val consentDate: String,
    @SerializedName("documentTitle")
    val documentTitle: String,
    @SerializedName("displayConsentStatus")
    val displayConsentStatus: String,
    @SerializedName("displayConsentDate")
    val displayConsentDate: String,
): Serializable
