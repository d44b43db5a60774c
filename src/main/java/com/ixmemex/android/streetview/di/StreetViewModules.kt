/*
 * Hands the StreetViewDetails given at construction to Dagger under the STREET_VIEW_DETAILS name,
 * as one instance per StreetViewScope component.
 */
package com.ixmemex.android.streetview.di

import com.ixmemex.android.base.feature.StreetViewDetails
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class StreetViewModules(
    private val streetViewDetails: StreetViewDetails
) {

    @Provides
    @StreetViewScope
    @Named(STREET_VIEW_DETAILS)
    fun providesStreetViewDetails(): StreetViewDetails {
        return streetViewDetails
    }
}
