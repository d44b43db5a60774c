/*
 * Failures specific to loading a public record, returned as Failure.FeatureFailure objects.
 */
package com.ixmemex.android.publicrecord.data

import com.ixmemex.android.base.util.error.Failure

sealed class PublicRecordFailure {
    object PublicRecordNotFound : Failure.FeatureFailure()
    object EmptyPublicRecordID : Failure.FeatureFailure()
}
