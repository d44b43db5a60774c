/*
 * Shows the user's push and email notification preferences and sends every edit to an
 * activity-scoped NotificationSettingsViewModel. Dependencies are injected in onAttach, so the
 * factory is set before onViewCreated uses it. Data reaches the screen through three LiveData
 * observers: the settings load state, the FCM token, and router commands for bottom sheets,
 * progress and visibility. Switch toggles and frequency picks from a shared bottom sheet read the
 * whole form back into one UpdateNotificationSettingsParam. Each load state and every onResume
 * re-check notification permission, which swaps the push section for a disabled-notifications
 * layout when notifications are off.
 */
package com.ixmemex.android.notifications.view.notificationsettings

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.notifications.R
import com.ixmemex.android.notifications.data.GetUserNotificationSettings
import com.ixmemex.android.notifications.data.UpdateNotificationSettingsParam
import com.ixmemex.android.notifications.di.DaggerNotificationComponent
import com.ixmemex.android.notifications.di.NotificationModule
import com.ixmemex.android.notifications.presentation.NotificationConstants
import com.ixmemex.android.notifications.presentation.NotificationRouter
import com.ixmemex.android.notifications.presentation.NotificationSettingsViewModel
import com.ixmemex.android.notifications.presentation.NotificationSettingsViewModelFactory
import javax.inject.Inject

/**
 * Notification settings screen; create it through newInstance and attach it to an activity whose
 * application is a BaseApplication, since injection and analytics cast to that type.
 */
class NotificationSettingsFragment : BaseFragment() {

    companion object {
        /**
         * Request code passed to requestPermissions; onRequestPermissionsResult acts only on this
         * value and ignores any other code.
         */
        private const val NOTIFICATION_PERMISSION_CODE = 22

        fun newInstance() = NotificationSettingsFragment()
    }

    /**
     * Assigned in onViewCreated; the factory and navigator below are set by setDependencies during
     * injection in onAttach, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationSettingsViewModel: NotificationSettingsViewModel
    private lateinit var notificationSettingsViewModelFactory: NotificationSettingsViewModelFactory
    private lateinit var appNavigator: AppNavigator

    /**
     * These five are built together by setupFilterOptionsBottomSheetDialog and reused for both the
     * push and email frequency pickers; only the adapter data and toolbar title change per
     * opening.
     */
    private lateinit var notificationFrequencyBottomSheetDialog: BottomSheetDialog
    private lateinit var frequencyOptionsBottomSheetToolbar: Toolbar
    private lateinit var frequencyOptionsBottomSheetView: View
    private lateinit var frequencyOptionsBottomSheetRecyclerView: RecyclerView
    private lateinit var frequencyOptionsAdapter: FrequencyOptionsAdapter

    private var myClipboard: ClipboardManager? = null
    private var myClip: ClipData? = null

    /**
     * Re-created from the context on each check rather than kept from the first one.
     */
    private var mNotificationManagerCompat: NotificationManagerCompat? = null
    /**
     * Limits the system permission prompt to one request per fragment instance, because
     * checkPostNotificationPermission runs on every load state and every onResume. It is not saved
     * in a Bundle, so a recreated fragment starts at false again.
     */
    private var notificationPermissionRequested = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs here so the injected factory exists before onViewCreated needs it, and so activity
        // is attached when initDagger reads its application.
        initDagger()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.notification_settings_fragment, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to requireActivity() means the ViewModel and its LiveData are kept by the
        // activity, not by this fragment.
        notificationSettingsViewModel = ViewModelProviders.of(requireActivity(),notificationSettingsViewModelFactory).get(
                NotificationSettingsViewModel::class.java)

        // Observers are bound with the fragment's own lifecycle, so nothing is delivered until the
        // fragment is started; by then the bottom sheet below is built, which router events need.
        setupObservers()
        setupFilterOptionsBottomSheetDialog()

        // The tapped TextView itself goes to the ViewModel and comes back as it.view in the router
        // event; the frequency listener later uses it by identity to decide which label to update.
        requireView()?.findViewById<TextView>(R.id.email_notification_saved_search_frequency)?.setOnClickListener {
            val  viewTouched: TextView = requireView().findViewById<TextView>(R.id.email_notification_saved_search_frequency)
            notificationSettingsViewModel.userwantsToChooseEmailNotificationSearchFrequency(viewTouched)
        }

        requireView()?.findViewById<TextView>(R.id.push_notification_saved_search_frequency)?.setOnClickListener {
            val  viewTouched: TextView = requireView().findViewById<TextView>(R.id.push_notification_saved_search_frequency)
            notificationSettingsViewModel.userwantsToChoosePushNotificationSearchFrequency(viewTouched)
        }


        // Retry re-issues the load and hides the error card at once; a new LoadFailed state shows
        // it again.
        requireView()?.findViewById<Button>(R.id.btn_settings_error_action)?.setOnClickListener {
            notificationSettingsViewModel.initNotificationSettingsCall()
            requireView()?.findViewById<CardView>(R.id.settings_card_snack_bar)?.visibility = View.GONE
        }

    }

    /**
     * Each branch re-runs the permission check, so the disabled layout tracks the system state
     * whether the load is in progress, done or failed. LoadInProgress only does that check,
     * LoadSuccess fills the form, and LoadFailed shows the error card.
     */
    private val notificationSettingsStateObserver = Observer<LoadableState<GetUserNotificationSettings>> { notificationSettingsState ->
        if (notificationSettingsState != null) {
            when (notificationSettingsState) {
                is LoadableState.LoadInProgress -> {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        checkPostNotificationPermission()
                    } else {
                        checkNotificationPermissions()
                    }

                }

                is LoadableState.LoadSuccess -> {
                    // Clears an error card left visible by an earlier failed load.
                    requireView()?.findViewById<CardView>(R.id.settings_card_snack_bar)?.visibility = View.GONE
                    requireView()?.findViewById<SwitchCompat>(R.id.push_notification_saved_listing)?.isChecked =
                        notificationSettingsState.data.pushNotification.savedPropertyEnabled
                    requireView()?.findViewById<SwitchCompat>(R.id.push_notification_saved_search)?.isChecked =
                        notificationSettingsState.data.pushNotification.savedSearchEnabled
                    // The label shows a key derived from the frequency;
                    // updateNotificationsSettings turns the label text back into a value with
                    // getNotificationFrequencyValue, so these two mappings must match each other.
                    requireView()?.findViewById<TextView>(R.id.push_notification_saved_search_frequency)?.text =
                        NotificationConstants.getNotificationFrequencyKey(notificationSettingsState.data.pushNotification.notificationFrequency)


                    requireView()?.findViewById<SwitchCompat>(R.id.email_notification_saved_listing)?.isChecked =
                        notificationSettingsState.data.emailNotification.savedPropertyEnabled
                    requireView()?.findViewById<SwitchCompat>(R.id.email_notification_saved_search)?.isChecked =
                        notificationSettingsState.data.emailNotification.savedSearchEnabled
                    // The email label uses the email-specific mapping, matched by
                    // getNotificationFrequencyEmailValue in updateNotificationsSettings.
                    requireView()?.findViewById<TextView>(R.id.email_notification_saved_search_frequency)?.text =
                        NotificationConstants.getNotificationFrequencyEmailKey(notificationSettingsState.data.emailNotification.notificationFrequency)

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        checkPostNotificationPermission()
                    } else {
                        checkNotificationPermissions()
                    }

                    // Listeners are attached after the isChecked assignments above, so filling the
                    // switches on the first successful load does not send an update.
                    initNotificationSwitch()
                }
                is LoadableState.LoadFailed -> {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        checkPostNotificationPermission()
                    } else {
                        checkNotificationPermissions()
                    }
                    // Only NoNetworkConnection gets its own message; Aborted and every other
                    // failure show the aborted message text.
                    when (notificationSettingsState.failure) {
                        Failure.NoNetworkConnection -> {
                            requireView()?.findViewById<CardView>(R.id.settings_card_snack_bar)?.visibility = View.VISIBLE
                            requireView()?.findViewById<TextView>(R.id.txt_settings_error)?.text = getString(com.ixmemex.android.base.R.string.no_network_error_msg_desc)
                        }

                        Failure.Aborted -> {
                            requireView()?.findViewById<CardView>(R.id.settings_card_snack_bar)?.visibility = View.VISIBLE
                            requireView()?.findViewById<TextView>(R.id.txt_settings_error)?.text = getString(com.ixmemex.android.base.R.string.aborted_error_msg_desc)
                        }

                        else -> {
                            requireView().findViewById<CardView>(R.id.settings_card_snack_bar)?.visibility = View.VISIBLE
                            requireView()?.findViewById<TextView>(R.id.txt_settings_error)?.text = getString(com.ixmemex.android.base.R.string.aborted_error_msg_desc)
                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Any non-null token hides the token text view; a null value leaves its visibility as it is.
     */
    private val fcmInstanceTokenObserver = Observer<String> {
        if (it != null) {
            requireView()?.findViewById<TextView>(R.id.txt_fcm_token)?.visibility = View.GONE
        }
    }

    // Copies the displayed FCM token to the clipboard.
    private fun copyFcmTokenToClipboard() {
        context?.let {
            // The clipboard entry is plain text labelled "Token" and holds whatever the token view
            // currently shows.
            myClipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            myClip = ClipData.newPlainText("Token", requireView().findViewById<TextView>(R.id.txt_fcm_token).text)
            myClipboard?.setPrimaryClip(myClip!!)
        }
        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Carries one-off UI commands from the ViewModel; anything not matched by the four branches is
     * ignored.
     */
    private val notificationRouter = Observer<NotificationRouter> {

        if (it != null) {
            when (it) {
                is NotificationRouter.OpenEmailNotificationFrequencyBottomSheet -> {
                    // Email and push each fill the same adapter and dialog with their own option
                    // list, plus the view that was tapped, so a pick can be routed back to the
                    // right label.
                    val frequencies: Array<String> = NotificationConstants.getAllFrequencyEmailKey()
                    frequencyOptionsAdapter.setData(frequencies,it.view)
                    frequencyOptionsBottomSheetToolbar.title = it.title
                    notificationFrequencyBottomSheetDialog.show()
                }
                is NotificationRouter.OpenPushNotificationFrequencyBottomSheet -> {
                    val frequencies: Array<String> = NotificationConstants.getAllFrequencyKey()
                    frequencyOptionsAdapter.setData(frequencies,it.view)
                    frequencyOptionsBottomSheetToolbar.title = it.title
                    notificationFrequencyBottomSheetDialog.show()
                }

                is NotificationRouter.ShowProgress -> {
                    // Progress text is set only when showing; hiding just removes the card.
                    if (it.show) {
                        requireView()?.findViewById<CardView>(R.id.settings_card_progress_bar)?.visibility = View.VISIBLE
                        requireView()?.findViewById<TextView>(R.id.txt_progress)?.setText(it.progressText)
                    } else {
                        requireView()?.findViewById<CardView>(R.id.settings_card_progress_bar)?.visibility = View.GONE
                    }
                }
                is NotificationRouter.ShowSettingsView -> {
                    if (it.show) {
                        requireView()?.findViewById<NestedScrollView>(R.id.scroll_notification_settings)?.visibility = View.VISIBLE
                    } else {
                        requireView()?.findViewById<NestedScrollView>(R.id.scroll_notification_settings)?.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * All three LiveData streams share the fragment as lifecycle owner and deliver only while it
     * is at least started.
     */
    private fun setupObservers() {
        notificationSettingsViewModel.notificationSettingsState.observe(this,notificationSettingsStateObserver)
        notificationSettingsViewModel.fcmInstanceToken.observe(this,fcmInstanceTokenObserver)
        notificationSettingsViewModel.notificationRouter.observe(this,notificationRouter)
    }

    /**
     * Each of the four switches follows the same path: log an On or Off analytics event through
     * BaseApplication, then send the full form.
     */
    private fun initNotificationSwitch() {
        requireView()?.findViewById<SwitchCompat>(R.id.push_notification_saved_listing)?.setOnCheckedChangeListener {_, isChecked ->
            if(isChecked){
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_notification_saved_listings),"On")
            } else {
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_notification_saved_listings),"Off")
            }
            // Sends all six fields, not only the one that changed, so every update reflects the
            // current state of every switch and label.
            updateNotificationsSettings()
        }

        requireView()?.findViewById<SwitchCompat>(R.id.push_notification_saved_search)?.setOnCheckedChangeListener {_, isChecked ->
            if(isChecked){
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_notification_saved_searches),"On")
            } else {
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_notification_saved_searches),"Off")
            }
            updateNotificationsSettings()
        }

        requireView()?.findViewById<SwitchCompat>(R.id.email_notification_saved_listing)?.setOnCheckedChangeListener {_, isChecked ->
            if(isChecked){
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_email_saved_listing),"On")
            } else {
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_email_saved_listing),"Off")
            }
            updateNotificationsSettings()
        }

        requireView()?.findViewById<SwitchCompat>(R.id.email_notification_saved_search)?.setOnCheckedChangeListener {_, isChecked ->
            if(isChecked){
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_email_saved_searches),"On")
            } else {
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_email_saved_searches),"Off")
            }
            updateNotificationsSettings()
        }

    }

    /**
     * Callback the adapter uses to report which option was picked and for which label.
     */
    interface OnFrequencyOptionsSelectedFromBottomSheetListener {
        fun onFrequencyOptionsSelectedFromBottomSheet(view: View, value: String)
    }

    /**
     * Hands the adapter this fragment's listener at construction time.
     */
    fun getFrequencySelectedListener() : OnFrequencyOptionsSelectedFromBottomSheetListener {
        return frequencyOptionsSelectedFromBottomSheetListener
    }

    /**
     * Matches the reported view by reference against the two frequency labels. Push logs one
     * analytics event and email logs another; each sets its label and sends an update. A view
     * matching neither only closes the sheet.
     */
    private val frequencyOptionsSelectedFromBottomSheetListener = object : OnFrequencyOptionsSelectedFromBottomSheetListener {
        override fun onFrequencyOptionsSelectedFromBottomSheet(view: View, value: String) {
            if(view === requireView()?.findViewById<TextView>(R.id.push_notification_saved_search_frequency)){
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_notification_frequency),value)
                // The label must change before the update, since updateNotificationsSettings reads
                // the frequency from this text.
                requireView()?.findViewById<TextView>(R.id.push_notification_saved_search_frequency)?.text = value
                updateNotificationsSettings()
            } else if(view === requireView()?.findViewById<TextView>(R.id.email_notification_saved_search_frequency)){
                (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(resources.getString(com.ixmemex.android.base.R.string.fa_settings_email_frequency),value)
                requireView()?.findViewById<TextView>(R.id.email_notification_saved_search_frequency)?.text = value
                updateNotificationsSettings()
            }

            // Runs on every selection, matched or not.
            notificationFrequencyBottomSheetDialog.dismiss()
        }
    }

    /**
     * Builds the dialog once per view creation and reuses it for both pickers.
     */
    private fun setupFilterOptionsBottomSheetDialog() {
        notificationFrequencyBottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.FrequencyOptionsBottomSheet)
        // Inflated with a null parent because the dialog supplies its own container through
        // setContentView.
        frequencyOptionsBottomSheetView = requireActivity().layoutInflater.inflate(R.layout.layout_frequency_options_bottom_sheet, null)

        frequencyOptionsBottomSheetToolbar = frequencyOptionsBottomSheetView.findViewById(R.id.frequency_options_toolbar)

        frequencyOptionsBottomSheetRecyclerView = frequencyOptionsBottomSheetView.findViewById(R.id.frequency_options_recycler_view)

        frequencyOptionsBottomSheetRecyclerView.layoutManager = LinearLayoutManager(context)
        frequencyOptionsAdapter = FrequencyOptionsAdapter(
                getFrequencySelectedListener()
        )
        frequencyOptionsBottomSheetRecyclerView.adapter = frequencyOptionsAdapter
        // Fixed size lets the list skip re-measuring the RecyclerView when the adapter data
        // changes.
        frequencyOptionsBottomSheetRecyclerView.setHasFixedSize(true)

        // A transparent window background lets the sheet layout's own background show.
        notificationFrequencyBottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        notificationFrequencyBottomSheetDialog.setContentView(frequencyOptionsBottomSheetView)
        // Order matters: on the platform Dialog, enabling cancel-on-touch-outside also switches
        // cancelable back on, so after both calls the sheet can be dismissed by back or by an
        // outside tap.
        notificationFrequencyBottomSheetDialog.setCancelable(false)
        notificationFrequencyBottomSheetDialog.setCanceledOnTouchOutside(true)
    }


    /**
     * Builds the notification component on top of the app component held by BaseApplication and
     * injects this fragment, which calls setDependencies.
     */
    private fun initDagger () {
        DaggerNotificationComponent.builder()
                .notificationModule(NotificationModule(null))
                .appComponent((activity?.application as BaseApplication).appComponent)
                .build()
                .injectNotificationDependencies(this)
    }

    /**
     * Method injection: the component calls this during injectNotificationDependencies, filling
     * the two lateinit fields.
     */
    @Inject
    fun setDependencies(appNavigator: AppNavigator, notificationSettingsViewModelFactory : NotificationSettingsViewModelFactory) {
        this.appNavigator = appNavigator
        this.notificationSettingsViewModelFactory = notificationSettingsViewModelFactory
    }

    /**
     * Swaps the push settings section for the disabled layout. INVISIBLE keeps the hidden layout's
     * space, so the area does not collapse. The settings button's listener is set each time the
     * disabled layout is shown.
     */
    private fun showHideDiasabledLayout(show: Boolean) {
        if (show) {
            requireView()?.findViewById<ConstraintLayout>(R.id.push_notificationsettings_disabled)?.visibility = View.VISIBLE
            requireView()?.findViewById<ConstraintLayout>(R.id.push_notificationsettings)?.visibility = View.INVISIBLE

            requireView()?.findViewById<Button>(R.id.btn_app_settings)?.setOnClickListener {
                openNotificationSettingsForApp()
            }
        } else {
            requireView()?.findViewById<ConstraintLayout>(R.id.push_notificationsettings_disabled)?.visibility = View.INVISIBLE
            requireView()?.findViewById<ConstraintLayout>(R.id.push_notificationsettings)?.visibility = View.VISIBLE
        }
    }

    /**
     * areNotificationsEnabled reflects whether the app may post notifications; the result only
     * chooses which of the two push layouts is shown.
     */
    private fun checkNotificationPermissions() {
        mNotificationManagerCompat = NotificationManagerCompat.from(requireContext())
        if (!mNotificationManagerCompat!!.areNotificationsEnabled()) {
            showHideDiasabledLayout(true)
        } else {
            showHideDiasabledLayout(false)
        }
    }

    private fun openNotificationSettingsForApp() { // Links to this app's notification settings.
        val intent = Intent()
        // Opens the system notification settings screen for this app, from which the user can
        // return and trigger the onResume re-check.
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", activity?.packageName)
        intent.putExtra("app_uid", activity?.applicationInfo?.uid)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Package extra expected from Android O on.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
        }
        startActivity(intent)
    }

    /**
     * Re-checking here makes the layout follow changes made in system settings while the user was
     * away, then logs the screen view.
     */
    override fun onResume() {
        super.onResume()

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            checkPostNotificationPermission()
        } else {
            checkNotificationPermissions()
        }
        (activity?.application as BaseApplication).sendCurrentScreenToFirebase(requireActivity(), resources.getString(com.ixmemex.android.base.R.string.fa_notification_settings))

    }

    /**
     * Dismisses the sheet before the view goes, so the dialog window does not outlive it; the
     * guard covers a view destroyed before the sheet was built.
     */
    override fun onDestroyView() {
        if (::notificationFrequencyBottomSheetDialog.isInitialized) {
            notificationFrequencyBottomSheetDialog.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Reads the current state of all four switches and both frequency labels, mapping label text
     * back to frequency values, and hands one parameter object to the ViewModel.
     */
    private fun updateNotificationsSettings() {
        notificationSettingsViewModel.userWantsToUpdateSettings(UpdateNotificationSettingsParam(
                isEmailSavedListEnabled = requireView()?.findViewById<SwitchCompat>(R.id.email_notification_saved_listing)?.isChecked,
                isPushSavedListingEnabled = requireView()?.findViewById<SwitchCompat>(R.id.push_notification_saved_listing)?.isChecked,
                pushNotificationFrequencySelected = NotificationConstants.getNotificationFrequencyValue(requireView()?.findViewById<TextView>(R.id.push_notification_saved_search_frequency)?.text.toString()),
                isEmailSavedSearchEnabled = requireView()?.findViewById<SwitchCompat>(R.id.email_notification_saved_search)?.isChecked,
                isPushSavedSearchEnabled = requireView()?.findViewById<SwitchCompat>(R.id.push_notification_saved_search)?.isChecked,
                emailNotificationFrequencySelected =  NotificationConstants.getNotificationFrequencyEmailValue(requireView()?.findViewById<TextView>(R.id.email_notification_saved_search_frequency)?.text.toString())
        )
        )
    }

    /**
     * Android 13 and later need the POST_NOTIFICATIONS runtime permission. When it is already
     * granted, the app-level switch decides the layout.
     */
    private fun checkPostNotificationPermission() {

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) { // If don't have permission so prompt the user.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) { // Show the disabled-notifications layout instead of prompting.
                checkNotificationPermissions()
            } else if (!notificationPermissionRequested) {
                notificationPermissionRequested = true
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS),          //requesting the express permission
                        NOTIFICATION_PERMISSION_CODE)
            }
        } else {
            // Permission already granted, so the app-level notification switch decides the layout.
            checkNotificationPermissions()
        }

    }

    /**
     * Handles the answer to the request made in checkPostNotificationPermission.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            NOTIFICATION_PERMISSION_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: the layout then follows the app-level switch, as in
                    // checkNotificationPermissions.
                    mNotificationManagerCompat = NotificationManagerCompat.from(requireContext())
                    if (!mNotificationManagerCompat!!.areNotificationsEnabled()) {
                        showHideDiasabledLayout(true)
                    } else {
                        showHideDiasabledLayout(false)
                    }
                } else {
                    // Denied or cancelled: the layout falls back to the app-level notification
                    // check.
                    checkNotificationPermissions()
                }
                return
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }
}
