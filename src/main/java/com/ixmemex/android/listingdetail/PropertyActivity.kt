/*
 * Describes one listing activity value and decides whether it is shown.
 */
package com.ixmemex.android.listingdetail

data class PropertyActivity(
    var name: PropertyActivityName,
    var IdxruleId: Int,
    var value: String,
    var isIdxElement: Boolean
) {
    /**
     * Rule 65 shows only when enabled, rule 67 only when disabled, any other rule always.
     */
    fun canShow(isIdxEnabled: Boolean): Boolean {
        if (IdxruleId == 65) return isIdxEnabled
        if (IdxruleId == 67) return !isIdxEnabled
        return true
    }
}
