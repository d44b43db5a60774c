/*
 * Dagger component, in SavedScope, that injects AppComponent's exposed bindings into
 * SavedFragment.
 */
package com.ixmemex.android.saved.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.saved.view.SavedFragment

import dagger.Component

@SavedScope
@Component(
    dependencies = [(AppComponent::class)]
)
interface SavedComponent {
    fun injectSavedDependencies(target: SavedFragment)
}
