package com.ixmemex.android.testsupport

import android.content.Context
import com.facebook.internal.AttributionIdentifiers
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Google Play services' advertising-id service, which Robolectric lacks. Facebook's
 * install ping, sent from every Application start, binds to it in [AttributionIdentifiers] and
 * waits for ever for a binder that never comes: each test then leaves one of AsyncTask's pool
 * threads blocked, and once the pool is used up no later background task runs (e.g. the start's
 * security-provider check). Here the service is absent, as on a device without Play services.
 */
@Implements(AttributionIdentifiers::class)
class ShadowAdvertisingIdService {
    companion object {
        @JvmStatic
        @Implementation
        protected fun getAndroidIdViaService(context: Context): AttributionIdentifiers? = null
    }
}
