package com.ixmemex.android.register.data

import com.ixmemex.android.base.util.data.ErrorMessage
import com.ixmemex.android.base.util.data.RemoteEntityMapper

class RegisterRemoteEntityMapper : RemoteEntityMapper() {
    /**
     * Keeps only the server's description; the screen shows its own title.
     */
    override fun mapErrorBodyToErrorMessage(errorBody: String): ErrorMessage =
        mapError(errorBody, false)
}
