/*
 * Wraps the user's app version string as one request parameter.
 */
package com.ixmemex.android.base.feature

data class ForceUpdateRequestParam(
    val userAppVersion: String
)
