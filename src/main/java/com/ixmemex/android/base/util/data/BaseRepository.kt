/*
 * Runs Retrofit calls synchronously on the calling thread and wraps each outcome in Either. A
 * successful response becomes Success carrying the body, the headers, a BaseResponse pairing the
 * body with a caller-given id, or None. A non-2xx response goes to handleNetworkError, which maps
 * the error body and status code to a Failure. Every throwable raised inside the try block becomes
 * ServerError, including exceptions thrown while handleNetworkError reads the error body.
 * Subclasses may override that mapping.
 */
package com.ixmemex.android.base.util.data

import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.error.Failure.ServerError
import com.ixmemex.android.base.util.error.Failure.ServerTimeouError
import com.ixmemex.android.base.util.error.Failure.UnauthenticatedUser
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.functional.Either.Error
import com.ixmemex.android.base.util.functional.Either.Success
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.IOException

abstract class BaseRepository {
    protected fun <T> request(call: Call<T>): Either<Failure, T> {
        return try {
            val response = call.execute()
            if (response.isSuccessful) Success(response.body())
            else handleNetworkError(response.errorBody()!!, response.code())
        } catch (throwable: Throwable) {
            // Catching Throwable turns network IO errors, body conversion errors and exceptions
            // from handleNetworkError into the same ServerError.
            Error(ServerError)
        }
    }

    protected fun <T> requestHeaders(call: Call<T>): Either<Failure, Headers> {
        return try {
            val response = call.execute()
            if (response.isSuccessful) Success(response.headers())
            else handleNetworkError(response.errorBody()!!, response.code())
        } catch (throwable: Throwable) {
            Error(ServerError)
        }
    }

    protected fun <T> requestDirection(
        call: Call<T>,
        requestId: Any?
    ): Either<Failure, BaseResponse<T>> {
        return try {
            val response = call.execute()
            if (response.isSuccessful) {
                // The requestId is copied into the result unchanged, so a caller can tell which of
                // its requests this body answers.
                val data = BaseResponse<T>()
                data.requestId = requestId
                data.responseData = response.body()
                Success(data)
            } else handleNetworkError(response.errorBody()!!, response.code())
        } catch (throwable: Throwable) {
            Error(ServerError)
        }
    }

    protected fun requestVoid(call: Call<Void>): Either<Failure, None> {
        return try {
            val response = call.execute()
            // A Void call has no body to return, so success is reported as the None singleton.
            if (response.isSuccessful) Success(None)
            else handleNetworkError(response.errorBody()!!, response.code())
        } catch (throwable: Throwable) {
            Error(ServerError)
        }
    }

    /**
     * Convert the server error to [Either]
     *
     * @param errorBody - provided in [ResponseBody]
     * @param httpStatusCode - HTTP status code
     * @return response as error
     *
     * **[com.ixmemex.android.base.util.error.Failure] get returned as error response**
     */
    @Throws(IOException::class)
    open fun handleNetworkError(
        errorBody: ResponseBody,
        httpStatusCode: Int
    ): Either<Failure, Nothing> {
        // The body can only be consumed once
        val body = errorBody.string()
        // Session expired authentication error
        body.contains("Your account has been deactivated", true).toString()
            .lowercase()
            .let {
                // Text checks run before the status code is read. For example, a 503 whose body
                // contains "Your account has been deactivated" returns UnauthenticatedUser, not a
                // timeout.
                if (body.contains("user must be logged in", true) ||
                    it == true.toString()
                ) return Error(UnauthenticatedUser())
            }

        // For example, 401 maps to UnauthenticatedUser, 504 maps to ServerTimeouError with the raw
        // body and code, and 500 maps to ServerError.
        return when (httpStatusCode) {
            401 ->
                // Session expired authentication error
                Error(UnauthenticatedUser())
            408,
            503,
            504 ->
                // Server time out exception handling
                Error(ServerTimeouError(body, httpStatusCode))
            else -> Error(ServerError)
        }
    }
}
