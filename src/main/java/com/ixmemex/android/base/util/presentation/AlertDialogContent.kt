/*
 * Describes what an alert dialog shows: a network success, a network failure with its cause, or
 * feature-defined content.
 */
package com.ixmemex.android.base.util.presentation

import com.ixmemex.android.base.util.error.Failure

sealed class AlertDialogContent {

    @Suppress("MemberVisibilityCanBePrivate")
    object NetworkSuccess : AlertDialogContent()

    @Suppress("MemberVisibilityCanBePrivate")
    data class NetworkFailure(val failure: Failure) : AlertDialogContent()

    /**
     * Features subclass this to add their own dialog contents.
     */
    abstract class FeatureSpecific : AlertDialogContent()
}
