package com.ixmemex.android.base.util.view

import android.content.Context
import com.ixmemex.android.base.R
import com.ixmemex.android.base.util.error.Failure

class ViewEntityMapper(val context: Context) {

    fun mapFailureToErrorMessageView(failure: Failure): ErrorMessageView = when (failure) {
        is Failure.NoNetworkConnection -> ErrorMessageView(
            context.getString(R.string.error_no_network_title), context.getString(R.string.error_no_network_desc)
        )
        is Failure.UnauthenticatedUser -> ErrorMessageView(
            failure.errorMessage?.title?.ifBlank { null } ?: context.getString(R.string.error_unauthenticated_title),
            failure.errorMessage?.desc?.ifBlank { null }
        )
        is Failure.ServerTimeouError -> ErrorMessageView(
            context.getString(R.string.error_server_title), failure.errorMessage.ifBlank { null }
        )
        else -> ErrorMessageView(context.getString(R.string.error_server_title), context.getString(R.string.error_server_desc))
    }
}
