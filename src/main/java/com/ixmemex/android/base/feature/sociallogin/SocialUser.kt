/*
 * Social profile whose fields are null when absent. socialMediaTypeId is set after construction.
 */
package com.ixmemex.android.base.feature.sociallogin

data class SocialUser(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    var socialMediaTypeId: Int? = null
)
