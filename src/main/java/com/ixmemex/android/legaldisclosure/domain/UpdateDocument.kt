/*
 * Wraps the repository's disclosure update as an interactor whose success value is None, so
 * callers learn only whether the update worked or which failure occurred.
 */
package com.ixmemex.android.legaldisclosure.domain

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosureRequestParams
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository

class UpdateDocument(private val legalDisclosuresRepository: LegalDisclosuresRepository) :
    BaseInteractor<None, UpdateDocument.Params>() {

    /**
     * Unwraps the request params and passes them straight to the repository, returning its Either
     * as the result.
     */
    override suspend fun run(params: Params): Either<Failure, None> = legalDisclosuresRepository.updateLegalDisclosure(params.legalDisclosureRequestParams)

    data class Params(val legalDisclosureRequestParams: LegalDisclosureRequestParams)
}
