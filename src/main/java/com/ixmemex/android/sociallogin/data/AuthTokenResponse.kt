package com.ixmemex.android.sociallogin.data

/**
 * The server's answer to a social sign-in; only the token is kept.
 */
data class AuthTokenResponse(
    val token: String
)
