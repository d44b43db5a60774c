package com.ixmemex.android.home.mostrecent.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.feature.listing.presentation.ListingCardViewModel
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.error.Failure
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.home.R
import com.ixmemex.android.home.mostrecent.di.DaggerMostRecentComponent
import com.ixmemex.android.home.mostrecent.presentation.MostRecentRouter
import com.ixmemex.android.home.mostrecent.presentation.MostRecentViewModel
import com.ixmemex.android.home.mostrecent.presentation.MostRecentViewModelFactory
import javax.inject.Inject

/**
 * The listings the user viewed last, as cards; "go to map" hands result 110 to the caller, which
 * switches to the search tab.
 */
class MostRecentFragment : BaseFragment() {
    private lateinit var mostRecentViewModel: MostRecentViewModel
    private lateinit var mostRecentViewModelFactory: MostRecentViewModelFactory
    private lateinit var appNavigator: AppNavigator
    private lateinit var listingCardsAdapter: ListingCardsAdapter
    private var listingCards: MutableList<Any> = arrayListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_most_recent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mostRecentViewModel =
            ViewModelProviders.of(this, mostRecentViewModelFactory).get(MostRecentViewModel::class.java)

        val onListingClick: (listingKeys: ArrayList<String?>, itemIndex: Int) -> Unit =
            { listingKeys, itemIndex ->
                appNavigator.goToListingDetailPageForResult(this, listingKeys, itemIndex, LISTING_DETAIL_VIEW)
            }
        val onLoginRequired: (String?) -> Unit = { listingKey ->
            appNavigator.goToLoginForResult(this, LOGIN_TO_SAVE_LISTING, listingKey)
        }
        listingCardsAdapter =
            ListingCardsAdapter(this, onListingClick, onLoginRequired, MOST_RECENT_FRAGMENT_TAG)
        view.findViewById<RecyclerView>(R.id.most_recent_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listingCardsAdapter
        }
        view.findViewById<View>(R.id.most_recent_go_to_map_link).setOnClickListener {
            mostRecentViewModel.userWantsToGoToMapFragment()
        }

        mostRecentViewModel.searchResultsState.observe(viewLifecycleOwner, searchResultsStateObserver)
        mostRecentViewModel.mostRecentRouter.observe(viewLifecycleOwner, mostRecentRouterObserver)
    }

    /**
     * Back from the listing page: its save changes go to the cards, then the list is checked
     * against the stored keys (the page adds each listing it shows to them).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LISTING_DETAIL_VIEW -> {
                @Suppress("UNCHECKED_CAST")
                (data?.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG)
                    as? HashMap<String, SavedListingStatus>)?.values?.forEach {
                    mostRecentViewModel.onUserUpdateSaveIcon(it.listingKey, it.savedPropertyKey, it.saveStatus.name)
                    val position = mostRecentViewModel.getlistingPosition(it.listingKey)
                    if (position >= 0) listingCardsAdapter.notifyItemChanged(position)
                }
                mostRecentViewModel.isMostRecentDataUpdated(listingCards)
            }
            LOGIN_TO_SAVE_LISTING -> {
                val listingKey = data?.getStringExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN)
                if (resultCode == Activity.RESULT_OK && listingKey != null &&
                    data.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false)
                ) {
                    mostRecentViewModel.onUserLoggedInToSaveListing(listingKey)
                }
            }
        }
    }

    private val searchResultsStateObserver =
        Observer<LoadableState<LinkedHashMap<String, ListingCardViewModel>>> { state ->
            val progress = requireView().findViewById<View>(R.id.most_recent_progress_bar)
            when (state) {
                is LoadableState.LoadSuccess -> {
                    progress.visibility = View.GONE
                    listingCards = state.data.values.toMutableList()
                    listingCardsAdapter.loadItems(listingCards, 0, listingCards.size)
                    listingCardsAdapter.notifyDataSetChanged()
                    requireView().findViewById<View>(R.id.no_most_recent_listings).visibility =
                        if (listingCards.isEmpty()) View.VISIBLE else View.GONE
                }
                is LoadableState.LoadInProgress -> progress.visibility = View.VISIBLE
                is LoadableState.LoadFailed -> {
                    progress.visibility = View.GONE
                    val message = when (state.failure) {
                        Failure.NoNetworkConnection -> R.string.no_network_error_msg_desc
                        else -> R.string.generic_error_msg_desc
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
                else -> progress.visibility = View.GONE
            }
        }

    private val mostRecentRouterObserver = Observer<MostRecentRouter> {
        when (it) {
            MostRecentRouter.GotoMapScreen -> activity?.run {
                setResult(FRAGMENT_MOST_RECENT)
                finish()
            }
            MostRecentRouter.ReloadInfo -> mostRecentViewModel.initMostRecentCall()
            else -> {}
        }
    }

    private fun initDagger() {
        DaggerMostRecentComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectMostRecentFragment(this)
    }

    @Inject
    fun setDependencies(
        viewModelFactory: MostRecentViewModelFactory,
        appNavigator: AppNavigator
    ) {
        this.mostRecentViewModelFactory = viewModelFactory
        this.appNavigator = appNavigator
    }

    companion object {
        private const val LISTING_DETAIL_VIEW = 24
        private const val LOGIN_TO_SAVE_LISTING = 25
        /** The result code HomeActivity takes as "switch to the search tab". */
        private const val FRAGMENT_MOST_RECENT = 110
        const val MOST_RECENT_FRAGMENT_TAG = "MOST_RECENT_FRAGMENT"

        fun newInstance(): MostRecentFragment = MostRecentFragment()
    }
}
