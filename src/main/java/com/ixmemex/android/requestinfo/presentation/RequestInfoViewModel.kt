/*
 * Drives a multi-step request-for-information form for one listing: a your-info step, a buy
 * timeline step, a financing step, and a contact and message section with an optional visit
 * request, all finally sent through requestListingInfo. Each user action arrives as a method call
 * that checks the current RequestInfoState or an enabled flag, then writes private MutableLiveData
 * values. The screen observes these through read-only LiveData getters, plus one-shot router
 * events for buttons and navigation. The contact fields are seeded from the stored user profile in
 * init, and the message text is rebuilt from the address and the visit choices whenever those
 * choices change. Submitting locks the inputs and moves to SubmitInProgress; the success, failure
 * and exit paths each check that state under submitStateLock before unlocking, so only the first
 * of them to run while the submit is in progress settles it.
 */
package com.ixmemex.android.requestinfo.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.extension.mergeIntoString
import com.ixmemex.android.base.util.functional.Either
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.OptionalTextInputState
import com.ixmemex.android.base.util.presentation.PhoneInputState
import com.ixmemex.android.base.util.presentation.SingleLiveEvent
import com.ixmemex.android.base.util.presentation.TextInputState
import com.ixmemex.android.base.util.presentation.extension.inputEnabled
import com.ixmemex.android.base.util.presentation.extension.showError
import com.ixmemex.android.requestinfo.BuyTimeline
import com.ixmemex.android.requestinfo.FinancingPlan
import com.ixmemex.android.requestinfo.R
import com.ixmemex.android.requestinfo.domain.RequestListingInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The listing key is sent with the request, and the address lines are merged into one string that
 * is formatted into the default message.
 */
class RequestInfoViewModel(
    applicationContext: BaseApplication,
    private val listingKey: String,
    private val address: List<String>,
    private val userProfileLocalData: UserProfileLocalData,
    private val requestListingInfo: RequestListingInfo
) : AndroidViewModel(applicationContext) {

    //<editor-fold desc="User visible State">

    val currentRequestInfoState: LiveData<RequestInfoState>
        get() = _currentRequestInfoState
    /**
     * Holds the active step of the form and gates most user actions below: for example,
     * userChoseFinancingPlan does nothing unless this holds FinancingOpen or
     * FinancingPreQualifyNeedHelpWaiting, and the submit result handlers act only on
     * SubmitInProgress.
     */
    private val _currentRequestInfoState: MutableLiveData<RequestInfoState> = MutableLiveData()

    // Your Info State
    val isWorkingWithAgent: LiveData<Boolean>
        get() = _isWorkingWithAgent
    /**
     * Stays unset until the user answers; userWantsToSubmit sends false in that case.
     */
    private val _isWorkingWithAgent: MutableLiveData<Boolean> = MutableLiveData()

    // Financing State
    val financingPlanState: LiveData<FinancingPlanState>
        get() = _financingPlanState
    /**
     * Null until chosen, and reset to null by userConfirmedMoreThan6MonthsBuyTimeline;
     * userWantsToSubmit sends a null value as PayingCash.
     */
    private val _financingPlanState: MutableLiveData<FinancingPlanState> = MutableLiveData()

    val isHelpNeededForPreQualify: LiveData<Boolean>
        get() = _isHelpNeededForPreQualify
    /**
     * Matters only for NEED_TO_PRE_QUALIFY; choosing PRE_QUALIFIED or PAYING_CASH clears it to
     * null, and a null value is sent as false.
     */
    private val _isHelpNeededForPreQualify: MutableLiveData<Boolean> = MutableLiveData()

    // Timeline State
    val buyTimeline: LiveData<BuyTimeline?>
        get() = _buyTimeline
    /**
     * Cleared to null when the user goes back from a timeline step to YourInfoOpen, and sent as
     * is, so the request may carry null.
     */
    private val _buyTimeline: MutableLiveData<BuyTimeline?> = MutableLiveData()

    // Your Submit Info State
    val firstNameState: LiveData<TextInputState>
        get() = _firstNameState
    /**
     * Each contact field state carries its text and an editable flag; edits are accepted only
     * while that flag is true, which both the submit lock and the logged-in prefill rely on.
     */
    private val _firstNameState: MutableLiveData<TextInputState> = MutableLiveData()

    val lastNameState: LiveData<TextInputState>
        get() = _lastNameState
    private val _lastNameState: MutableLiveData<TextInputState> = MutableLiveData()

    val phoneState: LiveData<PhoneInputState>
        get() = _phoneState
    private val _phoneState: MutableLiveData<PhoneInputState> = MutableLiveData()

    val emailState: LiveData<EmailState>
        get() = _emailState
    private val _emailState: MutableLiveData<EmailState> = MutableLiveData()

    val messageState: LiveData<OptionalTextInputState>
        get() = _messageState
    /**
     * Holds the generated message, which updateMessageState replaces whenever the visit choice,
     * preferred day or preferred time changes, so text typed before such a change is overwritten.
     */
    private val _messageState: MutableLiveData<OptionalTextInputState> = MutableLiveData()

    val shouldVisitOptBeEnabled: LiveData<Boolean>
        get() = _shouldVisitOptBeEnabled
    /**
     * Gates userChoseWhetherOptingForVisitOrNot and userSelectedDate; it is switched off for as
     * long as a submit runs.
     */
    private val _shouldVisitOptBeEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val hasOptedForVisit: LiveData<Boolean?>
        get() = _hasOptedForVisit
    /**
     * Nullable, but set to false in initSubmitState; updateMessageState builds no message while it
     * is null.
     */
    private val _hasOptedForVisit: MutableLiveData<Boolean?> = MutableLiveData()

    val shouldPreferredDayTypeBeEnabled: LiveData<Boolean>
        get() = _shouldPreferredDayTypeBeEnabled
    /**
     * Switched off during a submit and back on afterwards; no method in this class reads it, so it
     * only informs the screen.
     */
    private val _shouldPreferredDayTypeBeEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val preferredDayType: LiveData<PreferredDayType?>
        get() = _preferredDayType
    /**
     * Set to ANY when the user first opts for a visit, and becomes SPECIFIC only once a date is
     * picked from the DayChoice dialog.
     */
    private val _preferredDayType: MutableLiveData<PreferredDayType?> = MutableLiveData()

    val chosenDate: LiveData<Date?>
        get() = _chosenDate
    /**
     * Read by updateMessageState only when the day type is SPECIFIC; a null date adds no day text.
     */
    private val _chosenDate: MutableLiveData<Date?> = MutableLiveData()

    val preferredTimeState: LiveData<PreferredTimeState?>
        get() = _preferredTimeState
    /**
     * Defaults to ANY on first opting for a visit, like the day type.
     */
    private val _preferredTimeState: MutableLiveData<PreferredTimeState?> = MutableLiveData()

    // Request Info Alert Dialog State
    val requestInfoAlertDialog: LiveData<AlertDialog>
        get() = _requestInfoAlertDialog
    /**
     * One slot shared by the day choice dialog, the preferred time dialog and the network failure
     * alert, so userSelectedDate checks which content is showing before it acts.
     */
    private val _requestInfoAlertDialog: MutableLiveData<AlertDialog> = MutableLiveData()

    //</editor-fold>

    //<editor-fold desc="Events">

    val requestInfoRouter = SingleLiveEvent<RequestInfoRouter>()
    /**
     * Shows the submit button once a financing answer is complete, and hides it while a
     * NEED_TO_PRE_QUALIFY answer still waits for the help question.
     */
    val requestInfoFinanceRouter = SingleLiveEvent<RequestInfoFinanceRouter>()
    /**
     * Recomputed by updateRequestInfoSubmitState after contact field edits to show or hide the
     * continue button.
     */
    val yourInfoButtonRouter = SingleLiveEvent<YourInfoButtonRouter>()

    //</editor-fold>

    //<editor-fold desc="Initializations">

    init {
        // The form opens on the your-info step. This init block runs before submitStateLock is
        // initialized, because that property is declared later, so nothing called from here may
        // synchronize on it.
        _currentRequestInfoState.value = RequestInfoState.YourInfoOpen()
        // Seeds the contact fields from the profile, then builds the initial message and continue
        // button state.
        initSubmitState()
    }

    //</editor-fold>

    //<editor-fold desc="User Actions">

    fun userChoseIfWorkingWithAgentOrNot(choice: Boolean) {
        // Accepted in any step, with no state check.
        _isWorkingWithAgent.value = choice
    }

    fun userChoseFinancingPlan(choice: FinancingPlanState) {
        // Financing choices are ignored outside the financing step, so a late tap after navigating
        // away changes nothing.
        if (_currentRequestInfoState.value is RequestInfoState.FinancingOpen ||
            _currentRequestInfoState.value is RequestInfoState.FinancingPreQualifyNeedHelpWaiting
        ) {
            // Stored before branching, so the chosen plan is kept even when the step moves to the
            // waiting state.
            _financingPlanState.value = choice

            when (choice) {
                // The answer is complete: show submit and drop any earlier help answer, so a stale
                // NEED_TO_PRE_QUALIFY follow-up is not sent.
                FinancingPlanState.PRE_QUALIFIED -> {
                    requestInfoFinanceRouter.value = RequestInfoFinanceRouter.ShowSubmitButton()
                    _currentRequestInfoState.value = RequestInfoState.FinancingOpen()
                    _isHelpNeededForPreQualify.value = null
                }
                FinancingPlanState.NEED_TO_PRE_QUALIFY -> {
                    // Submit stays hidden until userChoseIfHelpNeededOrNotForPreQualify runs.
                    // Example: choosing NEED_TO_PRE_QUALIFY moves the step to waiting and hides
                    // submit; answering true then stores the help flag and shows submit, while the
                    // step stays FinancingPreQualifyNeedHelpWaiting.
                    _currentRequestInfoState.value = RequestInfoState.FinancingPreQualifyNeedHelpWaiting()
                    requestInfoFinanceRouter.value = RequestInfoFinanceRouter.HideSubmitButton()
                }
                FinancingPlanState.PAYING_CASH -> {
                    requestInfoFinanceRouter.value = RequestInfoFinanceRouter.ShowSubmitButton()
                    _currentRequestInfoState.value = RequestInfoState.FinancingOpen()
                    _isHelpNeededForPreQualify.value = null
                }
            }
        }
    }

    fun userChoseIfHelpNeededOrNotForPreQualify(choice: Boolean) {
        // The help answer is accepted only while the step waits for it; in any other step it is
        // dropped.
        when (_currentRequestInfoState.value) {
            is RequestInfoState.FinancingPreQualifyNeedHelpWaiting -> {
                _isHelpNeededForPreQualify.value = choice
                requestInfoFinanceRouter.value = RequestInfoFinanceRouter.ShowSubmitButton()
            }
            else -> {}
        }
    }

    fun userChoseBuyTimeline(choice: BuyTimeline) {
        // Stores the timeline choice in any of the three timeline-related steps, without changing
        // the step itself.
        if (_currentRequestInfoState.value is RequestInfoState.TimelineOpen ||
            _currentRequestInfoState.value is RequestInfoState.TimelineMoreThan6MonthsConfirmWaiting ||
            _currentRequestInfoState.value is RequestInfoState.AgentYesConfirmWaiting
            ) {
            _buyTimeline.value = choice
        }
    }

    fun userConfirmedMoreThan6MonthsBuyTimeline() {
        // Has no state check: it jumps straight to the financing step and clears both financing
        // answers, so the user must pick a plan again.
        _currentRequestInfoState.value = RequestInfoState.FinancingOpen()
        _financingPlanState.value = null
        _isHelpNeededForPreQualify.value = null
    }

    fun userEditsFirstNameField(newFirstName: String) {
        // Edits are ignored while the field is locked, either during a submit or for a logged-in
        // user's prefilled name.
        if (_firstNameState.value?.isInputEnabled == true) {
            _firstNameState.value = TextInputState(
                input = newFirstName,
                isInputEnabled = true
            )

            // Each accepted edit re-checks whether all four required fields are valid, to show or
            // hide the continue button.
            updateRequestInfoSubmitState()
        }
    }

    fun userEditsLastNameField(newLastName: String) {
        // Follows the same lock rule as the first name field.
        if (_lastNameState.value?.isInputEnabled == true) {
            _lastNameState.value = TextInputState(
                input = newLastName,
                isInputEnabled = true
            )

            updateRequestInfoSubmitState()
        }
    }

    fun userEditsPhoneField(newPhone: String) {
        // Phone edits also depend on the state's editable flag, which initSubmitState leaves at
        // the state's default.
        if (_phoneState.value?.isInputEnabled == true) {
            _phoneState.value = PhoneInputState(
                input = newPhone,
                isInputEnabled = true
            )

            updateRequestInfoSubmitState()
        }
    }

    fun userEditsEmailField(newEmail: String) {
        if (_emailState.value?.isInputEnabled == true) {
            _emailState.value = EmailState(
                input = newEmail,
                isInputEnabled = true
            )

            updateRequestInfoSubmitState()
        }
    }

    fun userEditsMsgField(newMsg: String) {
        // The message is optional, so, unlike the other fields, an edit here leaves the continue
        // button state alone.
        if (_messageState.value?.isInputEnabled == true) {
            _messageState.value = OptionalTextInputState(
                input = newMsg
            )
        }
    }

    fun userChoseWhetherOptingForVisitOrNot(choice: Boolean) {
        // Ignored while a submit is in progress, because this flag is off then.
        if (_shouldVisitOptBeEnabled.value == true) {
            _hasOptedForVisit.value = choice

            // Defaults are filled in only when missing, so switching the visit option off and on
            // again keeps the earlier day and time choices.
            if (_preferredDayType.value == null) {
                _preferredDayType.value = PreferredDayType.ANY
            }

            if (_preferredTimeState.value == null) {
                _preferredTimeState.value = PreferredTimeState.ANY
            }

            // Rebuilds the message so it switches between the plain wording and the with-visit
            // wording.
            updateMessageState()
        }
    }

    fun userSelectedDate(choice: Date) {
        // Requires the visit to be opted in while the visit controls are enabled.
        if (_shouldVisitOptBeEnabled.value == true &&
            _hasOptedForVisit.value == true
        ) {
            _requestInfoAlertDialog.value.apply {
                // Acts only while the DayChoice dialog is the one showing, so a date that arrives
                // after the dialog closed, or while another dialog is up, is ignored.
                if (this != null && this is AlertDialog.Show) {
                    if (this.content is RequestInfoAlertDialogContent.DayChoice) {
                        // Closing the dialog, marking the day SPECIFIC and storing the date happen
                        // together, so the message built next includes the formatted date.
                        _requestInfoAlertDialog.value = AlertDialog.Dismiss
                        _preferredDayType.value = PreferredDayType.SPECIFIC
                        _chosenDate.value = choice

                        updateMessageState()
                    }
                }
            }
        }
    }

    fun userSetPreferredDay(choice: PreferredDayType) {
        // Day preferences apply only once a visit is requested.
        if (_hasOptedForVisit.value == true) {
            when (choice) {
                PreferredDayType.ANY -> {
                    _preferredDayType.value = choice

                    updateMessageState()
                }
                PreferredDayType.SPECIFIC -> {
                    // The day type is re-set to its current value, which notifies observers again,
                    // and stays unchanged until userSelectedDate receives a date. Example: with
                    // ANY selected, choosing SPECIFIC opens the dialog while the value stays ANY;
                    // picking a date then switches it to SPECIFIC.
                    _preferredDayType.value = _preferredDayType.value

                    _requestInfoAlertDialog.value = AlertDialog.Show(
                        RequestInfoAlertDialogContent.DayChoice()
                    )
                }
            }
        }
    }

    fun userWantsToViewPreferredTimeChoice() {
        // The time picker opens only in the your-info step or a submit result step other than
        // success, and never while a submit is in progress.
        if ((_currentRequestInfoState.value is RequestInfoState.YourInfoOpen ||
            _currentRequestInfoState.value is RequestInfoState.SubmitEnabled ||
            _currentRequestInfoState.value is RequestInfoState.SubmitFailure ||
            _currentRequestInfoState.value is RequestInfoState.SubmitCancelled) &&
            _hasOptedForVisit.value == true
        ) {
            _requestInfoAlertDialog.value = AlertDialog.Show(
                RequestInfoAlertDialogContent.PreferredTimeChoice()
            )
        }
    }

    fun userSetPreferredTime(choice: PreferredTimeState) {
        // Uses the same step and visit checks as opening the picker, so a choice that arrives
        // during a submit is dropped.
        if ((_currentRequestInfoState.value is RequestInfoState.YourInfoOpen ||
                    _currentRequestInfoState.value is RequestInfoState.SubmitEnabled ||
                    _currentRequestInfoState.value is RequestInfoState.SubmitFailure ||
                    _currentRequestInfoState.value is RequestInfoState.SubmitCancelled) &&
            _hasOptedForVisit.value == true
        ) {
            // Dismisses the shared dialog slot before storing the time, then rebuilds the message.
            _requestInfoAlertDialog.value = AlertDialog.Dismiss
            _preferredTimeState.value = choice

            updateMessageState()
        }
    }

    // Guards the submit state transitions
    private val submitStateLock = Object()

    fun userWantsToSubmit() {
        // disable all user interaction
        _firstNameState.inputEnabled = false
        _lastNameState.inputEnabled = false
        _phoneState.inputEnabled = false
        _emailState.inputEnabled = false
        _messageState.inputEnabled = false
        _shouldVisitOptBeEnabled.value = false
        _shouldPreferredDayTypeBeEnabled.value = false
        // SubmitInProgress is what lets the first of the success, failure or exit handlers
        // complete the submit later.
        _currentRequestInfoState.value = RequestInfoState.SubmitInProgress()

        // A missing plan maps to PayingCash. Example: NEED_TO_PRE_QUALIFY with the help question
        // unanswered sends NeedToPreQualify(false), and no plan at all sends PayingCash.
        val financingPlan: FinancingPlan = when (_financingPlanState.value) {
            FinancingPlanState.PRE_QUALIFIED -> FinancingPlan.PreQualified()
            FinancingPlanState.NEED_TO_PRE_QUALIFY -> FinancingPlan.NeedToPreQualify(
                _isHelpNeededForPreQualify.value ?: false
            )
            else -> FinancingPlan.PayingCash()
        }

        // The result callback hands a failure to handleRequestInfoFailure and a success to
        // handleRequestInfoSuccess. Every unset value is replaced by false or an empty string,
        // except the buy timeline, which may be null.
        requestListingInfo.execute(
            // on result
            { result: Either<Failure, None> ->
                result.either(::handleRequestInfoFailure, ::handleRequestInfoSuccess)
            },
            // param
            RequestListingInfo.Params(
                listingKey,
                _isWorkingWithAgent.value ?: false,
                financingPlan,
                _buyTimeline.value,
                _hasOptedForVisit.value ?: false,
                _messageState.value?.value ?: "",
                UserContactDetails(
                    _firstNameState.value?.value ?: "",
                    _lastNameState.value?.value ?: "",
                    _emailState.value?.value ?: "",
                    _phoneState.value?.value ?: ""
                )
            )
        )
    }

    internal fun handleRequestInfoSuccess(success: None) {
        // Shares the lock with the failure and exit handlers; the in-progress check turns a result
        // that arrives after an exit, or a second result, into a no-op.
        synchronized(submitStateLock) {
            if (_currentRequestInfoState.value is RequestInfoState.SubmitInProgress) {
                // enable all user interaction
                _firstNameState.inputEnabled = true
                _lastNameState.inputEnabled = true
                _phoneState.inputEnabled = true
                _emailState.inputEnabled = true
                _messageState.inputEnabled = true
                _shouldVisitOptBeEnabled.value = true
                _shouldPreferredDayTypeBeEnabled.value = true
                // The success state carries the first name, which is null if the field state was
                // never set.
                _currentRequestInfoState.value = RequestInfoState.SubmitSuccess(_firstNameState.value?.value)
            }
        }
    }

    internal fun handleRequestInfoFailure(failure: Failure) {
        synchronized(submitStateLock) {
            // Example: the user submits and then exits; userIsExitingScreen moves the step to
            // SubmitCancelled, so a failure arriving afterwards shows no alert.
            if (_currentRequestInfoState.value is RequestInfoState.SubmitInProgress) {
                // enable all user interaction
                _firstNameState.inputEnabled = true
                _lastNameState.inputEnabled = true
                _phoneState.inputEnabled = true
                _emailState.inputEnabled = true
                _messageState.inputEnabled = true
                _shouldVisitOptBeEnabled.value = true
                _shouldPreferredDayTypeBeEnabled.value = true
                // The failure step still allows the time picker, and the alert reuses the shared
                // dialog slot until userWantsToDismissRequestInfoFailureAlertDialog clears it.
                _currentRequestInfoState.value = RequestInfoState.SubmitFailure()
                _requestInfoAlertDialog.value = AlertDialog.Show(
                    AlertDialogContent.NetworkFailure(failure)
                )
            }
        }
    }

    fun userWantsToDismissRequestInfoFailureAlertDialog() {
        // Dismisses whatever the shared slot shows, not only a failure alert.
        _requestInfoAlertDialog.value = AlertDialog.Dismiss
    }

    fun userWantsToGoToState(choice: RequestInfoState) {
        // Navigation only goes backwards. From a timeline step the user may return to
        // YourInfoOpen; from a financing step, to YourInfoOpen or TimelineOpen. Any other choice,
        // or any request made from another step, is ignored.
        val currentState = _currentRequestInfoState.value

        if (currentState is RequestInfoState.TimelineOpen ||
            currentState is RequestInfoState.TimelineMoreThan6MonthsConfirmWaiting ||
            currentState is RequestInfoState.AgentYesConfirmWaiting
        ) {
            when (choice) {
                is RequestInfoState.YourInfoOpen -> {
                    // Going back from the timeline drops its answer, while going back from
                    // financing keeps both the financing and timeline answers.
                    _buyTimeline.value = null
                    _currentRequestInfoState.value = choice
                }
                else -> {}
            }
        } else if (currentState is RequestInfoState.FinancingOpen ||
            currentState is RequestInfoState.FinancingPreQualifyNeedHelpWaiting
        ) {
            when (choice) {
                is RequestInfoState.YourInfoOpen -> _currentRequestInfoState.value = choice
                is RequestInfoState.TimelineOpen -> _currentRequestInfoState.value = choice
                else -> {}
            }
        }
    }

    fun userWantsToExit() {
        // The close event is sent before the submit is cancelled, so the screen closes whether or
        // not a submit is running.
        requestInfoRouter.value = RequestInfoRouter.CloseRequestInfoScreen()
        userIsExitingScreen()
    }

    private fun userIsExitingScreen() {
        synchronized(submitStateLock) {
            // Only a running submit becomes SubmitCancelled; an unstarted or finished submit is
            // left as it is.
            if (_currentRequestInfoState.value is RequestInfoState.SubmitInProgress) {
                // enable all user interaction
                _firstNameState.inputEnabled = true
                _lastNameState.inputEnabled = true
                _phoneState.inputEnabled = true
                _emailState.inputEnabled = true
                _messageState.inputEnabled = true
                _shouldVisitOptBeEnabled.value = true
                _shouldPreferredDayTypeBeEnabled.value = true
                _currentRequestInfoState.value = RequestInfoState.SubmitCancelled()
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="Actions">

    private fun initSubmitState() {
        // A logged-in user gets name and email prefilled from the profile and cannot edit them.
        // Phone is built without an isInputEnabled argument, so it uses the state's own default.
        val isUserLoggedIn = userProfileLocalData.isCurrentlyLoggedIn()

        // name and email fields are editable only when the user is logged out
        _firstNameState.value = TextInputState(
            input = userProfileLocalData.firstName ?: "",
            isInputEnabled = !isUserLoggedIn
        )

        _lastNameState.value = TextInputState(
            input = userProfileLocalData.lastName ?: "",
            isInputEnabled = !isUserLoggedIn
        )

        _phoneState.value = PhoneInputState(
            input = userProfileLocalData.phone ?: ""
        )

        _emailState.value = EmailState(
            input = userProfileLocalData.email ?: "",
            isInputEnabled = !isUserLoggedIn
        )

        // The visit controls start enabled; userWantsToSubmit turns them off, and the result or
        // exit handlers turn them back on.
        _shouldVisitOptBeEnabled.value = true
        _shouldPreferredDayTypeBeEnabled.value = true

        // Must be non-null before updateMessageState runs, or no initial message is generated.
        if (_hasOptedForVisit.value == null) {
            _hasOptedForVisit.value = false
        }

        updateMessageState()
        // Runs last, so the continue button reflects the prefilled values.
        updateRequestInfoSubmitState()
    }

    private fun updateMessageState() {
        val optFroVisit = _hasOptedForVisit.value

        // While the visit choice is null, the existing message is left untouched.
        if (optFroVisit != null) {
            val finalMsgString = StringBuilder()

            // The template picked by the visit choice is filled with the address lines merged into
            // one string.
            val defaultMsg = String.format(
                getApplication<Application>().resources.getString(
                    if (optFroVisit) {
                        R.string.request_info_submit_default_msg_with_visit
                    } else {
                        R.string.request_info_submit_default_msg
                    }
                ),
                address.mergeIntoString()
            )

            finalMsgString.append(defaultMsg)

            if (optFroVisit) {
                // Collects the day part first and then the time part, and merges them in that
                // order.
                val preferredDateTime = ArrayList<String>()

                _preferredDayType.value?.apply {
                    when (this) {
                        PreferredDayType.ANY -> preferredDateTime.add(
                            getApplication<Application>().resources.getString(
                                R.string.request_info_submit_pref_any_day
                            )
                        )
                        // Formatted as day, abbreviated month and year in English, whatever the
                        // device locale; nothing is added when no date is stored.
                        PreferredDayType.SPECIFIC ->
                            _chosenDate.value?.apply {
                                preferredDateTime.add(
                                    SimpleDateFormat("dd MMM, yyyy", Locale.US).format(this)
                                )
                            }
                    }
                }

                // Each time option maps to its own string resource; the when must be exhaustive
                // here, so a new PreferredTimeState value needs its own branch.
                _preferredTimeState.value?.apply {
                    preferredDateTime.add(
                        getApplication<Application>().resources.getString(
                            when (this) {
                                PreferredTimeState.ANY -> R.string.request_info_submit_pref_any_time
                                PreferredTimeState._8_AM_TO_NOON -> R.string.request_info_submit_pref_8_am_to_noon
                                PreferredTimeState.NOON_TO_4_PM -> R.string.request_info_submit_pref_noon_to_4_pm
                                PreferredTimeState._4_PM_TO_8_PM -> R.string.request_info_submit_pref_4_pm_to_8_pm
                                PreferredTimeState._8_AM -> R.string.request_info_submit_pref_8_am
                                PreferredTimeState._9_AM -> R.string.request_info_submit_pref_9_am
                                PreferredTimeState._10_AM -> R.string.request_info_submit_pref_10_am
                                PreferredTimeState._11_AM -> R.string.request_info_submit_pref_11_am
                                PreferredTimeState.NOON -> R.string.request_info_submit_pref_noon
                                PreferredTimeState._1_PM -> R.string.request_info_submit_pref_1_pm
                                PreferredTimeState._2_PM -> R.string.request_info_submit_pref_2_pm
                                PreferredTimeState._3_PM -> R.string.request_info_submit_pref_3_pm
                                PreferredTimeState._4_PM -> R.string.request_info_submit_pref_4_pm
                                PreferredTimeState._5_PM -> R.string.request_info_submit_pref_5_pm
                                PreferredTimeState._6_PM -> R.string.request_info_submit_pref_6_pm
                                PreferredTimeState._7_PM -> R.string.request_info_submit_pref_7_pm
                                PreferredTimeState._8_PM -> R.string.request_info_submit_pref_8_pm
                            }
                        )
                    )
                }

                val preferredDateTimeString = preferredDateTime.mergeIntoString()

                // The preference sentence is appended after a space only when the merged text is
                // not blank. Example: opting for a visit with day ANY and time _8_AM_TO_NOON
                // yields two strings, which are merged and formatted into that sentence.
                if (preferredDateTimeString.isNotBlank()) {
                    finalMsgString.append(
                        " " + String.format(
                            getApplication<Application>().resources.getString(
                                R.string.request_info_submit_pref_date_time_msg
                            ),
                            preferredDateTimeString
                        )
                    )
                }
            }

            // Replaces the whole message state, including any text the user typed.
            _messageState.value = OptionalTextInputState(finalMsgString.toString())
        }
    }

    private fun updateRequestInfoSubmitState() {
        // Continue shows only when all four states exist and report no error; a null state counts
        // as invalid.
        yourInfoButtonRouter.value =
            if (
                _firstNameState.value?.isError() == false &&
                _lastNameState.value?.isError() == false &&
                _phoneState.value?.isError() == false &&
                _emailState.value?.isError() == false
            ) {
                YourInfoButtonRouter.ShowContinueButton()
            } else {
                YourInfoButtonRouter.HideContinueButton()
            }
    }

    /**
     * Errors are revealed only on editable fields. Prefilled fields locked for logged-in users
     * keep theirs hidden. The step moves to TimelineOpen whether or not the fields are valid.
     */
    fun userConfirmedToProceedToGoToTimeline() {
        // Takes the same lock as the submit result and exit handlers.
        synchronized(submitStateLock) {
            // The showError setter runs only for fields not already showing an error.
            if (_firstNameState.value?.showError != true) {
                if (_firstNameState.value?.isInputEnabled == true) {
                    _firstNameState.showError = true
                }
            }

            if (_lastNameState.value?.showError != true) {
                if (_lastNameState.value?.isInputEnabled == true) {
                    _lastNameState.showError = true
                }
            }

            if (_phoneState.value?.showError != true) {
                if (_phoneState.value?.isInputEnabled == true) {
                    _phoneState.showError = true
                }
            }

            if (_emailState.value?.showError != true) {
                if (_emailState.value?.isInputEnabled == true) {
                    _emailState.showError = true
                }
            }

            // No step check is made, so TimelineOpen replaces whatever step was active.
            _currentRequestInfoState.value = RequestInfoState.TimelineOpen()
        }
    }

    //</editor-fold>
}
