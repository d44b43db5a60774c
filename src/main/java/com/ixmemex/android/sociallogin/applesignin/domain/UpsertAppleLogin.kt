/*
 * Runs the Apple sign-in use case. It gets and stores the auth token through the repository, then
 * on success marks the login type as Apple and refreshes the user profile. A failure from the
 * token step is returned unchanged. The result of the profile refresh is not checked before
 * success is reported.
 */
package com.ixmemex.android.sociallogin.applesignin.domain

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.feature.userprofile.domain.LoginType
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginParams
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginRepository

class UpsertAppleLogin(
    private val appleLoginRepository: AppleLoginRepository,
    private val userProfileRepository: UserProfileRepository,
    private val userProfileLocalData: UserProfileLocalData
) : BaseInteractor<None, UpsertAppleLogin.Params>() {

    /**
     * Wraps the request body so the interactor receives a single parameter type.
     */
    data class Params(
        val appleLoginParams: AppleLoginParams
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        /**
         * Stays Aborted unless one of the either branches below assigns it.
         */
        var result: Either<Failure, None> = Either.Error(Failure.Aborted)

        val updatedAuthToken = appleLoginRepository.fetchAndUpdateAuthToken(params.appleLoginParams)
        updatedAuthToken?.let {
            it.either({ failure -> result = Either.Error(failure) }, { none ->
                if (none != null) {
                    // Set only after a successful token exchange, so a failed login leaves the
                    // stored login type unchanged.
                    userProfileLocalData.currentLoginType = LoginType.APPLE
                    // Runs after the repository has saved the new token, so the profile request
                    // follows the token update.
                    userProfileRepository.fetchAndUpdateProfile()
                    result = Either.Success(None)
                }
            })
        } ?: run {
            result = Either.Error(AppleLoginFailure.FailedByAppleWebsite())
        }

        return result
    }
}
