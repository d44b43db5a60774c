/*
 * Fetches IDX rules through the listing detail repository, with Params wrapping the request so the
 * call fits BaseInteractor.
 */
package com.ixmemex.android.listingdetail.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.listingdetail.data.IdxRulesList
import com.ixmemex.android.listingdetail.data.IdxRulesParams
import com.ixmemex.android.listingdetail.data.ListingDetailRepository

class GetIdxRules(private val listingDetailRepository: ListingDetailRepository) :
    BaseInteractor<List<IdxRulesList>, GetIdxRules.Params>() {

    /**
     * Passes the wrapped parameters straight through, and any Failure from the repository is
     * returned as is.
     */
    override suspend fun run(params: Params): Either<Failure, List<IdxRulesList>> =
        listingDetailRepository.getIdxRules(params.idxRulesParams)

    data class Params(val idxRulesParams: IdxRulesParams)
}
