/*
 * Failures for the parcel highlight lookup. Each object extends Failure.FeatureFailure, so it can
 * be returned in Either.Error.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.ixmemex.android.base.util.error.Failure

sealed class MapHighlightParcelFailure {
    object MapHighlightParcelRequestParamsInvalid : Failure.FeatureFailure()
    object MapHighlightParcelAuthTokenNotFound : Failure.FeatureFailure()
}
