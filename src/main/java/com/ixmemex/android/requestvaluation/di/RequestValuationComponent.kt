/*
 * Dagger component for the valuation screen: it takes shared bindings from AppComponent, adds
 * those from RequestValuationModule, and injects them into RequestValuationActivity.
 */
package com.ixmemex.android.requestvaluation.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.requestvaluation.view.RequestValuationActivity

import dagger.Component

@RequestValuationScope
@Component(
    dependencies = [AppComponent::class],
    modules = [RequestValuationModule::class]
)
internal interface RequestValuationComponent {
    fun injectRequestValuationDependencies(requestValuationActivity: RequestValuationActivity)
}
