/*
 * Dagger component for the reset-password screen: it takes AppComponent bindings, combines
 * ResetPwdModule with the shared login/register module under both scopes, and injects
 * ResetPwdFragment.
 */
package com.ixmemex.android.resetpwd.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.login.di.LoginRegisterCommonModule
import com.ixmemex.android.login.di.LoginRegisterCommonScope
import com.ixmemex.android.resetpwd.view.ResetPwdFragment

import dagger.Component

@ResetPwdScope
@LoginRegisterCommonScope
@Component(dependencies = [AppComponent::class],
        modules = [ResetPwdModule::class, LoginRegisterCommonModule::class])
interface ResetPwdComponent {

    fun injectResetPwdDependencies(target: ResetPwdFragment)
}
