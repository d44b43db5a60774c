/*
 * Request body for the login call, written out by whichever converter Retrofit uses.
 */
package com.ixmemex.android.login.data

data class LoginCredentials(
    val contactLoginId: String,
    val password: String
)
