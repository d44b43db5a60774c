package com.ixmemex.android.notifications.data

/**
 * Body of the mark-as-read request.
 */
data class MarkAsReadParam(val isRead: Boolean = true)
