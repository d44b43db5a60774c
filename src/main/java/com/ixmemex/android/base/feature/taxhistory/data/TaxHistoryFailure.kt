/*
 * Tax history failures. The repository returns TaxHistoryNotFound for HTTP 404.
 */
package com.ixmemex.android.base.feature.taxhistory.data

import com.ixmemex.android.base.util.error.Failure

sealed class TaxHistoryFailure {
    class TaxHistoryNotFound: Failure.FeatureFailure()
}
