/*
 * Dagger component in HomeActivityScope that builds on AppComponent and injects HomeActivity.
 */
package com.ixmemex.android.home.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.home.HomeActivity
import dagger.Component

@HomeActivityScope
@Component(dependencies = [AppComponent::class])
interface HomeComponent {

    fun injectHomeDependencies(target: HomeActivity)

}
