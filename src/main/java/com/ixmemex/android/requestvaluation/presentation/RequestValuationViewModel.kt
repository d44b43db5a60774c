/*
 * Holds the request-valuation form: the constructor seeds field states from the locally stored
 * user profile and the property address, edit methods replace a field's state, and
 * userWantsToRefinance checks the four fields before submitting through
 * GetRequestValuationDetails. Field states and the load state are exposed as read-only LiveData
 * over private mutable holders, while propertyRouter carries one-off toast commands. A submission
 * moves the load state to in progress and then to success or failure when the use case calls back.
 */
package com.ixmemex.android.requestvaluation.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.PhoneInputState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.TextInputState
import com.ixmemex.android.requestvaluation.domain.GetRequestValuationDetails

/**
 * State is written through LiveData.value, so every method here must run on the main thread.
 */
class RequestValuationViewModel internal constructor(
    private val propertyID: String,
    private val propertyAddress: String,
    private val userProfileLocalData: UserProfileLocalData,
    private val getRequestValuationDetails: GetRequestValuationDetails
) :
    ViewModel() {

    private val _requestValuationDetailState: MutableLiveData<LoadableState<None>> =
        MutableLiveData()
    private val _firstNameState: MutableLiveData<TextInputState?> = MutableLiveData()
    private val _lastNameState: MutableLiveData<TextInputState?> = MutableLiveData()
    private val _emailIDState: MutableLiveData<EmailState?> = MutableLiveData()
    private val _phoneNumberState: MutableLiveData<PhoneInputState?> = MutableLiveData()
    private val _txtAddressState: MutableLiveData<String> = MutableLiveData()

    /**
     * Only TempToast values are posted from this class, for failed field checks and a blank
     * property id.
     */
    val propertyRouter = SingleLiveEvent<PropertyRouter>()

    /**
     * Stays unset until the first submit, then moves from LoadInProgress to LoadSuccess or
     * LoadFailed.
     */
    val requestValuationResultState: LiveData<LoadableState<None>>
        get() = _requestValuationDetailState

    val firstNameState: LiveData<TextInputState?>
        get() = _firstNameState

    val lastNameState: LiveData<TextInputState?>
        get() = _lastNameState

    val emailIDState: LiveData<EmailState?>
        get() = _emailIDState

    val phoneNumberState: LiveData<PhoneInputState?>
        get() = _phoneNumberState

    val txtAddressState: LiveData<String>
        get() = _txtAddressState


    init {
        _txtAddressState.value = propertyAddress
        // A null profile field leaves its state null, while a non-null value, empty or not,
        // becomes the input with errors hidden. Example: a null firstName leaves _firstNameState
        // null, so userEditsFirstNameField later drops every edit.
        _firstNameState.value = userProfileLocalData.firstName?.let {
            TextInputState(
                input = if (it.isNotEmpty()) it else "",
                showError = false
            )
        }
        _lastNameState.value = userProfileLocalData.lastName?.let {
            TextInputState(
                input = if (it.isNotEmpty()) it else "",
                showError = false
            )
        }
        _emailIDState.value = userProfileLocalData.email?.let {
            EmailState(
                input = if (it.isNotEmpty()) it else "",
                showError = false
            )
        }
        _phoneNumberState.value = userProfileLocalData.phone?.let {
            PhoneInputState(
                input = if (it.isNotEmpty()) it else "",
                showError = false
            )
        }

        // Only the phone gets a fallback, so after init the phone state is never null while the
        // other three may be.
        if (_phoneNumberState.value == null) {
            _phoneNumberState.value = PhoneInputState(
                input = ""
            )
        }

    }

    fun userEditsEmailField(newEmail: String) {
        // Edits apply only while a state exists and reports isInputEnabled. Every accepted edit
        // shows its error.
        if (_emailIDState.value?.isInputEnabled == true) {
            _emailIDState.value = EmailState(newEmail, showError = true)
        }
    }

    /**
     * Same guard as the email edit: with no state, or input not enabled, the edit is dropped.
     */
    fun userEditsPhoneNumberField(newPhoneNumber: String) {
        if (_phoneNumberState.value?.isInputEnabled == true) {
            _phoneNumberState.value =
                PhoneInputState(input = newPhoneNumber, showError = true)
        }
    }

    fun userEditsFirstNameField(newFirstName: String) {
        if (_firstNameState.value?.isInputEnabled == true) {
            _firstNameState.value =
                TextInputState(input = newFirstName, showError = true)
        }
    }

    fun userEditsLastNameField(newLastName: String) {
        if (_lastNameState.value?.isInputEnabled == true) {
            _lastNameState.value =
                TextInputState(input = newLastName, showError = true)
        }
    }

    /**
     * Null field states are sent as empty strings. propertyAppraisalValue is always sent empty.
     */
    private fun updateRequestValuationDetail() {
        // A blank id, whether empty or whitespace only, skips the use case entirely.
        if (!propertyID.isBlank()) {
            // The phone is read from the state's value property, whereas the other three fields
            // read input.
            val params = GetRequestValuationDetails.Params(
                UserContactDetails(
                    firstName = _firstNameState.value?.input ?: "",
                    lastName = _lastNameState.value?.input ?: "",
                    email = _emailIDState.value?.input ?: "",
                    phone = _phoneNumberState.value?.value ?: ""
                ),
                propertyId = propertyID,
                propertyAppraisalValue = "",
                propertyAddress = propertyAddress
            )

            // Set before execute so observers see progress before the callback result overwrites
            // it.
            _requestValuationDetailState.value = LoadableState.LoadInProgress()
            // either routes a Failure to handlePropertyValuationFailure and a successful payload
            // to handlePropertyValuationDetailSuccess.
            getRequestValuationDetails.execute(
                { result ->
                    result.either(
                        ::handlePropertyValuationFailure,
                        ::handlePropertyValuationDetailSuccess
                    )
                },
                params
            )
        } else {
            propertyRouter.value = PropertyRouter.TempToast("Property Id cannot be empty")
            // Reports the rejection through the load state as well as the toast, without passing
            // through LoadInProgress.
            _requestValuationDetailState.value = LoadableState.LoadFailed(Failure.Aborted)
        }

    }


    fun userWantsToRefinance() {
        // A null state counts as no error, since only true passes the == true check; for example,
        // a null email state still allows submission and sends an empty email.
        val isEmailIDInputError = _emailIDState.value?.isError() == true
        val isPhoneNumberInputError = _phoneNumberState.value?.isError() == true
        val isFirstNameInputError = _firstNameState.value?.isError() == true
        val isLastNameInputError = _lastNameState.value?.isError() == true
        if (isEmailIDInputError ||
            isPhoneNumberInputError ||
            isFirstNameInputError ||
            isLastNameInputError
        )
            // Any single error blocks the whole submission and leaves the load state unchanged.
            propertyRouter.value = PropertyRouter.TempToast("All fields are required")
        else
            updateRequestValuationDetail()

    }

    /**
     * Called from the use-case callback; it replaces whatever state was showing, normally
     * LoadInProgress.
     */
    internal fun handlePropertyValuationFailure(failure: Failure) {
        _requestValuationDetailState.value = LoadableState.LoadFailed(failure)
    }

    internal fun handlePropertyValuationDetailSuccess(data: None?) {
        // data must be non-null here; !! throws NullPointerException on null.
        _requestValuationDetailState.value = LoadableState.LoadSuccess(data!!)
    }

}
