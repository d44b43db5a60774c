/*
 * Dagger component that joins the login, social-login and shared login/register modules with
 * AppComponent to inject LoginFragment and LoginHomeFragment.
 */
package com.ixmemex.android.login.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.login.view.LoginFragment
import com.ixmemex.android.login.view.LoginHomeFragment
import com.ixmemex.android.sociallogin.di.SocialLoginModule
import com.ixmemex.android.sociallogin.di.SocialLoginScope
import dagger.Component

@LoginScope
@LoginRegisterCommonScope
@SocialLoginScope
@Component(modules = [LoginModule::class, SocialLoginModule::class, LoginRegisterCommonModule::class], dependencies = [AppComponent::class])
interface LoginComponent {

    fun injectLoginDependencies(injectionTarget: LoginFragment)
    
    fun injectLoginHomeDependencies(injectionTarget: LoginHomeFragment)
}
