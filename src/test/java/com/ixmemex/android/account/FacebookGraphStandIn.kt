package com.ixmemex.android.account

import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stands in for Facebook's Graph API, which can't be reached here: a request for /{user id}
 * answers with the profile of a Facebook user in [users], anything else with a Graph error.
 */
@Implements(GraphRequest::class)
class FacebookGraphStandIn {
    @RealObject
    private lateinit var request: GraphRequest

    @Implementation
    fun executeAndWait(): GraphResponse {
        val profile = users[request.graphPath?.trim('/')]
        val response = if (profile != null) GraphResponse(request, null, profile.toString(), profile)
        else GraphResponse(request, null, FacebookRequestError(404, "GraphMethodException", "Unsupported get request."))
        request.callback?.onCompleted(response)
        return response
    }

    companion object {
        val users = mutableMapOf<String, JSONObject>()
    }
}
