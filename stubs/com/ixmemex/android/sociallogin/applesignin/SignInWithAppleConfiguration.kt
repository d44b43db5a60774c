// Stand-in for the Sign in with Apple web flow's configuration (Apple's sign-in service can't be reached here).
package com.ixmemex.android.sociallogin.applesignin

data class SignInWithAppleConfiguration(
    val clientId: String,
    val redirectUri: String,
    val scope: String
)
