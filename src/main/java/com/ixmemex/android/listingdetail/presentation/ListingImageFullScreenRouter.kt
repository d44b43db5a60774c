/*
 * Lists the one-shot navigation events the full-screen image viewer emits: closing, sending the
 * user to login before a save, or sharing a listing URL.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.listingdetail.ShareUrlContent

sealed class ListingImageFullScreenRouter {
    class CloseScreen: ListingImageFullScreenRouter()
    class OpenLoginScreenToSaveListing: ListingImageFullScreenRouter()
    data class OpenShareContentScreen(val shareUrlContent: ShareUrlContent): ListingImageFullScreenRouter()
}
