package com.ixmemex.android.legaldisclosure.data

import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosure
import com.ixmemex.android.base.feature.legaldisclosure.LegalDisclosureRequestParams
import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.map

/**
 * LegalDisclosuresRepository is the implementation of data source through which
 * the use cases can fetch or update legal documents
 * @constructor Creates a repository which consists of fetching and updating documents
 */
class LegalDisclosuresRepository(
    private val legalDisclosuresApi: LegalDisclosuresApi,
    private val internetConnectionHandler: InternetConnectionHandler
) : BaseRepository() {

    /**
     * getLegalDisclosures helps in fetching the contents of all the documents through network.
     * @return Either List of  LegalDisclosure which is the content that is retrieved from the network
     *         or Failure if unable to fetch the legal documents
     */
    fun getLegalDisclosures(): Either<Failure, List<LegalDisclosure>> {
        // The API call is only created when connected. Offline, this returns NoNetworkConnection
        // without touching the network.
        return if(internetConnectionHandler.isConnected())
            // The body is treated as non-null here. A successful response with a null body throws
            // instead of becoming a Failure.
            request(legalDisclosuresApi.getLegalDisclosures()).map { it!!.items }
        else Either.Error(Failure.NoNetworkConnection)
    }

    /**
     * updateLegalDisclosure helps in updating the contents of the document through network.
     * @param legalDisclosureRequestParams contains the details of the requested document
     * @return Either None which indicates update of network request is successful
     *         or Failure if unable to update the legal documents
     */
    fun updateLegalDisclosure(legalDisclosureRequestParams: LegalDisclosureRequestParams):
            Either<Failure, None> {
        // Same connectivity guard as getLegalDisclosures, so offline updates fail fast with
        // NoNetworkConnection.
        return when (internetConnectionHandler.isConnected()) {
            // requestVoid is used because the endpoint returns no body, and success is reported as
            // None.
            true -> requestVoid(legalDisclosuresApi.updateLegalDisclosure(legalDisclosureRequestParams))
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }
}
