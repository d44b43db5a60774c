package com.ixmemex.android.base.util.presentation

import com.ixmemex.android.base.util.error.Failure

/**
 * Sealed class represents the possible states for all the loads that can occur for the system.
 *
 */
sealed class LoadableState<out L> {
    /**
     * Initial state meaning we see nothing.
     */
    class Open : LoadableState<Nothing>()

    /**
     * Load is in progress and nothing needs to be done.
     */
    class LoadInProgress : LoadableState<Nothing>()

    /**
     * Load failure, [failure] holds the cause.
     */
    data class LoadFailed(val failure: Failure) : LoadableState<Nothing>()

    /**
     * Load success, [data] holds the loaded result.
     */
    data class LoadSuccess<out L>(val data: L) : LoadableState<L>()
}
