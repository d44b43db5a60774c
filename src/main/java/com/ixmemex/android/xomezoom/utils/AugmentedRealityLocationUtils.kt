package com.ixmemex.android.xomezoom.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import kotlin.random.Random

object AugmentedRealityLocationUtils {

    /**
     * A scale modifier of this value means the marker is too far away to be shown.
     */
    const val INVALID_MARKER_SCALE_MODIFIER = -1F

    /**
     * Creates the ARCore session, or returns null after asking the user to install ARCore (the
     * install is requested only once: [installRequested] is true on the attempts after that).
     */
    @Throws(UnavailableException::class)
    fun setupSession(activity: Activity, context: Context, installRequested: Boolean): Session? {
        when (ArCoreApk.getInstance().requestInstall(activity, !installRequested)) {
            ArCoreApk.InstallStatus.INSTALL_REQUESTED -> return null
            else -> {}
        }
        return Session(context)
    }

    fun handleSessionException(activity: Activity, sessionException: UnavailableException) {
        val message = when (sessionException) {
            is UnavailableArcoreNotInstalledException,
            is UnavailableUserDeclinedInstallationException -> "Please install ARCore"
            is UnavailableApkTooOldException -> "Please update ARCore"
            is UnavailableSdkTooOldException -> "Please update this app"
            is UnavailableDeviceNotCompatibleException -> "This device does not support AR"
            else -> "Failed to create AR session"
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Farther markers float higher, so that nearer bubbles do not hide them. Within a distance band
     * the height is spread by a value drawn from the distance itself, so markers at different
     * distances do not stack, and one marker keeps its height from frame to frame.
     */
    fun generateRandomHeightBasedOnDistance(distance: Int): Float {
        val spread = Random(distance).nextFloat()
        return when (distance) {
            in Int.MIN_VALUE..20 -> 1F + spread
            in 21..50 -> 2F + spread
            in 51..100 -> 3F + spread * 2
            in 101..500 -> 5F + spread * 3
            else -> 8F + spread * 4
        }
    }

    /**
     * Nearer markers are drawn larger; beyond 1 km a marker is not shown.
     */
    fun getScaleModifierBasedOnRealDistance(distance: Int): Float {
        return when (distance) {
            in Int.MIN_VALUE..20 -> 0.8F
            in 21..50 -> 0.7F
            in 51..100 -> 0.6F
            in 101..200 -> 0.5F
            in 201..500 -> 0.4F
            in 501..1000 -> 0.3F
            else -> INVALID_MARKER_SCALE_MODIFIER
        }
    }
}
