/*
 * Stateless no-op action for filter checkboxes that need no click behavior.
 */
package com.ixmemex.android.home.search.view.filter

internal object EmptyFilterCheckboxAction: () -> Unit {
    override fun invoke() {
        //do nothing
    }
}
