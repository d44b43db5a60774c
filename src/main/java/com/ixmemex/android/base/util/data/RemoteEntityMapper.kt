/*
 * Parses an error body's JSON with Gson into ErrorResponse and reduces it to an ErrorMessage.
 * Subclasses may override the public entry point and call mapError with the title dropped.
 */
package com.ixmemex.android.base.util.data

import com.google.gson.Gson

open class RemoteEntityMapper {
    open fun mapErrorBodyToErrorMessage(errorBody: String): ErrorMessage {
        return mapError(errorBody)
    }

    protected fun mapError(errorBody: String, shouldRetainErrorTitle: Boolean = true): ErrorMessage {
        val errorResponse = Gson().fromJson(errorBody, ErrorResponse::class.java)
        val errTitle = if (shouldRetainErrorTitle) errorResponse?.message?.trim() ?: "" else ""
        // Only the first nested error is read. For example, {"errors":[]} or a missing list gives
        // an empty description.
        val errorMsg = errorResponse?.errors?.takeIf { it.isNotEmpty() }?.get(0)?.message?.trim() ?: ""
        return ErrorMessage(errTitle, errorMsg)
    }
}
