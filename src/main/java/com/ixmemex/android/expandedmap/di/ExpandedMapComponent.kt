/*
 * Dagger component scoped by ExpandedMapScope, built on AppComponent and ExpandedMapModule, used
 * to inject ExpandedMapFragment.
 */
package com.ixmemex.android.expandedmap.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.expandedmap.view.ExpandedMapFragment
import dagger.Component

@ExpandedMapScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ExpandedMapModule::class]
)
interface ExpandedMapComponent {
    fun injectExpandedMapDependencies(expandedMapFragment: ExpandedMapFragment)
}
