/*
 * Shows the user's notification history as a scrolling list, driven by a view model that publishes
 * two streams: load states for the list and router events for navigation, read-state changes and
 * error screens. Dependencies are injected in onAttach, because onViewCreated needs the injected
 * factory to build the view model. onViewCreated then builds the adapter, the swipe refresh, both
 * observers and the scroll listener in that order. The load-state observer keeps the spinner, a
 * shared error panel and a trailing "load more" row in step with the adapter. Results from login
 * and listing-detail screens come back through onActivityResult, and the options menu is rebuilt
 * whenever a load changes the item count.
 */
package com.ixmemex.android.notifications.view.viewnotification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.data.LoadMore
import com.ixmemex.android.base.fcmservice.data.NotificationInfoResponse
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.notifications.R
import com.ixmemex.android.notifications.di.DaggerNotificationComponent
import com.ixmemex.android.notifications.di.NotificationModule
import com.ixmemex.android.notifications.presentation.NotificationListViewModel
import com.ixmemex.android.notifications.presentation.NotificationListViewModelFactory
import com.ixmemex.android.notifications.presentation.NotificationRouter

import javax.inject.Inject

import com.ixmemex.android.base.R as BaseResources

class ViewNotificationFragment : BaseFragment() {

    private lateinit var appNavigator: AppNavigator
    private lateinit var recyclerView: RecyclerView
    private lateinit var notificationViewAdapter: NotificationViewAdapter
    /**
     * Assigned only in onViewCreated, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var notificationListViewModel: NotificationListViewModel
    private lateinit var notificationListViewModelFactory: NotificationListViewModelFactory

    /**
     * Sets the swipe spinner, the error panel and the trailing "load more" row for each load
     * state. Every branch ends by invalidating the options menu, so onPrepareOptionsMenu can
     * re-check the item count.
     */
    private val notificationInfoStateObserver =
        Observer<LoadableState<NotificationInfoResponse>> { loadableState ->
            if (loadableState != null) {
                when (loadableState) {
                    is LoadableState.LoadSuccess -> {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh).isRefreshing =
                            false
                        // The !! throws if the response carries a null items list. An empty list
                        // goes to the else branch instead.
                        if (loadableState.data.items!!.isNotEmpty()) {
                            // A "load more" row only exists once the list holds more than
                            // MINIMUM_LIMIT_THRESHOLD rows, so it is removed before the new page
                            // is added. With 20 rows nothing is removed; with 21 or more it is.
                            if (notificationViewAdapter.itemCount > MINIMUM_LIMIT_THRESHOLD) {
                                removeLoadmoreItemFromAdapter()
                            }
                            notificationViewAdapter.updateItems(loadableState.data.items!!.toMutableList())
                            notificationViewAdapter.notifyDataSetChanged()
                            view!!.findViewById<View>(R.id.notification_error_view).visibility =
                                View.GONE
                        } else {
                            // The spinner was cleared a few lines above, so in practice this
                            // depends on the adapter being empty. An empty page on an empty list
                            // shows the "history not found" panel; an empty page on a filled list
                            // just hides the panel.
                            if (notificationViewAdapter.itemCount == 0 && !view!!.findViewById<SwipeRefreshLayout>(
                                    R.id.notification_swipe_refresh
                                ).isRefreshing
                            ) {
                                view!!.findViewById<View>(R.id.notification_error_view).visibility =
                                    View.VISIBLE
                                view!!.findViewById<TextView>(R.id.txt_error_title).text =
                                    getString(R.string.notification_history_not_found)
                                view!!.findViewById<TextView>(R.id.txt_error_desc).text =
                                    getString(
                                        R.string.notification_history_not_found_desc
                                    )
                                view!!.findViewById<Button>(R.id.btn_error_action).text =
                                    getString(R.string.notification_tap_to_refresh)
                                view!!.findViewById<ImageView>(R.id.img_error)
                                    .setImageResource(R.drawable.ic_notificationa_history_icon)
                            } else {
                                view!!.findViewById<View>(R.id.notification_error_view).visibility =
                                    View.GONE
                            }
                        }
                        activity?.invalidateOptionsMenu()
                    }
                    is LoadableState.LoadFailed -> {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh).isRefreshing =
                            false
                        // The load-more row is dropped first so that the emptiness check below
                        // counts only real notifications.
                        if (notificationViewAdapter.itemCount > MINIMUM_LIMIT_THRESHOLD) {
                            removeLoadmoreItemFromAdapter()
                        }

                        // The network-issue panel is shown only when nothing is listed. A failed
                        // next page leaves the rows already shown in place and keeps the panel
                        // hidden.
                        if (notificationViewAdapter.itemCount <= 0) {
                            view!!.findViewById<View>(R.id.notification_error_view).visibility =
                                View.VISIBLE
                            view!!.findViewById<TextView>(R.id.txt_error_title).text =
                                getString(R.string.notification_network_issue_title)
                            view!!.findViewById<TextView>(R.id.txt_error_desc).text =
                                getString(R.string.notification_network_issue_desc)
                            view!!.findViewById<Button>(R.id.btn_error_action).text =
                                getString(R.string.txt_retry)
                            view!!.findViewById<ImageView>(R.id.img_error)
                                .setImageResource(R.drawable.ic_icon_whoops)
                        } else {
                            view!!.findViewById<View>(R.id.notification_error_view).visibility =
                                View.GONE
                        }
                        activity?.invalidateOptionsMenu()
                    }
                    is LoadableState.LoadInProgress -> {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh).isRefreshing =
                            true
                        view!!.findViewById<View>(R.id.notification_error_view).visibility =
                            View.GONE

                        // Adds a placeholder row at the end only when the list is already past the
                        // threshold, so the first load shows just the spinner.
                        if (notificationViewAdapter.itemCount > MINIMUM_LIMIT_THRESHOLD) {
                            notificationViewAdapter.updateItems(mutableListOf(LoadMore()))
                            // Posting defers the notification past any layout or scroll pass in
                            // progress, when RecyclerView rejects adapter change notifications.
                            // The insert is reported at itemCount - 1, the last row.
                            recyclerView.post {
                                notificationViewAdapter.notifyItemInserted(notificationViewAdapter.itemCount - 1)
                            }
                        }
                        activity?.invalidateOptionsMenu()
                    }
                    else -> {}
                }
            }
        }

    private val notificationRouterObserver =
        Observer<NotificationRouter> { notificationRouter ->
            if (notificationRouter != null) {
                when (notificationRouter) {
                    is NotificationRouter.RefreshNotificationView -> {
                        // Passes the items of a freshly constructed NotificationInfoResponse to
                        // loadItems. The !! throws if that default list is null.
                        notificationViewAdapter.loadItems(NotificationInfoResponse().items!!.toMutableList())
                        notificationViewAdapter.notifyDataSetChanged()
                    }
                    is NotificationRouter.ShowProgress -> {
                        if (notificationRouter.show) {
                            view!!.findViewById<CardView>(R.id.card_progress_bar).visibility =
                                View.VISIBLE
                        } else {
                            view!!.findViewById<CardView>(R.id.card_progress_bar).visibility =
                                View.GONE
                        }
                    }
                    is NotificationRouter.OpenNotificationsSectionPage -> {
                        appNavigator.goToNotificationSectionsActivity(
                            this,
                            notificationRouter.notificationsItem
                        )
                    }
                    is NotificationRouter.OpenListingDetailPage -> {
                        // A single-key list opened at position 0, with request code
                        // LISTING_DETAIL_VIEW. onActivityResult does not act on that code.
                        appNavigator.goToListingDetailPageForResult(
                            this,
                            arrayListOf(notificationRouter.listingKey), 0,
                            LISTING_DETAIL_VIEW
                        )
                    }
                    is NotificationRouter.UpdateNotificationAsReadUsingID -> {
                        // notifyDataSetChanged redraws every row, because the changed row's
                        // position is not known here.
                        notificationViewAdapter.updateSingleNotificationAsRead(notificationRouter.notificationID)
                        notificationViewAdapter.notifyDataSetChanged()
                    }
                    is NotificationRouter.UpdateNotificationAsReadForAll -> {
                        notificationViewAdapter.updateAllNotificationAsRead()
                        notificationViewAdapter.notifyDataSetChanged()
                    }
                    is NotificationRouter.UserNotLoggedIn -> {
                        // Reuses the shared error panel with a login label. The button's click
                        // listener is the same one set in onViewCreated, so tapping it still calls
                        // userWantsToDoRetryAgain(null).
                        view!!.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh).isRefreshing =
                            false
                        view!!.findViewById<View>(R.id.notification_error_view).visibility =
                            View.VISIBLE
                        view!!.findViewById<TextView>(R.id.txt_error_title).text =
                            getString(R.string.notification_network_issue_title)
                        view!!.findViewById<TextView>(R.id.txt_error_desc).text =
                            getString(R.string.notification_user_not_logged_in)
                        view!!.findViewById<Button>(R.id.btn_error_action).text =
                            getString(R.string.txt_error_login)
                        view!!.findViewById<ImageView>(R.id.img_error)
                            .setImageResource(R.drawable.ic_icon_whoops)
                    }
                    is NotificationRouter.RetryAgain -> {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh).isRefreshing =
                            true
                        // Makes the same reset call as the swipe-refresh listener, with the
                        // spinner turned on by hand first.
                        notificationListViewModel.resetNotificationInfo()
                    }
                    is NotificationRouter.OpenLoginScreenToViewNotifications -> {
                        // The id, when there is one, travels as a String and returns under
                        // "XOME_NOTIFICATION_ID" in onActivityResult, where it is parsed back with toInt.
                        appNavigator.goToLoginForResultViewNotification(
                            this, LOGIN_VIEW,
                            notificationRouter.notificationID?.toString()
                        )
                    }
                    is NotificationRouter.ViewNotificationFailure -> {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh).isRefreshing =
                            false
                        Toast.makeText(
                            context,
                            getString(R.string.notification_not_found_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {}
                }
            }
        }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate and onViewCreated, so appNavigator and the factory
        // exist when the view model is built. The host activity is already available once
        // super.onAttach returns.
        initDagger()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.view_notifications_list_fragment, container, false
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        notificationListViewModel =  ViewModelProviders.of(this, notificationListViewModelFactory).get(
            NotificationListViewModel::class.java)

        recyclerView = view.findViewById(R.id.notification_history_recyclerview)

        // Row taps reach the navigator through these two lambdas. Listing taps pass the tapped
        // notification's id as the start index argument.
        notificationViewAdapter =
            NotificationViewAdapter(
                this,
                { arrayListOfListingKey: ArrayList<String>, notificationId: Int ->
                    appNavigator.goToListingDetailPageForResult(
                        this,
                        arrayListOfListingKey,
                        notificationId, LISTING_DETAIL_VIEW
                    )
                },
                { notificationItem: NotificationsItem ->
                    appNavigator.goToNotificationSectionsActivity(this, notificationItem)
                },
                VIEW_NOTIFICATIONS_FRAGMENT_TAG,
                notificationListViewModel
            )
        recyclerView.adapter = notificationViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

        // Must come after the view model is assigned, because the refresh listener calls it.
        initSwipeRefresh()

        setupObservers()

        setupScrollListener()

        // The toolbar's own title is blanked and the visible title goes in a separate TextView
        // inside it.
        view.findViewById<Toolbar>(R.id.notification_toolbar).title = ""
        view.findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.label_push_notifications)

        (activity as AppCompatActivity).setSupportActionBar(
            view.findViewById(R.id.notification_toolbar)
        )
        view.findViewById<Toolbar>(R.id.notification_toolbar)
            .inflateMenu(R.menu.notification_menu)

        // A missing key or missing arguments both give 0, which opens nothing. A positive id asks
        // the view model to open that notification.
        val notificationId =
            arguments?.getInt(getString(R.string.arg_notification_id)) ?: 0
        if (notificationId > 0) {
            notificationListViewModel.userWantsToViewNotifications(notificationId)
            activity?.run {
                // Clearing the extra and zeroing the argument stops a recreated view from opening
                // the same notification again.
                intent?.removeExtra("XOME_NOTIFICATION_ID")
            }
            arguments?.putInt(getString(R.string.arg_notification_id), 0)
        }
        // Retry Btn on Error
        view.findViewById<Button>(R.id.btn_error_action).setOnClickListener {
            // Handles every panel state (not-found, network issue and not-logged-in) with one
            // retry call.
            notificationListViewModel.userWantsToDoRetryAgain(null)
        }
    }

    /**
     * Reports the screen and an event on every resume, not just the first. The cast throws if the
     * application is not a BaseApplication.
     */
    override fun onResume() {
        super.onResume()
        (activity?.application as BaseApplication)
            .sendCurrentScreenToFirebase(
                requireActivity(),
                getString(BaseResources.string.fa_push_notifications_history)
            )
        (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(BaseResources.string.fa_bar_notification_history))
    }

    private fun initSwipeRefresh() {
        // Runs inside onViewCreated, when view is set, so the !! holds there. Starting in the
        // refreshing state covers the first load.
        view?.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh)!!.isRefreshing =
            true
        view?.findViewById<SwipeRefreshLayout>(R.id.notification_swipe_refresh)!!
            .setOnRefreshListener {
                notificationListViewModel.resetNotificationInfo()
            }
    }

    private fun setupObservers() {
        // Both observers are bound to the fragment's lifecycle, so they deliver only while it is
        // at least started.
        notificationListViewModel.notificationInfoState.observe(
            this, notificationInfoStateObserver
        )

        notificationListViewModel.notificationRouter.observe(this, notificationRouterObserver)
    }

    private fun removeLoadmoreItemFromAdapter() {
        notificationViewAdapter.removeLoadmoreItems()
        // After the removal, itemCount equals the index the last row held when one row was dropped
        // from the end. For example, 26 rows become 25, and position 25 is reported removed.
        notificationViewAdapter.notifyItemRemoved(notificationViewAdapter.itemCount)
    }



    /**
     * Sends raw counts to the view model on every scroll event and leaves any paging decision
     * there. For example, 30 rows with 8 on screen and the last visible at 29 arrive as (8, 29,
     * 30).
     */
    private fun setupScrollListener() {
        val layoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.notification_history_recyclerview)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val totalItemCount: Int = layoutManager.itemCount
                    val visibleItemCount: Int = layoutManager.childCount
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    notificationListViewModel.listScrolled(visibleItemCount, lastVisibleItemPosition, totalItemCount)
                }
            })
    }

    /**
     * The same menu resource is also inflated straight into the toolbar in onViewCreated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
    }

    /**
     * Returns true for every item, including ids not handled here. Home finishes the host
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_mark_all_read -> {
                (activity?.application as BaseApplication)
                    .sendEventToFirebase(resources.getString(BaseResources.string.fa_push_notification_history_read_all))
                // Only the tap is recorded locally. The adapter is updated once the view model
                // routes UpdateNotificationAsReadForAll.
                notificationListViewModel.userWantsToMarkAsReadForAllNotification()
                return true
            }
            android.R.id.home -> activity?.finish()
        }

        return true
    }

    /**
     * "Mark all read" is hidden when the user is logged out, or when logged in with an empty list.
     * For example, logged in with 0 rows removes it and with 5 rows keeps it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (notificationListViewModel.isUserLoggedIn()) {
            if (notificationViewAdapter.itemCount < 1) {
                menu.removeItem(R.id.menu_mark_all_read)
            }
        } else {
            menu.removeItem(R.id.menu_mark_all_read)
        }
        // Call the super method after all the modifications
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only LOGIN_VIEW results are handled. A cancelled login changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_VIEW) {
            if (resultCode == Activity.RESULT_OK) {
                // Rebuilds the menu, because the logged-in check in onPrepareOptionsMenu may now
                // pass.
                activity?.invalidateOptionsMenu()
                val notificationId: String? = data?.getStringExtra("XOME_NOTIFICATION_ID")
                if (notificationId != null) {
                    // The id came back as a String and is parsed here. A non-numeric value makes
                    // toInt throw NumberFormatException.
                    notificationListViewModel.userWantsToViewNotifications(notificationId.toInt())
                } else {
                    // A login with no pending notification just reloads the list from scratch.
                    notificationListViewModel.resetNotificationInfo()
                }
            }
        }
    }

    /**
     * Builds the component from the application's shared component. The cast throws if the host
     * application is not a BaseApplication.
     */
    private fun initDagger() {
        DaggerNotificationComponent.builder()
            .notificationModule(
                NotificationModule(null)
            )
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectNotificationDependencies(this)
    }

    /**
     * Dagger calls this setter during injection, filling the two lateinit fields the rest of the
     * fragment reads.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        notificationListViewModelFactory: NotificationListViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.notificationListViewModelFactory = notificationListViewModelFactory
    }


    companion object {

        /**
         * A row count, not a page size: the load-more row is handled only when the adapter holds
         * more than 20 rows.
         */
        private const val MINIMUM_LIMIT_THRESHOLD = 20
        /**
         * The two request codes tell apart the results of the listing detail screen and the login
         * screen.
         */
        private const val LISTING_DETAIL_VIEW = 21
        private const val LOGIN_VIEW = 22
        const val VIEW_NOTIFICATIONS_FRAGMENT_TAG = "VIEW_NOTIFICATIONS_FRAGMENT_TAG"

        fun newInstance() = ViewNotificationFragment()

        /**
         * Gives the fragment an empty arguments Bundle. onViewCreated then reads id 0 and opens
         * nothing, but can still write the reset value back.
         */
        fun newInstance(propertyId: String) = ViewNotificationFragment().apply {
            arguments = Bundle()
        }
    }

}
