package com.ixmemex.android.testsupport

import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.messaging.FcmRegistrationStandIn
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.network.ApiBase
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Robolectric
import server.BackendServer

/**
 * What every test starts with, as the start command does: the backend stand-in on loopback, the
 * app's API base pointed at it, the keystore and push-token stand-ins, and the Facebook SDK's
 * manifest provider (Android creates it at start; Robolectric leaves it out).
 */
object TestBackend {
    private val server: BackendServer by lazy { BackendServer.start(0) }

    fun start(): BackendServer {
        AndroidKeyStoreStandIn.install()
        System.setProperty(ApiBase.URL_SETTING, server.url())
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        if (!FacebookSdk.isInitialized()) Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        FcmRegistrationStandIn.install(app)
        return server
    }
}

/**
 * Runs the main looper, letting its clock go on, until [done] holds, for work the app runs in the
 * background or after a delay and delivers on the main thread; fails after a few seconds.
 */
fun waitFor(what: String = "the expected state", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 8000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
