/*
 * Shows the user's saved searches in a list nested inside SavedFragment, and lets the user open
 * one as a new search or delete one through a contextual action bar. Dependencies are injected in
 * onAttach, the view model is fetched in onViewCreated, and LiveData observers stay attached only
 * between onResume and onPause. A successful load builds a SavedSearchesAdapter whose two
 * listeners either start the action mode or ask the view model to open a search, and an opened
 * item's criteria are handed to the hosting activity. A delete records the selected position,
 * waits for the view model's delete result, and only then removes that row and shifts the
 * adapter's selection.
 */
package com.ixmemex.android.saved.view

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseR
import com.ixmemex.android.base.feature.search.SendActionToSearchFragment
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.None
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.saved.R
import com.ixmemex.android.saved.data.savedsearch.SavedSearchItem
import com.ixmemex.android.saved.di.savedsearch.DaggerSavedSearchesComponent
import com.ixmemex.android.saved.presentation.savedsearch.SavedSearchesResultsState
import com.ixmemex.android.saved.presentation.savedsearch.SavedSearchesViewModel
import com.ixmemex.android.saved.presentation.savedsearch.SavedSearchesViewModelFactory

import javax.inject.Inject

class SavedSearchesFragment : BaseFragment() {

    private lateinit var savedSearchesViewModel: SavedSearchesViewModel
    private lateinit var savedSearchesViewModelFactory: SavedSearchesViewModelFactory
    private lateinit var savedSearchesAdapter: SavedSearchesAdapter
    private lateinit var appNavigator: AppNavigator
    private lateinit var sendActionToSearchFragment: SendActionToSearchFragment

    /**
     * Holds the data of the latest non-empty successful load; an empty result leaves it unchanged.
     */
    private var currentSavedSearchesResultsState: SavedSearchesResultsState? = null
    /**
     * Assigned the same list object that is passed to the adapter, so removeAt here changes the
     * list the adapter was built with before notifyItemRemoved is sent.
     */
    private var savedSearchesList: MutableList<SavedSearchItem> = mutableListOf()
    /**
     * The open contextual action mode, or null; the delete listener starts a new one only while
     * this is null.
     */
    private var mActionMode: ActionMode? = null
    /**
     * True from the delete menu tap until the delete result arrives; while set, closing the action
     * mode keeps the adapter's selectedPosition so the success handler can compare it with
     * deletedPosition.
     */
    private var isSavedSearchDeleted = false
    /**
     * Position of the row whose delete is pending, or -1 when none is; a success result removes a
     * row only when this is not -1.
     */
    private var deletedPosition = -1

    private lateinit var onSavedSearchItemDeletedListener: OnSavedSearchItemDeletedListener
    private lateinit var onSavedSearchItemSelectedListener: OnSavedSearchItemSelectedListener

    /**
     * The hosting activity must implement SendActionToSearchFragment or this cast throws;
     * injection runs here so the view model factory is set before onViewCreated needs it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sendActionToSearchFragment = activity as SendActionToSearchFragment
        initDagger()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saved_searches, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is fetched only when this fragment is nested in a parent fragment; the
        // observers and listeners below all use it.
        if (parentFragment != null) {
            savedSearchesViewModel = ViewModelProviders.of(this, savedSearchesViewModelFactory)
                .get(SavedSearchesViewModel::class.java)
        }

        requireView().findViewById<RecyclerView>(R.id.saved_searches_recycler_view).layoutManager = LinearLayoutManager(context)

        // These fields are what every adapter built on a later load receives.
        onSavedSearchItemDeletedListener = itemDeletedListener
        onSavedSearchItemSelectedListener = itemSelectedListener
        // The label first switches the parent SavedFragment to its search page, then asks the
        // activity to show the map.
        requireView().findViewById<TextView>(R.id.go_to_map_label).setOnClickListener {
            (parentFragment as SavedFragment).navigateToSearchFragment()
            sendActionToSearchFragment.openMapFragment()
        }
    }

    private fun initDagger() {
        DaggerSavedSearchesComponent
            .builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectSavedSearchesDependencies(this)
    }

    /**
     * Because LiveData hands a newly added observer its latest value, each resume re-runs the
     * handlers with the current states, for example rebuilding the adapter from the last loaded
     * list.
     */
    override fun onResume() {
        super.onResume()
        setupObservers()
    }

    override fun onPause() {
        removeObservers()
        super.onPause()
    }

    /**
     * The fragment is the lifecycle owner; the observers are kept in fields so removeObservers
     * detaches exactly these instances.
     */
    private fun setupObservers() {
        savedSearchesViewModel.savedSearchesResultsState.observe(this, savedSearchesResultsStateObserver)
        savedSearchesViewModel.deleteSavedSearchResultsState.observe(this, deleteSavedSearchResultsStateObserver)
        savedSearchesViewModel.selectedSavedSearch.observe(this, selectedSavedSearchObserver)
    }

    private fun removeObservers() {
        savedSearchesViewModel.savedSearchesResultsState.removeObserver(savedSearchesResultsStateObserver)
        savedSearchesViewModel.deleteSavedSearchResultsState.removeObserver(deleteSavedSearchResultsStateObserver)
        savedSearchesViewModel.selectedSavedSearch.removeObserver(selectedSavedSearchObserver)
    }

    /**
     * The key passed in is not used here; the delete menu action later reads the key from the
     * adapter's selectedItem, and repeated calls open only one action mode.
     */
    private val itemDeletedListener = object : OnSavedSearchItemDeletedListener {
        override fun onSavedSearchItemDeleted(savedSearchKey: String) {
            // Opens the action mode if none is open yet
            if (mActionMode == null) {
                mActionMode = activity?.startActionMode(actionModeCallback)
            }
        }
    }

    /**
     * A tap opens the tapped search only when the adapter has no selection (-1); the view model's
     * answer arrives through selectedSavedSearch and handleSelectedSavedSearch. With a selection,
     * the tap only cancels it.
     */
    private val itemSelectedListener = object : OnSavedSearchItemSelectedListener {
        override fun onSavedSearchItemSelected(position: Int) {
            with (savedSearchesAdapter) {
                // If no item is selected, opens the saved search
                if (selectedPosition == -1) {
                    (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(BaseR.string.fa_saved_search_selected))
                    savedSearchesViewModel.userWantsToOpenSavedSearch(position)
                }
                // Otherwise clears the current selection
                else {
                    // Deselects the former selected item
                    lastSelectedItem?.isSelected = false
                    notifyItemChanged(selectedPosition!!)
                    // While a delete is pending the position is kept so the delete result can
                    // still match the row.
                    if (!isSavedSearchDeleted) selectedPosition = -1

                    // Finishes the action mode
                    mActionMode?.finish()
                    mActionMode = null
                }
            }
        }
    }

    /**
     * Null values from the LiveData are ignored, as in the two observers below.
     */
    private val savedSearchesResultsStateObserver = Observer { savedSearchesResultsState: LoadableState<SavedSearchesResultsState>? ->
        savedSearchesResultsState?.let { handleSavedSearchesResultsState(it) }
    }

    private val deleteSavedSearchResultsStateObserver = Observer { deleteSavedSearchResultsState: LoadableState<None>? ->
        deleteSavedSearchResultsState?.let { handleDeleteSavedSearchResultsState(it) }
    }

    private val selectedSavedSearchObserver = Observer { selectedSavedSearchItem: SavedSearchItem? ->
        selectedSavedSearchItem?.let { handleSelectedSavedSearch(it) }
    }

    /**
     * LoadSuccess replaces the list and the adapter; every other state hides the empty-state text
     * and shows the progress bar.
     */
    private fun handleSavedSearchesResultsState(savedSearchesResultsState: LoadableState<SavedSearchesResultsState>) {
        when (savedSearchesResultsState) {
            is LoadableState.LoadSuccess -> {
                requireView().findViewById<View>(R.id.saved_searches_progress_bar).visibility = View.GONE
                // An empty result only shows the disclaimer; fields and adapter from an earlier
                // load remain as they were.
                if (savedSearchesResultsState.data.savedSearches.isNotEmpty()) {
                    requireView().findViewById<View>(R.id.no_searches_disclaimer).visibility = View.GONE
                    currentSavedSearchesResultsState = savedSearchesResultsState.data
                    savedSearchesList = savedSearchesResultsState.data.savedSearches
                    savedSearchesAdapter = SavedSearchesAdapter(savedSearchesResultsState.data.savedSearches, onSavedSearchItemDeletedListener, onSavedSearchItemSelectedListener)
                    // Registered on each new adapter together with the recycler view and the
                    // disclaimer view.
                    savedSearchesAdapter.registerAdapterDataObserver(SavedItemsEmptyObserver(
                        requireView().findViewById(R.id.saved_searches_recycler_view),
                        requireView().findViewById(R.id.no_searches_disclaimer)))
                    requireView().findViewById<RecyclerView>(R.id.saved_searches_recycler_view).adapter = savedSearchesAdapter
                    savedSearchesAdapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<View>(R.id.no_searches_disclaimer).visibility = View.VISIBLE
                }
            }
            else -> {
                requireView().findViewById<View>(R.id.no_searches_disclaimer).visibility = View.GONE
                requireView().findViewById<View>(R.id.saved_searches_progress_bar).visibility = View.VISIBLE
            }
        }
    }

    /**
     * InProgress only shows the progress bar and Open does nothing; only success and failure end
     * the pending delete.
     */
    private fun handleDeleteSavedSearchResultsState(deleteSavedSearchResultsState: LoadableState<None>) {
        when (deleteSavedSearchResultsState) {
            is LoadableState.LoadInProgress -> {
                requireView().findViewById<View>(R.id.saved_searches_progress_bar).visibility = View.VISIBLE
            }
            is LoadableState.LoadSuccess -> {
                with (savedSearchesAdapter) {
                    requireView().findViewById<View>(R.id.saved_searches_progress_bar).visibility = View.GONE
                    if (deletedPosition != -1) {
                        // Removes the row at the position kept for the delete, e.g. deletedPosition
                        // 2 removes the third entry and its row, then the selection is adjusted and
                        // the delete flag cleared.
                        savedSearchesList.removeAt(deletedPosition)
                        notifyItemRemoved(deletedPosition)
                        // For example, with selection 4 and deletedPosition 2 the selection
                        // becomes 3, while a selection of 1 stays 1; equal positions reset it to
                        // -1.
                        if (selectedPosition == deletedPosition) selectedPosition = -1
                        else if (selectedPosition!! > deletedPosition) selectedPosition = selectedPosition!! - 1
                        deletedPosition = -1
                        isSavedSearchDeleted = false
                    }
                }
            }
            is LoadableState.LoadFailed -> {
                with (savedSearchesAdapter) {
                    requireView().findViewById<View>(R.id.saved_searches_progress_bar).visibility = View.GONE

                    // On failure the list keeps every row; the highlighted row is cleared and
                    // redrawn, the selection reset to -1 and a short toast shown.
                    with (lastSelectedItem) { this?.isSelected = false }
                    notifyItemChanged(selectedPosition!!)
                    selectedPosition = -1
                }
                Toast.makeText(activity,
                    resources.getString(R.string.saved_search_delete_failed_toast),
                    Toast.LENGTH_SHORT).show()
                // With the flag cleared, later closes of the action mode reset the selection
                // again.
                isSavedSearchDeleted = false
            }
            is LoadableState.Open -> { }
        }
    }

    /**
     * Switches the parent to its search page first, then passes the item's criteria to the
     * activity.
     */
    private fun handleSelectedSavedSearch(selectedSavedSearchItem: SavedSearchItem) {
        (parentFragment as SavedFragment).navigateToSearchFragment()
        sendActionToSearchFragment.sendSearchRequestParams(selectedSavedSearchItem.criteria)
    }

    var actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            val inflater: MenuInflater? = mode?.menuInflater
            inflater?.inflate(R.menu.saved_action_menu, menu)
            // Returning true lets the action mode be created with the inflated menu.
            return true
        }

        // Returning false reports that the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Here you can perform updates to the CAB due to an invalidate() request
            return false
        }

        // Returns true to mark the click handled; finishing the action mode leads to
        // onDestroyActionMode below.
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {

            when (item?.itemId) {
                R.id.delete_saved_search -> {
                    with (savedSearchesAdapter) {
                        (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(BaseR.string.fa_saved_search_deleted))
                        // Both non-null assertions assume a row is selected while the action mode
                        // is open; the row stays in the list until the delete succeeds.
                        savedSearchesViewModel.userWantsToDeleteSavedSearch(selectedItem?.savedSearchKey!!)
                        deletedPosition = selectedPosition!!
                        isSavedSearchDeleted = true
                    }
                }
                else -> {
                    // Any other menu item only clears the selected flag of the last selected item.
                    savedSearchesAdapter.lastSelectedItem?.isSelected = false
                }
            }
            // Action picked, so close the CAB
            mActionMode?.finish()
            return true
        }

        // Runs on every close, whether from a menu action, a tap, onStop or the page being hidden.
        // It deselects and redraws the selected row, keeps selectedPosition only while a delete is
        // pending, and clears mActionMode so the next delete request opens a new action mode.
        override fun onDestroyActionMode(mode: ActionMode?) {
            with (savedSearchesAdapter) {
                lastSelectedItem?.isSelected = false
                notifyItemChanged(selectedPosition!!)
                if (!isSavedSearchDeleted) selectedPosition = -1
            }

            mActionMode = null
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // If the fragment is not visible, close the CAB if there is one open
        if (!isVisibleToUser && (mActionMode != null)) {
            mActionMode?.finish()
        }
    }

    /**
     * Finishing here also runs onDestroyActionMode, so the row highlight is cleared when the
     * fragment stops.
     */
    override fun onStop() {
        super.onStop()
        mActionMode?.finish()
    }

    /**
     * Called through the component built in initDagger during onAttach; the factory must be set
     * before onViewCreated creates the view model.
     */
    @Inject
    fun setupDependencies(savedSearchesViewModelFactory: SavedSearchesViewModelFactory, appNavigator: AppNavigator) {
        this.savedSearchesViewModelFactory = savedSearchesViewModelFactory
        this.appNavigator = appNavigator
    }
}
