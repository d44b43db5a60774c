/*
 * Collects a first name, last name, email and message from four text fields and hands them, with
 * an optional app rating from the fragment arguments, to FeedbackViewModel. Dependencies are
 * injected in onAttach, so the factory exists before onActivityCreated creates the view model and
 * registers LiveData observers. The observers show or clear per-field errors, prefill fields from
 * the stored user profile, and react to the send state. On success the screen shows a thank-you
 * toast and finishes its activity. On failure an indefinite snackbar offers Retry, which resends
 * the fields' current contents. Text watchers, added in onResume and removed in onPause, clear a
 * field's error once it has text.
 */
package com.ixmemex.android.home.feedback

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.home.R
import com.ixmemex.android.home.feedback.di.DaggerFeedbackComponent
import com.ixmemex.android.home.feedback.presentation.FeedbackViewModel
import com.ixmemex.android.home.feedback.presentation.FeedbackViewModelFactory
import kotlinx.android.synthetic.main.feedback_fragment.*
import javax.inject.Inject

class FeedbackFragment : BaseFragment()  {

    /**
     * Set by setDependencies.
     */
    private var appNavigator: AppNavigator? = null
    private lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * Assigned during onAttach by injection; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedbackViewModelFactory: FeedbackViewModelFactory

    companion object {
        /**
         * Bundle key for the rating; read again on every submit and retry.
         */
        const val ARG_APP_RATING = "ARG_APP_RATING"
        /**
         * Leaves arguments null, so arguments?.getString yields null and no rating is sent.
         */
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }

        fun newInstance(appRating: String?): FeedbackFragment {
            val fragment = FeedbackFragment()
            val args = Bundle()
            // A null rating is stored as null and comes back as null from getString.
            args.putString(ARG_APP_RATING, appRating)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onActivityCreated uses feedbackViewModelFactory; it
        // requires the host application to be a BaseApplication.
        initDagger()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.feedback_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is tied to this fragment; the factory is used only when no instance
        // exists yet for it.
        feedbackViewModel = ViewModelProviders.of(this, feedbackViewModelFactory).get(FeedbackViewModel::class.java)

        hideKeyboard()

        feedback_submit.setOnClickListener {

            (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.fa_send_feedback))

            // Values are read at click time, so edits made up to the tap are included.
            val email = ed_txt_email_feedback.text.toString()
            val firstname = ed_txt_firstname_feedback.text.toString()
            val lastname = ed_txt_lastname_feedback.text.toString()
            val message = ed_txt_desc_feedback.text.toString()

            // Validation and sending happen in the view model; outcomes return only through the
            // observers registered below.
            feedbackViewModel.userWantsToSendFeedback(email, firstname, lastname, message, arguments?.getString(ARG_APP_RATING))
        }

        // Must follow the view model creation above, since it reads feedbackViewModel.
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Safe calls skip registration when a synthetic view lookup returns null.
        ed_txt_firstname_feedback?.addTextChangedListener(firstnameTextWatcher)
        ed_txt_lastname_feedback?.addTextChangedListener(lastnameTextWatcher)
        ed_txt_email_feedback?.addTextChangedListener(emailTextWatcher)
        ed_txt_desc_feedback?.addTextChangedListener(descTextWatcher)
    }

    override fun onPause() {
        // Removes what onResume added, so repeated resume cycles do not stack duplicate watchers
        // on one field.
        ed_txt_firstname_feedback?.removeTextChangedListener(firstnameTextWatcher)
        ed_txt_lastname_feedback?.removeTextChangedListener(lastnameTextWatcher)
        ed_txt_email_feedback?.removeTextChangedListener(emailTextWatcher)
        ed_txt_desc_feedback?.removeTextChangedListener(descTextWatcher)
        super.onPause()
    }

    private fun setupObservers() {
        // The fragment itself is the lifecycle owner, so updates are delivered only while it is at
        // least started.
        feedbackViewModel.feedbackFirstNameErrorFields.observe(this, feedbackFirstNameErrorFieldsObserver)
        feedbackViewModel.feedbackLastNameErrorFields.observe(this, feedbackLastNameErrorFieldsObserver)
        feedbackViewModel.feedbackEmailErrorFields.observe(this, feedbackEmailErrorFieldsObserver)
        feedbackViewModel.feedbackDescriptionErrorFields.observe(this, feedbackDescriptionErrorFieldsObserver)
        feedbackViewModel.feedbackResultsState.observe(this, feedbackResultsStateObserver)
        feedbackViewModel.preFillUserInfo.observe(this, preFillUserInfoObserver)
    }

    /**
     * Dagger calls this method during injectFeedbackDependencies, filling both fields in one step.
     */
    @Inject
    fun setDependencies(feedbackViewModelFactory: FeedbackViewModelFactory, appNavigator: AppNavigator) {
        this.feedbackViewModelFactory = feedbackViewModelFactory
        this.appNavigator = appNavigator
    }

    private fun initDagger(){
        // Builds a new component on each attach, using the application's shared AppComponent as
        // its dependency.
        DaggerFeedbackComponent.
            builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectFeedbackDependencies(this)
    }

    // Observers
    private val feedbackFirstNameErrorFieldsObserver = Observer<Boolean> { isVisible ->
        if(isVisible != null) {
            // A true value shows the required-field message and false clears it; the next three
            // observers follow the same rule for their own fields.
            if (isVisible) {
                txt_firstname_feedback.error = getString(R.string.feedback_firstname_required )
            } else if (!isVisible) {
                txt_firstname_feedback.error = null
            }
        }
    }

    private val feedbackLastNameErrorFieldsObserver = Observer<Boolean> { isVisible ->
        if(isVisible != null) {
            if (isVisible) {
                txt_lastname_feedback.error = getString(R.string.feedback_lastname_required )
            } else if (!isVisible) {
                txt_lastname_feedback.error = null
            }
        }
    }

    private val feedbackEmailErrorFieldsObserver = Observer<Boolean> { isVisible ->
        if(isVisible != null) {
            if (isVisible) {
                txt_email_feedback.error = getString(R.string.feedback_emailid_required )
            } else if (!isVisible) {
                txt_email_feedback.error = null
            }
        }
    }


    private val feedbackDescriptionErrorFieldsObserver = Observer<Boolean> { isVisible ->
        if(isVisible != null) {
            if (isVisible) {
                txt_desc_feedback.error = getString(R.string.feedback_message_required )
            } else if (!isVisible) {
                txt_desc_feedback.error = null
            }
        }
    }

    /**
     * Only success, in-progress and failed states change the UI; any other state leaves it
     * unchanged.
     */
    private val feedbackResultsStateObserver = Observer<LoadableState<Any>> { state ->

        if(state != null) {

            if(state is LoadableState.LoadSuccess){
                // Hides the progress indicator and restores the submit label before the screen
                // closes.
                feedback_loading_progress.visibility = View.GONE
                feedback_submit.text = getString(R.string.txt_submit_feedback)

                Toast.makeText(context, getString(R.string.txt_feedback_thanks_msg), Toast.LENGTH_SHORT).show()

                // Closes the hosting activity; nothing happens if the fragment is no longer
                // attached.
                activity?.finish()
            } else if(state is LoadableState.LoadInProgress){
                // Shows progress and swaps the button text to the loading label until a result
                // state arrives.
                feedback_loading_progress.visibility = View.VISIBLE
                feedback_submit.text = getString(R.string.txt_submit_loading)
            }else if(state is LoadableState.LoadFailed){
                feedback_loading_progress.visibility = View.GONE
                feedback_submit.text = getString(R.string.txt_submit_feedback)

                // Maps the failure to a message; for example NoNetworkConnection shows the
                // no-network text, and any failure other than the two named ones shows the generic
                // text.
                when(state.failure) {
                    Failure.NoNetworkConnection ->
                        showSnackBar(R.string.no_network_error_msg_desc)
                    Failure.Aborted ->
                        showSnackBar(R.string.aborted_error_msg_desc)
                    else ->
                        showSnackBar(R.string.generic_error_msg_desc)
                }
            }
        }
    }

    /**
     * Only non-null profile values are applied, and setText replaces whatever the user has typed
     * in that field.
     */
    private val preFillUserInfoObserver = Observer<UserProfileLocalData> { userProfileLocalData ->

        userProfileLocalData.firstName?.let {
            ed_txt_firstname_feedback.setText(it)
        }
        userProfileLocalData.lastName?.let {
            ed_txt_lastname_feedback.setText(it)
        }
        userProfileLocalData.email?.let {
            ed_txt_email_feedback.setText(it)
        }
    }

    // TextWatchers
    private val firstnameTextWatcher = object : TextWatcher{
        // Clears the error as soon as the field holds at least one character; emptying the field
        // never sets an error, since only the view model's flags do that.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if(s.isNotEmpty()){
                    txt_firstname_feedback.error = null
                }
            }
        }

        // Left empty because TextWatcher requires all three callbacks.
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

    /**
     * Same rule as the first-name watcher, applied to the last-name field.
     */
    private val lastnameTextWatcher = object : TextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if(s.isNotEmpty()){
                    txt_lastname_feedback.error = null
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

    /**
     * Same rule, applied to the email field.
     */
    private val emailTextWatcher = object : TextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if(s.isNotEmpty()){
                    txt_email_feedback.error = null
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

    /**
     * Same rule, applied to the message field.
     */
    private val descTextWatcher = object : TextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if(s.isNotEmpty()){
                    txt_desc_feedback.error = null
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

    /**
     * errorMessage is a string resource id; the snackbar stays visible until dismissed or until
     * Retry is tapped.
     */
    private fun showSnackBar(errorMessage: Int){
        Snackbar.make(scroll_feedback, errorMessage, Snackbar.LENGTH_INDEFINITE)
            .setAction(
                "Retry",
                View.OnClickListener {
                    // Retry re-reads the fields, so any edits made since the failure are sent.
                    val email = ed_txt_email_feedback.text.toString()
                    val firstname = ed_txt_firstname_feedback.text.toString()
                    val lastname = ed_txt_lastname_feedback.text.toString()
                    val message = ed_txt_desc_feedback.text.toString()

                    // Goes through the same view model call as submit, so progress and the result
                    // are again handled by feedbackResultsStateObserver.
                    feedbackViewModel.userWantsToSendFeedback(email, firstname, lastname, message, arguments?.getString(ARG_APP_RATING))
                }
            ).show()
    }

}
