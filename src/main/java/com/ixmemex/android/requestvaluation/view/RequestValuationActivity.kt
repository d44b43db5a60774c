/*
 * Runs a property valuation request form. onCreate checks the property id, builds the Dagger
 * component with the id and address, gets the view model through the injected factory and
 * subscribes to its LiveData. The four text watchers send each edit to the view model, and the
 * state observers write the returned state back into the fields. Each observer first compares the
 * field with the state, so a value the field already shows is not set again and the edit loop
 * stops after one pass. Submitting hides the form and shows the loading view; the result and
 * router observers undo this, or close the screen on success.
 */
package com.ixmemex.android.requestvaluation.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseR
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.PhoneInputState
import com.ixmemex.android.base.util.presentation.TextInputState
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.base.util.view.extension.disableError
import com.ixmemex.android.base.util.view.extension.enableError
import com.ixmemex.android.requestvaluation.R
import com.ixmemex.android.requestvaluation.di.DaggerRequestValuationComponent
import com.ixmemex.android.requestvaluation.di.RequestValuationModule
import com.ixmemex.android.requestvaluation.presentation.PropertyRouter
import com.ixmemex.android.requestvaluation.presentation.RequestValuationViewModel
import com.ixmemex.android.requestvaluation.presentation.RequestValuationViewModelFactory

import javax.inject.Inject

/**
 * Screen for requesting a valuation of one property. It needs the "PROPERTY_ID" intent extra, shows
 * the "PROPERTY_ADDRESS" one (empty when absent) and sends the form to RequestValuationViewModel.
 */
class RequestValuationActivity : BaseActivity() {

    /**
     * Assigned only in setDependencies, which the Dagger component calls from initDagger. Reading
     * it before initDagger runs throws UninitializedPropertyAccessException.
     */
    private lateinit var requestValuationViewModelFactory: RequestValuationViewModelFactory
    /**
     * Set in onCreate after injection. The watchers and setupObservers read it, so they rely on
     * onCreate having got past the property id check.
     */
    private lateinit var requestValuationViewModel : RequestValuationViewModel

    /**
     * Puts the address text into the header. A null value leaves the previous text in place.
     */
    private val addressStateObservers = Observer<String> { txtaddress ->
        txtaddress?.let {
            val txtAddressView = findViewById<TextView>(R.id.txt_valuation_address)
            txtAddressView.text = txtaddress
        }
    }

    private val firstNameStateObservers = Observer<TextInputState?> { textInputState ->
        textInputState?.let {

            val firstNameText = findViewById<TextInputEditText>(R.id.et_firstname)

            // Calls setText only when the field differs from the state. setText replaces the
            // content and, while the watcher is attached, fires it again with the same text.
            if (firstNameText?.text.toString() != textInputState.input) {
                firstNameText?.setText(textInputState.input)
            }

            val fname_text_layout = findViewById<TextInputLayout>(R.id.txt_layout_firstname)
            fname_text_layout?.let {
                // An error shows only when showError and isError() are both true. Invalid input
                // that the view model has not yet marked for display shows no error.
                if (textInputState.showError && textInputState.isError()) {
                    fname_text_layout.error = getString(BaseR.string.fname_invalid_label)
                } else {
                    fname_text_layout.error = null
                }
                // Disables or enables the whole layout from the state, so the view model can lock
                // the field.
                fname_text_layout.isEnabled = textInputState.isInputEnabled
            }
        } ?: return@Observer
    }

    /**
     * Works like the first-name observer but uses the last-name field, layout and error label.
     */
    private val lastNameStateObservers = Observer<TextInputState?> { textInputState ->
        textInputState?.let {

            val lastNameText = findViewById<TextInputEditText>(R.id.et_lastname)

            if (lastNameText?.text.toString() != textInputState.input) {
                lastNameText?.setText(textInputState.input)
            }

            val lname_text_layout = findViewById<TextInputLayout>(R.id.txt_layout_lastname)
            lname_text_layout?.let {
                if (textInputState.showError && textInputState.isError()) {
                    lname_text_layout.error = getString(BaseR.string.lname_invalid_label)
                } else {
                    lname_text_layout.error = null
                }

                lname_text_layout.isEnabled = textInputState.isInputEnabled
            }
        } ?: return@Observer
    }

    /**
     * Works like the name observers for the email field, using EmailState's input and the email
     * error label.
     */
    private val emailStateObservers = Observer<EmailState?> { emailState ->
        emailState?.let {

            val emailIDText = findViewById<TextInputEditText>(R.id.et_emailid)
            if (emailIDText?.text.toString() != emailState.input) {
                emailIDText?.setText(emailState.input)
            }

            val email_id_text_layout = findViewById<TextInputLayout>(R.id.txt_layout_emailid)

            email_id_text_layout?.let {
                if (emailState.showError && emailState.isError()) {
                    email_id_text_layout.error = getString(BaseR.string.email_invalid_label)
                } else {
                    email_id_text_layout.error = null
                }

                email_id_text_layout.isEnabled = emailState.isInputEnabled
            }
        } ?: return@Observer
    }

    /**
     * Reads PhoneInputState.value, not input. Because the view model may send back a reformatted
     * number, the text can change while the user is typing.
     */
    private val phoneStateObservers = Observer<PhoneInputState?> { phoneInputState ->
        phoneInputState?.let {

            val phoneNumber = findViewById<TextInputEditText>(R.id.et_phonenumber)
            if (phoneNumber?.text.toString() != phoneInputState.value) {
                findViewById<TextInputEditText>(R.id.et_phonenumber)?.setText(phoneInputState.value)
                // Keep the cursor at the end of the newly set number
                findViewById<TextInputEditText>(R.id.et_phonenumber)?.setSelection(
                    findViewById<TextInputEditText>(R.id.et_phonenumber).text?.length ?: 0
                )
            }

            // Uses the enableError and disableError extensions on the phone layout instead of
            // setting error directly, as the other fields do.
            if (phoneInputState.showError && phoneInputState.isError()) {
                val txtPhonenumberView = findViewById<TextInputLayout>(R.id.txt_layout_phonenum)
                txtPhonenumberView?.let {
                    txtPhonenumberView.enableError(getString(BaseR.string.phone_invalid_label))
                }
            } else {
                val txtPhonenumberView = findViewById<TextInputLayout>(R.id.txt_layout_phonenum)
                txtPhonenumberView?.let {
                    txtPhonenumberView.disableError()
                }
            }

            val phoneLayout = findViewById<TextInputLayout>(R.id.txt_layout_phonenum)
            phoneLayout?.isEnabled = phoneInputState.isInputEnabled

        } ?: return@Observer
    }

    // For Listening Email ID changes
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}
        override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
        // Sends the whole current text on each change, not just the changed range. An empty field
        // sends "".
        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            cs?.let { txtEmail ->
                requestValuationViewModel.userEditsEmailField(txtEmail.toString())
            }
        }
    }

    // For Listening Phone Number changes
    private val phoneNumberTextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}
        override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            cs?.let { txtPhone ->
                requestValuationViewModel.userEditsPhoneNumberField(txtPhone.toString())
            }
        }
    }

    // For Listening First Name changes
    private val firstNameTextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}
        override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            cs?.let { txtFName ->
                requestValuationViewModel.userEditsFirstNameField(txtFName.toString())
            }
        }
    }

    // For Listening Last Name changes
    private val lastNameTextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}
        override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            cs?.let { txtLName ->
                requestValuationViewModel.userEditsLastNameField(txtLName.toString())
            }
        }
    }

    /**
     * Handles only PropertyRouter.TempToast and ignores every other router value. It shows the
     * form again, hides the loading view, then shows the router's message.
     */
    private val propertyRouterObserver = Observer<PropertyRouter> { router ->
        router?.let {
            if (router is PropertyRouter.TempToast) {
                applicationContext?.let {
                    val propertyScrollView = findViewById<NestedScrollView>(R.id.scroll_request_valuation_view)
                    propertyScrollView.visibility = View.VISIBLE
                    findViewById<View>(R.id.request_valuation_loading).visibility = View.GONE

                    Toast.makeText(it, router.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * LoadSuccess hides the loading view and finishes the activity. Any state other than
     * LoadSuccess or LoadFailed is ignored, so the loading view stays visible.
     */
    private val requestValuationResultStateObserver = Observer<LoadableState<None>> { responseState ->
        when (responseState) {
            is LoadableState.LoadSuccess -> {
                findViewById<View>(R.id.request_valuation_loading).visibility = View.GONE
                finish()
            }
            is LoadableState.LoadFailed -> {
                findViewById<View>(R.id.request_valuation_loading).visibility = View.GONE
                val propertyScrollView = findViewById<NestedScrollView>(R.id.scroll_request_valuation_view)
                propertyScrollView.visibility = View.VISIBLE
                // A failure shows two toasts in a row: the general network_call_failed text, then
                // one chosen by failure type. For example, NoNetworkConnection shows
                // network_call_failed and then no_network_error_msg_desc.
                Toast.makeText(applicationContext, getString(R.string.network_call_failed), Toast.LENGTH_SHORT).show()
                when (responseState.failure) {
                    is Failure.NoNetworkConnection -> {
                        Toast.makeText(applicationContext, getString(BaseR.string.no_network_error_msg_desc), Toast.LENGTH_SHORT).show()
                    }
                    is Failure.Aborted -> {
                        Toast.makeText(applicationContext, getString(BaseR.string.aborted_error_msg_desc), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(applicationContext, getString(BaseR.string.generic_error_msg_desc), Toast.LENGTH_SHORT).show()
                    }
                }

            }
            else -> {}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_valuation)

        val propertyId = intent.getStringExtra("PROPERTY_ID")
        val propertyAddress = intent.getStringExtra("PROPERTY_ADDRESS")
        // A missing or blank id, such as "  ", shows a dialog whose Ok button finishes the
        // activity. The return skips injection, the view model, the observers and the submit
        // listener.
        if (propertyId.isNullOrBlank()) {
            MaterialAlertDialogBuilder(this, BaseR.style.AlertDialogTheme)
                .setTitle("Property ID is not valid")
                .setPositiveButton("Ok") { _, _ ->
                    finish()
                }
                .show()
            return
        }
        // A missing address becomes "", so the module always gets a non-null address.
        initDagger(propertyId, propertyAddress.orEmpty())
        // Must come after initDagger, because the factory is read here. ViewModelProviders returns
        // the same view model for this activity across configuration changes, keeping the form
        // state.
        requestValuationViewModel = ViewModelProviders.of(this, requestValuationViewModelFactory).get(RequestValuationViewModel::class.java)
        // LiveData holds values until the activity is started, so registering before the toolbar
        // setup misses no state.
        setupObservers()

        val materialToolbar = findViewById<Toolbar>(R.id.request_valuation_toolbar)
        setActionBar(materialToolbar)
        materialToolbar.title = getString(R.string.title_request_valuation)
        // Submit logs an analytics event, swaps the form for the loading view and asks the view
        // model to send the request. The result or router observer later reverses the swap.
        findViewById<Button>(R.id.btn_refinance).setOnClickListener {
            (application as BaseApplication).sendEventToFirebase(resources.getString(BaseR.string.fa_request_valuation_submit))
            val propertyScrollView = findViewById<NestedScrollView>(R.id.scroll_request_valuation_view)
            propertyScrollView.visibility = View.GONE
            findViewById<View>(R.id.request_valuation_loading).visibility = View.VISIBLE
            requestValuationViewModel.userWantsToRefinance()
        }
    }

    /**
     * Each subscription is tied to this activity's lifecycle, so updates arrive only while it is
     * started and stop when it is destroyed.
     */
    private fun setupObservers() {
        requestValuationViewModel.firstNameState.observe(this, firstNameStateObservers)
        requestValuationViewModel.lastNameState.observe(this, lastNameStateObservers)
        requestValuationViewModel.emailIDState.observe(this, emailStateObservers)
        requestValuationViewModel.phoneNumberState.observe(this, phoneStateObservers)
        requestValuationViewModel.txtAddressState.observe(this, addressStateObservers)
        requestValuationViewModel.propertyRouter.observe(this, propertyRouterObserver)
        requestValuationViewModel.requestValuationResultState.observe(this, requestValuationResultStateObserver)
    }

    /**
     * The home button closes the screen. Other items go to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Watchers are attached on each resume, so edits reach the view model only while the
        // activity is in the foreground.
        findViewById<TextInputEditText>(R.id.et_emailid)?.addTextChangedListener(emailTextWatcher)
        findViewById<TextInputEditText>(R.id.et_phonenumber)?.addTextChangedListener(phoneNumberTextWatcher)
        findViewById<TextInputEditText>(R.id.et_firstname)?.addTextChangedListener(firstNameTextWatcher)
        findViewById<TextInputEditText>(R.id.et_lastname)?.addTextChangedListener(lastNameTextWatcher)
        (application as BaseApplication).sendCurrentScreenToFirebase(this, getString(BaseR.string.fa_request_valuation))
    }

    override fun onPause() {
        // Removing the watchers here pairs with adding them in onResume. Without removal, every
        // resume would add another copy, and each edit would reach the view model several times.
        findViewById<TextInputEditText>(R.id.et_emailid)?.removeTextChangedListener(emailTextWatcher)
        findViewById<TextInputEditText>(R.id.et_phonenumber)?.removeTextChangedListener(phoneNumberTextWatcher)
        findViewById<TextInputEditText>(R.id.et_firstname)?.removeTextChangedListener(firstNameTextWatcher)
        findViewById<TextInputEditText>(R.id.et_lastname)?.removeTextChangedListener(lastNameTextWatcher)
        super.onPause()
    }

    /**
     * Builds the component with a module carrying the property id and address, on top of the
     * application's component. Injecting into this activity calls setDependencies.
     */
    private fun initDagger(propertyId: String, address: String) {
        DaggerRequestValuationComponent
            .builder()
            .requestValuationModule(RequestValuationModule(propertyId, address))
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectRequestValuationDependencies(this)
    }

    /**
     * Method injection: Dagger calls this during injectRequestValuationDependencies to supply the
     * factory used in onCreate.
     */
    @Inject
    fun setDependencies(requestValuationViewModelFactory: RequestValuationViewModelFactory) {
        this.requestValuationViewModelFactory = requestValuationViewModelFactory
    }

}
