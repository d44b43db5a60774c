/*
 * Wraps the repository's delete call as a BaseInteractor. Callers supply Params holding the
 * request body, and run forwards that body unchanged to DeleteAccountRepository.deleteAccount. It
 * returns that call's Either of Failure or None.
 */
package com.ixmemex.android.base.feature.deleteaccount.domain

import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRepository
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRequestParam
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either

class DeleteAccount(private val deleteAccountRepository: DeleteAccountRepository) :
    BaseInteractor<None, DeleteAccount.Params>() {

    data class Params(val deleteAccountRequestParam : DeleteAccountRequestParam)

    /**
     * Connectivity and HTTP failures arrive here as Either.Error from the repository, and none of
     * them is caught or changed.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return deleteAccountRepository.deleteAccount(params.deleteAccountRequestParam)
    }

}
