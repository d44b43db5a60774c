/*
 * Runs a password-reset screen that takes an email address and submits it, then shows whatever
 * state ResetPwdViewModel pushes back. onAttach builds the Dagger component, which injects the
 * mapper and the view-model factory. onViewCreated then gets the view model, builds the loading
 * dialog and registers five LiveData observers. Typing goes out through the text watcher to
 * userEditsEmailField, and the email, action, dialog, router and toast streams come back into the
 * views. The loading dialog is shared state: setupLoadingDialog must create it before any observer
 * or onDestroyView calls show or dismiss.
 */
package com.ixmemex.android.resetpwd.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.ActionState
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.base.util.view.extension.disableError
import com.ixmemex.android.base.util.view.extension.enableError
import com.ixmemex.android.login.R
import com.ixmemex.android.resetpwd.di.DaggerResetPwdComponent
import com.ixmemex.android.resetpwd.di.ResetPwdModule
import com.ixmemex.android.resetpwd.presentation.ResetPwdAlertMessage
import com.ixmemex.android.resetpwd.presentation.ResetPwdRouter
import com.ixmemex.android.resetpwd.presentation.ResetPwdViewModel
import com.ixmemex.android.resetpwd.presentation.ResetPwdViewModelFactory
import javax.inject.Inject

class ResetPwdFragment : BaseFragment() {

    /**
     * Sends each change to the view model as the full current text, and only onTextChanged does
     * any work. It is attached in onResume and removed in onPause, so edits made while paused are
     * not reported.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                resetPwdViewModel.userEditsEmailField(it.toString())
            }
        }
    }

    private val currentEmailStateObserver = Observer<EmailState> { emailState ->
        emailState?.let {
            view?.findViewById<TextInputEditText>(R.id.reset_pwd_email_input)?.apply {
                // Text is rewritten only when it differs from the field, because setText would
                // fire emailTextWatcher again and send the same value back to userEditsEmailField.
                if(!this.text.toString().equals(emailState.input)){
                    this.setText(emailState.input)
                }
            }

            view?.findViewById<TextInputLayout>(R.id.reset_pwd_email_input_layout)?.apply {
                // An error shows only when both showError and isError() hold, so an invalid
                // address stays unflagged until the state asks for the error to be shown. In every
                // other case an earlier error is cleared.
                if(emailState.showError && emailState.isError()) {
                    enableError(getString(com.ixmemex.android.base.R.string.email_invalid_label))
                }
                else {
                    disableError()
                }
                this.isEnabled = emailState.isInputEnabled
            }

        }
    }

    private val currentResetPwdStateObserver  = Observer<ActionState> { actionState ->
        actionState?.let {
            // The DISABLED and ENABLED branches change only the button's background colour, not
            // its enabled flag. The else branch takes every remaining ActionState and dismisses
            // the loading dialog.
            when(it){
                ActionState.ACTION_DISABLED -> {
                    view?.findViewById<Button>(R.id.reset_pwd_submit_btn)?.let {
                        it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.xome_register_button_diabled))
                    }
                }
                ActionState.ACTION_ENABLED -> {
                    view?.findViewById<Button>(R.id.reset_pwd_submit_btn)?.let {
                        it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    }
                }
                ActionState.ACTION_IN_PROGRESS -> {
                    //Show progress bar
                    showLoadingDialog()
                }
                else -> {
                    //Dismiss progress bar
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * It is set in setupLoadingDialog, and show and dismiss use it without a check. As a lateinit
     * field it throws if either runs before onViewCreated.
     */
    lateinit var loadingDialog: androidx.appcompat.app.AlertDialog
    /**
     * Builds and shows a new Material dialog for each Show event and ignores other values.
     * NetworkFailure takes its text from the failure, and NetworkSuccess uses the stored response
     * message. Cancel and OK each call the dismiss method that matches the content.
     */
    private val resetPwdAlertDialogObserver = Observer<com.ixmemex.android.base.util.presentation.AlertDialog> { alert ->
        alert?.let {
            if(alert is com.ixmemex.android.base.util.presentation.AlertDialog.Show){
                val content = alert.content
                val builder = MaterialAlertDialogBuilder(requireActivity(), com.ixmemex.android.base.R.style.AlertDialogTheme)
                if(content is AlertDialogContent.NetworkFailure) {
                    when(val failure = content.failure){
                        is Failure.UnauthenticatedUser -> {
                            // For UnauthenticatedUser, the failure's own errorMessage supplies the
                            // text, and a blank title or desc becomes null. Example: a title of
                            // "Locked" with an empty desc gives Pair("Locked", null), and a null
                            // errorMessage gives Pair(null, null).
                            val (customHeader, customError) = failure.errorMessage.let {
                                var header: String? = null
                                var error: String? = null
                                it?.apply {
                                    header = if (!this.title.isBlank()) title else null
                                    error = if (!this.desc.isBlank()) desc else null
                                }
                                return@let Pair(header, error)
                            }
                            // The mapped view only decides which parts get set. A title is set
                            // only when the mapped title is non-null, but the text used is
                            // customHeader, not the mapped title. The same holds for desc and
                            // customError.
                            val errorMessageView = viewEntityMapper.mapFailureToErrorMessageView(content.failure)
                            errorMessageView.apply {
                                if (this.title != null) {
                                    builder.setTitle(customHeader)
                                }

                                if (this.desc != null) {
                                    builder.setMessage(customError)
                                }

                                // Cancelling and pressing OK call the same failure-dismiss method,
                                // so both ways of closing report the same thing to the view model.
                                builder.setOnCancelListener {
                                    resetPwdViewModel.userWantsToDismissResetPwdFailureAlertDialog()
                                }
                                builder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                                    resetPwdViewModel.userWantsToDismissResetPwdFailureAlertDialog()
                                }
                            }
                        }
                        else -> {
                            // Any other failure, such as a network error, shows its mapped title
                            // and message, and closes the same way.
                            viewEntityMapper.mapFailureToErrorMessageView(failure).apply {
                                title?.let { builder.setTitle(it) }
                                desc?.let { builder.setMessage(it) }
                            }
                            builder.setOnCancelListener {
                                resetPwdViewModel.userWantsToDismissResetPwdFailureAlertDialog()
                            }
                            builder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                                resetPwdViewModel.userWantsToDismissResetPwdFailureAlertDialog()
                            }
                        }
                    }
                }
                else if(content == AlertDialogContent.NetworkSuccess) {
                    builder.setTitle(R.string.reset_pwd_successful_msg_title)
                    // The message comes from the view model's stored resetPasswordResponse; if
                    // that is null, a null message is passed.
                    builder.setMessage(resetPwdViewModel.resetPasswordResponse?.message)
                    builder.setOnCancelListener {
                        resetPwdViewModel.userWantsToDismissResetPwdSuccessAlertDialog()
                    }
                    builder.setPositiveButton(getString(R.string.txt_ok)) { _, _ ->
                        resetPwdViewModel.userWantsToDismissResetPwdSuccessAlertDialog()
                    }
                }
                val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
                alertDialog.show()
            }
        }
    }

    private val resetPwdRouterObserver = Observer<ResetPwdRouter> { router ->
        router?.let {
            // Closing the screen pops the login nav graph's back stack.
            if(router == ResetPwdRouter.CloseResetPwdScreen){
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Only ResetPwdCancelled produces a short toast. context is checked because it is null once
     * the fragment is detached.
     */
    private val resetPwdAlertMessageObserver = Observer<ResetPwdAlertMessage> { alertMessage ->
        alertMessage?.let {
            if(alertMessage is ResetPwdAlertMessage.ResetPwdCancelled) {
                context?.let {
                    Toast.makeText(it, getString(R.string.reset_pwd_cancelled_alert), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private lateinit var viewEntityMapper: ViewEntityMapper
    private lateinit var resetPwdViewModelFactory: ResetPwdViewModelFactory
    private lateinit var resetPwdViewModel: ResetPwdViewModel

    /**
     * Injection runs here, before onViewCreated reads resetPwdViewModelFactory; doing it later
     * would leave that lateinit field unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        initDagger()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_pwd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so it survives configuration changes. Its
        // construction goes through the injected factory.
        resetPwdViewModel = ViewModelProviders.of(this, resetPwdViewModelFactory).get(ResetPwdViewModel::class.java)
        // The dialog is built before the observers are registered, because the ActionState
        // observer calls show or dismiss as soon as it receives a value.
        setupLoadingDialog()
        setupObservers()

        //Setup button click
        view.findViewById<Button>(R.id.reset_pwd_submit_btn).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_send_reset_password))
            resetPwdViewModel.userWantsToResetPwd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Adding here and removing in onPause keeps a single registration across repeated resumes.
        // A TextView keeps its watchers in a list, so adding twice would report every change
        // twice.
        view?.findViewById<TextInputEditText>(R.id.reset_pwd_email_input)?.apply {
            this.addTextChangedListener(this@ResetPwdFragment.emailTextWatcher)
        }
        (activity?.application as BaseApplication).sendCurrentScreenToFirebase(requireActivity(), resources.getString(com.ixmemex.android.base.R.string.fa_reset_password))
    }

    override fun onPause() {
        view?.findViewById<TextInputEditText>(R.id.reset_pwd_email_input)?.apply {
            this.removeTextChangedListener(this@ResetPwdFragment.emailTextWatcher)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // The loading dialog is closed along with the view, and the next onViewCreated builds a
        // new one.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back presses go to the view model and do not pop here; this file pops the back stack only in
     * resetPwdRouterObserver.
     */
    override fun onBackPressNotified() {
        resetPwdViewModel.userIsExitingScreen()
    }

    private fun initDagger() {
        // arguments!! throws if the fragment was created without arguments. A blank address means
        // no ResetPwdModule is passed to the builder.
        val userInputEmailAddress = ResetPwdFragmentArgs.fromBundle(arguments!!).userInputEmailAddress
        val componentBuilder = DaggerResetPwdComponent.builder()
        if(!userInputEmailAddress.isBlank()){
            componentBuilder.resetPwdModule(ResetPwdModule(userInputEmailAddress))
        }
        (activity?.application as BaseApplication).appComponent.apply {
            // The app-wide component is the parent dependency, and building the component then
            // injects this fragment through setDependencies.
            componentBuilder.appComponent(this).build().injectResetPwdDependencies(this@ResetPwdFragment)
        }
    }

    private fun setupObservers() {
        // With the fragment itself as lifecycle owner, each observer receives values only while
        // the fragment is at least started.
        resetPwdViewModel.currentEmailState.observe(this, currentEmailStateObserver)
        resetPwdViewModel.currentResetPwdState.observe(this, currentResetPwdStateObserver)
        resetPwdViewModel.resetPwdAlertDialog.observe(this, resetPwdAlertDialogObserver)
        resetPwdViewModel.resetPwdRouter.observe(this, resetPwdRouterObserver)
        resetPwdViewModel.resetPwdAlertMessage.observe(this, resetPwdAlertMessageObserver)
    }

    private fun setupLoadingDialog() {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), com.ixmemex.android.base.R.style.AlertDialogTheme)
        // The cast throws if the progress layout's root is not a LinearLayout.
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.common_progressbar, null) as LinearLayout
        builder.setView(dialogView)
        loadingDialog = builder.create()
        // Taps on the back key or outside the dialog do nothing, so it closes only through
        // dismissLoadingDialog.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    /**
     * Dagger calls this during injectResetPwdDependencies, which is how both lateinit fields are
     * set before onViewCreated reads them.
     */
    @Inject
    fun setDependencies(viewEntityMapper: ViewEntityMapper, resetPwdViewModelFactory: ResetPwdViewModelFactory) {
        this.viewEntityMapper = viewEntityMapper
        this.resetPwdViewModelFactory = resetPwdViewModelFactory
    }
}
