/*
 * Dagger component that depends on AppComponent, adds StreetViewModules and injects a
 * StreetViewActivity; StreetViewScope bindings last as long as one built component.
 */
package com.ixmemex.android.streetview.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.streetview.view.StreetViewActivity
import dagger.Component

@StreetViewScope
@Component(
    dependencies = [AppComponent::class],
    modules = [StreetViewModules::class]
)
internal interface StreetViewComponent {

    fun injectStreetViewDependencies(streetViewActivity: StreetViewActivity)
}
