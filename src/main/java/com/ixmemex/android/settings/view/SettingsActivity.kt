/*
 * Runs the settings screen, which has a location tracking switch and an environment value, passing
 * user input to SettingsViewModel and acting on the LiveData it exposes. onCreate must inject
 * dependencies through Dagger before it builds the ViewModel, because the factory it uses only
 * exists after setDependencies runs. Turning the switch on checks location permissions and then
 * either tells the ViewModel, asks the system, or shows a disclosure dialog first; the permission
 * result ends in the same ViewModel call. The ViewModel answers through router events that
 * schedule or cancel a repeating alarm aimed at AlarmBroadcastReceiver and send an intent to
 * LocationUpdatesService. The isFromSetting flag, shared with the ViewModel, lets onStart check
 * permissions again after the user comes back from the system app settings.
 */
package com.ixmemex.android.settings.view

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.userlocationtracking.AlarmBroadcastReceiver
import com.ixmemex.android.base.feature.userlocationtracking.LocationUpdatesService
import com.ixmemex.android.base.feature.userpreferences.EnvironmentType
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.AlertDialog
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.settings.R
import com.ixmemex.android.settings.di.DaggerSettingsComponent
import com.ixmemex.android.settings.presentation.SettingsAlertDialogContent
import com.ixmemex.android.settings.presentation.SettingsAlertMessage
import com.ixmemex.android.settings.presentation.SettingsRouter
import com.ixmemex.android.settings.presentation.SettingsViewModel
import com.ixmemex.android.settings.presentation.SettingsViewModelFactory

import javax.inject.Inject

class SettingsActivity : BaseActivity() {
    private lateinit var appNavigator: AppNavigator

    private lateinit var viewEntityMapper: ViewEntityMapper

    /**
     * Set only by setDependencies; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsViewModelFactory: SettingsViewModelFactory
    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * Assigned after setupObservers, but LiveData only delivers to observers once the lifecycle
     * reaches STARTED, so the router branches always find it set.
     */
    private lateinit var alarmManager:AlarmManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val actionBar = findViewById<Toolbar>(R.id.settings_toolbar)
        setActionBar(actionBar)

       initDagger()

        // Needs initDagger to have run on the line above, otherwise settingsViewModelFactory is
        // still uninitialised.
        settingsViewModel = ViewModelProviders.of(this, settingsViewModelFactory)
            .get(SettingsViewModel::class.java)
        setupObservers()

        alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val environmentOption = findViewById<ConstraintLayout>(R.id.environment_option)
        // The environment row stays hidden, but currentEnvironmentTypeObserver still writes its
        // value text.
        environmentOption.visibility = View.GONE

        val switch = findViewById<Switch>(R.id.location_tracking_switch)
        // Unchecking goes straight to the ViewModel; checking goes through the permission checks
        // and only reaches the ViewModel here when permission is already held.
        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked){
                settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(isChecked)
            }else{
                if (!checkPermissions()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The rationale check is false before the user has denied anything, so a
                        // first attempt goes straight to the system prompt, and only a later
                        // attempt shows the disclosure.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            requestPermissions()
                        } else {
                            // Accept asks for the permission, deny turns tracking off
                            showInAppDisclosureDialog()
                        }
                    } else {
                        requestPermissions()
                    }
                }else{
                    settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(isChecked)
                }
            }
         }
    }


    private fun onEnvironmentOptionClicked(view: View) {
        settingsViewModel.userWantsToViewEnvironmentOptions()
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag first means only one recheck per trip to the system settings; the
        // ViewModel gets the live permission state, so a permission granted there turns tracking
        // on.
        if (settingsViewModel.isFromSetting){
            settingsViewModel.isFromSetting = false
            settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(checkPermissions())
        }

    }

    private fun showInAppDisclosureDialog() {
        // The disclosure text is a string resource holding HTML, which getSpannedText turns into
        // styled text.
        val dialogBody = String.format(resources.getString(R.string.background_location_in_app_disclosure))
        val builder = MaterialAlertDialogBuilder(this, com.ixmemex.android.base.R.style.AlertDialogTheme)
        builder.setMessage(getSpannedText(dialogBody)).
        setPositiveButton("ACCEPT") { dialog, _ ->
            requestPermissions()
        }.
        setNegativeButton("DENY") { dialog, _ ->
            settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(false)
        }.
        setOnCancelListener {
            // Dismissing the dialog without a button counts the same as DENY, so tracking is never
            // left half-enabled.
            settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(false)
        }.show()
    }

    private fun showLocationDisabledInformationDialog() {
        MaterialAlertDialogBuilder(this, com.ixmemex.android.base.R.style.AlertDialogTheme).
        setMessage(resources.getString(R.string.location_disable_msg)).
        setPositiveButton("Setting") { dialog, _ ->
            settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(false)
            // Set before leaving the app so that onStart, on return, asks the ViewModel again with
            // the current permission state.
            settingsViewModel.isFromSetting = true
            openSettings()
        }.
        setNegativeButton("Cancel") { dialog, _ ->
            settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(false)
        }.show()
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme URI opens the details page of this app rather than the general
        // settings list.
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun getSpannedText(text: String): Spanned {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the overload that takes a flags argument is used with compact mode; older
            // releases only have the one-argument form.
            return Html.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            return Html.fromHtml(text)
        }
    }

    private fun checkPermissions(): Boolean {
        val permissionState: Int
        // From Q on, background location is a separate permission, so tracking counts as permitted
        // only when it is granted; before Q, fine location alone is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            return permissionState == PackageManager.PERMISSION_GRANTED
        }else{
            permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
            return permissionState == PackageManager.PERMISSION_GRANTED
        }

    }

    private fun requestPermissions() {
        // On Q and later, background location is asked for only once fine location is held;
        // otherwise fine location is asked for first, as the platform expects foreground location
        // before background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE)
        }else{
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The request code is compared with the one passed to requestPermissions, so results from
        // other requests are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Each request asks for a single permission, so index 0 is its result; the array is
            // empty when the prompt is interrupted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(true)
            } else {
                // Example: on Q, fine location granted and background denied lands here, so
                // tracking is still enabled with a foreground-only notice; a fine location denial
                // goes to the else branch.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(this, getString(R.string.nearby_listing_only_in_foreground),
                        Toast.LENGTH_LONG).show()
                    settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(true)
                }else{
                    Toast.makeText(this, getString(R.string.enable_location_lable),
                        Toast.LENGTH_LONG).show()
                    settingsViewModel.userWantsToEnableOrDisableUserLocationTracking(false)
                }
            }
        }
    }

    private fun initDagger() {
        // The component is built on the app-wide component from BaseApplication, and its inject
        // call invokes setDependencies on this activity.
        DaggerSettingsComponent.builder()
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectSettingsDependencies(this)
    }

    private fun setupObservers() {
        settingsViewModel.currentEnvironmentType.observe(this, currentEnvironmentTypeObserver)
        settingsViewModel.settingsAlertDialog.observe(this, settingsAlertDialogObserver)
        settingsViewModel.settingsRouter.observe(this, settingsRouterObserver)
        settingsViewModel.settingsAlertMessage.observe(this, settingsAlertMessageObserver)
        settingsViewModel.isUserLocationTrackingEnabled.observe(this, isUserLocationTrackingEnabledObserver)
    }

    private val currentEnvironmentTypeObserver = Observer<EnvironmentType?> {
        // Null values are skipped, so the label keeps its last text.
        it?.also { onCurrentEnvironmentTypeChanged(it) }
    }
    private fun onCurrentEnvironmentTypeChanged(environmentType: EnvironmentType) {
        val environmentIndex = viewEntityMapper.mapEnvironmentTypeToIndex(environmentType)
        val environmentOptionValue = findViewById<TextView>(R.id.environment_value)
        // The mapper's index picks the label from the same string array that the choice dialog
        // below lists, so the two must stay in the same order.
        environmentOptionValue.text = resources.getStringArray(R.array.environment_options_array)[environmentIndex]
    }

    private val settingsAlertDialogObserver = Observer<AlertDialog?> {
        onSettingsAlertDialog(it)
    }
    private fun onSettingsAlertDialog(alertDialog: AlertDialog?) {
        // Any other dialog state, null included, shows nothing.
        if (alertDialog is AlertDialog.Show && alertDialog.content == SettingsAlertDialogContent.EnvironmentChoice) {
            val builder = android.app.AlertDialog.Builder(this)
            // With no environment known yet, the first entry, index 0, is preselected.
            val environmentIndex = settingsViewModel.currentEnvironmentType.value?.let { viewEntityMapper.mapEnvironmentTypeToIndex(it) } ?: 0
            val adapter = ArrayAdapter.createFromResource(this,
                                                          R.array.environment_options_array,
                                                          android.R.layout.simple_list_item_single_choice)
            // Picking an item closes the dialog at once and maps the tapped row back to an
            // EnvironmentType for the ViewModel.
            builder.setSingleChoiceItems(adapter, environmentIndex) { dialog, selectedIndex ->
                dialog.dismiss()
                settingsViewModel.userWantsToSwitchEnvironmentType(viewEntityMapper.mapIndexToEnvironmentType(selectedIndex))
            }
            builder.create().show()
        }
    }

    private val settingsRouterObserver = Observer<SettingsRouter?> {
        it?.also { onSettingsRouter(it) }
    }
    private fun onSettingsRouter(it: SettingsRouter) {
        when (it) {
            SettingsRouter.RestartApp -> {
                // Ends the whole process with status 0 without finishing the activity through its
                // lifecycle.
                System.exit(0)
            }
            SettingsRouter.SetAlarmForUserLocationTracking -> {
                val intent = Intent(applicationContext, AlarmBroadcastReceiver::class.java)
                // From S on, a PendingIntent must declare mutability, so it is built immutable;
                // earlier releases use FLAG_UPDATE_CURRENT.
                val alarmIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        this, 0, intent, PendingIntent.FLAG_IMMUTABLE
                    )
                }else {
                    PendingIntent.getBroadcast(
                        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                // 2 * 60 * 1000 = 120000 ms, so the first broadcast fires two minutes after now
                // and then every two minutes on the elapsed-since-boot clock, waking the device if
                // it sleeps.
                val interval: Long = 2 * 60 * 1000
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + interval,
                    interval, alarmIntent)
            }
            SettingsRouter.CancelAlarms -> {
                //turn off alarms
                val intent = Intent(applicationContext, AlarmBroadcastReceiver::class.java)
                // Rebuilt with the same receiver intent, request code 0 and flags as when the
                // alarm was set, so it matches the scheduled PendingIntent and the cancel below
                // reaches that alarm.
                val alarmIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        this, 0, intent, PendingIntent.FLAG_IMMUTABLE
                    )
                }else{
                    PendingIntent.getBroadcast(
                        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                // And cancel the alarm.
                try {
                    alarmManager.cancel(alarmIntent)
                    // Cancelling the PendingIntent itself as well means a later schedule builds a
                    // fresh one; exceptions from either call are dropped so the service intent
                    // below is still sent.
                    alarmIntent.cancel()
                } catch (e: Exception) { }

                val stopIntent = Intent(this, LocationUpdatesService::class.java)
                // The extra is set to true under the fully qualified key; what
                // LocationUpdatesService does with it is decided in that service.
                stopIntent.putExtra("com.ixmemex.android.base.feature.userlocationtracking.started_from_notification", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From O on, starting a service while the app may be in the background needs
                    // startForegroundService, and the service must then call startForeground soon.
                    startForegroundService(stopIntent)
                }else{
                    startService(stopIntent)
                }
            }
            else -> { }
        }
    }

    private val settingsAlertMessageObserver = Observer<SettingsAlertMessage?> {
        if (it != null) {
            onSettingsAlertMessage(it)
        }
    }
    private fun onSettingsAlertMessage(settingsAlertMessage: SettingsAlertMessage) {
        // Only the restart-and-switch message shows a toast; other messages are ignored.
        if (settingsAlertMessage == SettingsAlertMessage.RestartingAndSwitchingEnvironment) {
            Toast.makeText(this, getString(R.string.restart_and_switch_environment_alert), Toast.LENGTH_LONG).show()
        }
    }

    private val isUserLocationTrackingEnabledObserver = Observer<Boolean?> {
        it?.also { onUserLocationTrackingEnabled(it) }
    }
    private fun onUserLocationTrackingEnabled(it: Boolean) {
        // Setting isChecked fires the switch listener from onCreate whenever the state actually
        // changes, so the ViewModel receives the same choice again.
        if (it == true){
            findViewById<Switch>(R.id.location_tracking_switch).isChecked = true
        }else{
            findViewById<Switch>(R.id.location_tracking_switch).isChecked = false
        }
    }

    /**
     * Method injection: called by the Dagger component built in initDagger, and it must run before
     * onCreate creates the ViewModel.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        viewEntityMapper: ViewEntityMapper,
        settingsViewModelFactory: SettingsViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.viewEntityMapper = viewEntityMapper
        this.settingsViewModelFactory = settingsViewModelFactory
    }

    companion object {
        /**
         * The same code is passed to every permission request and checked in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }
}
