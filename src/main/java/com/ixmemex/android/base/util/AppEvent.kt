package com.ixmemex.android.base.util

/**
 * Sealed event root; its abstract FeatureEvent subtype can be extended elsewhere.
 */
sealed class AppEvent {

    abstract class FeatureEvent:AppEvent()
}
