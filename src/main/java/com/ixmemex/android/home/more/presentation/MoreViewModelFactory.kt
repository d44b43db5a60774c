/*
 * Builds MoreViewModel for ViewModelProvider from dependencies received by constructor injection.
 * It passes them in the order that MoreViewModel's constructor takes them.
 */
package com.ixmemex.android.home.more.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.home.more.domain.LogoutUser
import javax.inject.Inject

class MoreViewModelFactory @Inject constructor(
    private val userProfileLocalData: UserProfileLocalData,
    private val logoutUser: LogoutUser,
    private val currentAppInfo: CurrentAppInfo,
    private val deRegisterDeviceId: DeRegisterDeviceId,
	private val deleteAccount: DeleteAccount
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and a MoreViewModel is always returned. The unchecked cast holds
        // only when MoreViewModel is requested; otherwise a ClassCastException surfaces where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return MoreViewModel(
            userProfileLocalData,
            logoutUser,
            currentAppInfo,
            deRegisterDeviceId,
		    deleteAccount
        ) as T
    }
}
