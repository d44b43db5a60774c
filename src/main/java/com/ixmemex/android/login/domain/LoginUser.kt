package com.ixmemex.android.login.domain

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.feature.userprofile.domain.LoginType
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.login.data.LoginRepository
import java.util.concurrent.locks.ReentrantLock

/**
 * A class that encapsulates the login UseCase (login).
 */
class LoginUser(
    private val loginRepository: LoginRepository,
    private val userProfileRepository: UserProfileRepository,
    private val userProfileLocalData: UserProfileLocalData
) : BaseInteractor<None, LoginUser.Params>() {

    /**
     * Parameters for executing the login UseCase.
     *
     * @param userName the user name to log in with
     * @param password the password to log in with
     */
    data class Params(val userName: String, val password: String)

    /**
     * The different states that the UseCase can be in.
     */
    private enum class BusyState {
        /**
         * Idle. A run can start only from OPEN, so a second concurrent run returns
         * Failure.Aborted.
         */
        OPEN,
        LOGIN_IN_PROGRESS,
        FETCH_USER_PROFILE_IN_PROGRESS,
    }

    /**
     * Read and written only while busyStateLock is held.
     */
    private var busyState = BusyState.OPEN
    private val busyStateLock = ReentrantLock()

    override suspend fun run(params: Params): Either<Failure, None> {
        // Assume we're aborted, it will be overwritten if we make it all the way through the login process
        var result: Either<Failure, None> = Either.Error(Failure.Aborted)

        // Fails when another run is busy or not yet reset, leaving the result aborted.
        if (updateStateIf(BusyState.OPEN, BusyState.LOGIN_IN_PROGRESS)) {
            loginRepository.execute(params.userName, params.password).either({ failure ->
                // We've encountered an error. Regardless of whether the failure is due to a cancellation or otherwise,
                // the current UseCase finishes in the error state.
                if (updateStateIf(BusyState.LOGIN_IN_PROGRESS, BusyState.OPEN)) {
                    // Skipped if cancel() already reset the state to OPEN, so a cancelled login
                    // reports aborted.
                    result = Either.Error(failure)
                }
            }, {
                // We've logged in, now we need to fetch the user profile

                // If we successfully update the state from LoginInProgress->FetchUserProfileInProgress, we're still good.
                // The lock stays held either way and is released below.
                if (updateStateIf(
                        BusyState.LOGIN_IN_PROGRESS,
                        BusyState.FETCH_USER_PROFILE_IN_PROGRESS,
                        false
                    )
                ) {
                    // Written while the lock is still held, so a concurrent cancel() runs only
                    // after this write.
                    userProfileLocalData.currentLoginType = LoginType.IN_APP

                    // Unlock the mutex so that cancel() can run while we fetch the profile.
                    busyStateLock.unlock()

                    // Now we actually fetch the user profile.
                    userProfileRepository.fetchAndUpdateProfile()

                    // If the UseCase was cancelled during the fetch, the state is no longer
                    // FetchUserProfileInProgress and the result stays aborted.
                    if (updateStateIf(BusyState.FETCH_USER_PROFILE_IN_PROGRESS, BusyState.OPEN)) {
                        result = Either.Success(None)
                    }
                } else {
                    // releaseLock was false, so updateStateIf left the lock held on this path too.
                    busyStateLock.unlock()
                }
            })
        }

        return result
    }

    /**
     * Cancel the UseCase.
     *
     * @return true iff cancellation was successful.
     */
    fun cancel(): Boolean {
        // Blocks while run() holds the lock across the login-type write.
        busyStateLock.lock()
        val cancelResult = when (busyState) {
            BusyState.LOGIN_IN_PROGRESS -> loginRepository.cancel()
            BusyState.FETCH_USER_PROFILE_IN_PROGRESS -> {
                // The profile fetch runs unlocked, so this may interrupt it. run() then fails its
                // FETCH_USER_PROFILE_IN_PROGRESS to OPEN check.
                val result = userProfileRepository.cancelGetProfile()
                // We've got all the things locked, we might as well clear the user profile!
                userProfileLocalData.clear()
                result
            }
            else -> false
        }
        // Reset even when idle, so after any cancel() the next run() can start.
        busyState = BusyState.OPEN
        busyStateLock.unlock()
        return cancelResult
    }

    /**
     * Updates the busy state if, and only if, the current busy state matches oldState.
     *
     * @oldState the state that we're updating from
     * @newState the state that we're updating to
     * @releaseLock whether we should unlock the lock afterwards or not
     * @return whether the busy state was updated or not
     */
    private fun updateStateIf(
        oldState: BusyState,
        newState: BusyState,
        releaseLock: Boolean = true
    ): Boolean {
        // With releaseLock false, the caller owns this lock and must unlock it exactly once.
        busyStateLock.lock()
        val updated = if (busyState == oldState) {
            busyState = newState
            true
        } else {
            false
        }
        if (releaseLock) {
            busyStateLock.unlock()
        }
        return updated
    }
}
