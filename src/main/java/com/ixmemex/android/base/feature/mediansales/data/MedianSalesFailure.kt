/*
 * Groups the failure used when median sales information is not found for a request.
 */
package com.ixmemex.android.base.feature.mediansales.data

import com.ixmemex.android.base.util.error.Failure

sealed class MedianSalesFailure {
    class InformationNotFound : Failure.FeatureFailure()
}
