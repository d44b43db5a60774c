/*
 * Fetches a Facebook profile by user id with the current access token and waits for the Graph
 * response. It hands the JSON to DomainEntityMapper to build a SocialUser. It also logs the user
 * out through LoginManager.
 */
package com.ixmemex.android.base.feature.sociallogin

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager

class FacebookService(private val domainEntityMapper: DomainEntityMapper) {

    companion object {
        const val ID_KEY = "id"
        private const val FIELDS_KEY = "fields"
        const val FIRST_NAME_KEY = "first_name"
        const val LAST_NAME_KEY = "last_name"
        const val EMAIL_KEY = "email"
    }

    /**
     * executeAndWait blocks until the callback has run, so socialUser is set before the return.
     * Call this off the main thread. It returns null when the response has no JSON object.
     */
    fun getUserProfileSync(userId: String): SocialUser? {
        var socialUser: SocialUser? = null
        val graphRequest = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/$userId",
            null,
            HttpMethod.GET,
            GraphRequest.Callback { response ->
                response.jsonObject?.let { socialUser = domainEntityMapper.mapFacebookResponseToSocialUser(it) }
            }
        )
        val parameters = Bundle()
        parameters.putString(FIELDS_KEY, "$ID_KEY, $FIRST_NAME_KEY, $LAST_NAME_KEY, $EMAIL_KEY")
        graphRequest.parameters = parameters
        graphRequest.executeAndWait()
        return socialUser
    }

    fun logoutUser() {
        LoginManager.getInstance().logOut()
    }
}
