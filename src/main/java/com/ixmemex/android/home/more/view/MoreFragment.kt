/*
 * Builds the "more" menu screen: most row clicks log an analytics event through BaseApplication
 * and then hand the request to MoreViewModel, which answers through five LiveData streams that
 * this fragment turns into view updates, navigation, dialogs and toasts. The call order matters:
 * onAttach runs Dagger injection, which fills the navigator and the view-model factory through
 * setDependencies. onViewCreated then uses that factory to get the view model before it registers
 * the observers. onResume asks for a fresh sign-in state, and that state decides the login/logout
 * label and icon, the account subtitle and whether the saved, notification and delete-account rows
 * are shown.
 */
package com.ixmemex.android.home.more.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.home.BuildConfig
import com.ixmemex.android.home.R
import com.ixmemex.android.home.more.di.DaggerMoreComponent
import com.ixmemex.android.home.more.presentation.AuthRequiredOptionsState
import com.ixmemex.android.home.more.presentation.DeleteAccountRouter
import com.ixmemex.android.home.more.presentation.MoreAlertMessage
import com.ixmemex.android.home.more.presentation.MoreRouter
import com.ixmemex.android.home.more.presentation.MoreViewModel
import com.ixmemex.android.home.more.presentation.MoreViewModelFactory
import javax.inject.Inject

class MoreFragment : BaseFragment() {

    companion object {
        /**
         * Passed together with this fragment to goToMostRecentActivity when the most-recent route
         * arrives.
         */
        private const val FRAGMENT_MOST_RECENT = 110
        /**
         * Compared case-insensitively with BuildConfig.FLAVOR to choose which disclosure screen
         * the router opens.
         */
        private const val UPWARD_BLUE = "upwardblue"
        private val TAG = "MoreFragment"
    }

    /**
     * Set only by setDependencies during injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appNavigator: AppNavigator
    private lateinit var moreViewModelFactory: MoreViewModelFactory
    /**
     * Assigned in onViewCreated; every click handler and the dialog buttons read it, so none of
     * them may run before that point.
     */
    private lateinit var moreViewModel: MoreViewModel
    /**
     * Rebuilt by setupLoadingDialog each time the cookie-manager route fires, then handed to the
     * navigator; reading it before the first rebuild throws.
     */
    lateinit var loadingDialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onViewCreated, because onViewCreated needs
        // moreViewModelFactory; the activity is attached by now, so its application can be cast.
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same MoreViewModel instance comes back for the
        // fragment's lifetime; this must run before setupObservers, which dereferences it.
        moreViewModel =
            ViewModelProviders.of(this, moreViewModelFactory).get(MoreViewModel::class.java)
        setupObservers()
        // The label resource is a format string filled in order with the view model's version name
        // and version code.
        view.findViewById<TextView>(R.id.more_app_version_label).text =
            String.format(
                getString(R.string.more_app_version_label),
                moreViewModel.versionName,
                moreViewModel.versionCode
            )
        view.findViewById<TextView>(R.id.more_login_logout_option).setOnClickListener {
            // The row's current text decides which analytics event is sent; the Show state sets
            // the logout text, so the event matches the state the observer last rendered.
            val checkTxtLoginOrLogout =
                view.findViewById<TextView>(R.id.more_login_logout_option).text.toString()
            if (checkTxtLoginOrLogout == getString(R.string.more_logout_option)) {
                (activity?.application as BaseApplication).sendEventToFirebase(
                    resources.getString(
                        R.string.fa_moremenu_sign_out
                    )
                )
            } else {
                (activity?.application as BaseApplication).sendEventToFirebase(
                    resources.getString(
                        R.string.fa_moremenu_sign_in
                    )
                )
            }
            // The view model decides between login and logout; its decision comes back through the
            // router or logout-dialog observers, not from this handler.
            moreViewModel.userWantsToLoginOrLogout()
        }

        // The settings row is forced visible here and, unlike most rows, sends no analytics event.
        view.findViewById<TextView>(R.id.more_settings_option).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.more_settings_option).setOnClickListener {
            moreViewModel.userWantsToViewSettings()
        }
        requireView().findViewById<TextView>(R.id.more_legal_option).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_legal
                )
            )
            moreViewModel.userWantsToOpenLegalScreen()
        }
        requireView().findViewById<TextView>(R.id.more_mortgage_calc_option).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_calculator
                )
            )
            moreViewModel.userWantsToOpenMortgageCalcScreen()
        }
        requireView().findViewById<TextView>(R.id.more_get_pre_approved_option)
            .setOnClickListener {
                (activity?.application as BaseApplication).sendEventToFirebase(
                    resources.getString(
                        R.string.fa_moremenu_pre_approved
                    )
                )
                // The pre-approval row sends the legal-disclosures request; the router observer
                // then picks the flavor-specific screen.
                moreViewModel.userWantsToOpenLegalDisclosuresScreen()
            }


        requireView().findViewById<TextView>(R.id.more_saved_props_option).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_saved
                )
            )
            moreViewModel.userWantsToOpenSavedScreen()
        }
        requireView().findViewById<TextView>(R.id.more_notification_settings).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_notifications_settings
                )
            )
            moreViewModel.userWantsToOpenNotificationSettingsScreen()
        }

        requireView().findViewById<TextView>(R.id.more_feedback_option).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_feedback
                )
            )
            moreViewModel.userWantsToSendFeedback()
        }

        requireView().findViewById<RelativeLayout>(R.id.more_cookie_option).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_cookie_preference_manager
                )
            )
            moreViewModel.userWantsToSeeCookieManager()
        }
        requireView().findViewById<TextView>(R.id.more_most_recent_option).setOnClickListener {
            // No analytics event is sent for this row, just as for settings.
            moreViewModel.userWantsToOpenMostRecentScreen()
        }

        requireView().findViewById<TextView>(R.id.more_delect_account_option).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(
                resources.getString(
                    R.string.fa_moremenu_delete_account
                )
            )
            moreViewModel.userWantsToDeleteAccount()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the account rows match the current sign-in state each time
        // the screen comes back to the foreground.
        moreViewModel.refreshAuthRequiredOptionsState()
        (activity?.application as BaseApplication).sendCurrentScreenToFirebase(
            requireActivity(), resources.getString(R.string.fa_more_menu)
        )
        (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.fa_bar_more_menu))
    }

    /**
     * Renders sign-in state. Show switches the row to logout, sets the email subtitle and reveals
     * the saved, notification and delete-account rows; Hide reverses all of that. Every lookup
     * goes through view?. because this observer is tied to the fragment lifecycle and can fire
     * when no view exists.
     */
    private val authRequiredOptionsStateObserver = Observer<AuthRequiredOptionsState> {
        it?.let {
            when (it) {

                is AuthRequiredOptionsState.Show -> {
                    // A blank email such as "" or "  " falls back to the plain subtitle; otherwise
                    // the email is formatted into the subtitle-with-email string.
                    if (it.displayEmail.isBlank()) view?.findViewById<TextView>(
                        R.id.more_account_subtitle
                    )?.setText(R.string.more_account_subtitle)

                    if (!it.displayEmail.isBlank()) view?.findViewById<TextView>(
                        R.id.more_account_subtitle
                    )?.text =
                        String.format(getString(R.string.more_account_subtitle_with_email), it.displayEmail)

                    view?.findViewById<TextView>(
                        R.id.more_login_logout_option
                    )?.apply {
                        setText(R.string.more_logout_option)
                        this@MoreFragment.context?.let {
                            context ->
                            val login_logout_Icon = ContextCompat.getDrawable(
                                context, R.drawable.icon_more_logout
                            )
                            // setCompoundDrawables draws using the drawable's bounds, so they are
                            // set to the intrinsic size first; without them the icon would have
                            // zero size.
                            login_logout_Icon?.setBounds(
                                0,
                                0,
                                login_logout_Icon.intrinsicWidth,
                                login_logout_Icon.intrinsicHeight
                            )
                            setCompoundDrawables(login_logout_Icon, null, null, null)
                        }
                    }
                    view?.findViewById<TextView>(
                        R.id.more_saved_props_option
                    )?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(
                        R.id.more_notification_settings
                    )?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(
                        R.id.more_delect_account_option
                    )?.visibility = View.VISIBLE
                }

                // Only the plain subtitle is restored here; any email text shown earlier is
                // overwritten.
                AuthRequiredOptionsState.Hide -> {
                    view?.findViewById<TextView>(
                        R.id.more_account_subtitle
                    )?.setText(R.string.more_account_subtitle)
                    view?.findViewById<TextView>(
                        R.id.more_delect_account_option
                    )?.visibility = View.GONE
                    view?.findViewById<TextView>(
                        R.id.more_login_logout_option
                    )?.apply {
                        setText(R.string.more_login_option)
                        // As in Show, the icon is swapped only while the fragment has a context;
                        // otherwise only the text changes.
                        this@MoreFragment.context?.let {
                            context ->
                            val login_logout_Icon = ContextCompat.getDrawable(
                                context, R.drawable.icon_more_login
                            )
                            login_logout_Icon?.setBounds(
                                0,
                                0,
                                login_logout_Icon.intrinsicWidth,
                                login_logout_Icon.intrinsicHeight
                            )
                            setCompoundDrawables(login_logout_Icon, null, null, null)
                        }
                    }
                    view?.findViewById<TextView>(
                        R.id.more_saved_props_option
                    )?.visibility = View.GONE
                    view?.findViewById<TextView>(
                        R.id.more_notification_settings
                    )?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only a true value opens the dialog; false and null are ignored. Confirming calls
     * userAffirmsLogoutAlertDialog, and both the negative button and cancelling count as a
     * rejection.
     */
    private val showLogoutAlertDialogObserver = Observer<Boolean> {
        if (it == true) {

            MaterialAlertDialogBuilder(
                (requireActivity()),
                R.style.AlertDialogTheme
            ).setTitle(getString(R.string.logout_title))
                .setMessage(getString(R.string.logout_message))
                .setPositiveButton(
                    getString(R.string.logout_positive_btn_label)
                ) { _, _ ->
                    moreViewModel.userAffirmsLogoutAlertDialog()
                }
                .setNegativeButton(
                    getString(R.string.logout_negative_btn_label)
                ) { _, _ ->
                    moreViewModel.userRejectsLogoutAlertDialog()
                }
                .setOnCancelListener {
                    // Back press or a tap outside cancels the dialog, and that is treated the same
                    // as pressing the negative button.
                    moreViewModel.userRejectsLogoutAlertDialog()
                }
                .show()
        }
    }

    /**
     * Maps each route to a screen. Every branch except the delete-account one does nothing while
     * the fragment has no context, so routes delivered while detached are dropped.
     */
    private val moreRouterObserver = Observer<MoreRouter> {
        it?.let {
            when (it) {
                MoreRouter.OpenLoginScreen -> context?.let { context ->
                    appNavigator.goToLogin(context)
                }
                MoreRouter.OpenSettingsScreen -> context?.let { context ->
                    appNavigator.goToSettings(context)
                }
                MoreRouter.OpenLegalScreen -> context?.let { context ->
                    appNavigator.goToLegal(context)
                }
                MoreRouter.OpenMortgageCalcScreen -> context?.let { context ->
                    appNavigator.goToCalculator(context)
                }

                MoreRouter.OpenLegalDisclosureScreen -> context?.let { context ->
                    // The Upward Blue flavor has its own disclosure screen
                    if (BuildConfig.FLAVOR.equals(UPWARD_BLUE, ignoreCase = true)) {
                        // The Upward Blue flavor has its own disclosure screen; every other flavor
                        // gets the shared one.
                        appNavigator.goToLegalDisclosureForUBL(context)
                    } else {
                        appNavigator.goToLegalDisclosure(context)
                    }
                }
                MoreRouter.OpenNotificationSettingsScreen -> context?.let {
                    // This branch passes the fragment itself, not the context, to the navigator.
                    appNavigator.goToNotificationSettingsActivity(this)
                }
                // Navigates with the activity's controller for the home_current_fragment host
                // rather than this fragment's own controller; with no activity, nothing happens.
                MoreRouter.OpenSavedScreen -> context?.let { context ->
                    val controller: NavController? = activity?.let { activity ->
                        Navigation.findNavController(activity, R.id.home_current_fragment)
                    }
                    controller?.navigate(R.id.nav_fav_menu)
                }
                MoreRouter.OpenFeedbackScreen -> context?.let { context ->
                    val action = MoreFragmentDirections.actionNavMoreMenuToFeedbackActivity(null)
                    view?.let {
                        // Uses this fragment's own nav controller, and only while its view exists.
                        view?.findNavController()?.let { controller ->
                            controller.navigate(action)
                        }
                    }
                }
                MoreRouter.OpenMostRecentScreen -> context?.let { context ->
                    appNavigator.goToMostRecentActivity(this, FRAGMENT_MOST_RECENT)
                }
                // No context check here; showDeleteAccountDialog does its own.
                MoreRouter.ShowDeteleAccountDialog -> {
                    showDeleteAccountDialog()
                }
                MoreRouter.OpenCookieManagerScreen -> {
                    // A fresh, non-cancellable loading dialog is created and shown before the
                    // navigator is called, and that instance is handed to the navigator.
                    setupLoadingDialog()
                    showLoadingDialog()
                    context?.let { context ->
                        appNavigator.gotoOneTrustCookieBanner(context, loadingDialog)
                    }
                }
            }
        }
    }
    /**
     * A successful delete opens an acknowledgement dialog; both failure kinds show a short toast,
     * with a separate message when there is no network.
     */
    private val deleteAccountRouterObserver = Observer<DeleteAccountRouter> {
        it?.let {
            when (it) {
                DeleteAccountRouter.DeleteAccountSuccessful -> showDeleteAccountSuccessDialog()
                DeleteAccountRouter.DeleteAccountFailed -> context?.let { cntxt ->
                    Toast.makeText(
                        cntxt,
                        getString(R.string.delete_account_failed_alert),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                DeleteAccountRouter.DeleteAccountFailedWithNoNetwork -> context?.let { cntxt ->
                    Toast.makeText(
                        cntxt,
                        getString(R.string.delete_account_failure_with_no_network_alert),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
    /**
     * Each logout outcome becomes a short toast, and none is shown while the fragment is detached.
     */
    private val moreAlertMessageObserver = Observer<MoreAlertMessage> {
        it?.let {
            when (it) {
                MoreAlertMessage.LogoutSuccessful -> {
                    context?.let { ctxt ->
                        Toast.makeText(
                            ctxt,
                            getString(R.string.logout_successful_alert),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                MoreAlertMessage.LogoutFailed -> {
                    context?.let { ctxt ->
                        Toast.makeText(
                            ctxt,
                            getString(R.string.logout_failed_alert),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                MoreAlertMessage.LogoutFailedWithNoNetwork -> {
                    context?.let { ctxt ->
                        Toast.makeText(
                            ctxt,
                            getString(R.string.logout_failed_with_no_network_alert),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * A single "Ok" button with an empty handler, so pressing it only closes the dialog.
     */
    private fun showDeleteAccountSuccessDialog() {
        context?.let { it1 ->
            MaterialAlertDialogBuilder(
                it1,
                R.style.AlertDialogTheme
            )
                .setTitle(resources.getString(R.string.delete_account_successful))
                .setPositiveButton(
                    "Ok"
                ) { _, _ ->
                }
                .show()
        }
    }

    private fun showDeleteAccountDialog() {
        // The message resource is rendered as HTML by getSpannedText; format with no arguments
        // still processes escapes such as "%%".
        val accounttext = String.format(resources.getString(R.string.why_deactivate_message))
        context?.let {
            // Only "Yes" calls deleteAccount, and its result arrives through deleteAccountRouter;
            // "No" just closes the dialog.
            MaterialAlertDialogBuilder(
                it,
                R.style.AlertDialogTheme
            )
                .setMessage(getSpannedText(accounttext))
                .setPositiveButton("Yes") { dialog, which ->
                    moreViewModel.deleteAccount()
                }.setNegativeButton("No") { dialog, which -> }
                .show()
        }
    }

    private fun getSpannedText(text: String): Spanned {
        // API 24 and later use the flag-taking overload, and compact mode separates block elements
        // with single line breaks; older versions fall back to the one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            Html.fromHtml(text)
        }
    }

    private fun setupLoadingDialog() {
        // requireContext throws if the fragment is detached, so this must run while attached.
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        val inflater = LayoutInflater.from(context)
        val dialogView =
            inflater.inflate(R.layout.common_progressbar, null) as LinearLayout
        dialogBuilder.setView(dialogView)
        loadingDialog = dialogBuilder.create()
        // Neither back press nor an outside tap can close it; only an explicit dismiss does.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    private fun initDagger() {
        // Builds the feature component from the application's component; member injection then
        // calls the @Inject method setDependencies on this fragment.
        DaggerMoreComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectMoreDependencies(this)
    }

    /**
     * All five observers are bound to the fragment's lifecycle, so they receive values only while
     * it is at least started.
     */
    private fun setupObservers() {
        moreViewModel.authRequiredOptionsState.observe(this, authRequiredOptionsStateObserver)

        moreViewModel.showLogoutAlertDialog.observe(this, showLogoutAlertDialogObserver)

        moreViewModel.moreRouter.observe(this, moreRouterObserver)

        moreViewModel.deleteAccountRouter.observe(this, deleteAccountRouterObserver)

        moreViewModel.moreAlertMessage.observe(this, moreAlertMessageObserver)
    }

    /**
     * Called by Dagger during injectMoreDependencies; both fields must be set before onViewCreated
     * runs.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        moreViewModelFactory: MoreViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.moreViewModelFactory = moreViewModelFactory

    }
}
