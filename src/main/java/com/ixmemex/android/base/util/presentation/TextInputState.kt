/*
 * Base text input state that trims the input and flags blank values as errors.
 */
package com.ixmemex.android.base.util.presentation

open class TextInputState(
    val input: String,
    var showError: Boolean = false,
    var isInputEnabled : Boolean = true
) {
    val value = input.trim()

    open fun isError() = value.isBlank()
}
