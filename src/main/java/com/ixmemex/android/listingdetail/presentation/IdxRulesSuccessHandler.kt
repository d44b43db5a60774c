/*
 * Passes the received list of IdxRulesList unchanged to handleIdxRulesSuccess, which lets the view
 * model act as a list callback.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.listingdetail.data.IdxRulesList

class IdxRulesSuccessHandler(private val viewModel: ListingDetailViewModel) : (List<IdxRulesList>) -> Unit{
    override fun invoke(idxRules: List<IdxRulesList>) {
        viewModel.handleIdxRulesSuccess(idxRules)
    }
}
