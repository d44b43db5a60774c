/*
 * Shows the user's saved listings in a vertical list, switching among a progress bar, the list and
 * a no-listings message as the view model's load state changes. onAttach casts the host activity
 * and runs Dagger injection, which fills the factory and navigator through setDependencies.
 * onViewCreated then builds the view model from that factory, registers the two LiveData
 * observers, wires the adapter and requests the listings. Tapping a card opens the detail screen
 * for a result, and returning from it is passed on to the view model. A second observer keeps
 * isSavedListingsPresent current, so the Open state can choose between reloading and showing the
 * empty message.
 */
package com.ixmemex.android.saved.view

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
import com.ixmemex.android.base.feature.listing.view.ListingCardsAdapter
import com.ixmemex.android.base.feature.search.SendActionToSearchFragment
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.saved.R
import com.ixmemex.android.saved.di.savedlisting.DaggerSavedListingsComponent
import com.ixmemex.android.saved.presentation.savedlisting.SavedListingsResultsState
import com.ixmemex.android.saved.presentation.savedlisting.SavedListingsViewModel
import com.ixmemex.android.saved.presentation.savedlisting.SavedListingsViewModelFactory
import javax.inject.Inject

class SavedListingsFragment : BaseFragment() {
    private lateinit var savedListingsViewModel: SavedListingsViewModel
    private lateinit var savedListingsViewModelFactory: SavedListingsViewModelFactory
    private lateinit var listingCardsAdapter: ListingCardsAdapter
    private lateinit var appNavigator: AppNavigator
    private lateinit var sendActionToSearchFragment: SendActionToSearchFragment
    /**
     * Last non-null value from the view model's isSavedListingsPresent LiveData; it stays false
     * until that LiveData delivers.
     */
    private var isSavedListingsPresent: Boolean = false

    /**
     * The host activity must implement SendActionToSearchFragment or the cast throws. Injection
     * runs here so the factory and navigator are set before onViewCreated reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sendActionToSearchFragment = activity as SendActionToSearchFragment
        initDagger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_listings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts in the loading layout, with the message hidden and the progress bar shown, until
        // the first state arrives.
        requireView().findViewById<View>(R.id.no_listings_disclaimer).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.saved_listings_progress_bar).visibility =
            View.VISIBLE
        // The view model is created only when this fragment sits inside a parent fragment; it is
        // scoped to this fragment and built by the injected factory.
        parentFragment?.let {
            savedListingsViewModel = ViewModelProviders.of(
                this,
                savedListingsViewModelFactory
            )
                .get(SavedListingsViewModel::class.java)
        }
        // Needs savedListingsViewModel assigned above. With this fragment as lifecycle owner,
        // LiveData delivers values only once the fragment is started, which is after onViewCreated
        // returns, so the observers can use listingCardsAdapter assigned below.
        setUpObservers()

        // The click passes every key plus the tapped index so the detail screen gets the whole
        // list; its result comes back in onActivityResult under LISTING_DETAIL_VIEW.
        val onListingClick: (listingKeys: ArrayList<String?>, itemIndex: Int) -> Unit =
            { listingKeys: ArrayList<String?>, itemIndex: Int ->
                appNavigator.goToListingDetailPageForResult(
                    this,
                    listingKeys,
                    itemIndex,
                    LISTING_DETAIL_VIEW
                )
            }

        // The String argument is ignored; login is always launched with the same request code.
        val onLoginRequired: (String?) -> Unit = { _ ->
            appNavigator.goToLoginForViewingSaved(
                this,
                LOGIN_TO_VIEW_SAVED_LISTINGS_REQUEST_CODE
            )
        }

        listingCardsAdapter =
            ListingCardsAdapter(this, onListingClick, onLoginRequired, SAVED_LISTINGS_FRAGMENT_TAG)

        val savedListingsRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.saved_listings_recycler_view)
        val noListingsDisclaimer =
            requireView().findViewById<View>(R.id.no_listings_disclaimer)
        // Registered before the adapter is attached to the list, so it sees every data change from
        // the first load on.
        listingCardsAdapter.registerAdapterDataObserver(
            SavedItemsEmptyObserver(
                savedListingsRecyclerView,
                noListingsDisclaimer
            )
        )
        requireView().findViewById<RecyclerView>(R.id.saved_listings_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listingCardsAdapter
        }
        // Requests the listings; the answer arrives through savedListingsResultsStateObserver.
        savedListingsViewModel.userWantsToViewSavedListings()
        requireView().findViewById<TextView>(R.id.go_to_map_link).setOnClickListener(View.OnClickListener {
            (parentFragment as SavedFragment).navigateToSearchFragment()
            sendActionToSearchFragment.openMapFragment()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the detail-screen result is handled; the login request code and any other code have
        // no effect.
        when (requestCode) {
            LISTING_DETAIL_VIEW -> savedListingsViewModel.onUserReturnedFromListingDetail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the feature component from the application's app component; the cast fails unless the
     * application is a BaseApplication. Injection calls setDependencies.
     */
    private fun initDagger() {
        DaggerSavedListingsComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectSavedListingsDependencies(this)
    }


    private fun setUpObservers() {
        savedListingsViewModel.savedListingsResultsState.observe(this, savedListingsResultsStateObserver)
        savedListingsViewModel.isSavedListingsPresent.observe(this, isSavedListingsPresentObserver)
    }

    /**
     * Maps each load state onto the three views. LoadSuccess with at least one listing loads them
     * all and hides the spinner and message, while a zero count changes nothing. Open either
     * reloads or shows the empty message, depending on isSavedListingsPresent. Every other state
     * shows the spinner and the list.
     */
    private val savedListingsResultsStateObserver =
        Observer<LoadableState<SavedListingsResultsState>> { loadState ->
            loadState?.let {
                if (it is LoadableState.LoadSuccess) {
                    val listings = it.data
                    if (listings.totalListingsCount > 0) {
                        // Loads the whole range, so 5 listings give start 0 and count 5, then
                        // redraws every row.
                        listingCardsAdapter.loadItems(listings.listings, 0, listings.listings.size)
                        listingCardsAdapter.notifyDataSetChanged()
                        requireView().findViewById<View>(R.id.no_listings_disclaimer).visibility =
                            View.GONE
                        requireView().findViewById<ProgressBar>(R.id.saved_listings_progress_bar).visibility =
                            View.GONE
                    }
                } else if (it is LoadableState.Open) {
                    // Saved items exist but none are shown, so this shows the loading layout and
                    // fetches again; the next state comes back through this observer.
                    if (isSavedListingsPresent) {
                        requireView().findViewById<ProgressBar>(R.id.saved_listings_progress_bar).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.saved_listings_recycler_view).visibility =
                            View.VISIBLE
                        savedListingsViewModel.userWantsToViewSavedListings()
                    } else if (!isSavedListingsPresent) {
                        requireView().findViewById<RecyclerView>(R.id.saved_listings_recycler_view).visibility =
                            View.GONE
                        requireView().findViewById<ProgressBar>(R.id.saved_listings_progress_bar).visibility =
                            View.GONE
                        requireView().findViewById<View>(R.id.no_listings_disclaimer).visibility =
                            View.VISIBLE
                    }
                } else {
                    requireView().findViewById<View>(R.id.no_listings_disclaimer).visibility =
                        View.GONE
                    requireView().findViewById<ProgressBar>(R.id.saved_listings_progress_bar).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.saved_listings_recycler_view).visibility =
                        View.VISIBLE
                }
            }
        }

    /**
     * Null values are skipped, so the previous flag is kept.
     */
    private val isSavedListingsPresentObserver = Observer<Boolean> {
        it?.let {
            isSavedListingsPresent = it
        }
    }

    /**
     * Called by Dagger from injectSavedListingsDependencies during onAttach.
     */
    @Inject
    fun setDependencies(
        savedListingsViewModelFactory: SavedListingsViewModelFactory,
        appNavigator: AppNavigator
    ) {
        this.savedListingsViewModelFactory = savedListingsViewModelFactory
        this.appNavigator = appNavigator
    }

    companion object {
        /**
         * Request codes that tell apart the activity results coming back to this fragment.
         */
        private const val LISTING_DETAIL_VIEW = 21
        private const val LOGIN_TO_VIEW_SAVED_LISTINGS_REQUEST_CODE = 22
        const val SAVED_LISTINGS_FRAGMENT_TAG = "SAVED_LISTINGS_FRAGMENT"
    }
}
