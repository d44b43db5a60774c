/*
 * Shows the login landing screen and turns user taps into calls on a LoginViewModel, then reacts
 * to what that view model publishes. Dependencies are injected in onAttach; onViewCreated builds
 * the view model, the loading dialog and the observers, then wires the buttons, the terms and
 * privacy links and the Facebook and Apple sign-in callbacks. Control runs in a loop: a tap logs
 * an analytics event and calls the view model, and the view model answers through LiveData that
 * drives dialogs, toasts, navigation or closing the host activity with a result. Facebook results
 * come back through onActivityResult and the shared CallbackManager, and Apple results come back
 * through the stored callback lambda.
 */
package com.ixmemex.android.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.base.util.view.extension.Link
import com.ixmemex.android.base.util.view.extension.setUpLinks
import com.ixmemex.android.login.R
import com.ixmemex.android.login.di.DaggerLoginComponent
import com.ixmemex.android.login.presentation.LoginAlertMessage
import com.ixmemex.android.login.presentation.LoginRouter
import com.ixmemex.android.login.presentation.LoginViewModel
import com.ixmemex.android.login.presentation.LoginViewModelFactory
import com.ixmemex.android.sociallogin.applesignin.SignInWithAppleConfiguration
import com.ixmemex.android.sociallogin.applesignin.SignInWithAppleResult
import com.ixmemex.android.sociallogin.applesignin.SignInWithAppleService
import com.ixmemex.android.sociallogin.applesignin.domain.AppleLoginFailure
import com.ixmemex.android.sociallogin.domain.SocialLoginFailure
import com.ixmemex.android.sociallogin.presentation.SocialLoginAlertDialogContent
import com.ixmemex.android.sociallogin.view.extension.checkAndOpenFacebookForLogin

import javax.inject.Inject

/**
 * Needs its host activity's application to be a BaseApplication, both for injection and for
 * sending analytics events.
 */
class LoginHomeFragment : BaseFragment() {

    private lateinit var viewEntityMapper: ViewEntityMapper
    private lateinit var appNavigator: AppNavigator

    private lateinit var loginViewModelFactory:LoginViewModelFactory
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Local copy of the view model's logged-in flag, kept by isLoggedInStateObserver; it stays
     * false until a value arrives, and it is written into the result intent when the screen
     * closes.
     */
    private var isLoggedIn = false

    /**
     * Created once per fragment instance; setupFacebookCallback registers the login callback on
     * it, and onActivityResult feeds it the results that trigger that callback.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()
    /**
     * Assigned at the end of onViewCreated and read only when the OpenAppleForLogin route arrives;
     * reading it before assignment throws, because it is lateinit.
     */
    private lateinit var callback: (SignInWithAppleResult) -> Unit
    /**
     * Built by setupLoadingDialog and then only shown or dismissed; several observers and the
     * Apple callback share this one instance.
     */
    lateinit var loadingDialog: AlertDialog

    /**
     * Injection runs here so that loginViewModelFactory is set before onViewCreated asks for the
     * view model.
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
        return inflater.inflate(R.layout.fragment_login_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same LoginViewModel comes back while the fragment lives,
        // and the injected factory creates it the first time.
        loginViewModel = ViewModelProviders.of(this, loginViewModelFactory)
            .get(LoginViewModel::class.java)

        // Must run before setupObservers, because an observer may call show or dismiss on
        // loadingDialog, and that would fail while the lateinit field is unset.
        setupLoadingDialog()
        setupObservers()

        // Span clicks only notify the view model; the actual navigation happens later, when
        // loginRouterObserver gets the matching route.
        val termsOfUseClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                loginViewModel.userWantsToViewTermsOfUse()
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                loginViewModel.userWantsToViewPrivacyPolicy()
            }
        }

        val termsOfUseAndPrivacyPolicyLabel =
            requireView().findViewById<TextView>(R.id.login_terms_privacy_policy_label)
        val termsOfUseAndPrivacyPolicyMessage =
            getString(com.ixmemex.android.login.R.string.xome_terms_privacy_policy)
        val termsLabel = getString(com.ixmemex.android.base.R.string.terms_label)
        val privacyPolicyLabel = getString(com.ixmemex.android.base.R.string.privacy_policy_label)
        // Index 0 becomes the terms link and any other index the privacy link, so the array is
        // always [terms, privacy].
        val termsAndPrivacyPolicyLinks = Array(2) {
            when (it) {
                0 -> Link(termsLabel, termsOfUseClickableSpan)
                else -> Link(privacyPolicyLabel, privacyPolicyClickableSpan)
            }
        }
        // The spread operator passes the array as separate vararg Link arguments next to the full
        // message text.
        termsOfUseAndPrivacyPolicyLabel.setUpLinks(
            termsOfUseAndPrivacyPolicyMessage,
            *termsAndPrivacyPolicyLinks
        )

        // Registers this fragment's callback with the global LoginManager every time the view is
        // created.
        setupFacebookCallback()

        val appleSignInButton =
            requireView().findViewById<Button>(R.id.btn_apple_signin)
        // Each sign-in button first logs an analytics event under the login category with a
        // button-specific label, then hands the intent to the view model.
        appleSignInButton?.setOnClickListener {
            val baseApplication = activity?.application as BaseApplication
            val category = resources.getString(com.ixmemex.android.base.R.string.fa_AnalyticsEventLogin)
            val label = resources.getString(com.ixmemex.android.base.R.string.fa_login_intro_create_apple)
            baseApplication.sendEventWithParameterMethod(category, label)
            loginViewModel.userWantsToLoginViaApple()
        }

        val fbSignInButton =
            requireView().findViewById<Button>(R.id.btn_fb_signin)
        fbSignInButton?.setOnClickListener {
            val baseApplication = activity?.application as BaseApplication
            val category = resources.getString(com.ixmemex.android.base.R.string.fa_AnalyticsEventLogin)
            val label = resources.getString(com.ixmemex.android.base.R.string.fa_login_intro_create_facebook)
            baseApplication.sendEventWithParameterMethod(category, label)
            loginViewModel.userWantsToLoginViaFacebook()
        }

        val createAccountButton =
            requireView().findViewById<Button>(R.id.btn_create_account)
        // Create-account and already-a-member taps log only a single label through
        // sendEventToFirebase, not a category and label pair.
        createAccountButton?.setOnClickListener {
            val baseApplication = activity?.application as BaseApplication
            val label = resources.getString(com.ixmemex.android.base.R.string.fa_login_intro_create_account)
            baseApplication.sendEventToFirebase(label)
            loginViewModel.userWantsToRegister()
        }

        val loginButton =
            requireView().findViewById<TextView>(R.id.txt_already_member_login)
        loginButton?.setOnClickListener {
            val baseApplication = activity?.application as BaseApplication
            val label = resources.getString(com.ixmemex.android.base.R.string.fa_login_intro_sigin)
            baseApplication.sendEventToFirebase(label)
            loginViewModel.userWantsToGoToLogin()
        }

        // The view model decides the theme, and the welcome image is swapped to match.
        if (loginViewModel.isDarkMode()) {
            requireView().findViewById<ImageView>( R.id.img_login)
                .setImageDrawable(resources.getDrawable( R.drawable.ic_welcome_to_xome_dark_mode, null))
        } else {
            requireView().findViewById<ImageView>( R.id.img_login)
                .setImageDrawable(resources.getDrawable(R.drawable.ic_welcome_to_xome_light_mode, null))
        }

        // Success shows the blocking loading dialog and sends the authorization code to the view
        // model, which later closes it by routing DismissLoadingDialog or closing the screen;
        // Failure and Cancel dismiss it at once and tell the view model which of the two happened.
        callback = { signInWithAppleResult ->
            if (signInWithAppleResult is SignInWithAppleResult.Success) {
                showLoadingDialog()
                loginViewModel.updateAppleSigninInfo(signInWithAppleResult.authorizationCode)
            } else if (signInWithAppleResult is SignInWithAppleResult.Failure) {
                dismissLoadingDialog()
                loginViewModel.failedBylAppleSignin()
            } else if (signInWithAppleResult is SignInWithAppleResult.Cancel) {
                dismissLoadingDialog()
                loginViewModel.userWantsToCancelAppleSignin()
            }
        }
    }

    /**
     * Reports this screen to analytics each time it becomes visible again, not only on first
     * display.
     */
    override fun onResume() {
        super.onResume()
        val baseApplication = activity?.application as BaseApplication
        val activity = requireActivity()
        val screenName = resources.getString(com.ixmemex.android.base.R.string.fa_login)
        baseApplication.sendCurrentScreenToFirebase(activity, screenName)
    }

    /**
     * Without this forwarding, the Facebook SDK never learns the login result and the callback
     * registered in setupFacebookCallback never fires.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back presses are reported to the view model and not handled here; any closing or navigation
     * comes back as a route.
     */
    override fun onBackPressNotified() {
        loginViewModel.userIsExitingScreen()
    }

    /**
     * Builds the login component on top of the application's component; its inject call ends in
     * setDependencies, which fills the three injected fields.
     */
    private fun initDagger() {
        DaggerLoginComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectLoginHomeDependencies(this)
    }

    /**
     * Each LiveData is observed with the fragment itself as lifecycle owner, so values arrive only
     * while the fragment is at least started.
     */
    private fun setupObservers() {
        loginViewModel.currentLoginState.observe(this, currentLoginStateObserver)
        loginViewModel.currentFacebookLoginState.observe(
            this,
            currentFacebookLoginStateObserver
        )
        loginViewModel.loginAlertDialog.observe(this, loginAlertDialogObserver)
        loginViewModel.appleLoginAlertDialog.observe(this, appleLoginAlertDialogObserver)
        loginViewModel.loginRouter.observe(this, loginRouterObserver)
        loginViewModel.loginAlertMessage.observe(this, loginAlertMessageObserver)
        loginViewModel.isLoggedIn.observe(this, isLoggedInStateObserver)
    }

    private val currentLoginStateObserver = Observer<ActionState> { actionState ->
    }

    /**
     * Maps the Facebook login state onto the UI: DISABLED and ENABLED toggle the Facebook button,
     * IN_PROGRESS shows the loading dialog, and any other state dismisses it; null is ignored.
     */
    private val currentFacebookLoginStateObserver = Observer<ActionState> { actionState ->
        if (actionState != null) {
            when (actionState) {
                ActionState.ACTION_DISABLED -> {
                    requireView().findViewById<Button>(R.id.btn_fb_signin)?.isEnabled = false
                }
                ActionState.ACTION_ENABLED -> {
                    requireView().findViewById<Button>(R.id.btn_fb_signin)?.isEnabled = true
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
     * Acts only on AlertDialog.Show and builds one Material dialog from its content; any other
     * value, such as a hide state, leaves the screen as it is.
     */
    private val loginAlertDialogObserver =
        Observer<com.ixmemex.android.base.util.presentation.AlertDialog?> { alertDialog ->
            if (alertDialog != null && alertDialog is com.ixmemex.android.base.util.presentation.AlertDialog.Show) {
                val builder = MaterialAlertDialogBuilder(
                    requireActivity(),
                    com.ixmemex.android.base.R.style.AlertDialogTheme
                )
                val alertDialogContent = alertDialog.content

                if (alertDialogContent is AlertDialogContent.NetworkFailure) {
                    val networkFailure = alertDialogContent.failure
                    // The title and message start from local strings, and each is replaced by the
                    // server's text only when that text is not blank. For example, a server title
                    // of "" with a desc of "Try again" keeps the local title and shows "Try
                    // again".
                    if (networkFailure is Failure.UnauthenticatedUser) {
                        var title = getString(R.string.login_invalid_error_msg_title)
                        var desc = getString(R.string.login_invalid_error_msg_desc)
                        val errorMessage = networkFailure.errorMessage
                        if (errorMessage != null) {
                            if (errorMessage.title.isNotBlank()) {
                                title = errorMessage.title
                            }
                            if (errorMessage.desc.isNotBlank()) {
                                desc = errorMessage.desc
                            }
                        }

                        val spannableMessage = SpannableString(desc)
                        // Linkify turns any URLs, emails or phone numbers in the message into
                        // spans; they become tappable only after the movement method is set below.
                        Linkify.addLinks(spannableMessage, Linkify.ALL)
                        builder.setTitle(title)
                            .setMessage(spannableMessage)
                    } else if (networkFailure is SocialLoginFailure.InvalidFacebookProfile) {
                        builder.setTitle(getString(com.ixmemex.android.base.R.string.generic_error_msg_title))
                            .setMessage(R.string.fb_profile_failure_msg_desc)
                    } else {
                        // Any other failure is mapped by ViewEntityMapper, and a null title or
                        // desc from it is simply left out of the dialog.
                        val errorMessageUiEntity =
                            viewEntityMapper.mapFailureToErrorMessageView(networkFailure)
                        if (errorMessageUiEntity.title != null) {
                            builder.setTitle(errorMessageUiEntity.title)
                        }

                        if (errorMessageUiEntity.desc != null) {
                            builder.setMessage(errorMessageUiEntity.desc)
                        }
                    }
                } else if (alertDialogContent == SocialLoginAlertDialogContent.FacebookLoginFailure) {
                    builder.setTitle(getString(com.ixmemex.android.base.R.string.generic_error_msg_title))
                        .setMessage(R.string.fb_login_failure_msg_desc)
                }
                // Both the OK button and cancelling (back press or outside tap) report the
                // dismissal, so the view model can clear its dialog state either way.
                builder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                    loginViewModel.userWantsToDismissLoginFailureAlertDialog()
                }
                builder.setOnCancelListener {
                    loginViewModel.userWantsToDismissLoginFailureAlertDialog()
                }
                val dialog = builder.create()
                dialog.show()

                // The message TextView can be found only after show() has created the dialog's
                // views; the lookup is null-safe in case the layout has no message view.
                dialog.findViewById<TextView>(android.R.id.message)
                    ?.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        }

    /**
     * Mirrors loginAlertDialogObserver for Apple sign-in: an unauthenticated user gets the same
     * server-text-over-local-text rule, the Apple cancel and Apple-site failures get fixed
     * messages, and everything else goes through ViewEntityMapper.
     */
    private val appleLoginAlertDialogObserver =
        Observer<com.ixmemex.android.base.util.presentation.AlertDialog?> { alertDialog ->
            if (alertDialog != null && alertDialog is com.ixmemex.android.base.util.presentation.AlertDialog.Show) {
                val builder = MaterialAlertDialogBuilder(
                    requireActivity(),
                    com.ixmemex.android.base.R.style.AlertDialogTheme
                )
                val alertDialogContent = alertDialog.content

                if (alertDialogContent is AlertDialogContent.NetworkFailure) {
                    val networkFailure = alertDialogContent.failure
                    if (networkFailure is Failure.UnauthenticatedUser) {
                        var title = getString(R.string.login_invalid_error_msg_title)
                        var desc = getString(R.string.login_invalid_error_msg_desc)
                        val errorMessage = networkFailure.errorMessage
                        if (errorMessage != null) {
                            if(errorMessage.title.isNotBlank()) {
                                title = errorMessage.title
                            }
                            if(errorMessage.desc.isNotBlank()) {
                                desc = errorMessage.desc
                            }
                        }

                        val spannableMessage = SpannableString(desc)
                        Linkify.addLinks(spannableMessage, Linkify.ALL)
                        builder.setTitle(title)
                            .setMessage(spannableMessage)
                    } else if (networkFailure is AppleLoginFailure.CancelledByUser) {
                        builder.setTitle(getString(com.ixmemex.android.base.R.string.generic_error_msg_title))
                            .setMessage(R.string.apple_singnin_cancelled_desc)
                    } else if (networkFailure is AppleLoginFailure.FailedByAppleWebsite) {
                        builder.setTitle(getString(com.ixmemex.android.base.R.string.generic_error_msg_title))
                            .setMessage(R.string.apple_singnin_failure_msg_desc)
                    } else {
                        val errorMessageUiEntity =
                            viewEntityMapper.mapFailureToErrorMessageView(networkFailure)
                        if (errorMessageUiEntity.title != null) {
                            builder.setTitle(errorMessageUiEntity.title)
                        }

                        if (errorMessageUiEntity.desc != null) {
                            builder.setMessage(errorMessageUiEntity.desc)
                        }
                    }
                }
                // Dismissal goes to the same view model method as the regular login dialog.
                builder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                    loginViewModel.userWantsToDismissLoginFailureAlertDialog()
                }
                builder.setOnCancelListener {
                    loginViewModel.userWantsToDismissLoginFailureAlertDialog()
                }
                val dialog = builder.create()
                dialog.show()

                dialog.findViewById<TextView>(android.R.id.message)
                    ?.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        }

    /**
     * Turns each LoginRouter value into one action: finishing the activity with a result,
     * navigating inside the nav graph, opening external screens through AppNavigator, starting
     * Facebook or Apple sign-in, or dismissing the loading dialog.
     */
    private val loginRouterObserver = Observer<LoginRouter?> { router ->
        if (router != null) {
            if (router == LoginRouter.CloseLoginScreen) {
                // The result intent passes back the SAVE_LISTING_KEY_AFTER_LOGIN and
                // XOME_NOTIFICATION_ID extras the activity was started with, adds
                // IS_USER_LOGGED_IN from the local flag, and is always returned as RESULT_OK.
                activity?.let { activity ->
                    val data = Intent()
                    val key =
                        activity.intent?.getStringExtra("SAVE_LISTING_KEY_AFTER_LOGIN")
                    val resultIntent = data.putExtra(
                        "SAVE_LISTING_KEY_AFTER_LOGIN",
                        key
                    ).putExtra("IS_USER_LOGGED_IN", isLoggedIn)
                        .putExtra("XOME_NOTIFICATION_ID", activity.intent?.getStringExtra("XOME_NOTIFICATION_ID"))
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                }
                activity?.finish()
            } else if (router is LoginRouter.OpenResetPwdScreen) {
                // The directions object is created with an empty email, and the email carried by
                // the route is then set on it before navigating.
                val action = LoginFragmentDirections.actionLoginFragmentToResetPwdFragment("")
                action.setUserInputEmailAddress(router.email)
                this.findNavController().navigate(action)
            } else if (router == LoginRouter.OpenRegisterScreen) {
                this.findNavController().navigate(R.id.action_loginHomeFragment_to_registerFragment)
            } else if (router == LoginRouter.OpenLoginScreen) {
                this.findNavController().navigate(R.id.action_loginHomeFragment_to_loginFragment)
            } else if (router == LoginRouter.OpenTermsOfUseScreen) {
                // The context?.let guard skips the navigation when the fragment is no longer
                // attached.
                context?.let {
                    appNavigator.goToTermsOfUse(it)
                }
            } else if (router == LoginRouter.OpenPrivacyPolicyScreen) {
                context?.let {
                    appNavigator.goToPrivacyPolicy(it)
                }
            } else if (router == LoginRouter.OpenFacebookForLogin) {
                checkAndOpenFacebookForLogin()
            } else if (router == LoginRouter.OpenAppleForLogin) {
                // Picks one of two Apple sign-in configurations by comparing literal strings with
                // the companion constants; both configurations request the email and name scopes.
                val configuration: SignInWithAppleConfiguration =
                if ("mainbrand".equals(UPWARD_BLUE, true) && "production".equals(PRODUCTION, true)) {
                    SignInWithAppleConfiguration(
                        clientId = "APPLE_SERVICE_ID_PARTNER",
                        redirectUri = "https://api.partner.example/v1/SignInWithAppleAndroid",
                        scope = "email name"
                    )
                } else {
                    SignInWithAppleConfiguration(
                        clientId = "APPLE_SERVICE_ID",
                        redirectUri = "https://api.brand.example/v1/signinwithappleandroid",
                        scope = "email name"
                    )
                }
                // The sign-in dialog is shown only while a fragment manager is available, and
                // results come back through the callback set in onViewCreated.
                fragmentManager?.let {
                    setUpSignInWithAppleOnClick(
                        it,
                        configuration,
                        callback
                    )
                }
            } else if (router == LoginRouter.CloseAfterAppleLogin) {
                // Builds the same result intent as CloseLoginScreen, so callers get the same
                // extras after an Apple login.
                activity?.let { activity ->
                    val data = Intent()
                    val key =
                        activity.intent?.getStringExtra("SAVE_LISTING_KEY_AFTER_LOGIN")
                    val resultIntent = data.putExtra(
                        "SAVE_LISTING_KEY_AFTER_LOGIN",
                        key
                    ).putExtra("IS_USER_LOGGED_IN", isLoggedIn)
                        .putExtra("XOME_NOTIFICATION_ID", activity.intent?.getStringExtra("XOME_NOTIFICATION_ID"))
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                }
                activity?.finish()
            } else if (router == LoginRouter.DismissLoadingDialog) {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Shows a long toast for a successful or cancelled login; the when expression covers both
     * subtypes, and nothing is shown once the fragment has no context.
     */
    private val loginAlertMessageObserver = Observer<LoginAlertMessage> { loginAlertMessage ->
        if (loginAlertMessage != null) {
            val message = when (loginAlertMessage) {
                is LoginAlertMessage.LoginSuccessful -> {
                    getString(R.string.login_successful_alert)
                }
                is LoginAlertMessage.LoginCancelled -> {
                    getString(R.string.login_cancelled_alert)
                }
            }
            context?.let { context ->
                val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                toast.show()
            }
        }
    }

    /**
     * Keeps the local flag in step with the view model; only a true value starts the FCM token
     * fetch, and null is ignored.
     */
    private val isLoggedInStateObserver = Observer<Boolean> { isLoggedIn ->
        if (isLoggedIn != null) {
            this.isLoggedIn = isLoggedIn
            if (isLoggedIn) {
                setupFCMInstance()
            }
        }
    }

    /**
     * On success only the Facebook user id from the access token is passed on; errors are reported
     * without their details.
     */
    private fun setupFacebookCallback() {
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val userId = loginResult.accessToken.userId
                    loginViewModel.onFacebookLoginSuccess(userId)
                }

                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                        loginViewModel.onFacebookLoginError()
                }
            })
    }

    /**
     * Method injection target called by the login component in initDagger; it fills the three
     * fields the fragment reads later.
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

    /**
     * Fetches the messaging token asynchronously; if the task fails it returns quietly, and only a
     * non-null token is sent to the view model.
     */
    private fun setupFCMInstance() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                    return@OnCompleteListener
            }
            val token = task.result

            if (token != null) {
                loginViewModel.updateFcmInstance(token)
            }
        })
    }

    /**
     * Compared in the OpenAppleForLogin route to choose the Apple sign-in configuration.
     */
    companion object {
        private const val PRODUCTION = "production"
        private const val UPWARD_BLUE = "partnerbrand"
    }

    /**
     * The dialog tag is built from this fragment's id, so for id 42 it becomes
     * "SignInWithAppleButton-42-SignInWebViewDialogFragment"; the service then shows its dialog
     * with the given configuration and delivers the result to the callback.
     */
    fun setUpSignInWithAppleOnClick(
        fragmentManager: androidx.fragment.app.FragmentManager,
        configuration: SignInWithAppleConfiguration,
        callback: (SignInWithAppleResult) -> Unit
    ) {
        val sanitizedFragmentTag = "SignInWithAppleButton-$id"
        val fragmentTag = sanitizedFragmentTag.plus("-SignInWebViewDialogFragment")
        SignInWithAppleService(
            fragmentManager = fragmentManager,
            fragmentTag = fragmentTag,
            signInWithAppleConfiguration = configuration,
            callback = callback
        ).show()
    }

    /**
     * Inflates the shared progress-bar layout into a dialog that neither the back button nor an
     * outside touch can close, so only dismissLoadingDialog removes it.
     */
    private fun setupLoadingDialog() {
        val builder =
            MaterialAlertDialogBuilder(requireContext(), com.ixmemex.android.base.R.style.AlertDialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.common_progressbar, null) as LinearLayout
        builder.setView(view)
        loadingDialog = builder.create()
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
