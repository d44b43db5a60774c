/*
 * Wraps the repository's disclosure fetch as an interactor: run ignores its params and hands back
 * the repository's Either of a failure or the list of disclosures as it arrives.
 */
package com.ixmemex.android.legaldisclosure.domain

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.legaldisclosure.data.LegalDisclosuresRepository

class GetAllDocuments(private val legalDisclosuresRepository: LegalDisclosuresRepository) :
    BaseInteractor<List<LegalDisclosure>, GetAllDocuments.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<LegalDisclosure>> =
        legalDisclosuresRepository.getLegalDisclosures()

    /**
     * Carries no data; it exists only to fill the interactor's params type.
     */
    class Params()
}
