/*
 * Contact profile item in which the names and email may be null but the phone may not.
 */
package com.ixmemex.android.base.feature.userprofile

data class UserProfile(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val mobilePhone: String
)
