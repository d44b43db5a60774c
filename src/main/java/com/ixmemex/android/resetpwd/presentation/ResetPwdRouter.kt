/*
 * Navigation events from this screen; closing it is the only one.
 */
package com.ixmemex.android.resetpwd.presentation

sealed class ResetPwdRouter {
  object CloseResetPwdScreen : ResetPwdRouter()
}
