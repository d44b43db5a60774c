/*
 * Asks the listings repository for the force-update version info and returns its result as this
 * interactor's output. Params only wraps the request parameter so that it fits BaseInteractor's
 * single params type.
 */
package com.ixmemex.android.base.feature.listing.domain

import com.ixmemex.android.base.feature.ForceUpdateRequestParam
import com.ixmemex.android.base.feature.forceupdate.ForceUpdateItems
import com.ixmemex.android.base.feature.listing.data.ListingsRepository
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

/*
* Get force Update Android version
* */
class FetchForceUpdateInfo constructor(private val listingsRepository: ListingsRepository) : BaseInteractor<ForceUpdateItems, FetchForceUpdateInfo.Params>() {

    data class Params(val forceUpdateRequestParam: ForceUpdateRequestParam)

    /**
     * Nothing is mapped or handled here, so a Failure from the repository reaches the caller
     * unchanged.
     */
    override suspend fun run(params: Params): Either<Failure, ForceUpdateItems> {
        return listingsRepository.getForceUpdateAppVersion(params.forceUpdateRequestParam)
    }

}
