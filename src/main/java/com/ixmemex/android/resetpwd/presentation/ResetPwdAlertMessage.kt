/*
 * Messages passed to the login screen; cancellation is the only one.
 */
package com.ixmemex.android.resetpwd.presentation

sealed class ResetPwdAlertMessage {
  internal class ResetPwdCancelled : ResetPwdAlertMessage()
}
