/*
 * Dagger component that injects SavedListingsFragment from AppComponent's exposed bindings plus
 * SavedListingsModule. Scoped objects are shared within one component instance.
 */
package com.ixmemex.android.saved.di.savedlisting

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.saved.view.SavedListingsFragment

import dagger.Component

@SavedListingsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [SavedListingsModule::class]
)
interface SavedListingsComponent {
    fun injectSavedListingsDependencies(target: SavedListingsFragment)
}
