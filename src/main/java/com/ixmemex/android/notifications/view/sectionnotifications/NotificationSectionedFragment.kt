/*
 * Shows one notification's grouped content as a vertical list. The fragment gets a
 * NotificationsItem as a serialized argument and builds its Dagger component from that item on
 * attach, which supplies the navigator and view model factory through setDependencies. Once the
 * view exists, it creates the view model and wires the adapter with a callback that opens the
 * listing detail screen for a result. It then loads the item into the adapter and shows the item's
 * title on the toolbar, which becomes the activity's action bar. Every read of the argument casts
 * it to a non-null NotificationsItem, so the argument must be set before attach.
 */
package com.ixmemex.android.notifications.view.sectionnotifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.notifications.R
import com.ixmemex.android.notifications.di.DaggerNotificationComponent
import com.ixmemex.android.notifications.di.NotificationModule
import com.ixmemex.android.notifications.presentation.NotificationSectionedViewModel
import com.ixmemex.android.notifications.presentation.NotificationSectionedViewModelFactory
import javax.inject.Inject

class NotificationSectionedFragment : BaseFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var notificationSectionedViewModel: NotificationSectionedViewModel
    private lateinit var notificationSectionedViewModelFactory: NotificationSectionedViewModelFactory
    private lateinit var appNavigator: AppNavigator
    private lateinit var notificationSectionedAdapter: NotificationSectionedAdapter

    companion object {
        const val ARG_NOTIFICATIONS_INFO = "ARG_NOTIFICATIONS_INFO"
        const val VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG =
            "VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG"
        // Request code used when opening the listing detail screen for a result
        private const val LISTING_DETAIL_VIEW = 21

        fun newInstance() =
            NotificationSectionedFragment()

        /**
         * The parameter is typed Any but is cast straight to NotificationsItem, so passing any
         * other type throws ClassCastException here rather than later in the fragment.
         */
        fun newInstance(notificationsItem: Any): NotificationSectionedFragment {
            val fragment = NotificationSectionedFragment()
            val args = Bundle()
            args.putSerializable(ARG_NOTIFICATIONS_INFO, notificationsItem as NotificationsItem)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, after super.onAttach makes the activity and its application
        // reachable. It must finish before onViewCreated, which reads the lateinit navigator and
        // factory and would otherwise throw UninitializedPropertyAccessException.
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notification_sectioned_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the view model to this fragment means the same instance is returned while the
        // fragment's scope lives, for example across a rotation.
        notificationSectionedViewModel =
            ViewModelProviders.of(this, notificationSectionedViewModelFactory)
                .get(NotificationSectionedViewModel::class.java)

        recyclerView = requireView().findViewById(R.id.recyclerview_notification_section)
        // The fragment is passed twice, alongside the navigator, the tag and the view model. The
        // lambda routes listing taps to the detail page with request code LISTING_DETAIL_VIEW, so
        // any result returns to this fragment.
        notificationSectionedAdapter = NotificationSectionedAdapter(
            this,
            appNavigator,
            this,
            { listingKeys, source ->
                appNavigator.goToListingDetailPageForResult(
                    this@NotificationSectionedFragment,
                    listingKeys,
                    source,
                    LISTING_DETAIL_VIEW
                )
            },
            VIEW_NOTIFICATIONS_SECTIONED_FRAGMENT_TAG, notificationSectionedViewModel
        )
        recyclerView.adapter = notificationSectionedAdapter
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

        // This must come after the adapter is created and attached, because setupObservers loads
        // items into it.
        setupObservers()

        val notificationsItem =
            arguments?.getSerializable(ARG_NOTIFICATIONS_INFO) as NotificationsItem

        // The title comes from the same argument, and the host activity must be an
        // AppCompatActivity because of the cast below.
        requireView().findViewById<Toolbar>(R.id.notification_sectioned_toolbar).setTitle(
            notificationsItem.title
        )
        (activity as AppCompatActivity).apply {
            setSupportActionBar(
                requireView().findViewById(R.id.notification_sectioned_toolbar)
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupObservers() {
        val notificationsItem =
            arguments?.getSerializable(ARG_NOTIFICATIONS_INFO) as NotificationsItem
        notificationSectionedAdapter.loadItems(notificationsItem)
        // The whole list is redrawn after loading, since loadItems replaces the data in one step.
        notificationSectionedAdapter.notifyDataSetChanged()
    }

    private fun initDagger() {
        DaggerNotificationComponent.builder()
            .notificationModule(
                NotificationModule(
                    arguments?.getSerializable(ARG_NOTIFICATIONS_INFO) as NotificationsItem
                )
            )
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build().injectNotificationDependencies(this)
    }

    /**
     * Dagger calls this method-injection setter from injectNotificationDependencies in initDagger.
     */
    @Inject
    fun setDependencies(
        appNavigator: AppNavigator,
        notificationSectionedViewModelFactory: NotificationSectionedViewModelFactory
    ) {
        this.appNavigator = appNavigator
        this.notificationSectionedViewModelFactory = notificationSectionedViewModelFactory
    }
}
