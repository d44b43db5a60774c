package com.ixmemex.android.register.data

/**
 * Request body for registration.
 */
data class RegisterDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String
)
