/*
 * Nests two Walk Score failures that extend Failure.FeatureFailure rather than the sealed outer
 * class.
 */
package com.ixmemex.android.listingdetail.data.walkscore

import com.ixmemex.android.base.util.error.Failure

sealed class WalkScoreFailure {
    class WalkScoreNotFound : Failure.FeatureFailure()
    class WalkScoreInternalError : Failure.FeatureFailure()
}
