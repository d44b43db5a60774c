/*
 * Runs the login screen by sending user actions to LoginViewModel and turning its LiveData back
 * into widget changes. Button taps first log an analytics event through BaseApplication and then
 * call a ViewModel intent method. The ViewModel replies through the observers below, which fill in
 * fields, recolour or enable buttons, show the loading and error dialogs, and navigate.
 * Dependencies are injected in onAttach, and the ViewModel is built from the injected factory in
 * onViewCreated, before any observer or listener can use it. Facebook results come in through
 * onActivityResult and the registered callback, and a successful login also sends the FCM token to
 * the ViewModel.
 */
package com.ixmemex.android.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseResources
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.PasswordState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.base.util.view.extension.Link
import com.ixmemex.android.base.util.view.extension.disable
import com.ixmemex.android.base.util.view.extension.disableError
import com.ixmemex.android.base.util.view.extension.enable
import com.ixmemex.android.base.util.view.extension.enableError
import com.ixmemex.android.base.util.view.extension.setUpLinks
import com.ixmemex.android.base.util.view.loadingbutton.LoadingButton
import com.ixmemex.android.login.R
import com.ixmemex.android.login.di.DaggerLoginComponent
import com.ixmemex.android.login.presentation.LoginAlertMessage
import com.ixmemex.android.login.presentation.LoginRouter
import com.ixmemex.android.login.presentation.LoginViewModel
import com.ixmemex.android.login.presentation.LoginViewModelFactory
import com.ixmemex.android.sociallogin.domain.SocialLoginFailure
import com.ixmemex.android.sociallogin.presentation.SocialLoginAlertDialogContent
import com.ixmemex.android.sociallogin.view.extension.checkAndOpenFacebookForLogin

import javax.inject.Inject

/**
 * Each user action goes to the ViewModel, and each screen change comes from one of the LiveData
 * observers kept as member properties.
 */
class LoginFragment : BaseFragment() {

    /**
     * Created when the fragment is constructed, so it already exists when setupFacebookCallback
     * registers on it and when onActivityResult forwards results to it.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    private lateinit var loginViewModel: LoginViewModel
    /**
     * Set only by setDependencies during injection, and read once in onViewCreated to obtain the
     * ViewModel.
     */
    private lateinit var loginViewModelFactory: LoginViewModelFactory

    private lateinit var viewEntityMapper: ViewEntityMapper
    /**
     * Built once by setupLoadingDialog, and shown or dismissed only by the login state observer;
     * as a lateinit property it throws if that observer runs before onViewCreated has built it.
     */
    lateinit var loadingDialog: AlertDialog

    private lateinit var appNavigator: AppNavigator

    /**
     * Holds the latest value from the ViewModel's isLoggedIn LiveData. It stays false until that
     * observer receives a value, and it is written into the result intent when the screen closes.
     */
    private var isLoggedIn = false

    override fun onAttach(context: Context) {
        // Injection runs here so that loginViewModelFactory, viewEntityMapper and appNavigator are
        // set before onViewCreated uses them. It needs the host activity, which is attached once
        // super.onAttach has returned.
        super.onAttach(context)
        // Dagger injection
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // create view model instance
        loginViewModel = ViewModelProviders.of(this, loginViewModelFactory).get(
            LoginViewModel::class.java
        )

        // The dialog is built before observers are registered, because the login state observer
        // calls show or dismiss on it as soon as it gets a value.
        setupLoadingDialog()

        // The observer properties are set up when the fragment is constructed, so they are all
        // non-null by the time they are registered here.
        setupObservers()

        // A tap only reports intent. The ViewModel decides whether a login starts and reports
        // progress back through currentLoginState.
        view.findViewById<Button>(R.id.login_submit_btn).setOnClickListener {

            val baseApplication = (activity?.application as BaseApplication)
            // "Default" is the method parameter, which tells these login events apart from the
            // "Facebook" events sent by the Facebook button below.
            baseApplication.sendEventWithParameterMethod(
                resources.getString(BaseResources.string.fa_AnalyticsEventLogin), "Default"
            )

            loginViewModel.userWantsToLogin()
        }

        view.findViewById<MaterialButton>(R.id.login_forgot_password_btn).setOnClickListener {

            val baseApplication = (activity?.application as BaseApplication)
            baseApplication.sendEventToFirebase(
                resources.getString(BaseResources.string.fa_forgot_password)
            )

            // The ViewModel answers through loginRouter with OpenResetPwdScreen, which carries the
            // email to prefill.
            loginViewModel.userWantsToResetPwd()
        }

        view.findViewById<MaterialButton>(R.id.create_account_btn).setOnClickListener {

            val baseApplication = (activity?.application as BaseApplication)
            baseApplication.sendEventToFirebase(
                resources.getString(BaseResources.string.fa_login_intro_create_account)
            )

            // The reply arrives as LoginRouter.OpenRegisterScreen in loginRouterObserver.
            loginViewModel.userWantsToRegister()
        }

        // Both spans send the tap to the ViewModel, which answers with a router event that
        // appNavigator then handles.
        val termsOfUseClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                loginViewModel.userWantsToViewTermsOfUse()
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                loginViewModel.userWantsToViewPrivacyPolicy()
            }
        }

        // Each Link pairs a label string with the span that handles taps on it, inside the full
        // terms and privacy sentence.
        view.findViewById<TextView>(R.id.login_terms_privacy_policy_label).setUpLinks(
            getString(R.string.xome_terms_privacy_policy),
            Link(getString(BaseResources.string.terms_label), termsOfUseClickableSpan),
            Link(getString(BaseResources.string.privacy_policy_label), privacyPolicyClickableSpan)
        )

        // The callback is registered before the Facebook button gets its listener, so that a login
        // result arriving later has a receiver.
        setupFacebookCallback()

        // The safe call skips the listener when the layout has no view with this id, because
        // findViewById then returns null.
        view.findViewById<LoadingButton>(R.id.login_facebook_btn)?.setOnClickListener {

            val baseApplication = (activity?.application as BaseApplication)
            baseApplication.sendEventWithParameterMethod(
                resources.getString(BaseResources.string.fa_AnalyticsEventLogin), "Facebook"
            )

            loginViewModel.userWantsToLoginViaFacebook()
        }
    }

    /**
     * Watchers are added on every resume and removed on every pause, so each field has exactly one
     * watcher at a time. Without the removal in onPause, each keystroke would reach the ViewModel
     * once for every resume.
     */
    override fun onResume() {
        super.onResume()
        // Add text changed listeners
        view?.findViewById<TextInputEditText>(R.id.login_email_input)?.addTextChangedListener(
            emailTextWatcher
        )

        view?.findViewById<TextInputEditText>(R.id.login_password_input)?.addTextChangedListener(
            passwordTextWatcher
        )

        (activity?.application as BaseApplication).sendCurrentScreenToFirebase(
            requireActivity(),
            resources.getString(BaseResources.string.fa_login)
        )
    }

    /**
     * The watchers are removed before super.onPause, mirroring the order used in onResume.
     */
    override fun onPause() {
        // Remove text changed listeners
        view?.findViewById<TextInputEditText>(R.id.login_email_input)?.removeTextChangedListener(
            emailTextWatcher
        )

        view?.findViewById<TextInputEditText>(R.id.login_password_input)?.removeTextChangedListener(
            passwordTextWatcher
        )
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The Facebook login activity returns its result here, and forwarding it to the callback
     * manager is what triggers the callback registered in setupFacebookCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook callback
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun initDagger() {
        DaggerLoginComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectLoginDependencies(this)
    }

    /**
     * The fragment itself is the lifecycle owner, so every observer receives values only while the
     * fragment is started. Each LiveData has its own observer property below.
     */
    private fun setupObservers() {
        loginViewModel.currentEmailState.observe(this, currentEmailStateObserver)
        loginViewModel.currentPasswordState.observe(
            this,
            currentPasswordStateObserver
        )
        loginViewModel.currentLoginState.observe(this, currentLoginStateObserver)
        loginViewModel.currentFacebookLoginState.observe(
            this,
            currentFacebookLoginStateObserver
        )
        loginViewModel.isResetPwdBtnEnabled.observe(
            this,
            isResetPwdBtnEnabledObserver
        )
        loginViewModel.isRegisterBtnEnabled.observe(
            this,
            isRegisterBtnEnabledObserver
        )
        loginViewModel.loginAlertDialog.observe(this, loginAlertDialogObserver)
        loginViewModel.loginRouter.observe(this, loginRouterObserver)
        loginViewModel.loginAlertMessage.observe(this, loginAlertMessageObserver)
        loginViewModel.isLoggedIn.observe(this, isLoggedInStateObserver)
    }

    /**
     * Only onTextChanged does anything. It sends the whole current text, not the changed range, to
     * the ViewModel on every edit.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            p0?.let {
                loginViewModel.userEditsEmailField(it.toString())
            }
        }
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            p0?.let {
                loginViewModel.userEditsPasswordField(it.toString())
            }
        }
    }

    /**
     * The field is written only when its text differs from state.input. When the user types "a@b",
     * the watcher sends "a@b", the ViewModel echoes "a@b" back, and no setText happens, so the
     * echo does not fire the watcher again in a loop or move the cursor. The error appears only
     * when showError and isError() are both true, so invalid input stays unmarked until the
     * ViewModel sets showError.
     */
    private val currentEmailStateObserver = Observer<EmailState> { emailState ->
        emailState?.let { state ->
            view?.findViewById<TextInputEditText>(R.id.login_email_input)?.let {
                if (it.text.toString() != state.input) {
                    it.setText(state.input)
                }
            }

            view?.findViewById<TextInputLayout>(R.id.login_email_input_layout)?.let { inputLayout ->
                if (state.showError && state.isError()) {
                    inputLayout.enableError(getString(BaseResources.string.email_invalid_label))
                } else {
                    inputLayout.disableError()
                }

                inputLayout.isEnabled = state.isInputEnabled
            }
        }
    }

    /**
     * Follows the same rules as the email observer but compares with state.value. Because setText
     * is skipped when the text is equal, the user's own edits are not re-sent.
     */
    private val currentPasswordStateObserver = Observer<PasswordState> { passwordState ->
        passwordState?.let { state ->
            view?.findViewById<TextInputEditText>(R.id.login_password_input)?.let {
                if (it.text.toString() != state.value) {
                    it.setText(state.value)
                }
            }

            view?.findViewById<TextInputLayout>(R.id.login_password_input_layout)?.let { inputLayout ->
                if (state.showError && state.isError()) {
                    inputLayout.enableError(getString(R.string.password_invalid_label))
                } else {
                    inputLayout.disableError()
                }

                inputLayout.isEnabled = state.isInputEnabled
            }
        }
    }

    /**
     * DISABLED and ENABLED change only the background colour, so taps still reach
     * userWantsToLogin. IN_PROGRESS shows the modal loading dialog, and only values outside these
     * three dismiss it.
     */
    private val currentLoginStateObserver = Observer<ActionState> { loginState ->
        loginState?.let {
            when (it) {
                ActionState.ACTION_DISABLED -> {
                    view?.findViewById<Button>(R.id.login_submit_btn)?.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.xome_register_button_diabled)
                    )
                }
                ActionState.ACTION_ENABLED -> {
                    view?.findViewById<Button>(R.id.login_submit_btn)?.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    )
                }
                ActionState.ACTION_IN_PROGRESS -> {
                    showLoadingDialog()

                }
                else -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Drives the Facebook LoadingButton. IN_PROGRESS starts its animation, and any value other
     * than the three named ones reverts it.
     */
    private val currentFacebookLoginStateObserver = Observer<ActionState> { fbLoginState ->
        fbLoginState?.let { state ->
            when (state) {
                ActionState.ACTION_DISABLED -> {
                    view?.findViewById<LoadingButton>(R.id.login_facebook_btn)?.disable()
                }
                ActionState.ACTION_ENABLED -> {
                    view?.findViewById<LoadingButton>(R.id.login_facebook_btn)?.enable()
                }
                ActionState.ACTION_IN_PROGRESS -> {
                    view?.findViewById<LoadingButton>(R.id.login_facebook_btn)?.startAnimation()
                }
                else -> {
                    view?.findViewById<LoadingButton>(R.id.login_facebook_btn)?.revertAnimation()
                }
            }
        }
    }

    /**
     * A null value is ignored. true enables the forgot password button and false disables it.
     */
    private val isResetPwdBtnEnabledObserver = Observer<Boolean> { isEnabled ->
        isEnabled?.let {
            if (it) {
                view?.findViewById<MaterialButton>(R.id.login_forgot_password_btn)?.enable()
            } else {
                view?.findViewById<MaterialButton>(R.id.login_forgot_password_btn)?.disable()
            }
        }
    }

    /**
     * Follows the same rule as the reset button observer, but for create_account_btn.
     */
    private val isRegisterBtnEnabledObserver = Observer<Boolean> { isEnabled ->
        isEnabled?.let {
            if (it) {
                view?.findViewById<MaterialButton>(R.id.create_account_btn)?.enable()
            } else {
                view?.findViewById<MaterialButton>(R.id.create_account_btn)?.disable()
            }
        }
    }

    /**
     * Only AlertDialog.Show builds a dialog, and every other variant is ignored. The chosen
     * content sets the title and message, and content of any other kind leaves a dialog that has
     * only the OK button.
     */
    private val loginAlertDialogObserver = Observer<com.ixmemex.android.base.util.presentation.AlertDialog> { alertDialog ->
        alertDialog?.let {
            if (it is com.ixmemex.android.base.util.presentation.AlertDialog.Show) {
                val alertDialogBuilder = MaterialAlertDialogBuilder(
                    requireActivity(),
                    BaseResources.style.AlertDialogTheme
                )

                val content = it.content

                when(content) {
                    is AlertDialogContent.NetworkFailure -> {
                        when(val failure = content.failure) {
                            is Failure.UnauthenticatedUser -> {

                                // These defaults stay in place unless the server's error message
                                // gives a non-blank value. A title made only of spaces, for
                                // example, keeps the default title.
                                var title = getString(R.string.login_invalid_error_msg_title)
                                var desc = getString(R.string.login_invalid_error_msg_desc)

                                val errorMessage = failure.errorMessage
                                errorMessage?.let { apiErrorMessage ->
                                    if (!apiErrorMessage.title.isBlank()) {
                                        title = apiErrorMessage.title
                                    }
                                    if (!apiErrorMessage.desc.isBlank()) {
                                        desc = apiErrorMessage.desc
                                    }
                                }

                                // added the links to the text
                                val spannableText = SpannableString(desc)
                                // Linkify.ALL turns recognised URLs, email addresses and phone
                                // numbers in the description into clickable spans.
                                Linkify.addLinks(spannableText, Linkify.ALL)

                                alertDialogBuilder
                                    .setTitle(title)
                                    .setMessage(spannableText)
                            }
                            is SocialLoginFailure.InvalidFacebookProfile -> {
                                alertDialogBuilder
                                    .setTitle(getString(BaseResources.string.generic_error_msg_title))
                                    .setMessage(R.string.fb_profile_failure_msg_desc)
                            }
                            else -> {
                                // Every other failure is mapped by viewEntityMapper, and a null
                                // title or desc simply leaves that part of the dialog unset.
                                val errorView = viewEntityMapper.mapFailureToErrorMessageView(failure)

                                errorView.title?.let { title ->
                                    alertDialogBuilder.setTitle(title)
                                }
                                errorView.desc?.let { desc ->
                                    alertDialogBuilder.setMessage(desc)
                                }
                            }
                        }
                    }
                    // A plain Facebook login failure gets the generic error title and its own
                    // fixed description.
                    SocialLoginAlertDialogContent.FacebookLoginFailure -> {
                        alertDialogBuilder.setTitle(getString(BaseResources.string.generic_error_msg_title))
                            .setMessage(getString(R.string.fb_login_failure_msg_desc))
                    }
                    else -> {}
                }

                // OK and cancel both call the same ViewModel method, so the ViewModel hears of the
                // dialog closing whichever way it is closed.
                alertDialogBuilder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                    loginViewModel.userWantsToDismissLoginFailureAlertDialog()
                }

                alertDialogBuilder.setOnCancelListener {
                    loginViewModel.userWantsToDismissLoginFailureAlertDialog()
                }

                val alertDialog =  alertDialogBuilder.create()

                // The message TextView can only be looked up after show() has created the dialog's
                // views. Without LinkMovementMethod, the Linkify spans would show but ignore taps.
                alertDialog.show()

                // This line make the link active clickable
                alertDialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
                    LinkMovementMethod.getInstance()

            }
        }
    }

    /**
     * Each LoginRouter value maps to one action. Values not listed here do nothing.
     */
    private val loginRouterObserver = Observer<LoginRouter> { loginRouter ->
        loginRouter?.let {
            if (it == LoginRouter.CloseLoginScreen) {
                activity?.let { fragmentActivity ->
                    val returnIntent = Intent()
                    // The two extras are copied from the intent that launched the activity into
                    // the result, together with isLoggedIn. An extra that was absent is passed
                    // back as null.
                    val listingKeyAfterLogin = activity?.intent?.getStringExtra("SAVE_LISTING_KEY_AFTER_LOGIN")
                    fragmentActivity.setResult(
                        Activity.RESULT_OK,
                        returnIntent.putExtra(
                            "SAVE_LISTING_KEY_AFTER_LOGIN",
                            listingKeyAfterLogin
                        ).putExtra(
                            "IS_USER_LOGGED_IN",
                            isLoggedIn
                        ).putExtra(
                            "XOME_NOTIFICATION_ID",
                            activity?.intent?.getStringExtra("XOME_NOTIFICATION_ID")
                        )
                    )
                }
                // finish() comes after setResult, so the caller receives RESULT_OK with these
                // extras.
                activity?.finish()
            } else if (it is LoginRouter.OpenResetPwdScreen) {
                // The argument given to the generated factory is replaced by it.email before
                // navigating, so the reset screen opens with the address the user entered.
                val direction = LoginFragmentDirections.actionLoginFragmentToResetPwdFragment("")
                direction.setUserInputEmailAddress(it.email)

                findNavController().navigate(direction)
            } else if (it == LoginRouter.OpenRegisterScreen) {
                findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
            } else if (it == LoginRouter.OpenTermsOfUseScreen) {
                context?.let { ctx ->
                    appNavigator.goToTermsOfUse(ctx)
                }
            } else if (it == LoginRouter.OpenPrivacyPolicyScreen) {
                context?.let { ctx ->
                    appNavigator.goToPrivacyPolicy(ctx)
                }
            } else if (it == LoginRouter.OpenFacebookForLogin) {
                checkAndOpenFacebookForLogin()
            }
        }
    }

    /**
     * The when is used as a value, so it must cover every LoginAlertMessage subtype, and adding a
     * subtype will not compile until it is handled here.
     */
    private val loginAlertMessageObserver = Observer<LoginAlertMessage> { loginAlertMessage ->
        loginAlertMessage?.let {
            val message = when(it) {
                is LoginAlertMessage.LoginSuccessful -> {
                    getString(R.string.login_successful_alert)
                }
                is LoginAlertMessage.LoginCancelled -> {
                    getString(R.string.login_cancelled_alert)
                }
            }
            context?.let { ctx ->
                Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The value is cached for the close result. Every true value starts a new FCM token fetch, not
     * just the first one.
     */
    private val isLoggedInStateObserver = Observer<Boolean> { isLoggedIn ->
        isLoggedIn?.let {
            this.isLoggedIn = it
            if (it) {
                setupFCMInstance()
            }
        }
    }

    /**
     * onSuccess passes only the Facebook user id from the access token. A cancel is not reported
     * to the ViewModel, and an error is reported without its details.
     */
    private fun setupFacebookCallback() {
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    loginViewModel.onFacebookLoginSuccess(loginResult.accessToken.userId)
                }

                override fun onCancel() {
                    // Cancel is not handled
                }

                override fun onError(error: FacebookException) {
                    loginViewModel.onFacebookLoginError()
                }
            }
        )
    }

    /**
     * Called by Dagger during injectLoginDependencies. It must run before onViewCreated, which
     * reads loginViewModelFactory.
     */
    @Inject
    fun setDependencies(
        viewEntityMapper: ViewEntityMapper,
        appNavigator: AppNavigator,
        loginViewModelFactory: LoginViewModelFactory
    ) {
        this.viewEntityMapper = viewEntityMapper
        this.appNavigator = appNavigator
        this.loginViewModelFactory = loginViewModelFactory
    }

    private fun setupFCMInstance() {
        // The token arrives asynchronously. A failed task or a null result is dropped without any
        // message, and only a non-null token reaches the ViewModel.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val fcmToken = task.result
                fcmToken?.let {
                    loginViewModel.updateFcmInstance(it)
                }
            }
        }
    }
    /**
     * Back presses and outside touches cannot close this dialog, so it closes only through
     * dismissLoadingDialog. The cast throws if the root of common_progressbar is not a
     * LinearLayout.
     */
    private fun setupLoadingDialog() {
        val loadingDialogBuilder = MaterialAlertDialogBuilder(
            requireContext(),
            BaseResources.style.AlertDialogTheme
        )
        val progressbar = LayoutInflater.from(context).inflate(R.layout.common_progressbar, null)
        loadingDialogBuilder.setView(progressbar as LinearLayout)
        loadingDialog = loadingDialogBuilder.create()
        loadingDialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Called by the login state observer for any state that is not one of the three named ones.
     */
    private fun dismissLoadingDialog() {
        loadingDialog.let {
            it.dismiss()
        }

    }

    /**
     * Called only when the login state becomes ACTION_IN_PROGRESS.
     */
    private fun showLoadingDialog() {
        loadingDialog.let {
            it.show()
        }
    }


}
