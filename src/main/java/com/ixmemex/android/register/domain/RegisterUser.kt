package com.ixmemex.android.register.domain

import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.feature.userprofile.domain.LoginType
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.register.data.RegisterRepository
import java.util.concurrent.locks.ReentrantLock

/**
 * Registers the account, which also logs the user in, then fetches the new profile. Same busy
 * states as LoginUser, so cancel() reaches whichever step is running.
 */
class RegisterUser(
    private val registerRepository: RegisterRepository,
    private val userProfileRepository: UserProfileRepository,
    private val userProfileLocalData: UserProfileLocalData
) : BaseInteractor<None, RegisterUser.Params>() {

    data class Params(val first_name: String, val last_name: String, val email: String, val password: String)

    private enum class BusyState { OPEN, REGISTER_IN_PROGRESS, FETCH_USER_PROFILE_IN_PROGRESS }

    private var busyState = BusyState.OPEN
    private val busyStateLock = ReentrantLock()

    override suspend fun run(params: Params): Either<Failure, None> {
        var result: Either<Failure, None> = Either.Error(Failure.Aborted)
        if (updateStateIf(BusyState.OPEN, BusyState.REGISTER_IN_PROGRESS)) {
            registerRepository.execute(params.first_name, params.last_name, params.email, params.password).either({ failure ->
                if (updateStateIf(BusyState.REGISTER_IN_PROGRESS, BusyState.OPEN)) {
                    result = Either.Error(failure)
                }
            }, {
                if (updateStateIf(BusyState.REGISTER_IN_PROGRESS, BusyState.FETCH_USER_PROFILE_IN_PROGRESS, false)) {
                    userProfileLocalData.currentLoginType = LoginType.IN_APP
                    busyStateLock.unlock()
                    userProfileRepository.fetchAndUpdateProfile()
                    if (updateStateIf(BusyState.FETCH_USER_PROFILE_IN_PROGRESS, BusyState.OPEN)) {
                        result = Either.Success(None)
                    }
                } else {
                    busyStateLock.unlock()
                }
            })
        }
        return result
    }

    /**
     * @return true iff a running step was cancelled.
     */
    fun cancel(): Boolean {
        busyStateLock.lock()
        val cancelResult = when (busyState) {
            BusyState.REGISTER_IN_PROGRESS -> registerRepository.cancel()
            BusyState.FETCH_USER_PROFILE_IN_PROGRESS -> userProfileRepository.cancelGetProfile().also {
                userProfileLocalData.clear()
            }
            BusyState.OPEN -> false
        }
        busyState = BusyState.OPEN
        busyStateLock.unlock()
        return cancelResult
    }

    private fun updateStateIf(oldState: BusyState, newState: BusyState, releaseLock: Boolean = true): Boolean {
        busyStateLock.lock()
        val updated = (busyState == oldState).also { if (it) busyState = newState }
        if (releaseLock) busyStateLock.unlock()
        return updated
    }
}
