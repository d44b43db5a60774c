package com.ixmemex.android.commutetime.data

import com.ixmemex.android.base.util.error.Failure

/**
 * Failure returned by the Commute API.
 */
sealed class CommuteApiFalureResponse {
    /**
     * Returned by CommuteRepository when the server answers HTTP 404.
     */
    class InformationNotFound : Failure.FeatureFailure()
}
