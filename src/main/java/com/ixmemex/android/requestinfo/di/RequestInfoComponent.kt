/*
 * Dagger component for the request-info screens: it takes shared bindings from AppComponent, adds
 * those from RequestInfoModule, and injects the activity and four fragments through overloads of
 * one method name.
 */
package com.ixmemex.android.requestinfo.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.requestinfo.view.AgentFragment
import com.ixmemex.android.requestinfo.view.BuyTimelineFragment
import com.ixmemex.android.requestinfo.view.FinancingPlanFragment
import com.ixmemex.android.requestinfo.view.RequestInfoActivity
import com.ixmemex.android.requestinfo.view.YourInfoFragment
import dagger.Component

/**
 * Bindings marked RequestInfoScope are created once per instance of this component, so screens
 * injected from the same instance share them.
 */
@RequestInfoScope
@Component(dependencies = [AppComponent::class],
        modules = [RequestInfoModule::class])
interface RequestInfoComponent {

    fun injectRequestInfoDependencies(requestInfoActivity: RequestInfoActivity)
    fun injectRequestInfoDependencies(fragment: YourInfoFragment)
    fun injectRequestInfoDependencies(fragment: AgentFragment)
    fun injectRequestInfoDependencies(fragment: FinancingPlanFragment)
    fun injectRequestInfoDependencies(fragment: BuyTimelineFragment)
}
