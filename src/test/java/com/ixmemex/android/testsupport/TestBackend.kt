package com.ixmemex.android.testsupport

import com.ixmemex.android.base.network.ApiBase
import keystore.AndroidKeyStoreStandIn
import server.BackendServer

/**
 * What every test starts with, as the start command does: the backend stand-in on loopback, the
 * app's API base pointed at it, and the keystore stand-in registered.
 */
object TestBackend {
    private val server: BackendServer by lazy { BackendServer.start(0) }

    fun start(): BackendServer {
        AndroidKeyStoreStandIn.install()
        System.setProperty(ApiBase.URL_SETTING, server.url())
        return server
    }
}

/**
 * Idles the main looper until [done] holds, for work the app runs in the background and delivers
 * on the main thread; fails after a few seconds.
 */
fun waitFor(what: String = "the expected state", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 8000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
