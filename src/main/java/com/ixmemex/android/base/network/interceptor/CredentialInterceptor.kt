/*
 * Attaches the stored auth token to each outgoing request as an Authorization header and harvests
 * credentials from the response. Set-Cookie headers carrying the auth cookie update the stored
 * token and cookie string. Location headers update the stored push registration ID. All of this
 * state lives in UserProfileLocalData, so each response shapes the headers of later requests.
 */
package com.ixmemex.android.base.network.interceptor

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpCookie

class CredentialInterceptor(private val userProfileLocalData: UserProfileLocalData) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request? = chain.request()
        // A request that already has an Authorization header is sent unchanged, but its response
        // is still scanned below.
        if (request!!.header(API_COOKIE_HEADER_ADD_KEY) == null) {
            val builder = request.newBuilder()
                .addHeader(API_COOKIE_HEADER_ADD_KEY, API_AUTH_TOKEN_ADD_KEY + userProfileLocalData.authToken)
            // In the auction domain the saved cookie string is also sent. The domain is then
            // switched to retail, so later requests send only the Authorization header.
            if (userProfileLocalData.domain == "auction") {
                val cookie:String?=userProfileLocalData.cookie
                if (cookie != null) {

                    builder.addHeader(API_HEADER_COOKIE_KEY, cookie)

                }
                userProfileLocalData.domain = "retail"
            }
            request = builder.build()
        }
         val response = chain.proceed(request)

        val token: List<String?>? =
            response
                .headers(API_COOKIE_HEADER_GET_KEY)


        // The token and cookie change only when some Set-Cookie value contains a cookie named
        // .rwapiauth; other cookies alone leave both untouched.
        if (token.isNullOrEmpty().not()) {
            var cookies : List<HttpCookie?>?
            for (cookie in token!!) {
                cookies = HttpCookie.parse(cookie)
                if (cookies!=null) {
                    if (cookies.isNotEmpty()) {
                        for (httpCookie in cookies) {
                            if (httpCookie!!.name == API_AUTH_TOKEN_GET_KEY) {
                                userProfileLocalData.authToken = httpCookie.value
                                // The stored cookie is every Set-Cookie value joined with "; ".
                                // For example, ["a=1", ".rwapiauth=x"] gives "a=1; .rwapiauth=x".
                                userProfileLocalData.cookie = java.lang.String.join("; ", token)
                            }
                        }
                    }
                }
            }
        }
        val getLocation: List<String?>? = response.headers(
            GET_LOCATION_KEY)

        if (getLocation.isNullOrEmpty().not()) {
        for (url in getLocation!!) {
                // The ID is the text after the final slash, so ".../reg/abc" gives "abc". With
                // several Location headers the last one wins.
                val registeredID = url?.split("/") ?: continue
                userProfileLocalData.pushNotificationRegistedID = registeredID[registeredID.size - 1]
            }
        }

        return response
    }

    companion object {
        private const val API_COOKIE_HEADER_ADD_KEY = "Authorization"
        private const val API_COOKIE_HEADER_GET_KEY = "Set-Cookie"
        private const val API_AUTH_TOKEN_ADD_KEY = "forms "
        private const val API_HEADER_COOKIE_KEY = "cookie"
        const val API_AUTH_TOKEN_GET_KEY = ".rwapiauth"
        const val GET_LOCATION_KEY = "Location"
    }

}
