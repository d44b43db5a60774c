/*
 * Callback through which a selected saved search item is reported by its position.
 */
package com.ixmemex.android.saved.view

interface OnSavedSearchItemSelectedListener {
    fun onSavedSearchItemSelected(position: Int)
}
