/*
 * Exposes the Saved screen's login state as LiveData and emits a one-shot route to login when the
 * user is logged out.
 */
package com.ixmemex.android.saved.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.saved.presentation.savedlisting.SavedRouter

class SavedViewModel constructor(
        private val userProfileLocalData: UserProfileLocalData
) : ViewModel() {
    /**
     * A SingleLiveEvent, so the login route is meant to be handled once rather than replayed.
     */
    val savedRouter = SingleLiveEvent<SavedRouter>()
    private val _loggedInState = MutableLiveData<Boolean>()
    val loggedInState: LiveData<Boolean> get() = _loggedInState

    /**
     * The route check runs first, then login is read again for loggedInState, so a logged-out user
     * gets both the route and false.
     */
    init {
        userWantsToViewSaved()
        _loggedInState.value = userProfileLocalData.isCurrentlyLoggedIn()
    }

    /**
     * Emits only when logged out. When logged in it leaves savedRouter untouched, so callers can
     * re-run it later.
     */
    fun userWantsToViewSaved() {
        if (!userProfileLocalData.isCurrentlyLoggedIn()) {
            savedRouter.value = SavedRouter.OpenLoginScreenToDisplaySavedListings()
        }
    }
}
