package com.ixmemex.android.base.feature.listing.presentation

/**
 * Defines the various ways {@link ListingCardViewModel} is able to either route or otherwise channel
 * the intent of the user interacting with a given
 * {@link com.ixmemex.android.base.feature.listing.view.ListingCard}.
 */
sealed class ListingCardRouter {

  /**
   * Indicates that the user wants to view the detail page of the listing card with the given index.
   *
   * @param index The index of the {@link ListingCard} at which the user wishes to open the
   *     listing's detail page.
   */
  data class OpenListingDetailPage(val index: Int) : ListingCardRouter()

  /**
   * Indicates that the user has to log in before the listing with the given key can be saved.
   *
   * @param listingKey The key of the {@link ListingCard} which the user wishes to save.
   */
  data class OpenLoginScreenToSaveListing(val listingKey: String) : ListingCardRouter()

}
