/*
 * Dagger component that injects XomeZoomFragment, using XomeZoomModule plus the bindings
 * AppComponent exposes.
 */
package com.ixmemex.android.xomezoom.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.xomezoom.view.XomeZoomFragment
import dagger.Component

@XomeZoomScope
@Component(
    dependencies = [AppComponent::class],
    modules = [XomeZoomModule::class]
)
internal interface XomeZoomComponent {
    fun injectXomeZoomDependencies(target: XomeZoomFragment)
}
