package com.ixmemex.android.base.util.functional

/** A valid password has at least 8 characters, an upper-case and a lower-case letter and a digit. */
object PasswordMatcher {
    private val PATTERN = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}$")

    fun isValidPassword(password: String?): Boolean = password != null && PATTERN.matches(password)
}
