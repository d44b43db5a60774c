/*
 * Holds the search state and navigation events for the fragment. initiateRadiusSearch sets
 * LoadInProgress and runs the interactor, and the Either result goes to one of two handlers that
 * set LoadFailed or LoadSuccess. Navigation requests go out through a SingleLiveEvent instead of
 * the state LiveData.
 */
package com.ixmemex.android.xomezoom.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.LoadableState.LoadFailed
import com.ixmemex.android.base.util.presentation.LoadableState.LoadInProgress
import com.ixmemex.android.base.util.presentation.LoadableState.LoadSuccess
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.xomezoom.data.RadiusSearchRequest
import com.ixmemex.android.xomezoom.data.RadiusSearchResponse
import com.ixmemex.android.xomezoom.domain.GetNearbyPropertiesAndListings

internal class XomeZoomViewModel (private val getNearbyPropertiesAndListings: GetNearbyPropertiesAndListings) : ViewModel() {

    companion object {
        /**
         * Every request sends this fixed radius unchanged, and its unit depends on
         * RadiusSearchRequest and the server.
         */
        private const val RADIUS_DISTANCE = 0.037
    }

    /**
     * The backing field stays private so the view can only observe the read-only LiveData below.
     */
    private val _radiusSearchResultState = MutableLiveData<LoadableState<RadiusSearchResponse>>()
    val radiusSearchResultState: LiveData<LoadableState<RadiusSearchResponse>>
        get() = _radiusSearchResultState

    val xomeZoomRouter = SingleLiveEvent<XomeZoomRouter>()

    fun initiateRadiusSearch(latitude: Double, longitude: Double) {
        val request = RadiusSearchRequest(latitude, longitude, RADIUS_DISTANCE)

        // Setting value requires the main thread, and it happens before execute so the loading
        // state comes before any result.
        _radiusSearchResultState.value = LoadInProgress()
        getNearbyPropertiesAndListings.execute({
            // either sends the failure side to the first function and the success side to the
            // second.
            it.either(::handleRadiusSearchFailure, ::handleRadiusSearchSuccess)
        }, GetNearbyPropertiesAndListings.Params(request))
    }

    internal fun handleRadiusSearchFailure(failure: Failure) {
        _radiusSearchResultState.value = LoadFailed(failure)
    }

    internal fun handleRadiusSearchSuccess(radiusSearchResponse: RadiusSearchResponse?) {
        _radiusSearchResultState.value = LoadSuccess(radiusSearchResponse!!)
    }

    fun userWantsToOpenListingDetailPage(listingKey: String) {
        xomeZoomRouter.value = XomeZoomRouter.OpenListingDetailActivity(listingKey)
    }

    fun userWantsToOpenPublicRecordPage(propertyId: String) {
        xomeZoomRouter.value = XomeZoomRouter.OpenPublicRecordActivity(propertyId)
    }
}
