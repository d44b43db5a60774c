/*
 * Logs a user in with Facebook as one interactor that can be cancelled. run fetches the Facebook
 * profile, exchanges it for an auth token through SocialLoginRepository, sets the login type and
 * refreshes the user profile. Before each stage it moves a BusyState machine guarded by a
 * ReentrantLock. cancel may be called while run is going; it stops the current stage and resets
 * the state to OPEN, so run's next transition check fails and run returns Failure.Aborted.
 */
package com.ixmemex.android.sociallogin.domain

import com.ixmemex.android.base.feature.sociallogin.FacebookService
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.feature.userprofile.domain.LoginType
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.sociallogin.data.SocialLoginRepository
import java.util.concurrent.locks.ReentrantLock

class LoginFacebookUser(
        private val facebookService: FacebookService,
        private val socialLoginRepository: SocialLoginRepository,
        private val userProfileRepository: UserProfileRepository,
        private val userProfileLocalData: UserProfileLocalData
) : BaseInteractor<None, LoginFacebookUser.Params>() {

    /**
     * socialMediaTypeId is copied onto the Facebook profile before the token exchange, so passing
     * null overwrites any value the profile already had.
     */
    data class Params(
            val userId: String,
            var socialMediaTypeId: Int? = null
    )

    /**
     * Shared between run and cancel, and read or written only while busyStateLock is held.
     */
    private var busyState: BusyState = BusyState.OPEN
    private val busyStateLock = ReentrantLock()

    override suspend fun run(params: Params): Either<Failure, None> {
        // Stays Aborted whenever a transition fails. For example, a second call made while the
        // first is in FETCH_AUTH_TOKEN_IN_PROGRESS fails the OPEN check and returns Aborted at
        // once.
        var result: Either<Failure, None> = Either.Error(Failure.Aborted)
        if (updateStateIf(BusyState.OPEN, BusyState.FACEBOOK_SERVICE_IN_PROGRESS)) {
            val profile = facebookService.getUserProfileSync(params.userId)
            profile?.socialMediaTypeId = params.socialMediaTypeId
            profile?.run {
                if (updateStateIf(BusyState.FACEBOOK_SERVICE_IN_PROGRESS, BusyState.FETCH_AUTH_TOKEN_IN_PROGRESS)) {
                    socialLoginRepository.fetchAndUpdateAuthToken(this).either(
                            { failure ->
                                if (updateStateIf(BusyState.FETCH_AUTH_TOKEN_IN_PROGRESS, BusyState.OPEN)) {
                                    result = Either.Error(failure)
                                }
                            },
                            {
                                // release the busy lock while the user profile is fetched, then set state to open
                                if (updateStateIf(BusyState.FETCH_AUTH_TOKEN_IN_PROGRESS, BusyState.FETCH_USER_PROFILE_IN_PROGRESS, false)) {
                                    userProfileLocalData.currentLoginType = LoginType.FACEBOOK
                                    busyStateLock.unlock()
                                    // Runs without the lock so cancel can take it and call
                                    // cancelGetProfile. If cancel does, the state is OPEN
                                    // afterwards, the check below fails and the result stays
                                    // Aborted.
                                    userProfileRepository.fetchAndUpdateProfile()
                                    if (updateStateIf(BusyState.FETCH_USER_PROFILE_IN_PROGRESS, BusyState.OPEN)) {
                                        result = Either.Success(None)
                                    }
                                } else {
                                    busyStateLock.unlock()
                                }
                            }
                    )
                }
            } ?: run {
                // Reached when the Facebook service returns no profile for the given user id.
                result = Either.Error(SocialLoginFailure.InvalidFacebookProfile())
            }
        }
        return result
    }
    /**
     * Always leaves the state OPEN. It returns true for FACEBOOK_SERVICE_IN_PROGRESS, because
     * run's next check will then fail. For the token and profile stages it returns whatever the
     * repository's cancel call reports. For OPEN it returns false.
     */
    fun cancel(): Boolean {
        var result = false
        busyStateLock.lock()
        when (busyState) {
            BusyState.OPEN -> {}
            BusyState.FACEBOOK_SERVICE_IN_PROGRESS -> {
                result = true
            }
            BusyState.FETCH_AUTH_TOKEN_IN_PROGRESS -> {
                if (socialLoginRepository.cancelGetAuthToken()) {
                    result = true
                }
            }
            BusyState.FETCH_USER_PROFILE_IN_PROGRESS-> {
                if (userProfileRepository.cancelGetProfile()) {
                    result = true
                }
                // Cleared whether or not the fetch was stopped, because run has already written
                // the FACEBOOK login type there at this stage.
                userProfileLocalData.clear()
            }
        }
        busyState = BusyState.OPEN
        busyStateLock.unlock()
        return result
    }

    /**
     * Compare-and-set on busyState under the lock that returns whether the swap happened. When
     * shouldReleaseLock is false, the caller still holds the lock afterwards in either outcome and
     * must unlock it.
     */
    private fun updateStateIf(oldValue: BusyState, newValue: BusyState, shouldReleaseLock: Boolean = true): Boolean {
        var result = false
        busyStateLock.lock()
        if (busyState == oldValue) {
            busyState = newValue
            result = true
        }
        if (shouldReleaseLock) {
             busyStateLock.unlock()
        }
        return result
    }

    private enum class BusyState {
        OPEN,
        FACEBOOK_SERVICE_IN_PROGRESS,
        FETCH_AUTH_TOKEN_IN_PROGRESS,
        FETCH_USER_PROFILE_IN_PROGRESS,
    }

}
