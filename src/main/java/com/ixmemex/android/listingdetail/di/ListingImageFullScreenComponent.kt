/*
 * Dagger component for the full-screen image activity. It combines AppComponent's bindings with
 * ListingImageFullScreenModule, whose constructor values must be supplied when the component is
 * built.
 */
package com.ixmemex.android.listingdetail.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.listingdetail.view.ListingImageFullScreenActivity
import dagger.Component

@ListingImageFullScreenScope
@Component(dependencies = [AppComponent::class], modules = [ListingImageFullScreenModule::class])
interface ListingImageFullScreenComponent {
    fun injectListingImageFullScreenDependencies(listingImageFullScreenActivity: ListingImageFullScreenActivity)
}
