/*
 * Shows a search screen where typed text is sent to a SearchSuggestionsViewModel and the
 * suggestions it returns are listed in a RecyclerView, grouped under one header per suggestion
 * type. Dagger injection in onAttach supplies the view-model factory and view mapper, and
 * onViewCreated then builds the view model, registers the LiveData observers and creates the
 * adapter. Text flows out through a TextWatcher active only between onResume and onPause and comes
 * back through the query observer. Selected locations appear as closable chips, and choosing a
 * suggestion finishes the host activity with that suggestion in the result intent.
 */
package com.ixmemex.android.home.search.view.searchsuggestion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.Location
import com.ixmemex.android.base.feature.search.SearchSuggestion
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.di.DaggerSearchComponent
import com.ixmemex.android.home.search.presentation.SearchSuggestionResultsRouter
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionResults
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModel
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModelFactory
import java.util.HashMap
import javax.inject.Inject

/**
 * Needs its host activity to be an AppCompatActivity whose application is a BaseApplication, since
 * both casts below are unchecked.
 */
class SearchSuggestionResultsFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated, so any observer or listener that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchSuggestionsViewModel: SearchSuggestionsViewModel

    /**
     * This field and the factory below are set only through setDependencies during initDagger in
     * onAttach, which runs before onViewCreated reads them.
     */
    private lateinit var viewEntityMapper: ViewEntityMapper

    private lateinit var searchSuggestionsViewModelFactory: SearchSuggestionsViewModelFactory

    /**
     * Created in onViewCreated after the observers are registered; the results observer can still
     * rely on it, as explained in onViewCreated.
     */
    private lateinit var searchSuggestionResultsAdapter: SearchSuggestionResultsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here because the activity, and with it the application's component, is
        // attached by this point, and the injected fields are needed from onViewCreated onward.
        initDagger()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets onOptionsItemSelected receive the toolbar's up button, enabled in onViewCreated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_search_suggestion_results, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The injected factory builds the view model; scoping it to this fragment keeps the same
        // instance across configuration changes.
        searchSuggestionsViewModel = ViewModelProviders.of(
            this,
            searchSuggestionsViewModelFactory
        ).get(SearchSuggestionsViewModel::class.java)

        // The title is cleared so the toolbar shows only the up arrow beside the layout's search
        // field.
        val toolbar = view.findViewById<Toolbar>(R.id.search_suggestions_toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setTitle("")

        // The observers use the fragment as lifecycle owner, so LiveData delivers nothing until
        // the fragment is started, which is after the adapter below has been assigned.
        setupObservers()

        // The click callback passes the tapped suggestion to the view model, whose router LiveData
        // may then close the screen through searchSuggestionResultsRouterObserver.
        searchSuggestionResultsAdapter =
            SearchSuggestionResultsAdapter(viewEntityMapper) {
                searchSuggestionsViewModel.userChoseSuggestion(it)
            }
        // Handle search suggest list
        requireView().findViewById<RecyclerView>(R.id.results_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchSuggestionResultsAdapter
        }

        // Tapping the field again focuses it and reopens the keyboard, which can be dismissed
        // while the field keeps focus.
        requireView().findViewById<EditText>(R.id.search_bar_input).setOnClickListener {
            requireView().findViewById<EditText>(R.id.search_bar_input).requestFocus()
            // showKeyboard's result is passed to post, so it runs as a Runnable on the field's
            // message queue after the current event is handled.
            requireView().findViewById<EditText>(R.id.search_bar_input).post(
                showKeyboard(requireView().findViewById(R.id.search_bar_input))
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard are requested on every resume, so returning to the screen puts the
        // user straight back into typing.
        requireView().findViewById<EditText>(R.id.search_bar_input).requestFocus()
        requireView().findViewById<EditText>(R.id.search_bar_input).post(
            showKeyboard(requireView().findViewById(R.id.search_bar_input))
        )
        // Adding the watcher here and removing it in onPause keeps exactly one registration per
        // resume; adding it in onViewCreated as well would send each keystroke twice.
        requireView().findViewById<EditText>(R.id.search_bar_input).addTextChangedListener(queryTextWatcher)
    }

    override fun onPause() {
        // Remove the TextWatcher as the fragment is paused.
        requireView().findViewById<EditText>(R.id.search_bar_input).removeTextChangedListener(queryTextWatcher)
        super.onPause()
    }

    /**
     * Builds a search component on top of the application's app component and injects this
     * fragment, which calls setDependencies.
     */
    private fun initDagger() {
        val searchComponentBuilder = DaggerSearchComponent.builder()
        val appComponent = (activity?.application as BaseApplication).appComponent
        val searchComponent = searchComponentBuilder.appComponent(appComponent).build()
        searchComponent.injectSearchDependencies(this)
    }

    private fun setupObservers() {
        searchSuggestionsViewModel.searchSuggestionResults.observe(this, suggestionsResultsObserver)
        searchSuggestionsViewModel.query.observe(this, queryObserver)
        searchSuggestionsViewModel.searchSuggestionResultsRouter.observe(this, searchSuggestionResultsRouterObserver)
        searchSuggestionsViewModel.selectedSearchLocations.observe(this, selectedSearchLocationsObserver)
    }

    /**
     * Sends the full field text to the view model on every change; the other two callbacks are
     * left empty because only the new text is needed.
     */
    private val queryTextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                searchSuggestionsViewModel
                    .userUpdatedQuery(it.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Adds one closable chip per selected item; items of other types show their toString text.
     */
    private val selectedSearchLocationsObserver = Observer<List<Any>> {
        it?.let {
            for (searchItem in it) {
                // A Location shows only the part of its name before the first comma, so a name
                // such as "Austin, TX" appears as "Austin", and a name without a comma is shown
                // whole.
                val chip = Chip(context).apply {
                    text = when (searchItem) {
                        is SearchSuggestion -> searchItem.displayName
                        is Location -> searchItem.name.substringBefore(',')
                        else -> searchItem.toString()
                    }
                    isCloseIconEnabled = true
                    setTextAppearance(this@SearchSuggestionResultsFragment.context, R.style.ChipTextAppearance)
                }
                requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).addView(chip)
                // Closing a chip removes it from the group first and then tells the view model,
                // which owns the list of selected items.
                chip.setOnCloseIconClickListener {
                    requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).removeView(chip)
                    searchSuggestionsViewModel.userRemovedSearchSuggestion(searchItem)
                }
            }
        }
    }

    /**
     * Mirrors the view model's query into the field.
     */
    private val queryObserver = Observer<String> { query ->
        query?.let {
            // setText would fire queryTextWatcher, which reports the query to the view model,
            // which may emit it back here; skipping equal text ends that cycle.
            if (requireView().findViewById<EditText>(R.id.search_bar_input)?.text.toString() != query) {
                requireView().findViewById<EditText>(R.id.search_bar_input)?.setText(query)
            }
        }
    }

    /**
     * Only OpenSearchFromSelectedSearchSuggestion is handled; any other router value is ignored.
     */
    private val searchSuggestionResultsRouterObserver = Observer<SearchSuggestionResultsRouter> {
        it?.let {
            if (it is SearchSuggestionResultsRouter.OpenSearchFromSelectedSearchSuggestion) {
                hideKeyboard()
                // The chosen suggestion is returned under SEARCH_SUGGESTIONS_ARGUMENT_NAME with
                // RESULT_OK, so the launching screen reads it from that extra.
                activity?.setResult(Activity.RESULT_OK, Intent().putExtra(
                    SEARCH_SUGGESTIONS_ARGUMENT_NAME, it.searchSuggestion))
                activity?.finish()
            }
        }
    }

    /**
     * Rebuilds the whole flat row list on each emission: query results or an error row first, then
     * the recent searches, then swaps it into the adapter.
     */
    private val suggestionsResultsObserver = Observer<SearchSuggestionResults> { searchSuggestionResults ->
        searchSuggestionResults?.let {
            val searchSuggestionItemsToDisplay = mutableListOf<SearchSuggestionViewItem>()
            when (val queryResults = searchSuggestionResults.queryResults) {
                is LoadableState.LoadSuccess -> {
                    // An empty successful result shows a single NoResults row rather than an empty
                    // list, and a failed load shows one Error.Others row carrying the failure.
                    val isNoResult = queryResults.data.isEmpty()
                    when {
                        isNoResult ->
                            searchSuggestionItemsToDisplay.add(
                                SearchSuggestionViewItem.Error.NoResults()
                            )

                        !isNoResult -> {
                            // Group suggestions by type; unlisted types fall under OTHERS
                            val sortedMap = HashMap<SearchSuggestionType, MutableList<SearchSuggestion>>()
                            for (value in queryResults.data) {
                                // Types not in this list are merged into OTHERS; for example CITY
                                // "A", an unlisted type "B", then CITY "C" give the rows: CITY
                                // header, A, C, OTHERS header, B.
                                val searchSuggestionType = when (value.type) {
                                    SearchSuggestionType.STATE,
                                    SearchSuggestionType.CITY,
                                    SearchSuggestionType.ZIP_CODE,
                                    SearchSuggestionType.NEIGHBORHOOD,
                                    SearchSuggestionType.SCHOOL_DISTRICT,
                                    SearchSuggestionType.ELEMENTARY_SCHOOL,
                                    SearchSuggestionType.MIDDLE_SCHOOL,
                                    SearchSuggestionType.HIGH_SCHOOL,
                                    SearchSuggestionType.COUNTY,
                                    SearchSuggestionType.ADDRESS,
                                    SearchSuggestionType.MLS_NUMBER -> value.type
                                    else -> SearchSuggestionType.OTHERS
                                }
                                // Fetches the existing group or starts a new one; putting it back
                                // is harmless for an existing list and required for a new one.
                                val listOfItems = if (sortedMap.containsKey(searchSuggestionType)) {
                                    sortedMap.getValue(searchSuggestionType)
                                } else {
                                    mutableListOf()
                                }
                                listOfItems.add(value)
                                sortedMap[searchSuggestionType] = listOfItems
                            }
                            // Fixed header order: state, city, zip code, neighborhood, school
                            // district, elementary, middle and high school, county, address, MLS
                            // number, and OTHERS last.
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.STATE
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.CITY
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.ZIP_CODE
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.NEIGHBORHOOD
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.SCHOOL_DISTRICT
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.ELEMENTARY_SCHOOL
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.MIDDLE_SCHOOL
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.HIGH_SCHOOL
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.COUNTY
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.ADDRESS
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.MLS_NUMBER
                            )
                            appendValuesOfType(
                                searchSuggestionItemsToDisplay,
                                sortedMap,
                                SearchSuggestionType.OTHERS
                            )
                        }
                    }
                }

                is LoadableState.LoadFailed ->
                    searchSuggestionItemsToDisplay
                        .add(
                            SearchSuggestionViewItem.Error.Others(queryResults.failure)
                        )
                else -> {}
            }
            // Recent searches are added after any query rows, including when the query state is
            // neither success nor failure, in which case they are the only rows.
            if (searchSuggestionResults.recentSearches.isNotEmpty()) {
                searchSuggestionItemsToDisplay
                    .add(SearchSuggestionViewItem.ItemHeader.RecentSearch())
                for (value in searchSuggestionResults.recentSearches) {
                    searchSuggestionItemsToDisplay
                        .add(
                            SearchSuggestionViewItem.ItemDetail(
                                value
                            )
                        )
                }
            }
                // The list is replaced wholesale, so the view is scrolled back to the top to show
                // the first row of the new results.
                val layoutManager =
                    requireView().findViewById<RecyclerView>(R.id.results_recycler_view).layoutManager
                searchSuggestionResultsAdapter.loadItems(searchSuggestionItemsToDisplay)
                searchSuggestionResultsAdapter.notifyDataSetChanged()
                layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * Appends a type header followed by one detail row per item of that type, and adds nothing at
     * all for a missing or empty group, so no header appears alone.
     */
    private fun appendValuesOfType(
        listToAppend: MutableList<SearchSuggestionViewItem>,
        filterFrom: HashMap<SearchSuggestionType, MutableList<SearchSuggestion>>,
        filterType: SearchSuggestionType
    ) {
        val itemsFromMap = filterFrom[filterType]
        if (!itemsFromMap.isNullOrEmpty()) {
            listToAppend.add(SearchSuggestionViewItem.ItemHeader.Others(filterType))
            for (value in itemsFromMap) {
                listToAppend.add(SearchSuggestionViewItem.ItemDetail(value))
            }
        }
    }

    /**
     * Called by the component's injectSearchDependencies in initDagger; method injection is used
     * because the fields are private lateinit.
     */
    @Inject
    fun setDependencies(
        viewEntityMapper: ViewEntityMapper,
        searchSuggestionsViewModelFactory: SearchSuggestionsViewModelFactory
    ) {
        this.viewEntityMapper = viewEntityMapper
        this.searchSuggestionsViewModelFactory = searchSuggestionsViewModelFactory
    }

    /**
     * The home id is the toolbar's up button enabled in onViewCreated, and it closes the activity
     * without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
            false
        }

    companion object {
        /**
         * Tag to use when this fragment is added through a fragment transaction.
         */
        const val SEARCH_SUGGESTION_RESULTS_FRAGMENT_TAG = "SEARCH_SUGGESTION_RESULTS_FRAGMENT"
        /**
         * Key of the extra holding the chosen suggestion in the result intent set by
         * searchSuggestionResultsRouterObserver.
         */
        const val SEARCH_SUGGESTIONS_ARGUMENT_NAME = "search_suggestion"

        /**
         * Takes no arguments, since the fragment reads no arguments bundle and its state comes
         * from the injected view model.
         */
        fun newInstance() = SearchSuggestionResultsFragment()
    }
}
