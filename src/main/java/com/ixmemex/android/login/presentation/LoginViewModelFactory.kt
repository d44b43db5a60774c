/*
 * Lets the Android ViewModel machinery build LoginViewModel with injected dependencies: Dagger
 * fills this factory, and create() passes its seven fields to the view model.
 */
package com.ixmemex.android.login.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.login.domain.LoginUser
import com.ixmemex.android.sociallogin.applesignin.domain.UpsertAppleLogin
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser
import javax.inject.Inject

class LoginViewModelFactory @Inject constructor(
    private val loginUser: LoginUser,
    private val loginFacebookUser: LoginFacebookUser,
    private val userProfileLocalData: UserProfileLocalData,
    private val registerDeviceId: RegisterDeviceId,
    private val themeHelper: ThemeHelper,
    private val upsertAppleLogin: UpsertAppleLogin,
    private val userProfileRepository: UserProfileRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read; every call returns a new LoginViewModel cast unchecked to T, sharing
     * the factory's LoginUser and other injected instances.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            loginUser,
            loginFacebookUser,
            userProfileLocalData,
            registerDeviceId,
            themeHelper,
            upsertAppleLogin,
            userProfileRepository
        ) as T
    }
}
