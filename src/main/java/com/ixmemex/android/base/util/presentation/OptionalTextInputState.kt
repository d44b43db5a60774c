/*
 * Holds optional text input, trimmed, with no error check.
 */
package com.ixmemex.android.base.util.presentation

class OptionalTextInputState(val input: String, var isInputEnabled : Boolean = true) {
    val value = input.trim()
}
