/*
 * Outcomes of an account deletion, keeping a missing network apart from other failures.
 */
package com.ixmemex.android.home.more.presentation

sealed class DeleteAccountRouter {
    object DeleteAccountSuccessful : DeleteAccountRouter()
    object DeleteAccountFailed : DeleteAccountRouter()
    object DeleteAccountFailedWithNoNetwork : DeleteAccountRouter()
}
