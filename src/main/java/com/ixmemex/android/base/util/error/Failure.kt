package com.ixmemex.android.base.util.error

import com.ixmemex.android.base.util.data.ErrorMessage

/**
 * Base Class for handling errors/failures/exceptions.
 * Every feature specific failure should extend [FeatureFailure] class.
 */
sealed class Failure {
    object NoNetworkConnection : Failure()
    object ServerError : Failure()
    /**
     * The message is optional, so this failure can be reported even when the server sends no error
     * details.
     */
    data class UnauthenticatedUser(val errorMessage: ErrorMessage? = null) : Failure()
    data class ServerTimeouError(val errorMessage: String, val errorCode: Int) : Failure()
    object Aborted : Failure()

    /** * Extend this class for feature specific failures.*/
    abstract class FeatureFailure : Failure()
}
