/*
 * Loads the user's saved listings in two steps and publishes the outcome through LiveData for the
 * screen. The first request fetches saved entries, and their keys are joined into one string for a
 * second request that returns full listings, each wrapped in a ListingCardViewModel.
 * savedListingsResultsState moves from Open to LoadInProgress and then to LoadSuccess or
 * LoadFailed, while isSavedListingsPresent and loggedInState report side facts. A load starts only
 * when the state is not LoadSuccess, so resetting it to Open is what forces a reload.
 */
package com.ixmemex.android.saved.presentation.savedlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.listing.data.ListingsSearchResult
import com.ixmemex.android.base.feature.listing.domain.FetchListingsFromKeys
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.saved.data.savedlisting.SavedListingsResponse
import com.ixmemex.android.saved.domain.savedlisting.FetchSavedListings

@Suppress("DEPRECATION")
class SavedListingsViewModel(
    private val fetchSavedListings: FetchSavedListings,
    private val fetchListingsFromKeys: FetchListingsFromKeys,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {

    val savedRouter = SingleLiveEvent<SavedRouter>()

    private val _savedListingsResultsState = MutableLiveData<LoadableState<SavedListingsResultsState>>()
    val savedListingsResultsState: LiveData<LoadableState<SavedListingsResultsState>> = _savedListingsResultsState

    private val _isSavedListingsPresent = MutableLiveData<Boolean>()
    val isSavedListingsPresent: LiveData<Boolean> = _isSavedListingsPresent

    private val _loggedInState = MutableLiveData<Boolean>()
    val loggedInState: LiveData<Boolean> = _loggedInState

    /**
     * Initial values are set before the first load starts, because the load guard reads the
     * results state.
     */
    init {
        _loggedInState.value = userProfileLocalData.isCurrentlyLoggedIn()
        _savedListingsResultsState.value = LoadableState.Open()
        _isSavedListingsPresent.value = false
        userWantsToViewSavedListings()
    }

    fun onUserReturnedFromListingDetail() {
        // Resetting to Open clears any LoadSuccess, so the guard in userWantsToViewSavedListings
        // lets a fresh fetch run and the list is fetched again.
        _savedListingsResultsState.value = LoadableState.Open()
        userWantsToViewSavedListings()
    }

    fun userWantsToViewSavedListings() {
            // Only LoadSuccess blocks the call; on Open, after a failure, or even while a load is
            // in progress, a new fetch starts.
            if (_savedListingsResultsState.value !is LoadableState.LoadSuccess) {
                _savedListingsResultsState.value = LoadableState.LoadInProgress()
                fetchSavedListings.execute(
                    { it.either(::handleLoadSavedListingsFailure, ::handleLoadSavedListingsSuccess) },
                    FetchSavedListings.Params()
                )
            }
    }

    internal fun handleLoadSavedListingsFailure(failure: Failure) {
        _savedListingsResultsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleLoadSavedListingsSuccess(response: SavedListingsResponse?) {
        // Any successful response sets loggedInState to true, whatever value was read from local
        // profile data at init.
        _loggedInState.value = true
        val listingkeys: MutableList<String> = mutableListOf()
        response?.savedListings?.forEach {
            listingkeys.add(it.listingKey.toString())
        }
        fetchSavedListingsFromListingKeys(listingkeys)

    }

    fun fetchSavedListingsFromListingKeys(listingsKeys: List<String>) {
        // Keys are sent as one comma-separated string: for example, ["12", "34"] becomes "12, 34"
        // through joinToString's default separator.
        if (listingsKeys.isNotEmpty()) {
            fetchListingsFromKeys.execute(
                { it.either(::handleLoadListingsFailure, ::handleLoadListingsSuccess) },
                FetchListingsFromKeys.Params(listingsKeys.joinToString())
            )
            _isSavedListingsPresent.value = true
        }
        else if (listingsKeys.isEmpty()) {

            // With no keys, no second request is made and the state returns to Open instead of
            // LoadSuccess, so the next userWantsToViewSavedListings call fetches again.
            _isSavedListingsPresent.value = false
            _savedListingsResultsState.value = LoadableState.Open()
        }
    }

    internal fun handleLoadListingsFailure(failure: Failure) {
        _savedListingsResultsState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handleLoadListingsSuccess(results: ListingsSearchResult?) {
        val listingCardViewModels = mutableListOf<Any>()
        results?.listings?.forEach {
            // Null entries are skipped, so the card list can be shorter than the listings
            // returned, while the counts below still come from the results.
            if (it != null) {
                listingCardViewModels.add(
                    ListingCardViewModel(
                        it,
                        saveListing,
                        unsaveListing,
                        userProfileLocalData
                    )
                )
            }
        }
        _savedListingsResultsState.value = LoadableState.LoadSuccess(
            SavedListingsResultsState(
                listings = listingCardViewModels,
                currentPage = results!!.currentPage,
                totalPageCount = results.totalPageCount,
                totalListingsCount = results.totalListingsCount)
        )
    }
}
