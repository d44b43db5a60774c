/*
 * Holds the state for the add or edit commute location screen. Address searches run through
 * FetchLocations, and the outcome is posted on addressResultState as LoadSuccess or LoadFailed.
 * One-shot SingleLiveEvents signal prepopulation, the update request and navigation through
 * CommuteRouter. Saving checks the address length, creates or reuses an id, writes CommuteInfo to
 * UserPreferences and then emits FinishCommuteActivity.
 */
package com.ixmemex.android.commutetime.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.commutetime.data.LocationResponse
import com.ixmemex.android.commutetime.domain.FetchLocations
import java.util.UUID

class AddCommuteLocationViewModel(
    private val userPreferences: UserPreferences,
    private val fetchLocations: FetchLocations,
    private val themeHelper: ThemeHelper
) : ViewModel() {

    /**
     * As a getter, this is evaluated on access, so declaring it before _addressResultState causes
     * no initialization-order problem.
     */
    val addressResultState get() = _addressResultState as LiveData<LoadableState<LocationResponse>>

    private val _addressResultState = MutableLiveData<LoadableState<LocationResponse>>()
    val updateCommuteDetailstState = SingleLiveEvent<Boolean>()
    val prepopulateUIState = SingleLiveEvent<Boolean>()
    val commuteRouter = SingleLiveEvent<CommuteRouter>()

    /**
     * This runs during construction, before any view can observe.
     */
    init {
        prePopulateUI()
    }

    private fun prePopulateUI() {
        prepopulateUIState.value = true
    }

    fun searchAddress(address: String) {
        fetchLocations.execute(
            {
                // The left branch carries a Failure and the right branch carries the
                // LocationResponse.
                it.either(::handleCommuteLocationFailure, ::handleCommuteLocationSuccess)
            },
            FetchLocations.Params(address)
        )
    }

    /**
     * The Boolean saying whether a call was running is ignored; a cancelled search ends as
     * LoadFailed with Aborted.
     */
    fun cancelSearchAddress() {
        fetchLocations.cancel()
    }

    fun userWantToUpdateCommuteDetails() {
        updateCommuteDetailstState.value = true
    }

    /**
     * If locations, result, entity or predictions is null, nothing is posted and the screen keeps
     * its previous state.
     */
    private fun handleCommuteLocationSuccess(locations: LocationResponse?) {
        if (locations?.result?.entity?.predictions != null) {
            _addressResultState.value = LoadableState.LoadSuccess(locations)
        }
    }

    private fun handleCommuteLocationFailure(failure: Failure) {
        _addressResultState.value = LoadableState.LoadFailed(failure)
    }

    fun upsertCommuteDetails(
        address: String,
        nameOfCommute: String,
        modeOfTavel: String,
        rushHours: Boolean,
        uuid: String
    ) {
        // For example, a one-character address emits InvalidAddress(1) and nothing is saved; a
        // length of 2 or more passes.
        if (address.length < MIN_ADDRESS) {
            commuteRouter.value = CommuteRouter.InvalidAddress(address.length)
            return
        }

        // A blank uuid, whether empty or only whitespace, means a new commute, which gets a random
        // UUID and the created action. Any other uuid is kept as is and reported as updated.
        val (currentUuid, action) = if (uuid.isBlank()) Pair(
            UUID.randomUUID().toString(),
            "COMMUTE_ACTION_CREATED"
        ) else Pair(uuid, "COMMUTE_ACTION_UPDATED")

        val commuteInfo = CommuteInfo(
            currentUuid,
            address,
            nameOfCommute,
            modeOfTavel,
            rushHours,
            "--"
        )
        // The save happens before the router event, so whatever handles FinishCommuteActivity
        // reads preferences that already contain the change.
        userPreferences.upsertCommuteInfo(commuteInfo)
        commuteRouter.value = CommuteRouter.FinishCommuteActivity(action, commuteInfo)
    }

    fun deleteCommuteDetails(commuteInfo: CommuteInfo) {
        userPreferences.deleteComuteInfo(commuteInfo)
        commuteRouter.value =
            CommuteRouter.FinishCommuteActivity("COMMUTE_ACTION_DELETED", commuteInfo)
    }

    fun isDarkMode() = themeHelper.isDarkMode()

    companion object {
        private const val MIN_ADDRESS = 2
    }
}
