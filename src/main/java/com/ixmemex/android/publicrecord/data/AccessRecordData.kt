/*
 * Holds one property's nullable public record fields and formats them for display. Both address
 * methods build the street line the same way, appending each non-empty part after one space.
 * getAddress adds a second line with city, state and ZIP, and getAcers converts the lot size to
 * acres as text.
 */
package com.ixmemex.android.publicrecord.data

import java.text.DecimalFormat

data class AccessRecordData(
    val fipsCountyName: String?,
    val siteAddressHouseNumber: String?,
    val siteAddressPreDirectional: String?,
    val siteAddressStreetName: String?,
    val siteAddressStreetNameSuffix: String?,
    val siteAddressUnitNumberPrefix: String?,
    val siteAddressUnitNumber: String?,
    val siteAddressCity: String?,
    val siteAddressState: String?,
    val siteAddressZip: Int?,
    val constructionCode: String?,
    val lotSizeSqft: Int?,
    val totalBaths: Int?,
    val totalBedrooms: Int?,
    val structureSqft: Double?,
    val yearBuilt: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val propertyType: String?
) {
    fun getAddress() : String {
        // The house number starts the line with no leading space; when it is empty, the first part
        // added later begins the line with a space.
        var line1 = if (siteAddressHouseNumber.isNullOrEmpty()) "" else siteAddressHouseNumber
        if (!siteAddressPreDirectional.isNullOrEmpty()) line1 += " $siteAddressPreDirectional"
        if (!siteAddressStreetName.isNullOrEmpty()) line1 += " $siteAddressStreetName"
        if (!siteAddressStreetNameSuffix.isNullOrEmpty()) line1 += " $siteAddressStreetNameSuffix"
        if (!siteAddressUnitNumberPrefix.isNullOrEmpty()) line1 += " $siteAddressUnitNumberPrefix"
        if (!siteAddressUnitNumber.isNullOrEmpty()) line1 += " $siteAddressUnitNumber"

        var line2 = ""
        if (!siteAddressCity.isNullOrEmpty()) line2 = siteAddressCity
        // The state is added after a comma and a space, e.g. city "Austin", state "TX" and ZIP
        // 78701 give "Austin, TX 78701".
        if (!siteAddressState.isNullOrEmpty()) line2 += ", $siteAddressState"
        // The ZIP code, when present, is appended after a space, whatever the city and state held.
        if (siteAddressZip != null) line2 += " $siteAddressZip"

        return "$line1\n$line2"
    }

    /**
     * Returns only the street line, built exactly as the first line of getAddress.
     */
    fun getSingleLineAddress() : String {
        var address = if (siteAddressHouseNumber.isNullOrEmpty()) "" else siteAddressHouseNumber
        if (!siteAddressPreDirectional.isNullOrEmpty()) address += " $siteAddressPreDirectional"
        if (!siteAddressStreetName.isNullOrEmpty()) address += " $siteAddressStreetName"
        if (!siteAddressStreetNameSuffix.isNullOrEmpty()) address += " $siteAddressStreetNameSuffix"
        if (!siteAddressUnitNumberPrefix.isNullOrEmpty()) address += " $siteAddressUnitNumberPrefix"
        if (!siteAddressUnitNumber.isNullOrEmpty()) address += " $siteAddressUnitNumber"
        return address
    }

    fun getAcers() : String{
        // Int divided by a Double gives a Double, and a null lot size gives 0.0; e.g. 21780 sq ft
        // becomes 0.5.
        val acers = (lotSizeSqft?.div(ONE_ACRES) ?: 0.0)
        // Keeps up to three decimals and drops trailing zeros, so 87120 sq ft prints "2"; the
        // decimal separator follows the default locale.
        return DecimalFormat("0.###").format(acers).toString()
    }

    companion object {
        // Square feet in one acre
        private const val ONE_ACRES =  43560.0
    }
}
