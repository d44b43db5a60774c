package com.ixmemex.android.resetpwd.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.extension.setInputEnabled
import com.ixmemex.android.base.util.presentation.extension.setShowError
import com.ixmemex.android.resetpwd.data.ResetPasswordResponse
import com.ixmemex.android.resetpwd.domain.RequestPasswordReset

class ResetPwdViewModel(private val requestPasswordReset: RequestPasswordReset,
                        userInputEmail: String? = null) : ViewModel() {

    /**
     * Set only by a success that arrives while the request is in progress; otherwise it stays
     * null.
     */
    var resetPasswordResponse: ResetPasswordResponse? = null
        private set


    /**
     * Guards the check-then-set of the reset state shared by the exit and result paths.
     */
    private val resetPwdStateLock = Any()

    // UI State

    private val _currentEmailState = MutableLiveData<EmailState>()
    val currentEmailState: LiveData<EmailState>
        get() = _currentEmailState

    private val _currentResetPwdState = MutableLiveData<ActionState>()
    val currentResetPwdState: LiveData<ActionState>
        get() = _currentResetPwdState

    // UI Dialogs

    private val _resetPwdAlertDialog = MutableLiveData<AlertDialog>()
    val resetPwdAlertDialog: LiveData<AlertDialog>
        get() = _resetPwdAlertDialog

    // UI Navigation

    val resetPwdRouter = SingleLiveEvent<ResetPwdRouter>()

    // Coordination with Login screen

    val resetPwdAlertMessage = SingleLiveEvent<ResetPwdAlertMessage>()

    init {
        val email = userInputEmail.orEmpty()
        _currentEmailState.value = EmailState(email, !email.isBlank())
        // Reset starts enabled only if the prefilled email is valid.
        updateResetPwdState()
    }


    fun userEditsEmailField(newEmail: String) {
        // When email field is disabled, we ignore any further edits
        _currentEmailState.value?.takeIf { it.isInputEnabled }
            ?.apply {
                // Each edit replaces the state and re-runs validation, so the button follows the
                // field.
                _currentEmailState.value = EmailState(newEmail, true)
                updateResetPwdState()
            }
    }


    fun userWantsToResetPwd() {
        // Errors are shown on the first tap even when the action itself is then ignored.
        if (_currentEmailState.value?.showError != true) {
            _currentEmailState.setShowError(true)
        }

        // We can safely ignore action if it's disabled or already in progress
        if (_currentResetPwdState.value != ActionState.ACTION_DISABLED &&
                _currentResetPwdState.value != ActionState.ACTION_IN_PROGRESS) {

            // Email field is locked while the request runs
            _currentEmailState.setInputEnabled(false)
            // Set before the call, so a repeated tap is ignored and the result handlers accept the
            // outcome.
            _currentResetPwdState.value = ActionState.ACTION_IN_PROGRESS

            // Sends an empty string if there is no email state.
            requestPasswordReset.execute(
                onResult = { result -> result.either(::handleResetPwdFailure, ::handleResetPwdSuccess) },
                    params = RequestPasswordReset.Params(
                            userName = _currentEmailState.value?.value.orEmpty())
            )
        }
    }

    // --- Alert dismissal use cases --- \\

    // Resetting a password is done, and it worked correctly.
    // In this case, we notify the user, and upon dismissal, the screen closes.
    fun userWantsToDismissResetPwdSuccessAlertDialog() {
        // The dialog is closed before the close-screen event is sent.
        _resetPwdAlertDialog.value = AlertDialog.Dismiss
        return resetPwdRouter.run {
            value = ResetPwdRouter.CloseResetPwdScreen
        }
    }

    // Something went wrong when trying to reset the password.
    // In this case, we notify the user, and upon dismissal, the user stays on this screen
    // to rectify the errors and try again.
    fun userWantsToDismissResetPwdFailureAlertDialog() {
        return _resetPwdAlertDialog.run {
            value = AlertDialog.Dismiss
        }
    }

    fun userIsExitingScreen() {
        // This makes it so concurrent changes to resetPwdState don't mess with the logic
        synchronized(resetPwdStateLock) {
            // Only an in-progress request is cancelled; after success or failure there is nothing
            // to stop.
            _currentResetPwdState.run {
                // We only notify the user if a cancellation was effective
                if (value == ActionState.ACTION_IN_PROGRESS) {
                    _currentEmailState.setInputEnabled(true)
                    // Set before cancel(), so a result arriving late fails the handlers'
                    // in-progress check and is dropped.
                    value = ActionState.ACTION_CANCELLED
                    // Update messages between screens. We just notify that request of resetting
                    // password has been cancelled.
                    if (requestPasswordReset.cancel()) resetPwdAlertMessage.run {
                        value = ResetPwdAlertMessage.ResetPwdCancelled()
                    }
                }
            }
        }
    }

    // --- Handling network results --- \\

    internal fun handleResetPwdSuccess(response: ResetPasswordResponse?) {
            // This makes it so concurrent changes to resetPwdState don't mess with the logic
            synchronized(resetPwdStateLock) {
                // A result is applied only while in progress, so one that arrives after exit,
                // cancel or an earlier result is ignored.
                _currentResetPwdState.takeIf {
                    it.value == ActionState.ACTION_IN_PROGRESS
                }
                    ?.apply {
                        _currentEmailState.setInputEnabled(true)
                        value = ActionState.ACTION_SUCCESS

                        // May be null if the success carried no body.
                        resetPasswordResponse = response

                        _resetPwdAlertDialog.run {
                            value = AlertDialog.Show(AlertDialogContent.NetworkSuccess)
                        }
                    }
            }
    }

    internal fun handleResetPwdFailure(failure: Failure) {
            // This makes it so concurrent changes to resetPwdState don't mess with the logic
            synchronized(resetPwdStateLock) {
                // Same guard as success: a failure after exit or cancellation shows no dialog.
                _currentResetPwdState.takeIf {
                    it.value == ActionState.ACTION_IN_PROGRESS
                }
                    ?.apply {
                        _currentEmailState.setInputEnabled(true)
                        value = ActionState.ACTION_FAILURE

                        _resetPwdAlertDialog.run {
                            value = AlertDialog.Show(AlertDialogContent.NetworkFailure(failure))
                        }
                    }
            }
    }

    // --- Updating UI state --- \\

    private fun updateResetPwdState() {
        // A missing email state counts as an error
        val isError = _currentEmailState.value?.isError() ?: true
        _currentResetPwdState.value =
            if (isError) ActionState.ACTION_DISABLED else ActionState.ACTION_ENABLED
    }
}
