package com.ixmemex.android.resetpwd.data

/**
 * The server's answer to a reset request; its message is shown to the user.
 */
data class ResetPasswordResponse(
    val message: String?
)
