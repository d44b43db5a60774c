/*
 * Watches a RecyclerView adapter's change notifications and, when the adapter holds no items,
 * hides the list and shows a placeholder view instead.
 */
package com.ixmemex.android.saved.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SavedItemsEmptyObserver(
  val recyclerview: RecyclerView,
  val placeHolderView: View
) : RecyclerView.AdapterDataObserver() {
  /**
   * Runs after every change notification; a missing adapter or a nonzero item count leaves both
   * views unchanged.
   */
  private fun checkIfEmpty() {
    if (recyclerview.adapter != null && recyclerview.adapter!!.itemCount == 0) {
      placeHolderView.visibility = View.VISIBLE
      recyclerview.visibility = View.GONE
    }
  }

  override fun onChanged() {
    checkIfEmpty()
  }

  override fun onItemRangeInserted(
    positionStart: Int,
    itemCount: Int
  ) {
    checkIfEmpty()
  }

  override fun onItemRangeRemoved(
    positionStart: Int,
    itemCount: Int
  ) {
    checkIfEmpty()
  }

  override fun onItemRangeChanged(
    positionStart: Int,
    itemCount: Int
  ) {
    checkIfEmpty()
  }
}
