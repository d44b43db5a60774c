/*
 * Shows a contact form (first name, last name, phone, email, message) with an optional visit
 * request (any or a specific day, plus a preferred time), sends each user action to
 * RequestInfoViewModel and draws that view model's LiveData back onto the views. newInstance
 * stores the listing key and address in the arguments. onAttach reads them to build the Dagger
 * component, which fills both lateinit dependencies through setDependencies. onViewCreated then
 * gets the view model, registers every observer and wires the click listeners, and text watchers
 * are attached in onResume and detached in onPause. Most observers write a view only when its
 * current value differs, because a programmatic change would otherwise trigger the same listener
 * that fed the view model and start an update loop.
 */
package com.ixmemex.android.requestinfo.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.presentation.AlertDialogContent
import com.ixmemex.android.base.util.presentation.EmailState
import com.ixmemex.android.base.util.presentation.OptionalTextInputState
import com.ixmemex.android.base.util.presentation.PhoneInputState
import com.ixmemex.android.base.util.presentation.TextInputState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.base.util.view.extension.disableError
import com.ixmemex.android.base.util.view.extension.enable
import com.ixmemex.android.base.util.view.extension.enableError
import com.ixmemex.android.requestinfo.R
import com.ixmemex.android.requestinfo.di.DaggerRequestInfoComponent
import com.ixmemex.android.requestinfo.di.RequestInfoModule
import com.ixmemex.android.requestinfo.presentation.PreferredDayType
import com.ixmemex.android.requestinfo.presentation.PreferredTimeState
import com.ixmemex.android.requestinfo.presentation.RequestInfoAlertDialogContent
import com.ixmemex.android.requestinfo.presentation.RequestInfoState
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModel
import com.ixmemex.android.requestinfo.presentation.RequestInfoViewModelFactory
import com.ixmemex.android.requestinfo.presentation.YourInfoButtonRouter
import kotlinx.android.synthetic.main.fragment_your_info.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * The view model is fetched through the activity, so it is shared with any other fragment of the
 * same activity that asks for RequestInfoViewModel. Its state therefore outlives this fragment's
 * view.
 */
class YourInfoFragment : BaseFragment() {

    /*====================================================================================
        region Members
    ====================================================================================*/
    private lateinit var viewEntityMapper: ViewEntityMapper

    /**
     * Dagger calls this method when initDagger runs injectRequestInfoDependencies(this). Until
     * then, both viewEntityMapper and requestInfoViewModelFactory are unset, and reading either
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    fun setDependencies(viewEntityMapper: ViewEntityMapper, requestInfoViewModelFactory: RequestInfoViewModelFactory) {
        this.viewEntityMapper = viewEntityMapper
        this.requestInfoViewModelFactory = requestInfoViewModelFactory
    }
    //endregion Members

    /*====================================================================================
        region Companion Object
    ====================================================================================*/
    companion object {
        const val SUBMIT_FRAGMENT_TAG = "SUBMIT_FRAGMENT"
        /**
         * Number of years that the day picker's selectable range reaches past the current moment.
         * The DayChoice branch applies it with Calendar.roll.
         */
        const val CALANDER_ONE_YEAR = 1

        /**
         * The address is copied into an ArrayList because Bundle.putStringArrayList only accepts
         * ArrayList. An empty address list is stored as an empty list, not as null.
         */
        fun newInstance(listingKey: String, address: List<String>): YourInfoFragment {
            return YourInfoFragment().apply {
                val bundle = Bundle()
                // The key strings must match the ones read in initDagger, or the module gets the
                // empty fallbacks instead.
                bundle.putString("REQUEST_INFO_LISTING_KEY", listingKey)
                val addressList = ArrayList<String>()
                address.forEach {
                    addressList.add(it)
                }
                bundle.putStringArrayList("REQUEST_INFO_LISTING_ADDRESS", addressList)
                this.arguments = bundle
            }
        }
    }
    // endregion Companion Object

    /*====================================================================================
        region Lifecycle Events
    ====================================================================================*/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreateView and onViewCreated. This guarantees the factory
        // is set when onViewCreated builds the view model.
        initDagger()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_your_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // The view model is stored only when an activity is present. setupObservers and every
            // listener below depend on it having been set here.
            requestInfoViewModel = ViewModelProviders.of(it, requestInfoViewModelFactory).get(RequestInfoViewModel::class.java)
        }

        // Observers are registered before the listeners. LiveData hands each observer its latest
        // value once the owner is started, so the form first shows the view model's current state.
        setupObservers()

        // The view model answers through hasOptedForVisit. That observer changes isChecked only
        // when it differs, so the echo does not fire this listener a second time with the same
        // value.
        request_info_submit_schedule_visit_label?.setOnCheckedChangeListener { _, isChecked ->
            requestInfoViewModel.userChoseWhetherOptingForVisitOrNot(isChecked)
        }

        request_info_pref_day_type_any?.setOnClickListener {
            requestInfoViewModel.userSetPreferredDay(PreferredDayType.ANY)
        }

        request_info_pref_day_type_specific?.setOnClickListener {
            requestInfoViewModel.userSetPreferredDay(PreferredDayType.SPECIFIC)
        }

        // Tapping the time label only sends a request. A dialog appears only if the view model
        // then posts AlertDialog.Show with PreferredTimeChoice to requestInfoAlertDialog.
        request_info_pref_time_value?.setOnClickListener {
            requestInfoViewModel.userWantsToViewPreferredTimeChoice()
        }

        // Whether this button can be pressed is decided by yourInfoButtonRouterObserver.
        request_info_continue_your_info?.setOnClickListener {
            requestInfoViewModel.userConfirmedToProceedToGoToTimeline()
        }

        fragment_submit_container.setOnClickListener {
            hideKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()

        // The watchers are added on every resume and removed on every pause, so at most one of
        // each is attached at a time. Adding them twice would report each edit twice. Text that
        // Android restores into the fields before this point does not reach the view model through
        // these watchers.
        request_info_submit_fname_input?.addTextChangedListener(firstNameTextWatcher)
        request_info_submit_lname_input?.addTextChangedListener(lastNameTextWatcher)
        request_info_submit_phone_input?.addTextChangedListener(phoneTextWatcher)
        request_info_submit_email_input?.addTextChangedListener(emailTextWatcher)
        request_info_submit_msg_input?.addTextChangedListener(msgTextWatcher)
    }

    override fun onPause() {
        // Removal mirrors onResume, before super.onPause. Edits made while paused are therefore
        // not forwarded.
        request_info_submit_fname_input?.removeTextChangedListener(firstNameTextWatcher)
        request_info_submit_lname_input?.removeTextChangedListener(lastNameTextWatcher)
        request_info_submit_phone_input?.removeTextChangedListener(phoneTextWatcher)
        request_info_submit_email_input?.removeTextChangedListener(emailTextWatcher)
        request_info_submit_msg_input?.removeTextChangedListener(msgTextWatcher)

        super.onPause()
    }
    //endregion Lifecycle Events

    /*====================================================================================
        region Dagger
    ====================================================================================*/
    private fun initDagger() {

        // Missing arguments fall back to an empty key and an empty address list, so the component
        // can still be built if the fragment was created without newInstance.
        val listingKey = arguments?.getString("REQUEST_INFO_LISTING_KEY") ?: ""
        val listingAddress = arguments?.getStringArrayList("REQUEST_INFO_LISTING_ADDRESS") ?: emptyList()

        // The application must be a BaseApplication, since its appComponent is the parent of the
        // request-info component. build() followed by injectRequestInfoDependencies(this) is what
        // ends up calling setDependencies.
        DaggerRequestInfoComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .requestInfoModule(RequestInfoModule(listingKey, listingAddress))
            .build().injectRequestInfoDependencies(this)
    }
    //endregion Dagger

    /*====================================================================================
        region TextWatchers
    ====================================================================================*/
    private val firstNameTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Reports the whole current text on every change, including changes made by setText in
        // firstNameStateObserver. The guard in that observer is what keeps this from looping.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                requestInfoViewModel.userEditsFirstNameField(it.toString())
            }
        }
    }

    private val lastNameTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Same pattern for the last name field. The full text is sent on every change, and
        // lastNameStateObserver guards its setText.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                requestInfoViewModel.userEditsLastNameField(it.toString())
            }
        }
    }

    private val phoneTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Sends the raw typed phone text. The view model answers with PhoneInputState.value, which
        // phoneStateObserver writes back only when it differs.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                requestInfoViewModel.userEditsPhoneField(it.toString())
            }
        }
    }

    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Same pattern for email. The full text goes to the view model on every change.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                requestInfoViewModel.userEditsEmailField(it.toString())
            }
        }
    }

    private val msgTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Same pattern for the optional message field.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                requestInfoViewModel.userEditsMsgField(it.toString())
            }
        }
    }
    //endregion TextWatchers

    /*====================================================================================
        region ViewModel Setup and Observers
    ====================================================================================*/
    private lateinit var requestInfoViewModel: RequestInfoViewModel
    /**
     * Set only by setDependencies and read once, when onViewCreated builds the view model.
     */
    private lateinit var requestInfoViewModelFactory: RequestInfoViewModelFactory

    /**
     * Every LiveData is observed with the fragment as lifecycle owner. This must run after
     * requestInfoViewModel is assigned in onViewCreated.
     */
    private fun setupObservers() {
        requestInfoViewModel.currentRequestInfoState.observe(this, currentRequestInfoStateObserver)
        requestInfoViewModel.firstNameState.observe(this, firstNameStateObserver)
        requestInfoViewModel.lastNameState.observe(this, lastNameStateObserver)
        requestInfoViewModel.phoneState.observe(this, phoneStateObserver)
        requestInfoViewModel.emailState.observe(this, emailStateObserver)
        requestInfoViewModel.messageState.observe(this, messageStateObserver)
        requestInfoViewModel.shouldVisitOptBeEnabled.observe(this, shouldVisitOptBeEnabledObserver)
        requestInfoViewModel.hasOptedForVisit.observe(this, hasOptedForVisitObserver)
        requestInfoViewModel.shouldPreferredDayTypeBeEnabled.observe(this, shouldPreferredDayTypeBeEnabled)
        requestInfoViewModel.preferredDayType.observe(this, preferredDayTypeObserver)
        requestInfoViewModel.chosenDate.observe(this, chosenDateObserver)
        requestInfoViewModel.preferredTimeState.observe(this, preferredTimeStateObserver)
        requestInfoViewModel.requestInfoAlertDialog.observe(this, requestInfoAlertDialogObserver)
        requestInfoViewModel.yourInfoButtonRouter.observe(this, yourInfoButtonRouterObserver)
    }

    private val currentRequestInfoStateObserver = Observer<RequestInfoState> { newValue ->

    }

    /**
     * Mirrors TextInputState onto the first name field: its text, its error message and whether
     * the layout is enabled.
     */
    private val firstNameStateObserver = Observer<TextInputState> { state ->
        state?.let {
            // Without this comparison, setText would fire firstNameTextWatcher, which calls
            // userEditsFirstNameField, which posts the state again.
            if (request_info_submit_fname_input?.text.toString() != it.input) {
                request_info_submit_fname_input?.setText(it.input)
            }

            // The error shows only when both flags agree. For example, showError true and
            // isError() true shows the error. showError false with isError() true clears it, so an
            // invalid field stays quiet until the view model asks for the error.
            val shouldUpdateErrorState =
                if (it.showError) {
                    it.isError()
                } else {
                    false
                }
            when (shouldUpdateErrorState) {
                true -> {
                    request_info_submit_fname_input_layout?.let {
                        val errorText = getString(com.ixmemex.android.base.R.string.fname_invalid_label)
                        it.enableError(errorText)
                    }
                }
                false -> {
                    request_info_submit_fname_input_layout?.let {
                        it.disableError()
                    }
                }
            }
            request_info_submit_fname_input_layout?.isEnabled = it.isInputEnabled
        }
    }

    /**
     * Same rendering as the first name observer, with the last name field, its layout and
     * lname_invalid_label.
     */
    private val lastNameStateObserver = Observer<TextInputState> { state ->
        state?.let {
            if (request_info_submit_lname_input?.text.toString() != it.input) {
                request_info_submit_lname_input?.setText(it.input)
            }

            val shouldUpdateErrorState =
                if (it.showError) {
                    it.isError()
                } else {
                    false
                }
            when (shouldUpdateErrorState) {
                true -> {
                    request_info_submit_lname_input_layout?.let {
                        val errorText = getString(com.ixmemex.android.base.R.string.lname_invalid_label)
                        it.enableError(errorText)
                    }
                }
                false -> {
                    request_info_submit_lname_input_layout?.let {
                        it.disableError()
                    }
                }
            }
            request_info_submit_lname_input_layout?.isEnabled = it.isInputEnabled
        }
    }

    /**
     * Same rendering as the name observers, but the text comes from PhoneInputState.value, which
     * can differ from what was typed.
     */
    private val phoneStateObserver = Observer<PhoneInputState> { state ->
        state?.let {
            if (request_info_submit_phone_input?.text.toString() != it.value) {
                request_info_submit_phone_input?.setText(it.value)
                // setText moves the cursor to the start, so the cursor is put back at the end of
                // the new text. For example, a 12-character value places it at 12. If the text is
                // null, it falls back to 0.
                request_info_submit_phone_input?.setSelection(request_info_submit_phone_input.text?.length ?: 0)
            }

            val shouldUpdateErrorState =
                if (it.showError) {
                    it.isError()
                } else {
                    false
                }

            when (shouldUpdateErrorState) {
                true -> {
                    request_info_submit_phone_input_layout?.let {
                        val errorText = getString(com.ixmemex.android.base.R.string.phone_invalid_label)
                        it.enableError(errorText)
                    }
                }
                false -> {
                    request_info_submit_phone_input_layout?.let {
                        it.disableError()
                    }
                }
            }
            request_info_submit_phone_input_layout?.isEnabled = it.isInputEnabled
        }
    }

    /**
     * Same rendering as the name observers, with EmailState and email_invalid_label.
     */
    private val emailStateObserver = Observer<EmailState> { state ->
        state?.let {
            if (request_info_submit_email_input?.text.toString() != it.input) {
                request_info_submit_email_input?.setText(it.input)
            }
            val shouldUpdateErrorState =
                if (it.showError) {
                    it.isError()
                } else {
                    false
                }
            when (shouldUpdateErrorState) {
                true -> {
                    request_info_submit_email_input_layout?.let {
                        val errorText = getString(com.ixmemex.android.base.R.string.email_invalid_label)
                        it.enableError(errorText)
                    }
                }
                false -> {
                    request_info_submit_email_input_layout?.let {
                        it.disableError()
                    }
                }
            }
            request_info_submit_email_input_layout?.isEnabled = it.isInputEnabled
        }
    }

    /**
     * The message field has no error display. Only its text (behind the same inequality guard) and
     * its enabled state follow the view model.
     */
    private val messageStateObserver = Observer<OptionalTextInputState> { state ->
        state?.let {
            if (request_info_submit_msg_input?.text.toString() != it.input) {
                request_info_submit_msg_input?.setText(it.input)
            }
            request_info_submit_msg_input_layout?.isEnabled = it.isInputEnabled
        }
    }

    /**
     * A null value leaves the checkbox's enabled state unchanged.
     */
    private val shouldVisitOptBeEnabledObserver = Observer<Boolean> { shouldBeEnabled ->
        shouldBeEnabled?.let {
            request_info_submit_schedule_visit_label?.isEnabled = it
        }
    }

    /**
     * A null value is treated like false, so the day and time sections start hidden until the view
     * model reports an opt-in.
     */
    private val hasOptedForVisitObserver = Observer<Boolean?> { hasOptedForVisit ->

        if (hasOptedForVisit == true) {
            // Setting isChecked from code fires the checked-change listener. Writing only on a
            // mismatch keeps the view model from receiving an echo of its own value.
            if (request_info_submit_schedule_visit_label?.isChecked == false) {
                request_info_submit_schedule_visit_label?.isChecked = true
            }

            // The keyboard is hidden in both branches, because the visible sections change.
            hideKeyboard()
            request_info_pref_day_layout?.visibility = View.VISIBLE
            request_info_pref_time_layout?.visibility = View.VISIBLE

        } else {
            if (request_info_submit_schedule_visit_label?.isChecked == true) {
                request_info_submit_schedule_visit_label?.isChecked = false
            }

            hideKeyboard()
            request_info_pref_day_layout?.visibility = View.GONE
            request_info_pref_time_layout?.visibility = View.GONE
        }

    }

    /**
     * A null value leaves the day-type group as it is.
     */
    private val shouldPreferredDayTypeBeEnabled = Observer<Boolean> { shouldBeEnabled ->
        shouldBeEnabled?.let {
            request_info_pref_day_type_group?.enable(it)
        }
    }

    /**
     * Only the button matching the type is checked, and only if it is not already checked. Setting
     * isChecked does not trigger the OnClickListeners set in onViewCreated, so no extra
     * userSetPreferredDay call follows.
     */
    private val preferredDayTypeObserver = Observer<PreferredDayType?> { dayType ->
        dayType?.let {
            when(it) {
                PreferredDayType.ANY -> {
                    if (request_info_pref_day_type_any?.isChecked == false) {
                        request_info_pref_day_type_any?.isChecked = true
                    }
                }
                PreferredDayType.SPECIFIC -> {
                    if (request_info_pref_day_type_specific?.isChecked == false) {
                        request_info_pref_day_type_specific?.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * The chosen date replaces the label of the specific-day button. For example, a Date on the
     * second day of the third month is shown as "03/02/" followed by its four-digit year. A null
     * date leaves the label unchanged.
     */
    private val chosenDateObserver = Observer<Date?> { date ->
        date?.let {
            val dateString = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it)
            if (request_info_pref_day_type_specific?.text != dateString) {
                request_info_pref_day_type_specific?.text = dateString
            }
        }
    }

    private val preferredTimeStateObserver = Observer<PreferredTimeState?> { preferredTimeState ->
        preferredTimeState?.let {
            // The mapper turns the state into a position in
            // request_info_submit_pref_time_options_array, the same array the choice dialog lists.
            // The label and the checked row therefore line up, as long as the index stays within
            // the array.
            val index = viewEntityMapper.mapPreferredTimeStateToIndex(it)
            request_info_pref_time_value?.text = resources
                    .getStringArray(R.array.request_info_submit_pref_time_options_array)[index]
        }
    }

    /**
     * Only AlertDialog.Show is handled. Any other value posted here is ignored.
     */
    private val requestInfoAlertDialogObserver = Observer<AlertDialog> { alertDialog ->
        if (alertDialog is AlertDialog.Show) {
            when (val content = alertDialog.content) {
                is RequestInfoAlertDialogContent.PreferredTimeChoice -> {
                    context?.let { nonNullContext ->
                        val rawPrefTimeOptions = ArrayAdapter.createFromResource(nonNullContext,
                            R.array.request_info_submit_pref_time_options_array,
                                android.R.layout.simple_list_item_single_choice)

                        // When no time has been chosen yet, row 0 is pre-checked.
                        var checkedIndex = 0
                        val currentTimeState = requestInfoViewModel.preferredTimeState.value
                        if (currentTimeState != null) {
                            checkedIndex = viewEntityMapper.mapPreferredTimeStateToIndex(currentTimeState)
                        }
                        val builder = android.app.AlertDialog.Builder(nonNullContext).apply {
                            // Choosing a row closes the dialog, then converts the row index back
                            // to a PreferredTimeState for the view model.
                            // preferredTimeStateObserver then relabels the time value.
                            setSingleChoiceItems(rawPrefTimeOptions, checkedIndex) { di, i ->
                                di.dismiss()
                                requestInfoViewModel.userSetPreferredTime(viewEntityMapper.mapIndexToPreferredTimeState(i))
                            }
                        }

                        val dialog = builder.create()
                        dialog.show()

                        // The size is set after show(), on a copy of the window's current
                        // attributes. For example, a 1080 by 2000 pixel display gives a dialog of
                        // 918 by 1300 pixels.
                        dialog.window?.let { window ->
                            val wm = WindowManager.LayoutParams().apply {
                                copyFrom(window.attributes)
                                width = (resources.displayMetrics.widthPixels * .85).toInt()
                                height = (resources.displayMetrics.heightPixels * .65).toInt()
                            }
                            window.attributes = wm
                        }
                    }
                }

                is RequestInfoAlertDialogContent.DayChoice -> {
                    context?.let {
                        // The picker's selection is a Long of milliseconds since the epoch, at
                        // midnight UTC of the chosen day.
                        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
                        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        builder.setTitleText(getString(R.string.txt_select_preferred_day))
                        builder.setTheme(com.ixmemex.android.base.R.style.DatePickerTheme)

                        val constraintsBuilder: CalendarConstraints.Builder = CalendarConstraints.Builder()

                        val calendar: Calendar = Calendar.getInstance(Locale.US)
                        // The range starts at the current moment, read before the same Calendar is
                        // rolled forward below.
                        constraintsBuilder.setStart(calendar.timeInMillis)

                        val validators: ArrayList<CalendarConstraints.DateValidator> = ArrayList()
                        // DateValidatorPointForward.now() disables days before today.
                        validators.add(DateValidatorPointForward.now())
                        // This must come after setStart, because it changes the same Calendar.
                        // Rolling YEAR by one moves the end to the same month and day of the next
                        // year.
                        calendar.roll(Calendar.YEAR, CALANDER_ONE_YEAR)
                        constraintsBuilder.setEnd(calendar.timeInMillis)
                        // DateValidatorPointBackward.before disables days from that end point on.
                        // allOf below keeps a day selectable only if both validators accept it.
                        validators.add(DateValidatorPointBackward.before(calendar.timeInMillis))

                        val compositeValidator = CompositeDateValidator.allOf(validators)
                        constraintsBuilder.setValidator(compositeValidator)

                        builder.setCalendarConstraints(constraintsBuilder.build())

                        val picker: MaterialDatePicker<Long> = builder.build()

                        // Shown with childFragmentManager, so the picker belongs to this fragment.
                        // The listener is added after show() and still runs on the later confirm
                        // tap.
                        picker.show(childFragmentManager, picker.toString())

                        // The date is taken from the selection value, a UTC midnight, read as
                        // that calendar day in the local time zone. A null selection falls back
                        // to the current time.
                        picker.addOnPositiveButtonClickListener { selection ->
                            val utcFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                            var selectedDate = Date()
                            if (selection != null) {
                                try {
                                    // Formatting in UTC first keeps the chosen day. In a zone five
                                    // hours behind UTC, for example, midnight UTC is 19:00 of the
                                    // previous day locally, so formatting in the local zone would
                                    // move the date back by one day.
                                    selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        .parse(utcFormat.format(Date(selection)))
                                } catch (e: ParseException) {
                                    // A parse failure falls back to the current moment.
                                    e.printStackTrace()
                                    selectedDate = Date()
                                }
                            }
                            try {
                                // Round-trip through a date-only format to drop the time of day
                                val newformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                val date = newformat.parse(newformat.format(selectedDate))
                                date?.let {
                                    // The view model receives a local-midnight Date, and
                                    // chosenDateObserver formats it for display.
                                    requestInfoViewModel.userSelectedDate(date)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                }

                is AlertDialogContent.NetworkFailure ->  {
                    // The activity is the builder's context. A title or description is set only
                    // when the mapped errorMessageView has one, so either part can be missing.
                    val builder = android.app.AlertDialog.Builder(activity)
                    viewEntityMapper.mapFailureToErrorMessageView(content.failure).let { errorMessageView ->
                        errorMessageView.title?.let {
                            builder.setTitle(it)
                        }

                        errorMessageView.desc?.let {
                            builder.setMessage(it)
                        }
                    }
                    builder.apply {
                        // Only cancelling (for example with back) tells the view model the failure
                        // dialog is gone. No buttons are added, so cancelling is the route this
                        // code listens for.
                        setOnCancelListener {
                            requestInfoViewModel.userWantsToDismissRequestInfoFailureAlertDialog()
                        }
                    }
                    val dialog = builder.create()
                    dialog.show()
                }

                else -> {}
            }
        }
    }

    /**
     * ShowContinueButton enables the continue button and HideContinueButton disables it. The
     * button stays visible in both cases.
     */
    private val yourInfoButtonRouterObserver = Observer<YourInfoButtonRouter> { newValue ->
        newValue?.let { router ->
            when (router) {
                is YourInfoButtonRouter.ShowContinueButton -> {
                    request_info_continue_your_info.isEnabled = true
                }
                is YourInfoButtonRouter.HideContinueButton -> {
                    request_info_continue_your_info.isEnabled = false
                }
            }
        }
    }
    // endregion ViewModel Setup and Observers
}
