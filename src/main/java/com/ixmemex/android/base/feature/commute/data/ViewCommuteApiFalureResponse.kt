/*
 * Feature-specific failure that ViewCommuteRepository returns when the estimate endpoint answers
 * 404.
 */
package com.ixmemex.android.base.feature.commute.data

import com.ixmemex.android.base.util.error.Failure

sealed class ViewCommuteApiFalureResponse {
    class InformationNotFound : Failure.FeatureFailure()
}
