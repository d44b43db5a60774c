package com.ixmemex.android.register.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.login.di.LoginRegisterCommonModule
import com.ixmemex.android.login.di.LoginRegisterCommonScope
import com.ixmemex.android.register.view.RegisterFragment
import com.ixmemex.android.sociallogin.di.SocialLoginModule
import com.ixmemex.android.sociallogin.di.SocialLoginScope
import dagger.Component

@RegisterScope
@LoginRegisterCommonScope
@SocialLoginScope
@Component(modules = [RegisterModule::class, SocialLoginModule::class, LoginRegisterCommonModule::class], dependencies = [AppComponent::class])
interface RegisterComponent {

    fun injectRegisterDependencies(registerFragment: RegisterFragment)
}
