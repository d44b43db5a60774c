/*
 * Immutable title and description pair that RemoteEntityMapper builds from an error body.
 */
package com.ixmemex.android.base.util.data

data class ErrorMessage(
    val title: String, val desc: String
)
