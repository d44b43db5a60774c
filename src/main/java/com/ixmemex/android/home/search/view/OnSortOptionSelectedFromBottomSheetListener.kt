/*
 * Reports the position of the sort option picked in a bottom sheet.
 */
package com.ixmemex.android.home.search.view

interface OnSortOptionSelectedFromBottomSheetListener {
    fun onSortOptionSelectedFromBottomSheet(position: Int)
}
