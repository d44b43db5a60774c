package com.ixmemex.android.register.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.register.domain.RegisterUser
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser
import javax.inject.Inject

class RegisterViewModelFactory @Inject constructor(
    private val registerUser: RegisterUser,
    private val loginFacebookUser: LoginFacebookUser,
    private val userProfileLocalData: UserProfileLocalData,
    private val registerDeviceId: RegisterDeviceId
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegisterViewModel(registerUser, loginFacebookUser, userProfileLocalData, registerDeviceId) as T
}
