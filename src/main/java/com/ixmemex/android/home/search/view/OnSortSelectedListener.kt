/*
 * Notifies an implementer with the clicked view when a sort button is pressed.
 */
package com.ixmemex.android.home.search.view

import android.view.View

interface OnSortSelectedListener {
    fun onSortButtonSelected(view: View)
}
