package com.ixmemex.android.base.util.view

/** An error as shown to the user; a null part is not shown. */
data class ErrorMessageView(val title: String?, val desc: String?)
