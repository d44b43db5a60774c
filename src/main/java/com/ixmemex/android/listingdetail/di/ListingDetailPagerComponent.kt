/*
 * Separate Dagger component that injects ListingDetailPagerActivity using only AppComponent's
 * bindings. It has no module, so nothing from ListingDetailModule is available through it.
 */
package com.ixmemex.android.listingdetail.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.listingdetail.view.ListingDetailPagerActivity
import dagger.Component

@ListingDetailScope
@Component(dependencies = [AppComponent::class])
interface ListingDetailPagerComponent {
    fun injectListingDetailPagerActivityDependencies(listingDetailPagerActivity: ListingDetailPagerActivity)
}
