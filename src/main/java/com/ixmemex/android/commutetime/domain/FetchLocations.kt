/*
 * Runs a repository address lookup guarded by a three-state flag under a ReentrantLock. run moves
 * the flag from OPEN to CALL_IN_PROGRESS before calling out, and it publishes the repository's
 * result only if the flag still holds the value it set. cancel can reset the flag to OPEN at any
 * moment, and a response that arrives later then becomes Failure.Aborted. The lock guards only
 * reads and writes of busyState, never the network call itself.
 */
package com.ixmemex.android.commutetime.domain

import com.ixmemex.android.base.util.domain.BaseInteractor
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.commutetime.data.CommuteRepository
import com.ixmemex.android.commutetime.data.LocationResponse
import java.util.concurrent.locks.ReentrantLock

/**
 * [BaseInteractor] that looks up locations matching an address. Only one lookup runs at a time;
 * a lookup that is refused or cancelled meanwhile yields [Failure.Aborted].
 */
class FetchLocations constructor(
    private val commuteRepository: CommuteRepository
) : BaseInteractor<LocationResponse, FetchLocations.Params>() {

    data class Params constructor(val address: String)

    private enum class BusyState {
        OPEN,
        CALL_IN_PROGRESS,
        CALL_FINISHED
    }

    private var busyState = BusyState.OPEN
    private val busyStateLock = ReentrantLock()


    override suspend fun run(params: Params): Either<Failure, LocationResponse> {
        // Aborted stays the answer when the flag was not OPEN at the start, or when cancel reset
        // it before the result came back.
        var result: Either<Failure, LocationResponse> = Either.Error(Failure.Aborted)

        if (updateStateIf(BusyState.OPEN, BusyState.CALL_IN_PROGRESS))
            commuteRepository.getLocationAddress(params.address).either(
                {
                    // If cancel already set OPEN, the transition fails and the error is replaced
                    // by Aborted.
                    if (updateStateIf(
                            BusyState.CALL_IN_PROGRESS,
                            BusyState.OPEN
                        )
                    ) result = Either.Error(it)
                }
            ) { response: LocationResponse ->
                if (updateStateIf(BusyState.CALL_IN_PROGRESS, BusyState.CALL_FINISHED, false)) {
                    // The transition above kept the lock, so it is released here. cancel can slip
                    // in before the next transition, and then the state is already OPEN and the
                    // response is dropped as Aborted.
                    busyStateLock.unlock()
                    if (updateStateIf(
                            BusyState.CALL_FINISHED,
                            BusyState.OPEN
                        )
                    ) result = Either.Success(
                        response
                    )
                } else {
                    // A failed transition with shouldReleaseLock false still holds the lock, so
                    // this branch must unlock too.
                    busyStateLock.unlock()
                }
            }
        return result
    }

    /**
     * This asks the repository to cancel only while a call is in flight and returns that outcome.
     * In every case the flag is forced back to OPEN, so the next run can start.
     */
    fun cancel(): Boolean {
        busyStateLock.lock()
        val wasRunning = when (busyState) {
            BusyState.CALL_IN_PROGRESS -> commuteRepository.cancel()
            else -> false
        }

        busyState = BusyState.OPEN
        busyStateLock.unlock()
        return wasRunning
    }

    // When shouldReleaseLock is false the lock stays held and the caller must unlock it.
    private fun updateStateIf(
        oldValue: BusyState,
        newValue: BusyState,
        shouldReleaseLock: Boolean = true
    ): Boolean {
        var updated = false
        busyStateLock.lock()

        if (busyState == oldValue) {
            busyState = newValue
            updated = true
        }

        if (shouldReleaseLock)
            busyStateLock.unlock()

        return updated
    }
}
