package com.ixmemex.android.register.data

import com.ixmemex.android.base.util.data.ErrorMessage
import com.ixmemex.android.base.util.error.Failure

sealed class RegisterFailure {
    /**
     * The server refused the details, e.g. an email that already has an account.
     */
    class InvalidUserInfo(val errorMessage: ErrorMessage) : Failure.FeatureFailure()
}
