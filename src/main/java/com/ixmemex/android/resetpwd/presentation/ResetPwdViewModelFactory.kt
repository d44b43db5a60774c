package com.ixmemex.android.resetpwd.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.resetpwd.domain.RequestPasswordReset
import javax.inject.Inject

class ResetPwdViewModelFactory @Inject constructor(
    private val requestPasswordReset: RequestPasswordReset,
    private val userInputEmail: String?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ResetPwdViewModel(requestPasswordReset, userInputEmail) as T
}
