/*
 * Use case that loads a property's public record by id and returns either a Failure or the record.
 * It holds no state beyond the repository, so all fetching and error mapping happens there.
 */
package com.ixmemex.android.publicrecord.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.publicrecord.data.PublicRecord
import com.ixmemex.android.publicrecord.data.PublicRecordsRepository

class GetPublicRecordDetails(
    private val publicRecordsRepository: PublicRecordsRepository
) : BaseInteractor<PublicRecord, GetPublicRecordDetails.Params>() {

    data class Params(val propertyId: String)

    /**
     * Passes only the id from Params and returns the repository's result unchanged.
     */
    override suspend fun run(params: Params): Either<Failure, PublicRecord> =
        publicRecordsRepository.getPublicRecord(params.propertyId)
}
