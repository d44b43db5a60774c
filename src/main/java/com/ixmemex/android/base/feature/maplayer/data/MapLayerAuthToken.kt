/*
 * Holds the Base64-encoded cookie from the auth endpoint and decodes it into a UTF-8 string.
 */
package com.ixmemex.android.base.feature.maplayer.data

import android.util.Base64

data class MapLayerAuthToken(private val cookie: String) {
    /**
     * Decoded Base64 authToken
     */
    fun decodedCookie(): String? = cookie?.decodeBase64()
}

/**
 * Blank or empty input returns null without decoding.
 */
fun String.decodeBase64(): String? = when {
    this.isBlank() -> null
    else -> Base64.decode(this, Base64.DEFAULT).toString(Charsets.UTF_8)
}
