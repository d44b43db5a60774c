/*
 * Request body for the Apple login call, in which every field is optional and mutable.
 */
package com.ixmemex.android.sociallogin.applesignin.data

data class AppleLoginParams(
    var idToken: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var socialMediaTypeId: Int? = null
)
