package com.ixmemex.android.register.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.fcmservice.data.FcmRegistrationrequestParam
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.functional.PasswordMatcher
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.PasswordState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.TextInputState
import com.ixmemex.android.base.util.presentation.extension.setInputEnabled
import com.ixmemex.android.base.util.presentation.extension.setShowError
import com.ixmemex.android.login.data.AuthProviderType
import com.ixmemex.android.login.data.AuthProviderType.Companion.getAuthProviderType
import com.ixmemex.android.register.domain.RegisterUser
import com.ixmemex.android.sociallogin.domain.LoginFacebookUser
import com.ixmemex.android.sociallogin.presentation.SocialLoginAlertDialogContent

class RegisterViewModel(private val registerUser: RegisterUser,
                        private val loginFacebookUser: LoginFacebookUser,
                        private val userProfileLocalData: UserProfileLocalData,
                        private val registerDeviceId: RegisterDeviceId): ViewModel() {

    /**
     * The handlers and userIsExitingScreen both check, then change, the in-progress state. Holding
     * this lock makes that check-and-change atomic between them.
     */
    private val registerStateLock = Any() //Object for synchronizing closing of screen with register events
    private val facebookLoginStateLock = Any() //Object for synchronizing closing of screen with facebook login events

    //Different input field states
    private val _currentEmailState = MutableLiveData<EmailState>()
    private val _currentPasswordState = MutableLiveData<PasswordState>()
    private val _currentFirstNameState = MutableLiveData<TextInputState>()
    private val _currentLastNameState = MutableLiveData<TextInputState>()

    //State of the register button
    private val _currentRegisterState = MutableLiveData<ActionState>()

    //State of the facebook login button
    private val _currentFacebookLoginState = MutableLiveData<ActionState>()

    //Notification to display an alert dialog when there is failure in registration or facebook login process
    private val _registerAlertDialog = MutableLiveData<AlertDialog>()

    //Observable object with a boolean to notify whether user has got registered
    private val _isUserRegistered = MutableLiveData<Boolean>()

    //Notification to route to different screens
    val registerRouter = SingleLiveEvent<RegisterRouter>()

    //Notification to display an alert message
    val registerAlertMessage = SingleLiveEvent<RegisterAlertMessage>()

    init {
        //Initializing input field states
        _currentEmailState.value = EmailState("", false)
        _currentPasswordState.value = PasswordState("", false)
        _currentFirstNameState.value = TextInputState("", false)
        _currentLastNameState.value = TextInputState("", false)
        // Runs after the field states are set, so it evaluates the empty values and starts the
        // button as ACTION_DISABLED unless empty input passes validation.
        updateRegisterState() //Initializing register button state
        _currentFacebookLoginState.value = ActionState.ACTION_ENABLED //Initializing facebook login button state
    }

    val currentEmailState: LiveData<EmailState> get() = _currentEmailState

    val currentPasswordState: LiveData<PasswordState> get() = _currentPasswordState

    val currentFirstNameState: LiveData<TextInputState> get() = _currentFirstNameState

    val currentLastNameState: LiveData<TextInputState> get() = _currentLastNameState

    val currentRegisterState: LiveData<ActionState> get() = _currentRegisterState

    val currentFacebookLoginState: LiveData<ActionState> get() = _currentFacebookLoginState

    val registerAlertDialog: LiveData<AlertDialog> get() = _registerAlertDialog

    fun isUserRegistered(): LiveData<Boolean> = _isUserRegistered

    fun userEditsEmailField(newEmail: String) {
        // Edits are ignored while the fields are locked during a request. A null state is treated
        // as locked.
        if(_currentEmailState.value?.isInputEnabled ?: false) {
            // Any edit turns on error display for this field. In init, showError starts false, so
            // untouched empty fields show no error.
            _currentEmailState.value = EmailState(newEmail, true)
            updateRegisterState()
        }
    }

    fun userEditsPasswordField(newPassword: String) {
        if(_currentPasswordState.value?.isInputEnabled ?: false) {
            _currentPasswordState.value = PasswordState(newPassword, true)
            updateRegisterState()
        }
    }

    fun userEditsFirstNameField(newFirstName: String) {
        if(_currentFirstNameState.value?.isInputEnabled ?: false) {
            _currentFirstNameState.value = TextInputState(newFirstName, true)
            updateRegisterState()
        }
    }

    fun userEditsLastNameField(newLastName: String) {
        if(_currentLastNameState.value?.isInputEnabled ?: false) {
            _currentLastNameState.value = TextInputState(newLastName, true)
            updateRegisterState()
        }
    }

    /**
     * Method to check if the password is valid according to requirements in PasswordMatcher class
     */
    fun isValidPassword(password: String?): Boolean = PasswordMatcher.isValidPassword(password)

    /**
     * Errors are revealed first, even when the button is disabled, so that tapping an unusable
     * button shows the user why.
     */
    fun userWantsToRegister() {
        //If user clicks the register button, show error on enabled input fields which are not showing it yet
        if(!(_currentEmailState.value?.showError ?: false) && (_currentEmailState.value?.isInputEnabled ?: false)) _currentEmailState.setShowError(true)
        if(!(_currentPasswordState.value?.showError ?: false) && (_currentPasswordState.value?.isInputEnabled ?: false)) _currentPasswordState.setShowError(true)
        if(!(_currentFirstNameState.value?.showError ?: false) && (_currentFirstNameState.value?.isInputEnabled ?: false)) _currentFirstNameState.setShowError(true)
        if(!(_currentLastNameState.value?.showError ?: false) && (_currentLastNameState.value?.isInputEnabled ?: false)) _currentLastNameState.setShowError(true)
        // Registration starts from ENABLED, FAILURE, SUCCESS or CANCELLED, but never while it or a
        // facebook login is already running.
        if(_currentRegisterState.value != ActionState.ACTION_DISABLED && _currentRegisterState.value != ActionState.ACTION_IN_PROGRESS
            && _currentFacebookLoginState.value != ActionState.ACTION_IN_PROGRESS) {
            //Disable all input fields and the facebook login button when registration process is in-progress
            _currentEmailState.setInputEnabled(false)
            _currentPasswordState.setInputEnabled(false)
            _currentFirstNameState.setInputEnabled(false)
            _currentLastNameState.setInputEnabled(false)
            // The fields are locked before the request is sent, so the values read below cannot
            // change while it runs.
            _currentRegisterState.value = ActionState.ACTION_IN_PROGRESS
            _currentFacebookLoginState.value = ActionState.ACTION_DISABLED
            //Invoking register user use case
            registerUser.execute({ it.either(::handleRegisterFailure, ::handleRegisterSuccess) },
                    RegisterUser.Params(first_name = _currentFirstNameState.value?.value ?: "",
                            last_name = _currentLastNameState.value?.value ?: "",
                            email = _currentEmailState.value?.value ?: "",
                            password = _currentPasswordState.value?.value ?: ""))
        }
    }

    fun userWantsToViewTermsOfUse() {
        //Open Terms of use screen
        registerRouter.value = RegisterRouter.OpenTermsOfUseScreen
    }

    fun userWantsToViewPrivacyPolicy() {
        //Open Privacy policy screen
        registerRouter.value = RegisterRouter.OpenPrivacyPolicyScreen
    }

    /**
     * The same gating as onFacebookLoginSuccess, so only one of the two flows can be active at a
     * time.
     */
    fun userWantsToLoginViaFacebook() {
        //If user clicks facebook login button when button is in disabled state, then do not do anything
        if(_currentFacebookLoginState.value != ActionState.ACTION_DISABLED && _currentFacebookLoginState.value != ActionState.ACTION_IN_PROGRESS
                && _currentRegisterState.value != ActionState.ACTION_IN_PROGRESS) {
            //Open Facebook for login
            registerRouter.value = RegisterRouter.OpenFacebookForLogin
        }
    }

    fun userWantToViewPasswordRequirements() {
        //Show a dialog about password requirements
        registerRouter.value = RegisterRouter.OpenAlertDialog
    }

    /**
     * Method to be called on successfully completing the login process in facebook
     */
    fun onFacebookLoginSuccess(userId: String) {
        //If facebook login is disabled or any process is in progress, then do not do anything
        if (_currentFacebookLoginState.value != ActionState.ACTION_DISABLED && _currentFacebookLoginState.value != ActionState.ACTION_IN_PROGRESS
                && _currentRegisterState.value != ActionState.ACTION_IN_PROGRESS) {
            //Disable all input fields and the register button when login process is in-progress
            _currentEmailState.setInputEnabled(false)
            _currentPasswordState.setInputEnabled(false)
            _currentFirstNameState.setInputEnabled(false)
            _currentLastNameState.setInputEnabled(false)
            _currentRegisterState.value = ActionState.ACTION_DISABLED
            _currentFacebookLoginState.value = ActionState.ACTION_IN_PROGRESS
            //Invoking login facebook user use case
            loginFacebookUser.execute({ it.either(::handleLoginFacebookUserFailure, ::handleLoginFacebookUserSuccess) },
                    LoginFacebookUser.Params(userId, getAuthProviderType(AuthProviderType.FACEBOOK.name)))
        }
    }

    /**
     * Method to be called when there is failure in facebook login process
     */
    fun onFacebookLoginError() {
        _registerAlertDialog.value = AlertDialog.Show(SocialLoginAlertDialogContent.FacebookLoginFailure)
    }

    fun userWantsToDismissRegisterFailureAlertDialog() {
        _registerAlertDialog.value = AlertDialog.Dismiss
    }

    /**
     * Each in-flight request is cancelled under its own lock. The locks are taken one after the
     * other, never nested, so this cannot deadlock against the handlers, which each hold only one
     * lock.
     */
    fun userIsExitingScreen() {
        synchronized(facebookLoginStateLock) {
            //Cancelling facebook login process when login is still in-progress
            if(_currentFacebookLoginState.value == ActionState.ACTION_IN_PROGRESS) {
                //Re-enable all input fields and register button
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentFirstNameState.setInputEnabled(true)
                _currentLastNameState.setInputEnabled(true)
                updateRegisterState()
                // Moving off ACTION_IN_PROGRESS while holding the lock makes a late
                // handleLoginFacebookUser* call skip its body, so no success message or screen
                // close fires after the user has left.
                _currentFacebookLoginState.value = ActionState.ACTION_CANCELLED
                // The cancelled message is only posted when cancel() reports that it actually
                // stopped the request.
                if(loginFacebookUser.cancel()) registerAlertMessage.value = RegisterAlertMessage.FacebookLoginCancelled()
            }
        }
        synchronized(registerStateLock) {
            //Cancelling register user when registration is still in-progress
            if (_currentRegisterState.value == ActionState.ACTION_IN_PROGRESS) {
                //Re-enable all input fields and facebook login button
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentFirstNameState.setInputEnabled(true)
                _currentLastNameState.setInputEnabled(true)
                // Same rule as the facebook branch. ACTION_CANCELLED makes any late
                // handleRegister* call a no-op.
                _currentRegisterState.value = ActionState.ACTION_CANCELLED
                _currentFacebookLoginState.value = ActionState.ACTION_ENABLED
                if(registerUser.cancel()) registerAlertMessage.value = RegisterAlertMessage.RegisterCancelled()
            }
        }
        // The screen closes in every case, whether or not a request was running.
        registerRouter.value = RegisterRouter.CloseRegisterScreen
    }

    internal fun handleRegisterFailure(failure: Failure) {
        //Using synchronize method to ensure that closing the screen and any register events are synchronized using registerStateLock object
        synchronized(registerStateLock) {
            // Results are applied only while registration is still in progress. After
            // userIsExitingScreen has cancelled it, the state is ACTION_CANCELLED and the result
            // is dropped.
            if (_currentRegisterState.value == ActionState.ACTION_IN_PROGRESS) {
                //Re-enable all input fields and facebook login button
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentFirstNameState.setInputEnabled(true)
                _currentLastNameState.setInputEnabled(true)
                // The button is set to ACTION_FAILURE rather than recomputed. It becomes ENABLED
                // or DISABLED again only on the next field edit, which calls updateRegisterState.
                // Until then a tap on register starts a new attempt, because userWantsToRegister
                // only blocks DISABLED and IN_PROGRESS.
                _currentRegisterState.value = ActionState.ACTION_FAILURE
                _currentFacebookLoginState.value = ActionState.ACTION_ENABLED
                //Notify whether the user has got registered successfully or not in register case
                _isUserRegistered.value = userProfileLocalData.isCurrentlyLoggedIn()
                //Show an alert dialog notifying the failure
                _registerAlertDialog.value = AlertDialog.Show(AlertDialogContent.NetworkFailure(failure))
            }
        }
    }

    /**
     * The registered flag comes from the local profile's login state rather than being assumed
     * true on success.
     */
    internal fun handleRegisterSuccess(response: None?) {
        //Using synchronize method to ensure that closing the screen and any register events are synchronized using registerStateLock object
        synchronized(registerStateLock) {
            if (_currentRegisterState.value == ActionState.ACTION_IN_PROGRESS) {
                //Re-enable all input fields and facebook login button
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentFirstNameState.setInputEnabled(true)
                _currentLastNameState.setInputEnabled(true)
                _currentRegisterState.value = ActionState.ACTION_SUCCESS
                _currentFacebookLoginState.value = ActionState.ACTION_ENABLED
                //Notify whether the user has got registered successfully or not in register case
                _isUserRegistered.value = userProfileLocalData.isCurrentlyLoggedIn()
                //Notify user that the registration is successful
                registerAlertMessage.value = RegisterAlertMessage.RegisterSuccessful()
                //Close the register screen
                registerRouter.value = RegisterRouter.CloseRegisterScreen
            }
        }
    }

    internal fun handleLoginFacebookUserSuccess(response: None?) {
        //Using synchronize method to ensure that closing the screen and any login from facebook events are synchronized using facebookLoginStateLock object
        synchronized(facebookLoginStateLock) {
            // Same guard as the register handlers, using facebookLoginStateLock and the facebook
            // state.
            if (_currentFacebookLoginState.value == ActionState.ACTION_IN_PROGRESS) {
                //Re-enable all input fields and register button
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentFirstNameState.setInputEnabled(true)
                _currentLastNameState.setInputEnabled(true)
                // The register button was set to ACTION_DISABLED when the facebook login started,
                // so it is recomputed from the current fields here.
                updateRegisterState()
                _currentFacebookLoginState.value = ActionState.ACTION_SUCCESS
                //Notify whether the user has got registered successfully or not in facebook login case
                _isUserRegistered.value = userProfileLocalData.isCurrentlyLoggedIn()
                //Notify user that the registration is successful via facebook login
                registerAlertMessage.value = RegisterAlertMessage.FacebookLoginSuccessful()
                //Close the register screen
                registerRouter.value = RegisterRouter.CloseRegisterScreen
            }
        }
    }

    internal fun handleLoginFacebookUserFailure(failure: Failure) {
        //Using synchronize method to ensure that closing the screen and any login from facebook events are synchronized using facebookLoginStateLock object
        synchronized(facebookLoginStateLock) {
            if (_currentFacebookLoginState.value == ActionState.ACTION_IN_PROGRESS) {
                //Re-enable all input fields and register button
                _currentEmailState.setInputEnabled(true)
                _currentPasswordState.setInputEnabled(true)
                _currentFirstNameState.setInputEnabled(true)
                _currentLastNameState.setInputEnabled(true)
                // The register button is recomputed for the same reason as on success.
                updateRegisterState()
                _currentFacebookLoginState.value = ActionState.ACTION_FAILURE
                //Notify whether the user has got registered successfully or not
                _isUserRegistered.value = userProfileLocalData.isCurrentlyLoggedIn()
                //Show an alert dialog notifying the failure
                _registerAlertDialog.value = AlertDialog.Show(AlertDialogContent.NetworkFailure(failure))
            }
        }
    }

    /**
     * Computes the register button state from the four field states. A field whose state is null
     * counts as an error, so the button stays disabled until every state exists and none reports
     * isError.
     */
    private fun updateRegisterState() {
        // The password must pass both PasswordMatcher and its own isError flag. If the password
        // state is null, toString() hands the matcher the text "null", but the ?: true check
        // already forces ACTION_DISABLED.
        _currentRegisterState.value = if ((_currentEmailState.value?.isError() ?: true)
                || !(isValidPassword(_currentPasswordState.value?.value.toString())) || (_currentPasswordState.value?.isError() ?: true)
                || (_currentFirstNameState.value?.isError() ?: true) || (_currentLastNameState.value?.isError() ?: true)) {
            ActionState.ACTION_DISABLED
        } else {
            ActionState.ACTION_ENABLED
        }
    }

    /**
     * The device id is always stored. It is sent to the server only if it has not been registered
     * yet and a user is logged in.
     */
    fun updateFcmInstance(deviceID: String){
        userProfileLocalData.fcmDeviceInstance = deviceID
        if(!userProfileLocalData.fcmDeviceInstanceRegistered && userProfileLocalData.isCurrentlyLoggedIn()) {
            registerDeviceId.execute({ it.either(::handleFcmRegistrationFailure, ::handleFcmRegistrationSuccess) },
                RegisterDeviceId.Params(FcmRegistrationrequestParam(
                    AppVersion = "4.0.3",
                    DeviceID = deviceID)))
        }
    }

    /**
     * Setting this flag stops later calls to updateFcmInstance from registering the device again.
     */
    private fun handleFcmRegistrationSuccess(response: None?) {
        userProfileLocalData.fcmDeviceInstanceRegistered = true
    }

    /**
     * The registered flag stays false after a failure, so the next updateFcmInstance call retries.
     */
    private fun handleFcmRegistrationFailure(failure: Failure) {
        //Nothing to do on failure
    }
}
