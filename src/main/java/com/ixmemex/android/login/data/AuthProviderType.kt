/*
 * Maps a provider name to its numeric auth code. The lookup matches the exact enum name and
 * returns null for any other string.
 */
package com.ixmemex.android.login.data

enum class AuthProviderType(
    val authType: Int
) {
    XOME(0),

    FACEBOOK(1),

    APPLE(7);

    companion object {
        fun getAuthProviderType(type: String): Int? {
            return values().find { it.name == type }?.authType
        }
    }
}
