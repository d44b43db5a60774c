/*
 * Dagger component scoped with CommuteScope that builds commute objects from CommuteModule and
 * AppComponent and injects them into AddCommuteLocationFragment.
 */
package com.ixmemex.android.commutetime.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.commutetime.view.AddCommuteLocationFragment
import dagger.Component

@CommuteScope
@Component(
    dependencies = [AppComponent::class],
    modules = [CommuteModule::class]
)
interface CommuteComponent {

    fun injectCommuteDependencies(target: AddCommuteLocationFragment)
}
