/*
 * The multi-purpose view is collapsed, or expanded to show one bottom sheet type.
 */
package com.ixmemex.android.home.search.presentation

sealed class SearchMultiPurposeViewType {
    class Collapsed : SearchMultiPurposeViewType()
    data class Expanded(val type: SearchBottomSheetType) : SearchMultiPurposeViewType()
}
