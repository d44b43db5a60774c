/*
 * Wires the search screens by taking outside bindings from AppComponent and search bindings from
 * five modules. Each inject overload fills one fragment type's fields. Scoped bindings live as
 * long as the component instance, so fragments injected by the same instance share them.
 */
package com.ixmemex.android.home.search.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.home.search.di.locationboundary.LocationBoundaryModule
import com.ixmemex.android.home.search.di.maplayer.MapLayerModule
import com.ixmemex.android.home.search.di.searchsuggestion.SearchSuggestionsModule
import com.ixmemex.android.home.search.view.ListSearchFragment
import com.ixmemex.android.home.search.view.MapSearchFragment
import com.ixmemex.android.home.search.view.SearchFragment
import com.ixmemex.android.home.search.view.filter.FilterFragment
import com.ixmemex.android.home.search.view.savesearch.SaveSearchDialogFragment
import com.ixmemex.android.home.search.view.searchsuggestion.SearchSuggestionResultsFragment

import dagger.Component

/**
 * Only bindings that AppComponent exposes through provision methods are visible here, such as the
 * named ApiConfiguration and InternetConnectionHandler.
 */
@SearchScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        SearchModule::class,
        SearchSuggestionsModule::class,
        SaveSearchModule::class,
        LocationBoundaryModule::class,
        MapLayerModule::class
    ]
)
interface SearchComponent {
    /**
     * Dagger picks the overload by static type, so passing a subclass injects only the fields this
     * declared type requests.
     */
    fun injectSearchDependencies(target: SearchFragment)
    fun injectSearchDependencies(target: MapSearchFragment)
    fun injectSearchDependencies(target: ListSearchFragment)
    fun injectSearchDependencies(target: FilterFragment)
    fun injectSearchDependencies(target: SaveSearchDialogFragment)
    fun injectSearchDependencies(target: SearchSuggestionResultsFragment)
}
