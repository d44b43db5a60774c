/*
 * Builds RequestInfoViewModel from values Dagger injects into this factory's constructor: the
 * application, the listing key and address from RequestInfoModule, the stored user profile, and
 * the submit interactor.
 */
package com.ixmemex.android.requestinfo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.requestinfo.domain.RequestListingInfo
import javax.inject.Inject

class RequestInfoViewModelFactory @Inject constructor(private val applicationContext: BaseApplication,
                                                      private val listingKey: String,
                                                      private val address: List<String>,
                                                      private val userProfileLocalData: UserProfileLocalData,
                                                      private val requestListingInfo: RequestListingInfo)
    : ViewModelProvider.Factory {

    /**
     * modelClass is not looked at. Each call builds a new RequestInfoViewModel and casts it to T
     * without a check, so the result is only correctly typed when RequestInfoViewModel is the
     * class requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val requestInfoViewModel = RequestInfoViewModel(applicationContext,
                listingKey, address, userProfileLocalData, requestListingInfo)
        return  requestInfoViewModel as T
    }
}
