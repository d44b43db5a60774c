/*
 * Dagger component that injects a MoreFragment using MoreModule's providers plus the bindings
 * AppComponent exposes as a dependency.
 */
package com.ixmemex.android.home.more.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.home.more.view.MoreFragment
import dagger.Component

@MoreScope
@Component(
    modules = [MoreModule::class],
    dependencies = [AppComponent::class]
)
interface MoreComponent {
    fun injectMoreDependencies(target: MoreFragment)
}
