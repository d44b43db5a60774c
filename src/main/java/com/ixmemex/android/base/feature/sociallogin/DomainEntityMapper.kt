/*
 * Turns a Graph API JSON profile into a SocialUser. It reads each field by the key constants that
 * FacebookService also requests, and gives null for any missing key.
 */
package com.ixmemex.android.base.feature.sociallogin

import org.json.JSONObject

class DomainEntityMapper {

    fun mapFacebookResponseToSocialUser(jsonObject: JSONObject): SocialUser {
        val id = jsonObject.optString(FacebookService.ID_KEY, null)
        val firstName = jsonObject.optString(FacebookService.FIRST_NAME_KEY, null)
        val lastName = jsonObject.optString(FacebookService.LAST_NAME_KEY, null)
        val email = jsonObject.optString((FacebookService.EMAIL_KEY), null)
        return SocialUser(id, firstName, lastName, email)
    }
}
