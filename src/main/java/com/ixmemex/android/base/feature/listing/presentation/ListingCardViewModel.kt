package com.ixmemex.android.base.feature.listing.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixmemex.android.base.feature.listing.Listing
import com.ixmemex.android.base.feature.listing.domain.SaveListing
import com.ixmemex.android.base.feature.listing.domain.UnsaveListing
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.ToggleActionState

/**
 * A view model for the {@link ListingCard} component.
 *
 * @constructor Constructs a new {@link ListingCardViewModel} with the given parameters.
 * @param listing The {@link Listing} instance represented by the {@link ListingCard}.
 * @param saveListing The use case intended for saving instances of {@link Listing}.
 * @param unsaveListing The use case intended for unsaving instances of {@link Listing}.
 * @param userProfileLocalData The local data-source used for the user's profile data.
 */
class ListingCardViewModel(
  listing: Listing,
  private val saveListing: SaveListing,
  private val unsaveListing: UnsaveListing,
  private val userProfileLocalData: UserProfileLocalData) : Comparable<ListingCardViewModel> {

  /** The unique key used to identify this listing. */
  val listingKey = listing.listingKey

  /** If this listing is saved, the key associated with the saved listing. */
  var savedPropertyKey = listing.savedPropertyKey

  /** Whether or not the listing represented by this listing card is new. */
  val isNew = listing.isNew

  /** The current state of the listing. */
  val listingStatusType = listing.listingStatusType

  /** The date on which the open house for this listing is scheduled to occur. */
  val openHouseDate = listing.openHouseDate

  /** Whether or not images are available for viewing for this listing. */
  private val areImagesAvailable = listing.imageUrls.isNotEmpty()

  /** The image URIs to be presented to the user. */
  val displayImageUrls = if (areImagesAvailable) {
    listing.imageUrls
  } else if (listing.noImageUrl != null) {
    // No real images but a placeholder gives a one-item list, so the pager still has a page.
    listOf(listing.noImageUrl)
  } else {
    emptyList()
  }

  /** The primary address of the listing. */
  val addressLines = listing.addressLines

  /** The bed count of the listing. */
  val bedsCount = listing.bedsCount

  /** The baths count of the listing. */
  val bathsCount = listing.bathsCount

  /** The asking price of the listing. */
  val price = listing.price

  /** The area of the building on the lot. */
  val buildingArea = listing.buildingArea

  /** The location coordinate of the listing. */
  val location = listing.location

  /** Close date of the listing */
  val closeDate = listing.closeDate

  /** Flag to indicate whether the virtual tour is loaded or not */
  val virtualTourLoadedFlg = listing.virtualTourLoadedFlg

  /** Source ID of Listing */
  val listingSourceId = listing.listingSourceId

  /** The BR image URL of the listing */
  val brImageUrl = listing.brImageUrl

  /** The courtesy text of the listing */
  val courtesyText = listing.courtesyText

  /** The displayed MLS status of the listing */
  val addtionalMlsStatus = listing.mlsStatusTypeDisplay

  private val _saveState = MutableLiveData<ToggleActionState>()

  /** The {@link LiveData} indicating the save/unsave state of the card. */
  val saveState: LiveData<ToggleActionState>
    get() = _saveState

  private val _currentPhotoIndex = MutableLiveData<Int>()

  /** The current index of the photo being displayed by the card's photo view pager. */
  val currentPhotoIndex: LiveData<Int>
    get() = _currentPhotoIndex

  /**
   * The router that is able to determine how and when the user moves throughout the application
   * after the they interact with the instance of {@link ListingCard} controlled by this model.
   */
  val listingCardRouter = SingleLiveEvent<ListingCardRouter>()

  init {
    // A stored key only counts as saved when someone is logged in; logged out, the card always
    // starts as FALSE.
    _saveState.value = if (userProfileLocalData.isCurrentlyLoggedIn() && savedPropertyKey != null) {
      ToggleActionState.TRUE
    } else {
      ToggleActionState.FALSE
    }

    // With no images and no placeholder, currentPhotoIndex is never set and observers get no
    // value.
    if (displayImageUrls.isNotEmpty()) {
      _currentPhotoIndex.value = 0
    }
  }

  /**
   * Triggered when the user wants to view the image at the given index.
   *
   * @param index The index of an image that the user wishes to view.
   */
  fun userWantsToViewImageAt(index: Int) {
    // With only the placeholder shown, areImagesAvailable is false and the index stays at 0.
    // Out-of-range indexes are ignored, e.g. index 3 with 3 images.
    if (areImagesAvailable && index >= 0 && index < displayImageUrls.size) {
      _currentPhotoIndex.value = index
    }
  }

  /**
   * Saves or unsaves the listing represented by the {@link ViewModel}, or routes the user to the
   * login screen if they are not logged in.
   */
  fun userWantsToSaveOrUnsaveListing() {
    if (userProfileLocalData.isCurrentlyLoggedIn()) {
      // While a request is in flight, further taps are ignored, so a second save or unsave cannot
      // start before the first resolves.
      if (_saveState.value != ToggleActionState.IN_PROGRESS) {
        _saveState.value = ToggleActionState.IN_PROGRESS
        // A blank key counts as unsaved, so the tap saves again instead of unsaving.
        if (!savedPropertyKey.isNullOrBlank()) {
          // The let takes a stable copy because savedPropertyKey is a var and cannot be smart-cast
          // to non-null.
          savedPropertyKey?.let {
            unsaveListing.execute({
              it.either(::handleUnsaveListingFailure, ::handleUnsaveListingSuccess)
            }, UnsaveListing.Params(it))
          }
        } else {
          saveListing.execute({
            it.either(::handleSaveListingFailure, ::handleSaveListingSuccess)
          }, SaveListing.Params(listingKey))
        }
      }
    } else {
      // Logged out, the save state is left unchanged and only the login route is emitted.
      listingCardRouter.value = ListingCardRouter.OpenLoginScreenToSaveListing(listingKey)
    }
  }

  /**
   * Invoked when the user wants to view the instance of {@link ListingCard} managed by this model.
   * Routes the user to the detail page for the listing.
   *
   * @param index The index of the listing the user wishes to view in detail.
   */
  fun userWantsToViewListingInDetail(index: Int) {
    listingCardRouter.value = ListingCardRouter.OpenListingDetailPage(index)
  }

  /**
   * Handles the success of saving a listing.
   *
   * @param savedPropertyKey The key associated with the saved listing.
   */
  internal fun handleSaveListingSuccess(savedPropertyKey: String?) {
    // A null key here leaves the card TRUE, but the next tap will try to save again instead of
    // unsaving.
    this.savedPropertyKey = savedPropertyKey
    _saveState.value = ToggleActionState.TRUE
  }

  /**
   * Handles the failure of saving a listing.
   *
   * @param failure The failure that was encountered.
   */
  internal fun handleSaveListingFailure(failure: Failure) {
    // Failure puts the state back to what it was before the tap.
    _saveState.value = ToggleActionState.FALSE
  }

  /**
   * Handles the success of unsaving a listing.
   *
   * @param response The response of unsaving a listing.
   */
  internal fun handleUnsaveListingSuccess(response: None?) {
    savedPropertyKey = null
    _saveState.value = ToggleActionState.FALSE
  }

  /**
   * Handles the failure of unsaving a listing.
   *
   * @param failure The failure that was encountered.
   */
  internal fun handleUnsaveListingFailure(failure: Failure) {
    // Failure puts the state back to saved, and the key is kept for a retry.
    _saveState.value = ToggleActionState.TRUE
  }

  /**
   * Both cards must have a non-null price, or the comparison throws a NullPointerException.
   */
  override fun compareTo(other: ListingCardViewModel): Int = price!!.compareTo(other.price!!)

  /**
   * Only updates local state, without calling saveListing.
   */
  fun userWantsToSaveListing(savedPropertyKey: String?) {
    handleSaveListingSuccess(savedPropertyKey)
  }

  /**
   * Only clears local state, without calling unsaveListing.
   */
  fun userWantsToUnSaveListing() {
    handleUnsaveListingSuccess(None)
  }

}
