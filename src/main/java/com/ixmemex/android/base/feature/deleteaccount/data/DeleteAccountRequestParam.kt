/*
 * Request body for account deletion; by default it sets the deactivate flag and sends status 6.
 */
package com.ixmemex.android.base.feature.deleteaccount.data

data class DeleteAccountRequestParam(
    val isAccountDeactivateRequest: Boolean = true ,
    val customerAuctionStatus : Int = 6
)
