/*
 * Logout outcomes to alert on, with no-network failures distinct from other failures.
 */
package com.ixmemex.android.home.more.presentation

sealed class MoreAlertMessage {
    object LogoutSuccessful : MoreAlertMessage()
    object LogoutFailed : MoreAlertMessage()
    object LogoutFailedWithNoNetwork : MoreAlertMessage()
}
