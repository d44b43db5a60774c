/*
 * Dagger component, bound to MostRecentScope and depending on AppComponent, that injects members
 * into a MostRecentFragment.
 */
package com.ixmemex.android.home.mostrecent.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.home.mostrecent.view.MostRecentFragment

import dagger.Component

@Component(
    dependencies = [AppComponent::class]
)
@MostRecentScope
interface MostRecentComponent {
    fun injectMostRecentFragment(target: MostRecentFragment)
}
