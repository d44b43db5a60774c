/*
 * Groups a person's first name, last name, email and phone as strings.
 */
package com.ixmemex.android.base.feature

data class UserContactDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String
)
