/*
 * Text input state whose error check also rejects values that fail email validation.
 */
package com.ixmemex.android.base.util.presentation

import com.ixmemex.android.base.util.extension.isValidEmail

class EmailState(
    input: String,
    showError: Boolean = false,
    isInputEnabled: Boolean = true
) : TextInputState(input, showError, isInputEnabled) {

    /**
     * Blank input is already an error through the parent check.
     */
    override fun isError() = super.isError() || !value.isValidEmail()
}
