/*
 * Drives the account registration screen by wiring four text fields, a submit button, a Facebook
 * button and several dialogs to RegisterViewModel. Each keystroke goes into the view model through
 * TextWatchers that are added in onResume and removed in onPause. LiveData observers, registered
 * in onViewCreated, write the view model's state back into the fields, error labels, buttons,
 * toasts and dialogs. Dagger injection in onAttach must run before onViewCreated builds the view
 * model from the injected factory. Facebook results travel from onActivityResult through the SDK
 * callback manager into the view model, and a true registration state triggers an FCM token fetch
 * that is handed back to the view model.
 */
package com.ixmemex.android.register.view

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

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.PasswordState
import com.ixmemex.android.base.util.presentation.TextInputState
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
import com.ixmemex.android.register.data.RegisterFailure
import com.ixmemex.android.register.di.DaggerRegisterComponent
import com.ixmemex.android.register.presentation.RegisterAlertMessage
import com.ixmemex.android.register.presentation.RegisterRouter
import com.ixmemex.android.register.presentation.RegisterViewModel
import com.ixmemex.android.register.presentation.RegisterViewModelFactory
import com.ixmemex.android.sociallogin.domain.SocialLoginFailure
import com.ixmemex.android.sociallogin.presentation.SocialLoginAlertDialogContent
import com.ixmemex.android.sociallogin.view.extension.checkAndOpenFacebookForLogin

import javax.inject.Inject

class RegisterFragment : BaseFragment() {

    private lateinit var viewEntityMapper: ViewEntityMapper

    private lateinit var appNavigator: AppNavigator

    /**
     * Created with the fragment so it already exists when setupFacebookCallback registers it and
     * when onActivityResult forwards results to it.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * Assigned in onViewCreated; every watcher and observer dereferences it, so none of them may
     * run before that assignment.
     */
    private lateinit var registerViewModel: RegisterViewModel

    /**
     * Mirrors the latest value of the view model's isUserRegistered LiveData and is returned as
     * IS_USER_LOGGED_IN when the screen closes.
     */
    private var isUserRegistered: Boolean = false

    /**
     * Only onTextChanged does work: it sends the whole current field text, not just the changed
     * range, to the view model on every edit.
     */
    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is skipped, so the view model only ever receives non-null strings.
            s?.let { registerViewModel.userEditsEmailField(it.toString()) }
        }
    }

    private val passwordTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { registerViewModel.userEditsPasswordField(it.toString()) }
        }
    }

    private val firstNameTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { registerViewModel.userEditsFirstNameField(it.toString()) }
        }
    }

    private val lastNameTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let { registerViewModel.userEditsLastNameField(it.toString()) }
        }
    }

    /**
     * Keeps the email field and the view model in sync both ways. setText runs only when the text
     * differs, because setText fires emailTextWatcher again; the echoed value then matches and the
     * loop stops instead of resetting the cursor on every keystroke.
     */
    private val currentEmailStateObserver: Observer<EmailState> = Observer { it ->
        it?.apply {
            // Update view with EmailState change
            view?.findViewById<TextInputEditText>(R.id.register_email_input)?.let { emailInputEditText ->
                if (emailInputEditText.text.toString() != input) emailInputEditText.setText(input)
            }

            view?.findViewById<TextInputLayout>(R.id.register_email_input_layout)?.let { emailInputLayout ->
                when {
                    // The error shows only when showError and isError() are both true. For
                    // example, an invalid address with showError false leaves the layout without
                    // an error label.
                    showError && isError() -> {
                        emailInputLayout.enableError(getString(com.ixmemex.android.base.R.string.email_invalid_label))
                    }
                    // This is the exact complement of the branch above, so every state either sets
                    // or clears the error.
                    !(showError && isError()) -> {
                        emailInputLayout.disableError()
                    }
                }
                // Enabling is applied to the layout, which also enables or disables the field
                // inside it.
                emailInputLayout.isEnabled = isInputEnabled
            }
        }
    }

    /**
     * Unlike the other field observers, the non-error branch re-checks the text currently in the
     * field instead of trusting the state alone.
     */
    private val currentPasswordStateObserver: Observer<PasswordState> = Observer { it ->
        it?.apply {
            // Update view with PasswordState change
            view?.findViewById<TextInputEditText>(R.id.register_password_input)?.let { passwordInputEditText ->
                if (passwordInputEditText.text.toString() != value) passwordInputEditText.setText(value)
            }

            view?.findViewById<TextInputLayout>(R.id.register_password_input_layout)?.let { passwordInputLayout ->
                when {
                    (showError && isError()) -> {
                        passwordInputLayout.enableError(getString(R.string.password_invalid_label))
                    }
                    else -> {
                        // An empty field clears the error. Otherwise the live text is passed to
                        // isValidPassword, so a typed password that is not yet flagged by
                        // showError can still show the requirement-not-met label.
                        if (view?.findViewById<TextInputEditText>(R.id.register_password_input)?.text.toString().isEmpty()) {
                            passwordInputLayout.disableError()
                        } else {
                            // Example: showError false and text that fails isValidPassword gives
                            // password_requirement_notmet_label; the same text passing the check
                            // clears the label.
                            if (!registerViewModel.isValidPassword(view!!.findViewById<TextInputEditText>(R.id.register_password_input).text.toString())) {
                                passwordInputLayout.enableError(getString(R.string.password_requirement_notmet_label))
                            } else {
                                passwordInputLayout.disableError()
                            }
                        }
                    }
                }
                passwordInputLayout.isEnabled = isInputEnabled
            }
        }
    }

    /**
     * Same sync and error rules as the email observer, applied to the first-name field and its own
     * label.
     */
    private val currentFirstNameStateObserver: Observer<TextInputState> = Observer { it ->
        it?.apply {
            // Update view with FirstNameState change
            view?.findViewById<TextInputEditText>(R.id.register_fname_input)?.let { fnameInputEditText ->
                if (fnameInputEditText.text.toString() != input) fnameInputEditText.setText(input)
            }

            view?.findViewById<TextInputLayout>(R.id.register_fname_input_layout)?.let { fnameInputLayout ->
                when {
                    showError && isError() -> {
                        fnameInputLayout.enableError(getString(com.ixmemex.android.base.R.string.fname_invalid_label))
                    }
                    !(showError && isError()) -> {
                        fnameInputLayout.disableError()
                    }
                }
                fnameInputLayout.isEnabled = isInputEnabled
            }
        }
    }

    /**
     * Same sync and error rules as the email observer, applied to the last-name field.
     */
    private val currentLastNameStateObserver: Observer<TextInputState> = Observer { it ->
        it?.apply {
            // Update view with LastNameState change
            view?.findViewById<TextInputEditText>(R.id.register_lname_input)?.let { lnameInputEditText ->
                if (lnameInputEditText.text.toString() != input) lnameInputEditText.setText(input)
            }

            view?.findViewById<TextInputLayout>(R.id.register_lname_input_layout)?.let { lnameInputLayout ->
                when {
                    showError && isError() -> {
                        lnameInputLayout.enableError(getString(com.ixmemex.android.base.R.string.lname_invalid_label))
                    }
                    !(showError && isError()) -> {
                        lnameInputLayout.disableError()
                    }
                }
                lnameInputLayout.isEnabled = isInputEnabled
            }
        }
    }

    /**
     * ENABLED and DISABLED only recolour the submit button; its click listener stays attached
     * either way. IN_PROGRESS shows the modal loading dialog, and any other state dismisses it.
     */
    private val currentRegisterStateObserver: Observer<ActionState> = Observer {
        it?.apply {
            when (it) {
                ActionState.ACTION_ENABLED -> {
                    view?.apply { findViewById<Button>(R.id.register_submit_btn)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent)) }
                }
                ActionState.ACTION_DISABLED -> {
                    view?.apply { findViewById<Button>(R.id.register_submit_btn)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.xome_register_button_diabled)) }
                }
                ActionState.ACTION_IN_PROGRESS -> showLoadingDialog()
                else -> dismissLoadingDialog()
            }
        }
    }

    /**
     * Maps the Facebook login state onto the LoadingButton: enable or disable it, start its
     * progress animation, or revert the animation for any other state.
     */
    private val currentFacebookLoginStateObserver: Observer<ActionState> = Observer {
        it?.apply {
            when (it) {
                ActionState.ACTION_ENABLED -> {
                    view?.findViewById<LoadingButton>(R.id.register_facebook_btn)?.enable()
                }
                ActionState.ACTION_DISABLED -> {
                    view?.findViewById<LoadingButton>(R.id.register_facebook_btn)?.disable()
                }
                ActionState.ACTION_IN_PROGRESS -> view?.apply { findViewById<LoadingButton>(R.id.register_facebook_btn)?.startAnimation() }
                else ->
                    view?.apply { findViewById<LoadingButton>(R.id.register_facebook_btn)?.revertAnimation() }
            }
        }
    }

    /**
     * Only Show values build a dialog; any other value is ignored and closes nothing. Title and
     * message are chosen by content type, then a shared OK button and cancel handler are attached.
     */
    private val registerAlertDialogObserver: Observer<com.ixmemex.android.base.util.presentation.AlertDialog> = Observer {
        when (it) {
            is com.ixmemex.android.base.util.presentation.AlertDialog.Show -> {
                val alertDialogBuilder = MaterialAlertDialogBuilder(requireActivity(), com.ixmemex.android.base.R.style.AlertDialogTheme)
                when (val content = it.content) {
                    is AlertDialogContent.NetworkFailure -> {
                        when (val failure = content.failure) {
                            is RegisterFailure.InvalidUserInfo -> {
                                // Parse server error message
                                val errTitle = if (!failure.errorMessage.title.isBlank()) failure.errorMessage.title else
                                    getString(R.string.register_invalid_error_msg_title)

                                val errDesc = if (!failure.errorMessage.desc.isBlank()) failure.errorMessage.desc else
                                    getString(R.string.register_invalid_error_msg_desc)

                                // Linkify.ALL turns web addresses, email addresses and phone
                                // numbers in the description into link spans; the movement method
                                // set after show() makes them tappable.
                                val errorMsg = SpannableString(errDesc).apply {
                                    Linkify.addLinks(this, Linkify.ALL)
                                }

                                alertDialogBuilder.setTitle(errTitle)
                                    .setMessage(errorMsg)
                            }
                            is SocialLoginFailure.InvalidFacebookProfile -> {
                                // A rejected Facebook profile gets the generic title and a
                                // profile-specific message.
                                alertDialogBuilder.setTitle(getString(com.ixmemex.android.base.R.string.generic_error_msg_title))
                                    .setMessage(R.string.fb_profile_failure_msg_desc)
                            }
                            else -> {
                                // Display default dialog error messages
                                val errorMessage = viewEntityMapper.mapFailureToErrorMessageView(failure)
                                // The mapper's title and description may each be null; a null part
                                // is simply left off the dialog.
                                errorMessage.title?.let { errTitle ->
                                    alertDialogBuilder.setTitle(errTitle)
                                }

                                errorMessage.desc?.let { errDesc ->
                                    alertDialogBuilder.setMessage(errDesc)
                                }
                            }
                        }
                    }
                    // Facebook login failure is a single object case, so it is matched by equality
                    // rather than by type.
                    SocialLoginAlertDialogContent.FacebookLoginFailure -> {
                        // Display default dialog error messages
                        alertDialogBuilder.setTitle(getString(com.ixmemex.android.base.R.string.generic_error_msg_title))
                            .setMessage(getString(R.string.fb_login_failure_msg_desc))
                    }
                    else -> {}
                }

                // Both the OK button and cancelling by back press or outside touch report the
                // dismissal, so the view model learns the dialog is gone either way.
                alertDialogBuilder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                    registerViewModel.userWantsToDismissRegisterFailureAlertDialog()
                }

                alertDialogBuilder.setOnCancelListener { registerViewModel.userWantsToDismissRegisterFailureAlertDialog() }

                // Show Alert Dialog
                val alertDialog = alertDialogBuilder.create()
                // The message TextView can only be looked up after show() has built the dialog's
                // views.
                alertDialog.show()

                // Enable text links
                alertDialog.findViewById<TextView>(android.R.id.message)?.let { dialogMsg ->
                    dialogMsg.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            else -> {}
        }
    }

    /**
     * Handles one-shot navigation events from the view model.
     */
    private val registerRouterObserver: Observer<RegisterRouter> = Observer {
        it?.apply {
            when (it) {
                RegisterRouter.CloseRegisterScreen -> {
                    // Check to see if user came from a save listing event
                    val savedListingKeyFromIntent = activity?.intent?.getStringExtra("SAVE_LISTING_KEY_AFTER_LOGIN")
                    // Returns RESULT_OK whether or not registration happened. The save-listing key
                    // and notification id from the launching intent are passed back unchanged and
                    // may be null, together with isUserRegistered.
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtra("SAVE_LISTING_KEY_AFTER_LOGIN", savedListingKeyFromIntent)
                        .putExtra("IS_USER_LOGGED_IN", isUserRegistered)
                        .putExtra("XOME_NOTIFICATION_ID", activity?.intent?.getStringExtra("XOME_NOTIFICATION_ID")))
                    activity?.finish()
                }
                // With a null context the fragment is detached, so the navigation is skipped.
                RegisterRouter.OpenTermsOfUseScreen -> context?.let { appNavigator.goToTermsOfUse(it) }
                RegisterRouter.OpenPrivacyPolicyScreen -> context?.let { appNavigator.goToPrivacyPolicy(it) }
                RegisterRouter.OpenFacebookForLogin -> checkAndOpenFacebookForLogin()
                RegisterRouter.OpenAlertDialog -> openPasswordRequirementDialog()
            }
        }
    }

    /**
     * Each of the four message types maps to one long toast; no toast is shown if the context is
     * null.
     */
    private val registerAlertMessageObserver: Observer<RegisterAlertMessage> = Observer {
        it?.apply {
            when (it) {
                is RegisterAlertMessage.RegisterSuccessful -> { val message = getString(R.string.register_successful_alert)
                    context?.let {
                            context ->Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    } }
                is RegisterAlertMessage.RegisterCancelled -> { val message =  getString(R.string.register_cancelled_alert)
                    context?.let {
                        context ->Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    } }
                is RegisterAlertMessage.FacebookLoginSuccessful -> { val message =  getString(R.string.login_successful_alert)
                    context?.let {
                        context ->Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    } }
                is RegisterAlertMessage.FacebookLoginCancelled -> { val message =  getString(R.string.login_cancelled_alert)
                    context?.let {
                        context ->Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    } }
            }
        }
    }

    /**
     * A false value is only recorded. A true value also starts the FCM token fetch, so a repeated
     * true fetches the token again.
     */
    private val isUserRegisteredStateObserver: Observer<Boolean> = Observer {
        it?.apply {
            isUserRegistered = it
            if (it) setupFCMInstance()
        }
    }

    private lateinit var registerViewModelFactory: RegisterViewModelFactory

    /**
     * Created in setupLoadingDialog during onViewCreated; showing or dismissing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog : AlertDialog

    /**
     * Injection happens here so the lateinit dependencies and the factory are set before
     * onViewCreated reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(
            R.layout.fragment_register,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model and its state survive a recreated view,
        // and the observers below replay the current values.
        registerViewModel = ViewModelProviders.of(this, registerViewModelFactory).get(RegisterViewModel::class.java)
        // The loading dialog must exist before observers are attached, because a replayed
        // IN_PROGRESS state calls showLoadingDialog immediately.
        setupLoadingDialog()
        setupObservers()

        // User taps to register
        view.findViewById<Button>(R.id.register_submit_btn).setOnClickListener {
            (activity?.application as BaseApplication).sendEventWithParameterMethod(resources.getString(com.ixmemex.android.base.R.string.fa_create_account), "Default")
            // The analytics event tags the submission "Default", which distinguishes it from the
            // "Facebook" tag used by the Facebook button.
            registerViewModel.userWantsToRegister()
        }

        // Link taps only notify the view model; the actual navigation arrives back through
        // registerRouterObserver.
        val terms = object : ClickableSpan() {
            override fun onClick(view: View) {
                registerViewModel.userWantsToViewTermsOfUse()
            }
        }

        val policy = object : ClickableSpan() {
            override fun onClick(view: View) {
                registerViewModel.userWantsToViewPrivacyPolicy()
            }
        }

        // Terms & privacy policy link in Label
        view.findViewById<TextView>(R.id.register_terms_privacy_policy_label).setUpLinks(
            getString(R.string.xome_terms_privacy_policy),
            Link(getString(com.ixmemex.android.base.R.string.terms_label), terms),
            Link(getString(com.ixmemex.android.base.R.string.privacy_policy_label), policy))

        // The callback is registered before the Facebook button becomes clickable, so a login
        // result always has a listener.
        setupFacebookCallback()
        // Facebook Login Click Listener
        view.findViewById<LoadingButton>(R.id.register_facebook_btn)?.setOnClickListener {
            (activity?.application as BaseApplication).sendEventWithParameterMethod(resources.getString(com.ixmemex.android.base.R.string.fa_create_account), "Facebook")
            registerViewModel.userWantsToLoginViaFacebook() }

        //Password requirement label
        view.findViewById<TextView>(R.id.register_password_requirement_txt_view).text = context?.getString(R.string.password_requirement_alert_dialog_title)

        // Click password requirement label
        view.findViewById<TextView>(R.id.register_password_requirement_txt_view)?.setOnClickListener {
            // Opening the requirements dialog also goes through the view model and comes back as
            // RegisterRouter.OpenAlertDialog.
            registerViewModel.userWantToViewPasswordRequirements()
        }
    }

    /**
     * Observers replay state when the fragment starts, before it resumes, so the initial setText
     * calls do not echo into the watchers added here. Pairing this with the removal in onPause
     * keeps exactly one watcher per field.
     */
    override fun onResume() {
        super.onResume()
        // Register input text listeners
        view?.findViewById<TextInputEditText>(R.id.register_email_input)?.addTextChangedListener(emailTextWatcher)
        view?.findViewById<TextInputEditText>(R.id.register_password_input)?.addTextChangedListener(passwordTextWatcher)
        view?.findViewById<TextInputEditText>(R.id.register_fname_input)?.addTextChangedListener(firstNameTextWatcher)
        view?.findViewById<TextInputEditText>(R.id.register_lname_input)?.addTextChangedListener(lastNameTextWatcher)

        /* *
        * send current screen name to firebase
        * */
        (activity?.application as BaseApplication).sendCurrentScreenToFirebase(requireActivity(), resources.getString(com.ixmemex.android.base.R.string.fa_create_account))
    }

    /**
     * Watchers are removed before super so that no edit reaches the view model while the fragment
     * is paused.
     */
    override fun onPause() {
        // Remove listeners
        view?.findViewById<TextInputEditText>(R.id.register_email_input)?.removeTextChangedListener(emailTextWatcher)
        view?.findViewById<TextInputEditText>(R.id.register_password_input)?.removeTextChangedListener(passwordTextWatcher)
        view?.findViewById<TextInputEditText>(R.id.register_fname_input)?.removeTextChangedListener(firstNameTextWatcher)
        view?.findViewById<TextInputEditText>(R.id.register_lname_input)?.removeTextChangedListener(lastNameTextWatcher)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Forwards every activity result to the Facebook callback manager, which dispatches login
     * outcomes to the callback registered in setupFacebookCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun initDagger() {
        (activity?.application as BaseApplication).apply {
            DaggerRegisterComponent.builder()
                    .appComponent(appComponent)
                    .build()
                .injectRegisterDependencies(this@RegisterFragment)
        }
    }

    /**
     * Every stream uses the fragment as lifecycle owner, so values are delivered only while it is
     * at least started, and the latest value is replayed on start.
     */
    private fun setupObservers() {
        registerViewModel.apply {
            currentEmailState.observe(this@RegisterFragment, currentEmailStateObserver)
            currentPasswordState.observe(this@RegisterFragment, currentPasswordStateObserver)
            currentFirstNameState.observe(this@RegisterFragment, currentFirstNameStateObserver)
            currentLastNameState.observe(this@RegisterFragment, currentLastNameStateObserver)
            currentRegisterState.observe(this@RegisterFragment, currentRegisterStateObserver)
            currentFacebookLoginState.observe(this@RegisterFragment, currentFacebookLoginStateObserver)
            registerAlertDialog.observe(this@RegisterFragment, registerAlertDialogObserver)
            registerRouter.observe(this@RegisterFragment, registerRouterObserver)
            registerAlertMessage.observe(this@RegisterFragment, registerAlertMessageObserver)
            isUserRegistered().observe(this@RegisterFragment, isUserRegisteredStateObserver)
        }
    }

    private fun setupFacebookCallback() {
        // Success passes only the Facebook user id to the view model; a cancelled login changes no
        // state, and an error goes to onFacebookLoginError.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                registerViewModel.onFacebookLoginSuccess(loginResult.accessToken.userId)
            }

            override fun onCancel() { /* Do nothing */
            }

            override fun onError(error: FacebookException) {
                registerViewModel.onFacebookLoginError()
            }
        })
    }

    /**
     * The OK handler is empty; the builder's default dismissal closes the dialog, and the view
     * model is not told about it.
     */
    fun openPasswordRequirementDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it, com.ixmemex.android.base.R.style.AlertDialogTheme)
                .setTitle(it.getString(R.string.password_requirement_alert_dialog_title))
                .setMessage(it.getString(R.string.password_requirement_alert_dialog_message))
                .setPositiveButton(it.getString(R.string.password_requirement_alert_dialog_ok_button_title)) { _, _ ->  }
                .show()
        }
    }

    /**
     * Called by the Dagger component during injectRegisterDependencies; all three fields are set
     * together here.
     */
    @Inject
    fun setDependencies(viewEntityMapper: ViewEntityMapper, appNavigator: AppNavigator, registerViewModelFactory: RegisterViewModelFactory) {
        this.viewEntityMapper = viewEntityMapper
        this.appNavigator = appNavigator
        this.registerViewModelFactory = registerViewModelFactory
    }

    /**
     * The token arrives asynchronously. A failed task or a null token is dropped silently, so
     * updateFcmInstance is called only with a real token.
     */
    private fun setupFCMInstance() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                // Get the FCM registration token
                val fcmInstance = task.result

                fcmInstance?.apply {
                    registerViewModel.updateFcmInstance(this)
                }

            })
    }

    /**
     * The dialog cannot be closed by back press or outside touch, so only dismissLoadingDialog,
     * driven by the register state, closes it.
     */
    private fun setupLoadingDialog() {
        val progressDialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), com.ixmemex.android.base.R.style.AlertDialogTheme)
        val progressView =
            LayoutInflater.from(context).inflate(R.layout.common_progressbar, null) as LinearLayout
        progressDialogBuilder.setView(progressView)

        loadingDialog = progressDialogBuilder.create()
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }
}
