/*
 * Mutable holder that pairs a response body with its caller-supplied request id.
 */
package com.ixmemex.android.base.util.data

class BaseResponse<T> {
    var responseData: T? = null
    var requestId: Any? = null
}
