/*
 * Drives the More screen by exposing whether login-dependent options are shown and turning taps
 * into events on moreRouter. Logout runs in two steps: the user confirms a dialog, then the
 * push-notification device ID is deregistered, and only when that succeeds does logoutUser run and
 * the options state refresh. Account deletion calls deleteAccount first and, if it succeeds,
 * reuses the same deregistration path. The isDeleteAccount flag is the shared state that picks
 * where the final result is reported. Failures at each stage map to one result for a missing
 * network connection and another for everything else.
 */
package com.ixmemex.android.home.more.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.fcmservice.domain.DeRegisterDeviceId
import com.ixmemex.android.base.feature.CurrentAppInfo
import com.ixmemex.android.base.feature.deleteaccount.data.DeleteAccountRequestParam
import com.ixmemex.android.base.feature.deleteaccount.domain.DeleteAccount
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.home.more.domain.LogoutUser

class MoreViewModel(
    private val userProfileLocalData: UserProfileLocalData,
    private val logoutUser: LogoutUser,
    currentAppInfo: CurrentAppInfo,
    private val deRegisterDeviceId: DeRegisterDeviceId,
	private val deleteAccount: DeleteAccount,
) : ViewModel() {

    /**
     * Both are read once from currentAppInfo when the ViewModel is built.
     */
    val versionName = currentAppInfo.versionName
    val versionCode = currentAppInfo.versionCode

    /**
     * This stays empty until refreshAuthRequiredOptionsState is first called, so observers receive
     * nothing before that.
     */
    private val _authRequiredOptionsState = MutableLiveData<AuthRequiredOptionsState>()
    val authRequiredOptionsState: LiveData<AuthRequiredOptionsState>
        get() = _authRequiredOptionsState

    /**
     * Chooses where a successful deregistration is reported. When true, it goes to
     * deleteAccountRouter; when false, to moreAlertMessage. A logout resets it, so a failed
     * deletion never changes how a later logout is reported.
     */
    var isDeleteAccount = false

    /**
     * Set to true when logout is requested. Set to false when the user rejects the dialog or when
     * deregistration succeeds. It stays true if deregistration fails.
     */
    private val _showLogoutAlertDialog: MutableLiveData<Boolean> = MutableLiveData()
    val showLogoutAlertDialog: LiveData<Boolean>
        get() = _showLogoutAlertDialog

    val moreRouter: SingleLiveEvent<MoreRouter> = SingleLiveEvent()

    val moreAlertMessage: SingleLiveEvent<MoreAlertMessage> = SingleLiveEvent()

    val deleteAccountRouter: SingleLiveEvent<DeleteAccountRouter> = SingleLiveEvent()

    fun refreshAuthRequiredOptionsState() {
        _authRequiredOptionsState.value = if (userProfileLocalData.isCurrentlyLoggedIn()) {
            AuthRequiredOptionsState.Show(userProfileLocalData.email?.trim() ?: "")
        } else {
            AuthRequiredOptionsState.Hide
        }
    }

    fun userWantsToLoginOrLogout() {
        // The same tap means logout or login depending on the current state: a logged-in user gets
        // a confirmation dialog, anyone else goes to the login screen.
        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            _showLogoutAlertDialog.value = true
        } else {
            moreRouter.value = MoreRouter.OpenLoginScreen
        }
    }

    fun userAffirmsLogoutAlertDialog() {
        // Logout does not happen here. It waits for handleFcmDeRegistrationSuccess, so nothing
        // changes if deregistration fails.
        isDeleteAccount = false
        removeRegisterDeviceID()

    }

    fun userRejectsLogoutAlertDialog() {
        _showLogoutAlertDialog.value = false
    }

    fun userWantsToViewSettings() {
        moreRouter.value = MoreRouter.OpenSettingsScreen
    }

    fun userWantsToOpenLegalScreen() {
        moreRouter.value = MoreRouter.OpenLegalScreen
    }

    fun userWantsToOpenMortgageCalcScreen() {
        moreRouter.value = MoreRouter.OpenMortgageCalcScreen
    }

    fun userWantsToOpenLegalDisclosuresScreen() {
        moreRouter.value = MoreRouter.OpenLegalDisclosureScreen
    }

    fun userWantsToOpenSavedScreen() {
        moreRouter.value = MoreRouter.OpenSavedScreen
    }

    fun userWantsToOpenNotificationSettingsScreen() {
        moreRouter.value = MoreRouter.OpenNotificationSettingsScreen
    }

    fun userWantsToOpenMostRecentScreen() {
        moreRouter.value = MoreRouter.OpenMostRecentScreen
    }

    private fun removeRegisterDeviceID(){
        // The callback splits the either result: the left side goes to the failure handler and the
        // right side to the success handler.
        deRegisterDeviceId.execute(
            { it.either(::handleFcmDeRegistrationFailure, ::handleFcmDeRegistrationSuccess) },
            DeRegisterDeviceId.Params(
                userProfileLocalData.pushNotificationRegistedID.toString()
            )
        )
    }

    fun deleteAccount() {
        // Set before the request so that the later deregistration success is reported on
        // deleteAccountRouter.
        isDeleteAccount = true
        userProfileLocalData.domain = "auction"
        deleteAccount.execute(
            { it.either(::handleDeleteAccountFailure, ::handleDeleteAccountSuccess) },
            DeleteAccount.Params(DeleteAccountRequestParam()))
    }

    private fun handleFcmDeRegistrationFailure(failure: Failure) {
        // Only Failure.NoNetworkConnection gets its own message; any other failure gives
        // LogoutFailed. This handler also runs after a successful deletion and reports on
        // moreAlertMessage in that case too.
        if (failure == Failure.NoNetworkConnection) {
            moreAlertMessage.value = MoreAlertMessage.LogoutFailedWithNoNetwork
        } else {
            moreAlertMessage.value = MoreAlertMessage.LogoutFailed
        }
    }

    private fun handleFcmDeRegistrationSuccess(response: None) {
        userProfileLocalData.fcmDeviceInstanceRegistered = false
        logoutUser.execute()
        _showLogoutAlertDialog.value = false
        if(isDeleteAccount) {
            deleteAccountRouter.value = DeleteAccountRouter.DeleteAccountSuccessful
        } else {
            moreAlertMessage.value = MoreAlertMessage.LogoutSuccessful
        }
        // Runs last, after logoutUser, so it reads the login state as it stands after logout.
        refreshAuthRequiredOptionsState()
    }

    private fun handleDeleteAccountFailure(failure: Failure) {
        // A failed deletion ends here: no deregistration or logout follows.
        if (failure == Failure.NoNetworkConnection) {
            deleteAccountRouter.value = DeleteAccountRouter.DeleteAccountFailedWithNoNetwork
        } else {
            deleteAccountRouter.value = DeleteAccountRouter.DeleteAccountFailed
        }
    }

    private fun handleDeleteAccountSuccess(response: None) {
        // Second stage of deletion. isDeleteAccount is still true here, so deregistration success
        // is routed to deleteAccountRouter.
        removeRegisterDeviceID()
    }

    fun userWantsToSendFeedback() {
        moreRouter.value = MoreRouter.OpenFeedbackScreen
    }

	fun userWantsToSeeCookieManager() {
		moreRouter.value = MoreRouter.OpenCookieManagerScreen
	}

    fun userWantsToDeleteAccount() {
        // Only shows a dialog. Deletion starts when deleteAccount() is called.
        moreRouter.value = MoreRouter.ShowDeteleAccountDialog
    }
}
