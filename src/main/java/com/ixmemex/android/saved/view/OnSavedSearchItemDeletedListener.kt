/*
 * Callback through which a deleted saved search is reported by its key.
 */
package com.ixmemex.android.saved.view

interface OnSavedSearchItemDeletedListener {
    fun onSavedSearchItemDeleted(savedSearchKey: String)
}
