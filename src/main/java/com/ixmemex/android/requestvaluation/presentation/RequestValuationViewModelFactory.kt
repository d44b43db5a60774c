/*
 * Builds the request-valuation view model from injected values: the property id and address bound
 * under their named qualifiers, plus the profile store and the use case.
 */
package com.ixmemex.android.requestvaluation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.requestvaluation.domain.GetRequestValuationDetails
import javax.inject.Inject
import javax.inject.Named

class RequestValuationViewModelFactory @Inject internal constructor(
    @Named("PROPERTY_ID_KEY")
    private val propertyId: String,
    @Named("PROPERTY_ADDRESS_KEY")
    private val propertyAddress: String,
    private val userProfileLocalData: UserProfileLocalData,
    private val getRequestValuationDetails: GetRequestValuationDetails,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: every call returns a new RequestValuationViewModel cast to T, so the
     * cast only holds when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RequestValuationViewModel(
            propertyId,
            propertyAddress,
            userProfileLocalData,
            getRequestValuationDetails
        ) as T
    }
}
