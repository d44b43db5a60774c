/*
 * Exposes the values handed to its constructor (listing key, image URLs, starting index, share
 * content and saved listing key) as scoped bindings for the full-screen image activity. It
 * computes nothing.
 */
package com.ixmemex.android.listingdetail.di

import com.ixmemex.android.listingdetail.ShareUrlContent
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ListingImageFullScreenModule(
        private val listingKey: String,
        private val imageUrls: List<String>,
        private val initialIndex: Int?,
        private val shareUrlContent: ShareUrlContent?,
        private val savedListingKey: String? = null
) {
    @ListingImageFullScreenScope
    @Provides
    @Named(LDP_LISTING_KEY)
    fun providesListingKey(): String {
        return listingKey
    }

    @ListingImageFullScreenScope
    @Provides
    fun providesImageUrls(): List<String> {
        return imageUrls
    }

    @ListingImageFullScreenScope
    @Provides
    fun providesInitialIndex(): Int? {
        return initialIndex
    }

    @ListingImageFullScreenScope
    @Provides
    fun providesShareUrlContent(): ShareUrlContent? {
        return shareUrlContent
    }

    @ListingImageFullScreenScope
    @Provides
    @Named(LDP_SAVED_LISTING_KEY)
    fun providesSavedListingKey() = savedListingKey
}
