/*
 * Holds the rental valuation not-found failure, a Failure.FeatureFailure returned on HTTP 404.
 */
package com.ixmemex.android.base.feature.rentalavm.data

import com.ixmemex.android.base.util.error.Failure

sealed class RentalAvmFailure {
    class RentalAvmNotFound : Failure.FeatureFailure()
}
