/*
 * Runs the login screen's state. It keeps the email and password fields and the states of two
 * login flows, email/password and Facebook, and exposes them as LiveData. Navigation goes out once
 * per event through loginRouter, and messages go out through loginAlertMessage. Starting one flow
 * locks the fields, the reset and register exits, and the other flow's button until a result or
 * userIsExitingScreen unlocks them. Each flow's result handlers and the exit path change that
 * flow's state under a shared per-flow lock and act only while the state is ACTION_IN_PROGRESS.
 * Apple sign-in and FCM device registration are separate paths that do not read either flow state.
 */
package com.ixmemex.android.login.presentation

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.fcmservice.data.FcmRegistrationrequestParam
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.userprofile.data.remote.UserProfileRepository
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.ActionState.ACTION_CANCELLED
import com.ixmemex.android.base.util.presentation.ActionState.ACTION_DISABLED
import com.ixmemex.android.base.util.presentation.ActionState.ACTION_ENABLED
import com.ixmemex.android.base.util.presentation.ActionState.ACTION_FAILURE
import com.ixmemex.android.base.util.presentation.ActionState.ACTION_IN_PROGRESS
import com.ixmemex.android.base.util.presentation.ActionState.ACTION_SUCCESS
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.presentation.AlertDialog.Dismiss
import com.ixmemex.android.base.util.presentation.AlertDialog.Show
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.PasswordState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.extension.setInputEnabled
import com.ixmemex.android.base.util.presentation.extension.setShowError
import com.ixmemex.android.base.util.themes.ThemeHelper
import com.ixmemex.android.login.data.AuthProviderType
import com.ixmemex.android.login.data.AuthProviderType.Companion.getAuthProviderType
import com.ixmemex.android.login.domain.LoginUser
import com.ixmemex.android.login.presentation.LoginAlertMessage.LoginCancelled
import com.ixmemex.android.login.presentation.LoginAlertMessage.LoginSuccessful
import com.ixmemex.android.login.presentation.LoginRouter.CloseAfterAppleLogin
import com.ixmemex.android.login.presentation.LoginRouter.CloseLoginScreen
import com.ixmemex.android.login.presentation.LoginRouter.DismissLoadingDialog
import com.ixmemex.android.login.presentation.LoginRouter.OpenAppleForLogin
import com.ixmemex.android.login.presentation.LoginRouter.OpenFacebookForLogin
import com.ixmemex.android.login.presentation.LoginRouter.OpenLoginScreen
import com.ixmemex.android.login.presentation.LoginRouter.OpenPrivacyPolicyScreen
import com.ixmemex.android.login.presentation.LoginRouter.OpenRegisterScreen
import com.ixmemex.android.login.presentation.LoginRouter.OpenResetPwdScreen
import com.ixmemex.android.login.presentation.LoginRouter.OpenTermsOfUseScreen
import com.ixmemex.android.sociallogin.applesignin.data.AppleLoginParams
import com.ixmemex.android.sociallogin.applesignin.domain.AppleLoginFailure
import com.ixmemex.android.sociallogin.applesignin.domain.UpsertAppleLogin
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser
import com.ixmemex.android.sociallogin.presentation.SocialLoginAlertDialogContent

/**
 * Each use case is started with execute(callback, params), and the callback receives an Either of
 * Failure or None. For loginUser and loginFacebookUser, the return value of cancel() is used to
 * tell a cancelled request from one that has already finished.
 */
class LoginViewModel(
    private val loginUser: LoginUser,
    private val loginFacebookUser: LoginFacebookUser,
    private val userProfileLocalData: UserProfileLocalData,
    private val registerDeviceId: RegisterDeviceId,
    private val themeHelper: ThemeHelper,
    private val upsertAppleLogin: UpsertAppleLogin,
    private val userProfileRepository: UserProfileRepository
    ) : ViewModel() {

    /**
     * loginStateLock guards the check-then-update of _currentLoginState in userIsExitingScreen and
     * the email/password result handlers. facebookLoginStateLock does the same for
     * _currentFacebookLoginState, so the two flows never share a lock.
     */
    private val loginStateLock = Any()
    private val facebookLoginStateLock = Any()

    //email
    private val _currentEmailState: MutableLiveData<EmailState> = MutableLiveData()
    val currentEmailState: LiveData<EmailState> get() = _currentEmailState

    //password
    private val _currentPasswordState: MutableLiveData<PasswordState> = MutableLiveData()
    val currentPasswordState: LiveData<PasswordState> get() = _currentPasswordState

    //email/password login
    private val _currentLoginState: MutableLiveData<ActionState> = MutableLiveData()
    /**
     * Holds ACTION_DISABLED while either field has an error and ACTION_ENABLED otherwise. It
     * becomes ACTION_IN_PROGRESS while loginUser runs and ends as SUCCESS, FAILURE or CANCELLED,
     * and it is forced to ACTION_DISABLED while a Facebook login runs.
     */
    val currentLoginState: LiveData<ActionState> get() = _currentLoginState

    /**
     * Set to ACTION_DISABLED while an email/password login runs, which makes the Facebook guards
     * reject new attempts.
     */
    private val _currentFacebookLoginState: MutableLiveData<ActionState> = MutableLiveData()
    val currentFacebookLoginState: LiveData<ActionState> get() = _currentFacebookLoginState

    //reset password
    private val _isResetPwdBtnEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isResetPwdBtnEnabled: LiveData<Boolean> get() = _isResetPwdBtnEnabled

    //register
    private val _isRegisterBtnEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isRegisterBtnEnabled: LiveData<Boolean> get() = _isRegisterBtnEnabled

    /**
     * Carries one-off navigation commands so that a new observer does not replay an old command.
     */
    val loginRouter = SingleLiveEvent<LoginRouter>()

    val loginAlertMessage = SingleLiveEvent<LoginAlertMessage>()

    /**
     * Kept apart from _loginAlertDialog, so only Apple sign-in outcomes reach this dialog.
     */
    private  val _appleLoginAlertDialog: MutableLiveData<AlertDialog> = MutableLiveData()
    val appleLoginAlertDialog:LiveData<AlertDialog> get() = _appleLoginAlertDialog

    private val _loginAlertDialog: MutableLiveData<AlertDialog> = MutableLiveData()
    val loginAlertDialog: LiveData<AlertDialog> get() = _loginAlertDialog

    /**
     * Refreshed from userProfileLocalData after each login result rather than set directly to true
     * or false.
     */
    private val _isLoggedIn: MutableLiveData<Boolean> =  MutableLiveData()
    val isLoggedIn: LiveData<Boolean> get() = _isLoggedIn

    /**
     * The field states must exist before updateLoginState runs, because it reads them. Whether the
     * login button starts disabled depends on how EmailState and PasswordState judge an empty
     * value.
     */
    init {
        _currentEmailState.value = EmailState("", false)
        _currentPasswordState.value = PasswordState("", false)
        updateLoginState()
        _currentFacebookLoginState.value=  ACTION_ENABLED
        _isResetPwdBtnEnabled.value = true
        _isRegisterBtnEnabled.value = true
        _isLoggedIn.value = false
    }

    /* Email address input field */
    fun userEditsEmailField(newEmail: String) {
        // Edits are ignored while input is disabled, that is, during a login. Each accepted edit
        // stores the text with the flag set to true and recomputes the login button state.
        with(_currentEmailState) {
            if (value?.isInputEnabled == true) {
                value = EmailState(newEmail, true)
                updateLoginState()
            }
        }
    }

    /* Password input field */
    fun userEditsPasswordField(newPassword: String) {
        with(_currentPasswordState) {
            if (value?.isInputEnabled == true) {
                value = PasswordState(newPassword, true)
                updateLoginState()
            }
        }
    }

    /* Handling user actions */
    fun userWantsToLogin() {
        // A false showError is read as "field not yet edited". Forcing it to true on a login
        // attempt reveals errors in untouched fields, but only for fields that still accept input.
        val didEmailInputChange = _currentEmailState.value?.showError ?: false
        val isEmailInputEnabled = _currentEmailState.value?.isInputEnabled ?: false
        if (!didEmailInputChange && isEmailInputEnabled) {
            _currentEmailState.setShowError(true)
        }
        val didPwdInputChange = _currentPasswordState.value?.showError ?: false
        val isPwdInputEnabled = _currentPasswordState.value?.isInputEnabled ?: false
        if (!didPwdInputChange && isPwdInputEnabled) {
            _currentPasswordState.setShowError(true)

        }
        // The error reveal above always happens. A login starts only if the button is enabled and
        // neither flow is already running, so a tap on a disabled button only shows the errors.
        if (_currentLoginState.value != ACTION_DISABLED &&
            _currentLoginState.value != ACTION_IN_PROGRESS && _currentFacebookLoginState.value != ACTION_IN_PROGRESS) {

            // The fields and the other exits are locked before the request starts, so the email
            // and password cannot change mid-request.
            _currentEmailState.setInputEnabled(false)
            _currentPasswordState.setInputEnabled(false)
            _currentLoginState.value = ACTION_IN_PROGRESS
            _currentFacebookLoginState.value = ACTION_DISABLED
            _isResetPwdBtnEnabled.value = false // Email/password flow - Disable any possible screen exit during login operation
            _isRegisterBtnEnabled.value = false // Email/password flow - Disable any possible screen exit during login operation

            // The empty-string fallback only applies if a state is null, and init sets both
            // states.
            val email = _currentEmailState.value?.value ?: ""
            val password = _currentPasswordState.value?.value ?: ""
            val params: LoginUser.Params = LoginUser.Params(
                userName = email,
                password = password
            )
            // either() sends a Left to handleLoginFailure and a Right to handleLoginSuccess.
            loginUser.execute({ result: Either<Failure, None> ->
                result.either(::handleLoginFailure, ::handleLoginSuccess)
            }, params)
        }

    }

    fun userWantsToResetPwd() {
        // Pre-fills the reset screen only with an email whose state reports no error. If isError()
        // is true or the state is null, an empty string is passed.
        if (_isResetPwdBtnEnabled.value == true) {
            val currentEmailState = _currentEmailState.value
            val email =
                if (currentEmailState != null && !currentEmailState.isError()) currentEmailState.input else ""
            loginRouter.value =
                OpenResetPwdScreen(email)
        }
    }

    fun userWantsToRegister() {
        if (_isRegisterBtnEnabled.value == true) {
            loginRouter.value =
                OpenRegisterScreen
        }
    }

    /**
     * Unlike reset and register, this navigation has no enabled check.
     */
    fun userWantsToGoToLogin() {
        loginRouter.value =
            OpenLoginScreen
    }

    fun userWantsToViewTermsOfUse() {
        loginRouter.value =
            OpenTermsOfUseScreen
    }

    fun userWantsToViewPrivacyPolicy() {
        loginRouter.value =
            OpenPrivacyPolicyScreen
    }

    /**
     * No flow state is checked or changed here. The Apple handlers below do not consult either
     * ActionState.
     */
    fun userWantsToLoginViaApple(){
        loginRouter.value = OpenAppleForLogin
    }

    /**
     * This only opens the Facebook flow. The backend login starts in onFacebookLoginSuccess with
     * the id that flow returns.
     */
    fun userWantsToLoginViaFacebook() {
        if (_currentFacebookLoginState.value != ACTION_DISABLED
            && _currentFacebookLoginState.value != ACTION_IN_PROGRESS
            && _currentLoginState.value != ACTION_IN_PROGRESS) {
            loginRouter.value = OpenFacebookForLogin
        }

    }

    /**
     * The same guard is checked again because state may have changed while the Facebook flow was
     * open, for example if an email login started in the meantime.
     */
    fun onFacebookLoginSuccess(userId: String) {
        if (_currentFacebookLoginState.value != ACTION_DISABLED
            && _currentFacebookLoginState.value != ACTION_IN_PROGRESS
            && _currentLoginState.value != ACTION_IN_PROGRESS) {
            _currentEmailState.setInputEnabled(false)
            _currentPasswordState.setInputEnabled(false)
            // The email login button is set to ACTION_DISABLED, not left enabled, so
            // userWantsToLogin's guard rejects taps during the Facebook request.
            _currentLoginState.value = ACTION_DISABLED
            _currentFacebookLoginState.value = ACTION_IN_PROGRESS
            _isResetPwdBtnEnabled.value = false // Facebook flow - Disable any possible screen exit during login operation (Though facebook flow cancellation is available)
            _isRegisterBtnEnabled.value = false // Facebook flow - Disable any possible screen exit during login operation (Though facebook flow cancellation is available)

            // The provider type is looked up by the enum constant's name.
            val params: LoginFacebookUser.Params = LoginFacebookUser.Params(
                userId,
                getAuthProviderType(AuthProviderType.FACEBOOK.name)
            )
            loginFacebookUser.execute({ result: Either<Failure, None> ->
                result.either(
                    ::handleLoginFacebookUserFailure,
                    ::handleLoginFacebookUserSuccess
                )

            }, params)
        }
    }

    /**
     * This only shows a dialog. No state changes, because no backend request was started.
     */
    fun onFacebookLoginError() {
        _loginAlertDialog.value = Show(SocialLoginAlertDialogContent.FacebookLoginFailure)
    }

    fun userWantsToDismissLoginFailureAlertDialog() {
        _loginAlertDialog.value = Dismiss
    }

    /**
     * Each block runs under the same lock its flow's result handlers use, so a result and the exit
     * never interleave on one flow. The Facebook block restores the login button through
     * updateLoginState, because that button was forced to DISABLED. The email block instead
     * re-enables Facebook directly. In either case the screen is closed afterwards.
     */
    fun userIsExitingScreen() {
        synchronized(facebookLoginStateLock) {
            if (_currentFacebookLoginState.value == ACTION_IN_PROGRESS) {
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                updateLoginState()
                _currentFacebookLoginState.value = ACTION_CANCELLED
                _isResetPwdBtnEnabled.value = true
                _isRegisterBtnEnabled.value = true
                // A true from cancel() means the request was stopped, so the user is told it was
                // cancelled. A false return shows no message.
                if (loginFacebookUser.cancel()) {
                    loginAlertMessage.setValue(LoginCancelled())
                } // else, request was already concluded and result will be handled.
            }
        }

        synchronized(loginStateLock) {
            if (_currentLoginState.value == ACTION_IN_PROGRESS) {
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentLoginState.value = ACTION_CANCELLED
                _currentFacebookLoginState.value = ACTION_ENABLED
                _isResetPwdBtnEnabled.value = true
                _isRegisterBtnEnabled.value = true
                if (loginUser.cancel()) {
                    loginAlertMessage.setValue(LoginCancelled())
                } // else, request was already concluded and result will be handled.
            }
        }

        loginRouter.value =
            CloseLoginScreen
    }

    /* Business logic handling */

    @VisibleForTesting
    internal fun handleLoginSuccess(response: None?) {
        // Acts only while the state is still ACTION_IN_PROGRESS. After userIsExitingScreen has set
        // ACTION_CANCELLED, a late result does nothing.
        synchronized(loginStateLock) {
            if (_currentLoginState.value == ACTION_IN_PROGRESS) {
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentLoginState.value = ACTION_SUCCESS
                _currentFacebookLoginState.value = ACTION_ENABLED
                _isResetPwdBtnEnabled.value = true
                _isRegisterBtnEnabled.value = true
                // The logged-in flag is taken from local storage, not assumed from the successful
                // result.
                _isLoggedIn.value = userProfileLocalData.isCurrentlyLoggedIn()
                // The success message is set before the router closes the screen.
                loginAlertMessage.setValue(LoginSuccessful())
                loginRouter.value =
                    CloseLoginScreen
            }
        }
    }

    @VisibleForTesting
    internal fun handleLoginFailure(failure: Failure) {
        synchronized(loginStateLock) {
            if (_currentLoginState.value == ACTION_IN_PROGRESS) {
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentLoginState.value = ACTION_FAILURE
                _currentFacebookLoginState.value = ACTION_ENABLED
                _isResetPwdBtnEnabled.value = true
                _isRegisterBtnEnabled.value = true
                _isLoggedIn.value = userProfileLocalData.isCurrentlyLoggedIn()
                // Every failure type is wrapped the same way, as NetworkFailure dialog content.
                _loginAlertDialog.value = Show(AlertDialogContent.NetworkFailure(failure))
            }
        }
    }

    @VisibleForTesting
    internal fun handleLoginFacebookUserSuccess(response: None?) {
        synchronized(facebookLoginStateLock) {
            if (_currentFacebookLoginState.value == ACTION_IN_PROGRESS) {
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                // The email login button was forced to DISABLED for the Facebook flow, so it is
                // recomputed from the current field errors instead of being re-enabled blindly.
                updateLoginState()
                _currentFacebookLoginState.value = ACTION_SUCCESS
                _isResetPwdBtnEnabled.value = true
                _isRegisterBtnEnabled.value = true
                _isLoggedIn.value = userProfileLocalData.isCurrentlyLoggedIn()
                loginAlertMessage.setValue(LoginSuccessful())
                loginRouter.value = CloseLoginScreen
            }
        }
    }

    @VisibleForTesting
    internal fun handleLoginFacebookUserFailure(failure: Failure) {
        synchronized(facebookLoginStateLock) {
            // Mirrors the success path but ends in ACTION_FAILURE and shows the failure dialog
            // instead of closing the screen.
            if (_currentFacebookLoginState.value == ACTION_IN_PROGRESS) {
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                updateLoginState()
                _currentFacebookLoginState.value = ACTION_FAILURE
                _isResetPwdBtnEnabled.value = true
                _isRegisterBtnEnabled.value = true
                _isLoggedIn.value = userProfileLocalData.isCurrentlyLoggedIn()
                _loginAlertDialog.value = Show(AlertDialogContent.NetworkFailure(failure))
            }
        }
    }

    /**
     * A missing state counts as an error. For example, a valid email with a password that reports
     * an error gives ACTION_DISABLED, and both without errors give ACTION_ENABLED.
     */
    private fun updateLoginState(){
        val emailHasError = _currentEmailState.value?.isError() ?: true
        val passwordHasError = _currentPasswordState.value?.isError() ?: true
         _currentLoginState.value = if(emailHasError || passwordHasError) ACTION_DISABLED else ACTION_ENABLED
    }

    /**
     * The device id is always stored. Registration runs only if the id is not yet registered and a
     * user is logged in, so a call while logged out just saves the id.
     */
    fun updateFcmInstance(deviceID: String){
        userProfileLocalData.fcmDeviceInstance = deviceID
        if(!userProfileLocalData.fcmDeviceInstanceRegistered && userProfileLocalData.isCurrentlyLoggedIn()){
            registerDeviceId.execute({ result ->
                result.either(::handleFcmRegistrationFailure,::handleFcmRegistrationSuccess)
            }, RegisterDeviceId.Params(FcmRegistrationrequestParam("4.0.3", deviceID)))
        }
    }

    /**
     * A failure leaves fcmDeviceInstanceRegistered false, so a later updateFcmInstance call
     * attempts registration again.
     */
    private fun handleFcmRegistrationFailure(failure: Failure) {
        //Noop
    }

    /**
     * Setting the flag stops later updateFcmInstance calls from registering again.
     */
    private fun handleFcmRegistrationSuccess(response:None?){
        userProfileLocalData.fcmDeviceInstanceRegistered = true
    }

    fun isDarkMode() = themeHelper.isDarkMode()

    fun updateAppleSigninInfo(authorizationCode: String) {
        // The argument is parsed as a URI and the values are read from its query.
        // getQueryParameter returns null for a missing key, and that null is passed on into
        // AppleLoginParams unchanged.
        val uri  = Uri.parse(authorizationCode)
        val idToken = uri.getQueryParameter("idToken")
        val firstName = uri.getQueryParameter("first_name")
        val lastName = uri.getQueryParameter("last_name")

        val appleLoginParam = AppleLoginParams(idToken,firstName,lastName,getAuthProviderType(AuthProviderType.APPLE.name))
        upsertAppleLogin.execute(
            {
                it.either(
                    ::handleAppleSigninFailure,
                    ::handleAppleSigninSuccess
                )
            },
            UpsertAppleLogin.Params(appleLoginParam)
        )
    }

    /**
     * No flow state is read or restored. The failure goes to the Apple dialog, and the router then
     * dismisses the loading dialog.
     */
    private fun handleAppleSigninFailure(failure: Failure) {
        _isLoggedIn.value = userProfileLocalData.isCurrentlyLoggedIn()
        _appleLoginAlertDialog.value = Show(AlertDialogContent.NetworkFailure(failure))
        loginRouter.value = DismissLoadingDialog
    }

    /**
     * The success message is set first, then the router emits DismissLoadingDialog followed by
     * CloseAfterAppleLogin.
     */
    private fun handleAppleSigninSuccess(response: None?) {
        _isLoggedIn.value = userProfileLocalData.isCurrentlyLoggedIn()
        loginAlertMessage.setValue(LoginSuccessful())
        loginRouter.value = DismissLoadingDialog
        loginRouter.value =
            CloseAfterAppleLogin
    }

    /**
     * Both cancellation and a failure on the Apple side reuse the NetworkFailure dialog content,
     * with an AppleLoginFailure as the failure.
     */
    fun userWantsToCancelAppleSignin() {
        _appleLoginAlertDialog.value = Show(AlertDialogContent.NetworkFailure(AppleLoginFailure.CancelledByUser()))
    }

    fun failedBylAppleSignin() {
        _appleLoginAlertDialog.value = Show(AlertDialogContent.NetworkFailure(AppleLoginFailure.FailedByAppleWebsite()))
    }
}
