/*
 * Turns a valuation request into the flat string-to-string body that the request API posts. It
 * holds the four contact fields from UserContactDetails, the property id and the appraisal value,
 * plus fixed tour and lead-source entries. Each toMap call builds a fresh mutable map keyed by the
 * companion constants.
 */
package com.ixmemex.android.requestvaluation.data

import com.ixmemex.android.base.feature.UserContactDetails

internal class PropertyValuationRequestParams(
    private val userContactDetails: UserContactDetails,
    private val propertyId: String,
    private val propertyAppraisalValue: String,
    private val propertyAddress: String
) {
    companion object {
        const val USER_FIRST_NAME_KEY = "firstName"
        const val USER_LAST_NAME_KEY = "lastName"
        const val USER_EMAIL_KEY = "email"
        const val USER_PHONE_KEY = "phone"
        const val PROPERTY_ID_KEY = "propertyId"
        const val PROPERTY_APPRAISAL_VALUE_KEY = "xomeValue"
        /**
         * The property address goes under the message key, because the body has no separate
         * address key.
         */
        const val MESSAGE_KEY = "message"
        const val HAS_USER_OPTED_FOR_TOUR_KEY = "tour"
        const val LEAD_SOURCE_KEY = "leadSource"

        /**
         * This is the text "false", not a Boolean, because every value in the map must be a
         * String.
         */
        const val HAS_USER_OPTED_FOR_TOUR_VALUE = "false"
        const val LEAD_SOURCE_VALUE = "Xome"
    }

    fun toMap() = mutableMapOf(
        USER_FIRST_NAME_KEY to userContactDetails.firstName,
        USER_LAST_NAME_KEY to userContactDetails.lastName,
        USER_EMAIL_KEY to userContactDetails.email,
        USER_PHONE_KEY to userContactDetails.phone,
        PROPERTY_ID_KEY to propertyId,
        PROPERTY_APPRAISAL_VALUE_KEY to propertyAppraisalValue,
        MESSAGE_KEY to propertyAddress,
        HAS_USER_OPTED_FOR_TOUR_KEY to HAS_USER_OPTED_FOR_TOUR_VALUE,
        LEAD_SOURCE_KEY to LEAD_SOURCE_VALUE
    )
}
