/*
 * Holds the feature failure that the repository returns when the server answers 404.
 */
package com.ixmemex.android.base.feature.comparablehomes.data

import com.ixmemex.android.base.util.error.Failure

sealed class ComparableHomesFailure {
    class ComparableHomesNotFound: Failure.FeatureFailure()
}
