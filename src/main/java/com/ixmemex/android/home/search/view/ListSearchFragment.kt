package com.ixmemex.android.home.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.di.DaggerSearchComponent
import com.ixmemex.android.home.search.presentation.SearchResultsState
import com.ixmemex.android.home.search.presentation.SearchViewModel
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory
import javax.inject.Inject

/**
 * The list of SearchFragment: the listing cards of the current search, a page at a time as the
 * list is scrolled. It shares SearchFragment's SearchViewModel.
 */
class ListSearchFragment : BaseFragment() {

    companion object {
        private const val OPEN_LISTING_DETAIL_REQUEST_CODE = 24
        private const val LOGIN_TO_SAVE_LISTING_REQUEST_CODE = 26
    }

    private lateinit var searchViewModel: SearchViewModel
    private lateinit var searchViewModelFactory: SearchViewModelFactory
    private lateinit var appNavigator: AppNavigator
    private lateinit var listingCardsAdapter: ListingCardsAdapter

    @Inject
    fun setDependencies(searchViewModelFactory: SearchViewModelFactory, appNavigator: AppNavigator) {
        this.searchViewModelFactory = searchViewModelFactory
        this.appNavigator = appNavigator
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSearchComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectSearchDependencies(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent's store, so the list and SearchFragment work on the same search.
        searchViewModel = ViewModelProviders.of(requireParentFragment(), searchViewModelFactory)
            .get(SearchViewModel::class.java)

        listingCardsAdapter = ListingCardsAdapter(
            this,
            { listingKeys, index ->
                appNavigator.goToListingDetailPageForResult(this, listingKeys, index, OPEN_LISTING_DETAIL_REQUEST_CODE)
            },
            { listingKey -> appNavigator.goToLoginForResult(this, LOGIN_TO_SAVE_LISTING_REQUEST_CODE, listingKey) },
            ListingCardsAdapter.LIST_SEARCH_FRAGMENT_TAG
        )
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.list_search_recycler_view).apply {
            this.layoutManager = layoutManager
            adapter = listingCardsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    searchViewModel.listScrolled(
                        layoutManager.childCount,
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager.itemCount
                    )
                }
            })
        }

        searchViewModel.searchResultsState.observe(viewLifecycleOwner, searchResultsObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OPEN_LISTING_DETAIL_REQUEST_CODE -> {
                @Suppress("UNCHECKED_CAST")
                val statuses = (data?.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG)
                    as? HashMap<String, SavedListingStatus>)?.values
                if (resultCode != Activity.RESULT_OK || statuses == null) {
                    searchViewModel.onUserReturnedFromListingDetail()
                } else {
                    statuses.forEach {
                        searchViewModel.onUserUpdateSaveIcon(it.listingKey, it.savedPropertyKey, it.saveStatus.name)
                        val position = searchViewModel.getlistingPosition(it.listingKey)
                        if (position >= 0) listingCardsAdapter.notifyItemChanged(position)
                    }
                }
            }
            LOGIN_TO_SAVE_LISTING_REQUEST_CODE -> {
                val listingKey = data?.getStringExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN)
                if (resultCode == Activity.RESULT_OK && listingKey != null &&
                    data.getBooleanExtra(AppNavigator.IS_USER_LOGGED_IN, false)
                ) {
                    searchViewModel.onUserLoggedInToSaveListing(listingKey)
                }
            }
        }
    }

    private val searchResultsObserver = Observer<LoadableState<SearchResultsState>> { state ->
        val progress = requireView().findViewById<ProgressBar>(R.id.list_search_progress)
        when (state) {
            is LoadableState.LoadSuccess -> {
                progress.visibility = View.GONE
                val listings = state.data.listings.values.toMutableList<Any>()
                listingCardsAdapter.loadItems(listings, 0, listings.size)
                listingCardsAdapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.list_search_count).text =
                    getString(R.string.list_search_count_label, state.data.totalListingsCount)
            }
            is LoadableState.LoadInProgress -> progress.visibility = View.VISIBLE
            else -> progress.visibility = View.GONE
        }
    }
}
