/*
 * Shape that Gson fills from error JSON: an optional message and optional nested error messages.
 */
package com.ixmemex.android.base.util.data

data class ErrorResponse(
    val message: String?,
    val errors: List<Error>?
) {
    data class Error(
        val message: String?
    )
}
