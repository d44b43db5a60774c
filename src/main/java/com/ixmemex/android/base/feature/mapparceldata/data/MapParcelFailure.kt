/*
 * Groups parcel-specific failures under one type, each extending Failure.FeatureFailure.
 */
package com.ixmemex.android.base.feature.mapparceldata.data

import com.ixmemex.android.base.util.error.Failure

sealed class MapParcelFailure {
    class ParcelInfoNotAvailable : Failure.FeatureFailure()
}
