/*
 * Password input state; the value is not trimmed, so only an empty string counts as an error.
 */
package com.ixmemex.android.base.util.presentation

class PasswordState(
    val value: String,
    var showError: Boolean = false,
    var isInputEnabled: Boolean = true
) {
    fun isError(): Boolean = value.isEmpty()
}
