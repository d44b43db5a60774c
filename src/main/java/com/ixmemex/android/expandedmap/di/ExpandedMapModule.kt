/*
 * Supplies the ExpandedMapInfo given to its constructor as one binding per ExpandedMapScope
 * component.
 */
package com.ixmemex.android.expandedmap.di

import com.ixmemex.android.base.feature.ExpandedMapInfo
import dagger.Module
import dagger.Provides

@Module
class ExpandedMapModule(private val expandedMapInfo: ExpandedMapInfo) {

    @ExpandedMapScope
    @Provides
    fun providesExpandedMapInfo() = expandedMapInfo
}
