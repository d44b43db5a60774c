package com.ixmemex.android.requestinfo

/**
 * Enum that represents the user's buying timeline.
 */
enum class BuyTimeline {
    /**
     * Each constant maps to one message tag in ListingInfoRequestParams.
     */
    VERY_SOON,
    WITHIN_6_MONTHS,
    MORE_THAN_6_MONTHS
}
