/*
 * Navigation results emitted by the view model: finish with an action id and commute, or reject a
 * short address with its length.
 */
package com.ixmemex.android.commutetime.presentation

import com.ixmemex.android.base.feature.commute.CommuteInfo

sealed class CommuteRouter {
    data class FinishCommuteActivity(val actionId: String, val commuteInfo: CommuteInfo) : CommuteRouter()

    class InvalidAddress(val addressLength: Int) : CommuteRouter()
}
