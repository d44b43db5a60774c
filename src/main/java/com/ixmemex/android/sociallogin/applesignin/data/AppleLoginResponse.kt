/*
 * Server reply to the Apple login call; the repository stores token, and loginToken is not read
 * here.
 */
package com.ixmemex.android.sociallogin.applesignin.data

data class AppleLoginResponse(
    var token: String,
    var loginToken: String
)
