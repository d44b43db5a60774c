/*
 * Use case that hands the params' user name to the repository when run, and forwards cancellation
 * to it; how run is scheduled and results delivered is decided by BaseInteractor.
 */
package com.ixmemex.android.resetpwd.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.resetpwd.data.ResetPasswordResponse
import com.ixmemex.android.resetpwd.data.ResetPwdRepository

class RequestPasswordReset(
    private val resetPwdRepository: ResetPwdRepository
) : BaseInteractor<ResetPasswordResponse, RequestPasswordReset.Params>() {
    override suspend fun run(params: Params): Either<Failure, ResetPasswordResponse> =
        resetPwdRepository.execute(userName = params.userName)

    fun cancel(): Boolean = resetPwdRepository.cancel()

    data class Params(
        val userName: String
    )
}
