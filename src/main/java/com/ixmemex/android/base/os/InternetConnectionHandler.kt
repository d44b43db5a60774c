/*
 * Reports device connectivity, treating absent network info as not connected.
 */
package com.ixmemex.android.base.os

import android.content.Context
import com.ixmemex.android.base.network.extension.getNetworkInfo

class InternetConnectionHandler(private val context: Context) {

    fun isConnected() = context.getNetworkInfo()?.isConnected ?: false
}
