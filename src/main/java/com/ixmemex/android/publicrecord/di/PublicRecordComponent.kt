/*
 * Dagger component that builds the public record graph on top of AppComponent's bindings.
 */
package com.ixmemex.android.publicrecord.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.publicrecord.view.PublicRecordFragment

import dagger.Component

@PublicRecordScope
@Component(dependencies = [AppComponent::class], modules = [PublicRecordModule::class])
interface PublicRecordComponent {
    /**
     * Injects the fragment's members; because PublicRecordModule takes a constructor argument, its
     * instance must be passed in when building the component.
     */
    fun injectPublicRecordDependencies(target: PublicRecordFragment)
}
