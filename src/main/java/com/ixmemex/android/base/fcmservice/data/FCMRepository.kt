/*
 * Wraps FcmAPI's two device-token calls behind a connectivity check, so each method returns an
 * Either. When offline it returns Failure.NoNetworkConnection without creating any Retrofit Call.
 * When online, the Call goes to the inherited requestVoid. HTTP 404 errors are overridden to
 * Failure.ServerError.
 */
package com.ixmemex.android.base.fcmservice.data

import com.ixmemex.android.base.os.InternetConnectionHandler
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.data.BaseRepository
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import okhttp3.ResponseBody

class FCMRepository(private val internetConnectionHandler: InternetConnectionHandler,
                    private val fcmAPI: FcmAPI) : BaseRepository() {
    /**
     * Registers the FCM token of this device with the backend.
     */
    fun registerFcmToken(fcmRegistrationrequestParam: FcmRegistrationrequestParam): Either<Failure, None> {
        // The check comes first, so fcmAPI.registerToken, and therefore its Call, is only created
        // when a connection is reported.
        return when (internetConnectionHandler.isConnected()) {
            true -> requestVoid(fcmAPI.registerToken(fcmRegistrationrequestParam))
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    fun deRegisterFcmToken(deviceId: String): Either<Failure, None> {
        return when (internetConnectionHandler.isConnected()) {
            true -> requestVoid(fcmAPI.deRegisterToken(deviceId))
            false -> Either.Error(Failure.NoNetworkConnection)
        }
    }

    /**
     * Only status 404 is special-cased, and its body is ignored; for example, 500 falls through to
     * the base class handling.
     */
    override fun handleNetworkError(errorBody: ResponseBody, httpStatusCode: Int): Either<Failure, Nothing> {
        return if (httpStatusCode == 404) {
            Either.Error(Failure.ServerError)
        } else {
            super.handleNetworkError(errorBody, httpStatusCode)
        }
    }
}
