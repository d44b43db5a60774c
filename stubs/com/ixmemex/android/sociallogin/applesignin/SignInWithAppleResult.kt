// Stand-in for the Sign in with Apple web flow's result (Apple's sign-in service can't be reached here).
package com.ixmemex.android.sociallogin.applesignin

sealed class SignInWithAppleResult {
    /** The redirect url the sign-in ended on, carrying what the app reads from it. */
    data class Success(val authorizationCode: String) : SignInWithAppleResult()
    data class Failure(val error: Throwable) : SignInWithAppleResult()
    object Cancel : SignInWithAppleResult()
}
