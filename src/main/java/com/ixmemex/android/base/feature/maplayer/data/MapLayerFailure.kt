/*
 * Groups the map layer failures as singletons. Each object extends Failure.FeatureFailure, not
 * this sealed class.
 */
package com.ixmemex.android.base.feature.maplayer.data

import com.ixmemex.android.base.util.error.Failure

sealed class MapLayerFailure {
    object MapLayerRequestParamsInvalid: Failure.FeatureFailure()
    object MapLayerAuthTokenNotFound: Failure.FeatureFailure()
    object MapLayerImageNotFound: Failure.FeatureFailure()
}
