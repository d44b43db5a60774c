package com.ixmemex.android.testsupport

import android.content.Context
import com.google.ar.core.Session
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the ARCore device behind [Session]: creating a session loads ARCore's native
 * library and asks the installed ARCore service for a session, neither of which exists under
 * Robolectric. Here the session is simply created; the app uses nothing else of it while no frame
 * is rendered.
 */
@Implements(Session::class)
class ShadowArCoreSession {

    @Implementation
    protected fun __constructor__(context: Context) {
    }

    @Implementation
    protected fun __constructor__(context: Context, features: Set<Session.Feature>) {
    }
}
