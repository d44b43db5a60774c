/*
 * Runs the home screen: a bottom navigation bar wired to a nav host, plus startup work for
 * location and notification permissions, security provider updates and flexible in-app updates.
 * onCreate sets the theme, injects dependencies, asks for location access, sets up navigation,
 * checks notification access, routes the launch intent and then queries Play for an update.
 * onResume repeats the notification check and reacts to an update that is downloaded or already
 * running. Results from other screens return through onActivityResult and
 * onRequestPermissionsResult, keyed by the request codes in the companion object. The
 * userProfileLocalData counters persist how often the location prompts have appeared.
 */
package com.ixmemex.android.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.feature.search.SendActionToSearchFragment
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.home.di.DaggerHomeComponent
import com.ixmemex.android.home.search.view.SearchFragment
import javax.inject.Inject

/**
 * The activity implements the search callback, the install-state listener and the provider-install
 * listener itself, so it passes itself as the listener to installIfNeededAsync and
 * registerListener.
 */
class HomeActivity : BaseActivity(), SendActionToSearchFragment, InstallStateUpdatedListener,
    ProviderInstaller.ProviderInstallListener {
    /**
     * Assigned by setDependencies during initDagger, so it must not be read before that call in
     * onCreate; being lateinit, an earlier read throws.
     */
    lateinit var userProfileLocalData: UserProfileLocalData
    /**
     * Set when the Play services error dialog returns a result, then read and cleared in
     * onPostResume so the provider install is retried once.
     */
    private var retryProviderInstall: Boolean = false
    /**
     * Held only in memory, so the POST_NOTIFICATIONS prompt is requested at most once per activity
     * instance; a recreated activity may ask again.
     */
    private var notificationPermissionRequested: Boolean = false
    /**
     * Created in onCreate before checkForUpdates and onResume use it, and unregistered in
     * onDestroy.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    companion object {
        private val TAG = HomeActivity::class.java.toString()
        private const val LOCATION_PROVIDER_REQUEST_CODE = 8
        private const val IN_APP_UPDATE_REQUEST_CODE = 1120
        private const val GOOGLE_SERVICES_ERROR_DIALOG_REQUEST_CODE = 35
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
        /**
         * Compared against resultCode rather than requestCode in onActivityResult.
         */
        private const val FRAGMENT_MOST_RECENT = 110
        /**
         * Appended to the app's label to form the install snackbar message.
         */
        private const val IN_APP_UPDATE_DOWNLOADED = "has downloaded an update..."
        private const val PUSH_NOTIFICATION_FA_TAG = "Push Notification"
    }

    /**
     * Success needs no action; only the failure path in onProviderInstallFailed does work.
     */
    override fun onProviderInstalled() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so the window and the views inflated afterwards use this
        // theme.
        setTheme(R.style.Theme_MyApp)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // Asynchronous; the outcome arrives later in onProviderInstalled or
        // onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this)
        // Must run before the permission branch below, which reads and writes
        // userProfileLocalData.
        initDagger()

        if (!checkPermissions()) {
            requestPermissions()
        } else {
            // Fine location is already held, so the prompt counter starts again from zero.
            userProfileLocalData.locationDialogShownCount = 0
        }

        // The lookup depends on the content view set above, which contains the nav host.
        val navController = Navigation.findNavController(
            this, R.id.home_current_fragment
        )
        val bottomNavView: BottomNavigationView = findViewById(R.id.home_bottom_nav)
        NavigationUI.setupWithNavController(bottomNavView, navController)
        //check for permissions for notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later gate notifications behind the POST_NOTIFICATIONS runtime
            // permission; older versions have no such permission, so only the enabled state is
            // checked.
            checkPostNotificationPermission()
        } else {
            checkNotificationPermissions()
        }

        val startIntent: Intent? = intent
        if (startIntent != null) {
            // Even a plain launch intent passes through notificationByIntent and is logged there.
            notificationByIntent(startIntent)
        }
        checkForUpdates()
    }

    /**
     * When the running activity receives a new intent, it is routed the same way as the launch
     * intent.
     */
    override fun onNewIntent(intentNxt: Intent?) {
        super.onNewIntent(intentNxt)
        if (intentNxt != null) {
            notificationByIntent(intentNxt)
        }
    }

    private fun initDagger() {
        DaggerHomeComponent.builder()
            .appComponent((application as BaseApplication).appComponent)
            .build()
            .injectHomeDependencies(this)
    }

    /**
     * Every call logs an app-open event tagged with the push notification source, whether or not
     * the intent came from a notification. Navigation happens only for a positive
     * XOME_NOTIFICATION_ID extra; a missing extra defaults to 0 and never navigates. The whole
     * extras bundle becomes the arguments of nav_notification_menu.
     */
    private fun notificationByIntent(intent: Intent) {
        (application as BaseApplication).sendEventWithSourceToFirebase(
            resources.getString(R.string.fa_AnalyticsEventAppOpen),
            PUSH_NOTIFICATION_FA_TAG
        )
        if (intent.getIntExtra("XOME_NOTIFICATION_ID", 0) > 0) {
            val mIntent: Bundle? = intent.extras
            findNavController(R.id.home_current_fragment).navigate(
                R.id.nav_notification_menu,
                mIntent
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.home_current_fragment) as NavHostFragment
        // The first child fragment of the nav host is taken as the screen currently shown.
        val currentFragment = host.childFragmentManager.fragments[0]

        if (requestCode == LOCATION_PROVIDER_REQUEST_CODE) {
            if (currentFragment is SearchFragment) {
                // Forwarded only while the search screen is shown; otherwise the location result
                // is dropped.
                currentFragment.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK from the flexible update flow leads to the install snackbar; a
                // cancelled flow shows nothing.
                popupSnackbarForCompleteUpdate()
            }
        } else if (requestCode == GOOGLE_SERVICES_ERROR_DIALOG_REQUEST_CODE) {
            // onPostResume runs after this result is delivered and uses the flag to retry the
            // provider install.
            retryProviderInstall = true
        }
        // Switch to the search tab when a screen returns FRAGMENT_MOST_RECENT
        if (resultCode == FRAGMENT_MOST_RECENT) {
            // Checked after and independently of the request-code branches, so a result under any
            // request code can trigger this navigation.
            findNavController(R.id.home_current_fragment).navigate(R.id.nav_search_menu)
        }
    }

    /**
     * On each ACTION_DOWN the focused EditText's global visible rectangle is compared with the raw
     * touch point; a touch outside it clears focus and hides the soft keyboard.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The !! makes a null event throw instead of being passed on.
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager: InputMethodManager = getSystemService(
                        INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tapped view still receives the touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Send SearchRequestParams to SearchFragment
     */

    override fun sendSearchRequestParams(any: Any?) {
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.home_current_fragment) as NavHostFragment
        val currentFragment = host.childFragmentManager.fragments[0]
        if (currentFragment is SearchFragment) {
            // The cast throws if any is null or not a SearchRequestParams; when another screen is
            // shown the parameters are simply dropped.
            currentFragment.assignSavedSearchRequestParams(any as SearchRequestParams)
        }
    }

    override fun openMapFragment() {
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.home_current_fragment) as NavHostFragment
        val currentFragment = host.childFragmentManager.fragments[0]
        if (currentFragment is SearchFragment) {
            //no op
        }
    }

    /**
     * Only fine location counts; a device that grants coarse location alone returns false.
     */
    private fun checkPermissions(): Boolean {

        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Below Android 10 (Q) the prompts are capped by the stored counters: while both are under 2
     * one of the two prompts appears, so counts of 1 and 1 still prompt while 2 and 0 show
     * nothing. On Q and later the system request runs on every call with no cap.
     */
    private fun requestPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (userProfileLocalData.locationDialogShownCount < 2 && userProfileLocalData
                    .inAppDisclosureShownCount < 2
            ) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && userProfileLocalData
                        .inAppDisclosureShownCount >= 2
                ) {
                    requestLocationPermission()
                } else {
                    showInAppDisclosureDialog()
                }
            }

        } else {
            requestLocationPermission()
        }
    }

    /**
     * ACCEPT goes on to the system request, which increments locationDialogShownCount. DENY only
     * raises inAppDisclosureShownCount, so after two denials requestPermissions shows nothing on
     * later launches below Q.
     */
    private fun showInAppDisclosureDialog() {
        val htmlText = String.format(resources.getString(R.string.background_location_in_app_disclosure))
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setMessage(getSpannedText(htmlText))
            .setPositiveButton("ACCEPT") { dialog, which ->
                requestLocationPermission()
            }
            .setNegativeButton("DENY") { dialog, which ->
                userProfileLocalData.inAppDisclosureShownCount =
                    userProfileLocalData.inAppDisclosureShownCount + 1
            }
            .show()
    }

    private fun requestLocationPermission() {
        // The counter rises before the dialog appears, so it counts requests made, not answers
        // given.
        userProfileLocalData.locationDialogShownCount =
            userProfileLocalData.locationDialogShownCount + 1
        ActivityCompat.requestPermissions(
            this,
            arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Where notifications are turned off for the app and the system prompt is not used, a Snackbar
     * says so, with an action that opens the app's notification settings.
     */
    private fun checkNotificationPermissions() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The snackbar anchors to relative_layout_home, so that view must exist in
            // activity_home.
            val snackbar = Snackbar.make(
                findViewById(R.id.relative_layout_home),
                getString(R.string.notifications_disabled_message),
                Snackbar.LENGTH_LONG
            )
            snackbar.setAction(getString(R.string.txt_settings)) {
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                )
            }
            snackbar.show()
        }
    }

    /**
     * Three outcomes: a granted permission does nothing; when the system advises a rationale, the
     * settings snackbar appears instead; otherwise the prompt is requested once. onResume calls
     * this again after the system dialog closes, and notificationPermissionRequested stops that
     * call from asking again.
     */
    private fun checkPostNotificationPermission() {
        val areNotificationsEnabled = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (!areNotificationsEnabled) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                checkNotificationPermissions()
            } else if (!notificationPermissionRequested) {
                // Request the permission. You can use the request here or, for better
                // compatibility, navigate to the settings screen of the app.
                notificationPermissionRequested = true
                val permissionsArray = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                // The literal 22 is the request code that onRequestPermissionsResult matches for
                // this prompt.
                requestPermissions(permissionsArray, 22)
            }
        }
    }

    /**
     * A grant of the location request resets both counters. An empty grantResults array, as from
     * an interrupted request, is treated as a denial, and the toast appears only once the request
     * counter exceeds 2, for example after the third request raises it to 3.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                userProfileLocalData.locationDialogShownCount = 0
                userProfileLocalData.inAppDisclosureShownCount = 0
               }
            else {
                if (userProfileLocalData.locationDialogShownCount > 2) {
                    Toast.makeText(this, getString(R.string.enable_location_lable), Toast.LENGTH_LONG)
                        .show()
                }

            }
        }
        if (requestCode == 22) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    /**
     * Returns the [Spanned] built from the given HTML text.
     */
    @Suppress("DEPRECATION")
    private fun getSpannedText(text: String): Spanned
    {
        // FROM_HTML_MODE_COMPACT is available from Android N; older versions use the
        // single-argument form, which is why the deprecation warning is suppressed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        }
        else {
            Html.fromHtml(text)
        }
    }

    /**
     * In-App Update
     */
    private fun checkForUpdates() {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // The listener is registered before the info task completes, so download progress from a
        // flow started here reaches onStateUpdate.
        appUpdateManager.registerListener(this)
        // Only a FLEXIBLE update is started, and only when one is available and that type is
        // allowed; the flow's result returns to onActivityResult under IN_APP_UPDATE_REQUEST_CODE.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    IN_APP_UPDATE_REQUEST_CODE
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Because this runs on every return to the foreground, the install snackbar reappears on
        // each resume while a downloaded update waits to be installed.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            //FLEXIBLE:If the update is downloaded but not installed, notify the user to complete the update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
            else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    IN_APP_UPDATE_REQUEST_CODE
                )
                // Shown right after the running update flow is resumed, as a notice that the
                // download is still in progress.
                displayProgressFordownloading()
            }
        }

        // Repeated on resume so a change made in system settings is picked up when the user
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPostNotificationPermission()
        } else {
            checkNotificationPermissions()
        }
    }
    override fun onPostResume() {
        super.onPostResume()
        // onPostResume follows onActivityResult, so the flag set by the Play services error dialog
        // is visible here; it is cleared whether or not a retry ran.
        if (retryProviderInstall) {
            // We can now safely retry installation
            ProviderInstaller.installIfNeededAsync(this, this)
        }
        retryProviderInstall = false
    }

    /**
     * In-App Update
     * @param state
     */
    override fun onStateUpdate(state: InstallState) {
        // Catches a flexible download that finishes while the activity is alive; other install
        // states are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate()
        }
    }

    /**
     * The snackbar stays until its action is tapped; completeUpdate hands the installation to
     * Play, which restarts the app.
     */
    fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            findViewById(R.id.relative_layout_home),
            "${applicationInfo.loadLabel(packageManager)} $IN_APP_UPDATE_DOWNLOADED",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.txt_install)) {
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(getResources().getColor(R.color.xome_orange))
        snackbar.show()
    }

    /**
     * Purely informational: the close action only dismisses this snackbar and does not affect the
     * download.
     */
    private fun displayProgressFordownloading() {
        val snackbar = Snackbar.make(
            findViewById(R.id.relative_layout_home),
            getString(R.string.txt_downloading_in_progress),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.txt_close)) {
            snackbar.dismiss()
        }
        snackbar.setActionTextColor(getResources().getColor(R.color.xome_orange))
        snackbar.show()
    }

    /**
     * A user-resolvable error shows a Play services dialog whose result comes back under
     * GOOGLE_SERVICES_ERROR_DIALOG_REQUEST_CODE and triggers a retry. Cancelling that dialog, or
     * an error the user cannot resolve, goes to onProviderInstallerNotAvailable.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            availability.showErrorDialogFragment(
                this,
                errorCode,
                GOOGLE_SERVICES_ERROR_DIALOG_REQUEST_CODE
            ) { // The user chose not to take the recovery action
                onProviderInstallerNotAvailable()
            }
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable()
        }
    }

    /**
     * Clears the retry flag, so no further install attempt is made after a cancelled or
     * unresolvable failure.
     */
    private fun onProviderInstallerNotAvailable() {
        // This is reached if the provider cannot be updated for some reason.
        // App should consider all HTTP communication to be vulnerable, and take
        // appropriate action.
        retryProviderInstall = false
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the update manager holds no reference to the
        // destroyed activity.
        appUpdateManager.unregisterListener(this)
        super.onDestroy()
    }
    /**
     * Dagger calls this injection method from injectHomeDependencies in initDagger, which fills
     * userProfileLocalData.
     */
    @Inject
    fun setDependencies(userProfileLocalData: UserProfileLocalData) {
        this.userProfileLocalData = userProfileLocalData
    }
}
