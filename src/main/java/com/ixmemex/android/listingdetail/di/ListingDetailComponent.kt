/*
 * Dagger component that builds the listing detail graph from AppComponent's bindings plus
 * ListingDetailModule and injects it into either a fragment or the pager activity.
 */
package com.ixmemex.android.listingdetail.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.listingdetail.view.ListingDetailFragment
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity
import dagger.Component

@ListingDetailScope
@Component(dependencies = [AppComponent::class], modules = [(ListingDetailModule::class)])
interface ListingDetailComponent {
    fun injectListingDetailDependencies(fragment: ListingDetailFragment)
    fun injectListingDetailDependencies(listingDetailPagerActivity: ListingDetailPagerActivity)
}
