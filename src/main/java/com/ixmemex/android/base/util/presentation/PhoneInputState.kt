package com.ixmemex.android.base.util.presentation

/*
 * Takes a String such as phone: Editable? for an input but will
 * display["xxx-xxx-xxxx"] as the expected value.
 */
class PhoneInputState(
    private val input: String,
    var showError: Boolean = false,
    var isInputEnabled: Boolean = true
) {

    /**
     * Digits only, dashed after the third and sixth: "(555) 123-45678" gives "555-123-4567"; extra
     * digits are dropped.
     */
    val value: String get() {
        val sb = StringBuilder()
        for (char in input) {
            if (sb.length < MAX_PHONE_STRING_LENGTH && char.isDigit()) {
                if (sb.length == 3 || sb.length == 7) {
                    sb.append('-')
                }
                sb.append(char)
            }
        }
        return sb.toString()
    }

    /**
     * Fewer than ten digits is an error.
     */
    fun isError() = value.length < MAX_PHONE_STRING_LENGTH

    companion object {
        private const val MAX_PHONE_STRING_LENGTH = 12
    }
}
