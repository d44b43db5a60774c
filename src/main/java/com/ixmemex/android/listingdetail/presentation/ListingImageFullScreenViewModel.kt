/*
 * Holds the state of a full-screen listing photo viewer: which photo is shown, whether the listing
 * is saved, and one-shot navigation events. The view calls the userWantsTo methods, and each one
 * either updates LiveData or posts a router event through the SingleLiveEvent. Saving toggles
 * through SaveListing or UnsaveListing, depending on whether savedListingKey is set. While a
 * request runs, IN_PROGRESS blocks a second request until a result handler replaces it. init seeds
 * savedListingKey, and updateSaveStatus rewrites it together with saveStatus.
 */
package com.ixmemex.android.listingdetail.presentation

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.listingdetail.ShareUrlContent

/**
 * The caller supplies the image list, the starting index and the saved key. A non-blank
 * savedListing means the listing starts out saved.
 */
class ListingImageFullScreenViewModel(
    val listingKey: String,
    val displayImageUrls: List<String>,
    initialIndex: Int?,
    val shareUrlContent: ShareUrlContent?,
    savedListing: String?,
    private val saveListing: SaveListing,
    private val unsaveListing: UnsaveListing,
    private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {

    private val _currentPhotoIndex = MutableLiveData<Int>()
    private val _saveStatus = MutableLiveData<ToggleActionState>()
    /**
     * Holds the key returned by a save, and a non-blank value means saved. Its setter is public,
     * so assigning it directly changes which call the next toggle makes without updating
     * saveStatus.
     */
    var savedListingKey: String?

    val currentPhotoIndex: LiveData<Int>
        get() = _currentPhotoIndex

    val saveStatus: LiveData<ToggleActionState>
        get() = _saveStatus

    val listingImageFullScreenRouter = SingleLiveEvent<ListingImageFullScreenRouter>()

    init {
        savedListingKey = savedListing
        // A null initialIndex shows the first photo, at index 0.
        _currentPhotoIndex.value = initialIndex ?: 0
        // Going through updateSaveStatus means a null or blank key starts as FALSE and a non-blank
        // key starts as TRUE.
        updateSaveStatus(savedListingKey)
    }

    fun isUserLoggedInOrNot(): Boolean = userProfileLocalData.isCurrentlyLoggedIn()

    fun userWantsToViewImageAt(index: Int) {
        // Out-of-range requests are ignored. For example, with 5 images, index 5 or -1 leaves the
        // current photo unchanged.
        if (index >= 0 && index < displayImageUrls.size) {
            _currentPhotoIndex.value = index
        }
    }

    fun userWantsToCloseScreen() {
        listingImageFullScreenRouter.value = ListingImageFullScreenRouter.CloseScreen()
    }

    fun userWantsToShareListing() {
        // Nothing is emitted when no share content was provided.
        shareUrlContent?.let {
            listingImageFullScreenRouter.value = ListingImageFullScreenRouter.OpenShareContentScreen(it)
        }
    }

    fun userWantsToSaveOrUnsaveListing() {
        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            // Guards against repeated taps. While a request is outstanding, further calls do
            // nothing until a result handler replaces IN_PROGRESS.
            val isAlreadyInProgress = _saveStatus.value == ToggleActionState.IN_PROGRESS
            if (!isAlreadyInProgress) {
                _saveStatus.value = ToggleActionState.IN_PROGRESS

                when {
                    // A non-blank key means the listing is saved, so this branch unsaves it. The
                    // let only gives a non-null local copy of the mutable property.
                    !savedListingKey.isNullOrBlank() -> {
                        savedListingKey?.let { key ->
                            unsaveListing.execute({
                                it.either(
                                    ::handleUnsaveListingFailure,
                                    ::handleUnsaveListingSuccess
                                )
                            }, UnsaveListing.Params(key))
                        }
                    }
                    else -> {
                        // Saves by listing key. On success, the returned key becomes
                        // savedListingKey.
                        saveListing.execute({
                            it.either(
                                ::handleSaveListingFailure,
                                ::handleSaveListingSuccess
                            )
                        }, SaveListing.Params(listingKey))
                    }
                }
            }
        } else {
            // Logged-out users are sent to login instead, and saveStatus is left unchanged.
            listingImageFullScreenRouter.value =
                ListingImageFullScreenRouter.OpenLoginScreenToSaveListing()
        }
    }

    @VisibleForTesting
    internal fun handleSaveListingSuccess(response: String?) {
        // A null or blank response is treated as not saved, which gives FALSE.
        updateSaveStatus(response)
    }

    @VisibleForTesting
    internal fun handleSaveListingFailure(failure: Failure) {
        // The save failed, so the status reverts to unsaved. savedListingKey stays as it was,
        // which is null or blank, since only that state triggers a save.
        _saveStatus.value = ToggleActionState.FALSE
    }

    @VisibleForTesting
    internal fun handleUnsaveListingSuccess(response: None?) {
        // Clears the key so the next toggle saves the listing again.
        updateSaveStatus(null)
    }

    @VisibleForTesting
    internal fun handleUnsaveListingFailure(failure: Failure) {
        // The unsave failed, so the status returns to saved. The existing key is kept, so the next
        // toggle retries the unsave.
        _saveStatus.value = ToggleActionState.TRUE
    }

    private fun updateSaveStatus(savedListingKey: String?) {
        this.savedListingKey = savedListingKey
        // Keeps savedListingKey and saveStatus in step. For example, "abc" gives TRUE, while "  "
        // or null gives FALSE.
        _saveStatus.value = if (savedListingKey.isNullOrBlank()) ToggleActionState.FALSE else ToggleActionState.TRUE
    }
}
