/*
 * Dagger component that injects SavedSearchesFragment from AppComponent's exposed bindings plus
 * SavedSearchesModule. Scoped objects are shared within one component instance.
 */
package com.ixmemex.android.saved.di.savedsearch

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.saved.view.SavedSearchesFragment

import dagger.Component

@SavedSearchesScope
@Component(
    dependencies = [AppComponent::class],
    modules = [SavedSearchesModule::class]
)
interface SavedSearchesComponent {
    fun injectSavedSearchesDependencies(target: SavedSearchesFragment)
}
