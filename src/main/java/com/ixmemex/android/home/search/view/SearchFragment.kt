/*
 * Runs the home search screen: a search bar with location chips, a list/map toggle that swaps
 * child fragments, a filter summary, a save-search action and a sort bottom sheet, all backed by
 * three view models built from injected factories. User taps call into SearchViewModel. Its
 * LiveData streams come back through the observer fields, which update views, show or hide the
 * blocking loading dialog, or open other screens through AppNavigator for a result. Those results
 * return in onActivityResult, keyed by the request codes in the companion object, and are passed
 * on to the view model. Injection has to happen in onAttach, the view models and dialogs are built
 * in onViewCreated, and observers are attached on view creation and on resume and detached on
 * pause.
 */
package com.ixmemex.android.home.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.appratings.AppRatingClickListener
import com.ixmemex.android.base.feature.appratings.AppRatingPopup
import com.ixmemex.android.base.feature.listing.Listing
import com.ixmemex.android.base.feature.listing.data.SearchRequestParams
import com.ixmemex.android.base.feature.search.SearchSuggestionType
import com.ixmemex.android.base.feature.search.SearchSuggestions
import com.ixmemex.android.base.feature.search.SearchType
import com.ixmemex.android.base.feature.search.presentation.filter.FilterType
import com.ixmemex.android.base.feature.search.presentation.filter.SortId
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.extension.mergeIntoString
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.di.DaggerSearchComponent
import com.ixmemex.android.home.search.presentation.FilterValueRouter
import com.ixmemex.android.home.search.presentation.SearchRouter
import com.ixmemex.android.home.search.presentation.SearchViewModel
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory
import com.ixmemex.android.home.search.presentation.SearchViewType
import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModel
import com.ixmemex.android.home.search.presentation.savesearch.SaveSearchViewModelFactory
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModel
import com.ixmemex.android.home.search.presentation.searchsuggestion.SearchSuggestionsViewModelFactory
import com.ixmemex.android.home.search.view.savesearch.SaveSearchDialogFragment

import javax.inject.Inject

/**
 * The fragment is also the AppRatingClickListener handed to AppRatingPopup, so the popup's three
 * callbacks at the end of the class send the user's choice back to the view model.
 */
class SearchFragment : BaseFragment(), AppRatingClickListener {

    companion object {
        /**
         * Argument key: when it is true in the fragment arguments, onViewCreated asks the view
         * model to run the saved search right away.
         */
        private const val IS_SEARCH_FROM_SAVED_SEARCH = "IS_SEARCH_FROM_SAVED_SEARCH"
        private val TAG = SearchFragment::class.java.toString()
        const val BOTTOM_SHEET_RECTANGLE_BACKGROUND_TAG = "BOTTOM_SHEET_RECTANGLE_BACKGROUND"
        private const val USER_WANTS_TO_FILTER_LISTINGS = "USER_WANTS_TO_FILTER_LISTINGS"
        /**
         * Request codes passed to AppNavigator calls that open a screen for a result;
         * onActivityResult switches on them to tell the replies apart, so each value must stay
         * distinct.
         */
        private const val LOCATION_PROVIDER_REQUEST_CODE = 8
        private const val LOGIN_TO_SAVE_SEARCH_REQUEST_CODE = 23
        private const val OPEN_LISTING_DETAIL_REQUEST = 24
        private const val FILTER_ACTIVITY_REQUEST_CODE = 27
        private const val SEARCH_SUGGESTIONS_ACTIVITY_REQUEST_CODE = 28
        /**
         * Title shown on the sort sheet's toolbar when sorting is opened from the sort label; any
         * other source view gets an empty title.
         */
        private const val SORT_TITLE = "Sort"

        /**
         * Tag under which SaveSearchDialogFragment is added to the child fragment manager.
         */
        private const val SAVE_SEARCH_FRAGMENT_TAG = "Save Search Fragment"
        /**
         * Source value sent with the analytics events logged when a listing or public record page
         * is opened from this screen.
         */
        const val SEARCH_LOCATION_FA_TAG = "Search Location"
    }

    private lateinit var viewEntityMapper: ViewEntityMapper

    /**
     * Progress dialog built by setupLoadingDialog at the end of onViewCreated; only the address
     * search observer shows it.
     */
    lateinit var loadingDialog: AlertDialog

    private lateinit var searchViewModelFactory: SearchViewModelFactory

    private lateinit var searchSuggestionsViewModelFactory: SearchSuggestionsViewModelFactory

    private lateinit var saveSearchViewModelFactory: SaveSearchViewModelFactory

    private lateinit var searchViewModel: SearchViewModel

    private lateinit var searchSuggestionsViewModel: SearchSuggestionsViewModel

    private lateinit var saveSearchViewModel: SaveSearchViewModel

    private lateinit var appNavigator: AppNavigator

    /**
     * The sort sheet, its inflated view, toolbar and radio group are built together in
     * setupSortOptionsBottomSheetDialog and reused every time the sheet opens.
     */
    private lateinit var sortOptionsBottomSheetDialog: BottomSheetDialog

    private lateinit var sortOptionsBottomSheetView: View

    private lateinit var sortOptionsBottomSheetRadioGroup: RadioGroup

    private lateinit var sortOptionsBottomSheetToolbar: Toolbar

    /**
     * Created in onViewCreated; the sort label's click handler calls it with the tapped view, and
     * that view decides the sheet's title.
     */
    private lateinit var onSortSelectedListener: OnSortSelectedListener

    /**
     * Created in onViewCreated; it receives the position read from the checked radio button's tag
     * and forwards it as a sort filter.
     */
    private lateinit var onSortOptionSelectedFromBottomSheetListener: OnSortOptionSelectedFromBottomSheetListener

    /**
     * Holds the params most recently passed to assignSavedSearchRequestParams; it is null until
     * that first call.
     */
    var savedSearchRequestParams: SearchRequestParams? = null

    /**
     * The Dagger component calls this from initDagger, and it must run before onViewCreated reads
     * the factories to build the view models.
     */
    @Inject
    fun setDependencies(
        viewEntityMapper: ViewEntityMapper,
        searchViewModelFactory: SearchViewModelFactory,
        searchSuggestionsViewModelFactory: SearchSuggestionsViewModelFactory,
        saveSearchViewModelFactory: SaveSearchViewModelFactory,
        appNavigator: AppNavigator
    ) {
        this.viewEntityMapper = viewEntityMapper
        this.searchViewModelFactory = searchViewModelFactory
        this.searchSuggestionsViewModelFactory = searchSuggestionsViewModelFactory
        this.saveSearchViewModelFactory = saveSearchViewModelFactory
        this.appNavigator = appNavigator
    }

    /**
     * Copies the suggestions view model's query into the editable search input; a null value is
     * ignored.
     */
    private val queryObserver = Observer<String> { query ->
        if (query != null) {
            val searchBar = requireView().findViewById<EditText>(R.id.search_bar_input)
            if (searchBar?.text.toString() != query) { // only update when the text differs
                // setText replaces the whole text, moves the cursor and fires any TextWatcher on
                // the field, so equal text is skipped to avoid a needless reset.
                searchBar?.setText(query)
            }
        }
    }

    private val shouldShowClearSearchOptionObserver = Observer<Boolean> { shouldShowClearSearchOption ->
        if (shouldShowClearSearchOption != null) {
            val clearSearchIcon = requireView().findViewById<ImageView>(R.id.icon_clear_search)
            // True shows the clear icon; false sets it to GONE, so it takes no space in the bar.
            when (shouldShowClearSearchOption) {
                true -> {
                    clearSearchIcon.visibility = View.VISIBLE
                }
                false -> {
                    clearSearchIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Drives the loading dialog from the address search state. Only LoadInProgress shows it;
     * success and every other state dismiss it. LiveData calls this only while the fragment is
     * started, which is after setupLoadingDialog has run.
     */
    private val addressSearchResultsStateObserver = Observer<LoadableState<List<Listing>>> { loadableState ->
        if (loadableState != null) {
            when (loadableState) {
                is LoadableState.LoadSuccess -> {
                    dismissLoadingDialog()
                }
                is LoadableState.LoadInProgress -> {
                    showLoadingDialog()
                }
                else -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Rebuilds the location chips from the selected suggestions. All but the last are folded into
     * one "N more" chip that opens the suggestions screen, and the last gets its own removable
     * chip plus the full label in the search bar. For three suggestions the group ends up as "2
     * more" followed by a chip for the third.
     */
    private val selectedSearchSuggestionObserver = Observer<SearchSuggestions> { searchSuggestions ->
        if (searchSuggestions != null) {
            //reset chips for second suggestion onwards
            requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).removeAllViews()

            // NOTE - "1 more chip"
            if (searchSuggestions.searchSuggestions.size > 1) {
                //pop chip
                val chip = Chip(requireContext())
                // Counts every suggestion except the last, which gets its own chip below, so a
                // list of 4 shows "3 more".
                chip.text = "${searchSuggestions.searchSuggestions.size - 1} more"
                chip.isCloseIconEnabled = false
                chip.setTextAppearance(requireContext(), R.style.ChipTextAppearance)

                chip.setOnClickListener {
                    searchViewModel.userWantsToViewSearchSuggestions()
                }
                requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).addView(chip)
            }

            // NOTE - last chip
            if (searchSuggestions.searchSuggestions.size >= 1) {
                // Only the last suggestion in the list gets a detailed chip and the search bar
                // label.
                val searchSuggestion = searchSuggestions.searchSuggestions[searchSuggestions.searchSuggestions.size - 1]

                // Readable form of the suggestion type, shown in parentheses after the location in
                // the search bar.
                val type: String = viewEntityMapper.mapSearchSuggestionTypeToString(searchSuggestion.type)

                // Chooses the parts of the search bar label by type. Counties, cities and school
                // districts use name and state, neighborhoods and schools put the city between
                // them, and any other type uses the bare display name; mergeIntoString joins the
                // listed parts.
                val location = when (searchSuggestion.type) {
                    SearchSuggestionType.COUNTY -> {
                        val locationItems = listOf(
                            searchSuggestion.displayName,
                            searchSuggestion.state
                        )
                        locationItems.mergeIntoString()
                    }
                    SearchSuggestionType.NEIGHBORHOOD,
                    SearchSuggestionType.ELEMENTARY_SCHOOL,
                    SearchSuggestionType.MIDDLE_SCHOOL,
                    SearchSuggestionType.HIGH_SCHOOL -> {
                        val locationItems = listOf(
                            searchSuggestion.displayName,
                            searchSuggestion.city,
                            searchSuggestion.state
                        )
                        locationItems.mergeIntoString()
                    }
                    SearchSuggestionType.CITY,
                    SearchSuggestionType.SCHOOL_DISTRICT -> {
                        val locationItems = listOf(
                            searchSuggestion.displayName,
                            searchSuggestion.state
                        )
                        locationItems.mergeIntoString()
                    }
                    else -> {
                        searchSuggestion.displayName
                    }
                }

                //pop chip
                val chip = Chip(requireContext())
                chip.tag = searchSuggestion // keep for updating convenience
                var displayName = searchSuggestion.displayName
                // Names of 15 or more characters are cut to their first 15 and get ".." appended,
                // so "Springfield Heights" (19 characters) shows as "Springfield Hei..". A name of
                // exactly 15 characters also gains the "..".
                if (displayName.length >= 15) {
                    displayName = "${displayName.substring(0, 15)}.."
                }
                chip.text = displayName
                chip.isCloseIconEnabled = true
                chip.setTextAppearance(requireContext(), R.style.ChipTextAppearance)
                requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).addView(chip)

                // The closure captures this suggestion, so closing the chip removes that chip at
                // once and reports the suggestion it showed, even if the list has changed since.
                chip.setOnCloseIconClickListener {
                    requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).removeView(chip)
                    searchViewModel.userRemovedSearchSuggestion(searchSuggestion)
                }

                // The search bar gets the full, untruncated location followed by the mapped type
                // in parentheses, unlike the shortened chip text.
                val formattedLocation = "$location ($type)"
                val searchBar = requireView().findViewById<TextView>(R.id.search_bar_text)
                if (searchBar?.text.toString() != formattedLocation) { // only update when the text differs
                    searchBar?.text = formattedLocation
                }

                // Only a single-location search passes its display name to the save-search view
                // model; with more locations that text is left unchanged.
                if (searchSuggestions.searchSuggestions.size == 1) {
                    saveSearchViewModel.updateUserSearchText(searchSuggestion.displayName)
                }
            }
        }
    }

    /**
     * Builds the same chip layout as the suggestion observer, but from a saved search. It requires
     * locations to be non-null. Each entry of locations is itself indexed, and only its first
     * element's name and type are used.
     */
    private val selectedSavedSearchObserver = Observer<SearchRequestParams> { searchRequestParams ->
        if (searchRequestParams != null) {
            requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).removeAllViews()

            if (searchRequestParams.locations!!.size > 1) {
                val chip = Chip(requireContext())
                chip.text = "${searchRequestParams.locations!!.size - 1} more"
                chip.isCloseIconEnabled = false
                chip.setTextAppearance(requireContext(), R.style.ChipTextAppearance)
                chip.setOnClickListener {
                    searchViewModel.userWantsToViewSearchSuggestions()
                }
                requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).addView(chip)
            }

            if (searchRequestParams.locations!!.size >= 1) {
                val location = if (searchRequestParams.locations!!.isNotEmpty()) {
                    val searchLocation = searchRequestParams.locations!![searchRequestParams.locations!!.size - 1]
                    val type = searchLocation[0].type
                    val name = searchLocation[0].name
                    val chip = Chip(requireContext())
                    // The chip keeps only the text before the first comma, so "Austin, TX" becomes
                    // "Austin"; a name without a comma is kept whole, and a null name gives a null
                    // chip text. The 15-character cut below then applies as it does for
                    // suggestions.
                    var displayName = name?.substringBefore(',')
                    if (displayName != null && displayName.length >= 15) {
                        displayName = "${displayName.substring(0, 15)}.."
                    }
                    chip.text = displayName
                    chip.isCloseIconEnabled = true
                    chip.setTextAppearance(requireContext(), R.style.ChipTextAppearance)
                    requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).addView(chip)

                    // Captured for the close handler, so the removal reports the same location the
                    // chip shows.
                    val removedSearchLocation = searchRequestParams.locations!![searchRequestParams.locations!!.size - 1]
                    chip.setOnCloseIconClickListener {
                        requireView().findViewById<ChipGroup>(R.id.search_location_chip_group).removeView(chip)
                        searchViewModel.userWantsToRemoveSearchFromSavedSearch(removedSearchLocation)
                    }
                    "$name ($type)"
                } else {
                    ""
                }

                // Unlike the chip, the search bar shows the full name with the type in
                // parentheses.
                val searchBar = requireView().findViewById<TextView>(R.id.search_bar_text)
                if (searchBar?.text.toString() != location) {
                    searchBar?.text = location
                }
                // For a single saved location, the whole "name (type)" string becomes the
                // save-search text, whereas the suggestion observer passes only the display name.
                if (searchRequestParams.locations!!.size == 1) {
                    saveSearchViewModel.updateUserSearchText(location)
                }
            }
        }
    }

    /**
     * Switches between list and map. The toggle text always names the other view, so in LIST it
     * reads the map label and in MAP the list label, and the sort label is visible only in LIST.
     */
    private val searchViewTypeObserver = Observer<SearchViewType> { searchViewType ->
        if (searchViewType != null) {
            when (searchViewType) {
                SearchViewType.LIST -> {
                    requireView().findViewById<TextView>(R.id.search_view_type_text).text = getString(R.string.map_view_label)
                    requireView().findViewById<TextView>(R.id.layers_or_sort_label).text = getString(R.string.list_sort_label)
                    requireView().findViewById<TextView>(R.id.layers_or_sort_label).visibility = View.VISIBLE
                    // A child fragment is added only when none with this tag exists, so a repeated
                    // emission of the same type keeps the current instance; replace removes
                    // whichever view fragment was in the container.
                    val fragment = childFragmentManager.findFragmentByTag("LIST_SEARCH_FRAGMENT")
                    if (fragment == null) {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.search_current_fragment, ListSearchFragment(), "LIST_SEARCH_FRAGMENT")
                            .commit()
                    }
                }
                SearchViewType.MAP -> {
                    requireView().findViewById<TextView>(R.id.search_view_type_text).text = getString(R.string.list_view_label)
                    requireView().findViewById<TextView>(R.id.layers_or_sort_label).visibility = View.GONE
                    val fragment = childFragmentManager.findFragmentByTag("MAP_SEARCH_FRAGMENT")
                    if (fragment == null) {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.search_current_fragment, MapSearchFragment(), "MAP_SEARCH_FRAGMENT")
                            .commit()
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Shows the current filter summary next to the filters button, or hides it after a reset.
     */
    private val filterRouterObserver = Observer<FilterValueRouter> {
        if (it != null) {
            when (it) {
                is FilterValueRouter.ResetFilterValue -> {
                    requireView().findViewById<TextView>(R.id.filterd_value).visibility = View.GONE
                }
                is FilterValueRouter.UpdateFilterValue -> {
                    requireView().findViewById<TextView>(R.id.filterd_value).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.filterd_value).text = it.filterValue
                }
            }
        }
    }

    /**
     * This needs searchViewModel, so it can only be called after onViewCreated. The params are
     * stored, then the view model starts the search from them.
     */
    fun assignSavedSearchRequestParams(savedSearchRequestParams: SearchRequestParams) {
        this.savedSearchRequestParams = savedSearchRequestParams
        searchViewModel.initiateSearchFromSavedSearch(this.savedSearchRequestParams!!)
    }

    /**
     * Called on every resume, so the most recent search is run again each time the screen comes
     * back.
     */
    fun startSearch() {
        searchViewModel.initiateLastUsedSearch()
    }

    /**
     * When the view model asks to rerun a previous saved search, its params go through
     * assignSavedSearchRequestParams; other search types are ignored here.
     */
    private val performSearchForSavedSearchObserver = Observer<SearchType> {
        if (it != null) {
            when (it) {
                is SearchType.UsingPreviousSavedSearch -> {
                    assignSavedSearchRequestParams(it.searchRequestParams)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Turns one-off commands from the view model into UI actions: dialogs, toasts, hiding the
     * keyboard, and screens opened for a result whose reply arrives in onActivityResult.
     */
    private val searchRouterObserver = Observer<SearchRouter> {
        if (it != null) {
            when (it) {
                is SearchRouter.ShowAppRatingPopup -> {
                    // Because the fragment is the listener, the popup's buttons land in
                    // onRateNowClicked, onAskMeLaterClicked and onMoveToFeedbackScreen.
                    activity?.let { activity ->
                        AppRatingPopup().showDialog(activity, this)
                    }
                }
                is SearchRouter.OpenListingDetailActivity -> {
                    if (context != null) {
                        // Opens the detail page with a one-item list of listing keys and start
                        // index 0, then logs the event with this screen as its source.
                        appNavigator.goToListingDetailPageForResult(
                            this,
                            arrayListOf(it.listingKey),
                            0,
                            OPEN_LISTING_DETAIL_REQUEST
                        )
                        (activity?.application as BaseApplication).sendEventWithSourceToFirebase(
                            resources.getString(R.string.fa_show_ldp),
                            SEARCH_LOCATION_FA_TAG
                        )
                    }
                }
                is SearchRouter.OpenPublicRecordActivity -> {
                    context?.let { context ->
                        val propertyId = it.propertyId
                        appNavigator.goToPublicRecordActivity(context, propertyId)
                        (activity?.application as BaseApplication).sendEventWithSourceToFirebase(
                            resources.getString(R.string.fa_show_pdp),
                            SEARCH_LOCATION_FA_TAG
                        )
                    }
                }
                is SearchRouter.OpenLoginScreen -> {
                    // The login reply comes back under this code, and onActivityResult retries the
                    // save only if the user is then logged in.
                    appNavigator.goToLoginToSaveSearch(this, LOGIN_TO_SAVE_SEARCH_REQUEST_CODE)
                }
                is SearchRouter.OpenSaveSearchDialog -> {
                    val addSaveSearchDialogFragment = SaveSearchDialogFragment()
                    addSaveSearchDialogFragment.show(childFragmentManager, SAVE_SEARCH_FRAGMENT_TAG)
                }
                is SearchRouter.TempToast -> {
                    context?.let { context ->
                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
                is SearchRouter.CloseKeyboard -> {
                    hideKeyboard()
                }
                is SearchRouter.OpenFiltersScreen -> {
                    appNavigator.goToFilterActivity(this, FILTER_ACTIVITY_REQUEST_CODE)
                }
                is SearchRouter.OpenSearchSuggestionsScreen -> {
                    appNavigator.goToSearchSuggestionResultsActivity(this, SEARCH_SUGGESTIONS_ACTIVITY_REQUEST_CODE)
                }
                is SearchRouter.OpenSortOptionsBottonSheet -> {
                    // The sort type's ordinal picks the radio button. Ordinals 1 to 5 map to price
                    // low-high, price high-low, beds, baths and square feet, and any other
                    // ordinal, 0 included, selects most recent. For example, a sortId whose type
                    // has ordinal 3 checks the beds button.
                    val selectedRemoteId = SortId.getSortTypeById(it.sortId).ordinal
                    // radio button matching the sort type's position
                    val selectedId = when (selectedRemoteId) {
                        1 -> R.id.price_low_to_high_radio_button
                        2 -> R.id.price_high_to_low_radio_button
                        3 -> R.id.beds_radio_button
                        4 -> R.id.baths_radio_button
                        5 -> R.id.sqft_radio_button
                        else -> {
                            R.id.most_recent_radio_button
                        }
                    }
                    // NOTE - select the option chosen by the user previously
                    sortOptionsBottomSheetRadioGroup.check(selectedId)
                    sortOptionsBottomSheetDialog.show()
                }
            }
        }
    }

    /**
     * Reports the save-search outcome as a toast, with the success string for true and the failure
     * string for false.
     */
    private val saveSearchStateObserver = Observer<Boolean> {
        if (it != null) {
            when (it) { // true on success
                true -> {
                    val saveSearchSuccessMessage = resources.getString(R.string.save_search_success_toast)
                    Toast.makeText(context, saveSearchSuccessMessage, Toast.LENGTH_SHORT).show()
                }
                false -> {
                    val saveSearchErrorMessage = resources.getString(R.string.save_search_failure_toast)
                    Toast.makeText(context, saveSearchErrorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Injection runs here, before onViewCreated reads the factories; initDagger needs the attached
     * activity's application.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initDagger()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * Order matters here. The view models are created before observers and listeners use them, the
     * sort sheet is built before its radio group gets a listener, and the loading dialog is built
     * last. That is still in time, because LiveData starts delivering only once the fragment is
     * started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).setActionBar(requireView().findViewById(R.id.search_toolbar) as Toolbar, showTitle = false)

        // ViewModelProviders scopes each view model to this fragment, so the same instances
        // survive configuration changes for as long as the fragment does.
        searchViewModel = ViewModelProviders.of(this, searchViewModelFactory).get(SearchViewModel::class.java)

        searchSuggestionsViewModel = ViewModelProviders.of(this, searchSuggestionsViewModelFactory)
            .get(SearchSuggestionsViewModel::class.java)

        saveSearchViewModel = ViewModelProviders.of(this, saveSearchViewModelFactory).get(SaveSearchViewModel::class.java)

        setupObservers()
        // Asks for the messaging token each time the view is created.
        setupFCMInstance()

        onSortSelectedListener = object : OnSortSelectedListener {
            override fun onSortButtonSelected(view: View) {
                searchViewModel.userWantsToSortListView()
                // Only a tap on the sort label gets the "Sort" title; any other view passed in
                // leaves the toolbar title empty.
                val sortOptionsSheetTitle = if (view == requireView().findViewById<TextView>(R.id.layers_or_sort_label)) {
                    SORT_TITLE
                } else {
                    ""
                }
                sortOptionsBottomSheetToolbar.title = sortOptionsSheetTitle
            }
        }

        onSortOptionSelectedFromBottomSheetListener = object : OnSortOptionSelectedFromBottomSheetListener {
            override fun onSortOptionSelectedFromBottomSheet(position: Int) {
                // The position is the number read from the radio button's tag, wrapped as a sort
                // filter, and the sheet closes right after.
                searchViewModel.onSortOptionSelected(FilterType.SortId(position))
                sortOptionsBottomSheetDialog.dismiss()
            }
        }

        setupSortOptionsBottomSheetDialog()

        sortOptionsBottomSheetRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!sortOptionsBottomSheetDialog.isShowing) return@setOnCheckedChangeListener
            val sortOption = sortOptionsBottomSheetRadioGroup.findViewById<View>(checkedId)
            // Each radio button's tag holds its sort position as a string, such as "3", which is
            // parsed to an Int below; the button's label is sent to analytics.
            val sortPosition = sortOption.tag as String
            (activity?.application as BaseApplication).sendEventWithItemNameToFirebase(
                resources.getString(R.string.fa_sort_listing_option),
                (sortOption as RadioButton).text.toString()
            )
            onSortOptionSelectedFromBottomSheetListener.onSortOptionSelectedFromBottomSheet(sortPosition.toInt())
        }

        // A view holds one click listener, so the handler set on save_search_label further down
        // replaces this one.
        requireView().findViewById<TextView>(R.id.save_search_label).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.ga_android_save_search_clicked))
            searchViewModel.userWantsToSaveSearch()
        }

        requireView().findViewById<TextView>(R.id.layers_or_sort_label)?.setOnClickListener {
            // Sorting is offered only in list view, which is when the toggle text shows the map
            // label.
            if (requireView().findViewById<TextView>(R.id.search_view_type_text).text == (getString(R.string.map_view_label))) {
                (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.fa_find_homes_list_sort))
                (activity?.application as BaseApplication).sendCurrentScreenToFirebase(requireActivity(), getString(R.string.fa_find_homes_sort))
                onSortSelectedListener.onSortButtonSelected(it)
            }
        }

        // The toggle text names the view to switch to, so a tap requests that view; any other text
        // does nothing.
        requireView().findViewById<TextView>(R.id.search_view_type_text).setOnClickListener {
            val searchViewTypeText = requireView().findViewById<TextView>(R.id.search_view_type_text).text
            if (searchViewTypeText == (getString(R.string.list_view_label))) {
                searchViewModel.userChoseSearchViewType(SearchViewType.LIST)
            } else if (searchViewTypeText == (getString(R.string.map_view_label))) {
                searchViewModel.userChoseSearchViewType(SearchViewType.MAP)
            }
        }

        // The search bar text, its view switcher and the enter-location prompt all open the
        // suggestions screen through the same view model call.
        requireView().findViewById<TextView>(R.id.search_bar_text)?.setOnClickListener {
            searchViewModel.userWantsToViewSearchSuggestions()
            (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.fa_find_homes_search_location))
        }

        requireView().findViewById<TextView>(R.id.save_search_label).setOnClickListener {
            (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.ga_android_save_search_clicked))
            val searchViewTypeText = requireView().findViewById<TextView>(R.id.search_view_type_text).text
            // The analytics source is the view currently on screen, the opposite of the toggle
            // text: a list label means the map is showing, so "Map" is sent.
            if (searchViewTypeText == (getString(R.string.list_view_label))) {
                (activity?.application as BaseApplication).sendEventWithSourceToFirebase(
                    resources.getString(R.string.fa_save_search),
                    "Map"
                )
            } else if (searchViewTypeText == (getString(R.string.map_view_label))) {
                (activity?.application as BaseApplication).sendEventWithSourceToFirebase(
                    resources.getString(R.string.fa_save_search),
                    "List"
                )
            }
            searchViewModel.userWantsToSaveSearch()
        }

        requireView().findViewById<ViewSwitcher>(R.id.search_bar_view_switcher)?.setOnClickListener {
            searchViewModel.userWantsToViewSearchSuggestions()
        }

        requireView().findViewById<TextView>(R.id.enter_location_text_view)?.setOnClickListener {
            searchViewModel.userWantsToViewSearchSuggestions()
        }

        requireView().findViewById<TextView>(R.id.filters_btn_label).setOnClickListener {
            searchViewModel.userWantsToOpenFilters()
        }

        // A fragment opened with the saved-search flag runs that search as soon as its view
        // exists.
        if (arguments != null && arguments?.getBoolean(IS_SEARCH_FROM_SAVED_SEARCH) == true) {
            searchViewModel.userWantToPerformSearchForSavedSearch()
        }

        // Built last; these observers receive nothing until the fragment is started, which happens
        // after this method returns.
        setupLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch checks the result code itself; request codes without a branch are left to
        // super.
        when (requestCode) {
            FILTER_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Filters are applied only when the filter screen returned OK with
                    // "filter_listings" set to true. The filter label is refreshed before the
                    // listings are filtered.
                    if (data != null && data.getBooleanExtra("filter_listings", false)) {
                        searchViewModel.updateFilterValue()
                        searchViewModel.userWantsToFilterSearchListings()
                    }
                }
            }
            LOGIN_TO_SAVE_SEARCH_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The save is retried only when the login screen reports the user as logged
                    // in.
                    if (data.getBooleanExtra("IS_USER_LOGGED_IN", false)) {
                        searchViewModel.userWantsToSaveSearch()
                    }
                }
            }
            LOCATION_PROVIDER_REQUEST_CODE -> {
                // Result codes other than OK and CANCELED are ignored for the location request.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        searchViewModel.afterEnablingLocationProviderUponRequest()
                    }
                    Activity.RESULT_CANCELED -> {
                        searchViewModel.afterDisablingLocationProviderUponRequest()
                    }
                }
            }
            SEARCH_SUGGESTIONS_ACTIVITY_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The suggestions screen returns the chosen SearchSuggestions, which is
                        // stored on the view model in either case; an empty list is treated as
                        // coming back with nothing chosen.
                        val selectedSuggestion = data?.getSerializableExtra("search_suggestion") as SearchSuggestions
                        searchViewModel.selectedSuggestion = selectedSuggestion
                        if (selectedSuggestion.searchSuggestions.isNotEmpty()) {
                            searchViewModel.userSelectedSearchSuggestion(selectedSuggestion)
                        } else {
                            searchViewModel.userReturnedFromSearchSuggestions()
                        }
                    }
                }
            }
        }
    }

    /**
     * Observers are attached again on each resume after onPause removed them; LiveData ignores a
     * second observe of the same observer with the same owner. Each resume also logs the tab and
     * reruns the last search.
     */
    override fun onResume() {
        super.onResume()
        setupObservers()

        (activity?.application as BaseApplication).sendEventToFirebase(resources.getString(R.string.fa_bar_find_homes))
        startSearch()
    }

    override fun onPause() {
        // Detaches seven of the ten observers that setupObservers attached; the address results,
        // filter and saved-search trigger observers stay registered.
        removeObservers()
        super.onPause()
    }

    override fun onDestroyView() {
        // Open dialogs belong to the activity window, so they are closed when the view goes. The
        // isInitialized checks cover a view destroyed before onViewCreated finished building them.
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
        if (::sortOptionsBottomSheetDialog.isInitialized) sortOptionsBottomSheetDialog.dismiss()
        super.onDestroyView()
    }

    private fun setupLoadingDialog() {
        // The dialog cannot be cancelled, so back presses and outside taps cannot hide it; it
        // closes only through dismissLoadingDialog or onDestroyView.
        val loadingDialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.common_progressbar, null) as LinearLayout
        loadingDialogBuilder.setView(view)
        loadingDialog = loadingDialogBuilder.create()
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    /**
     * Builds the feature component on top of the application's app component and injects this
     * fragment, which calls setDependencies.
     */
    private fun initDagger() {
        DaggerSearchComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
            .injectSearchDependencies(this)
    }

    /**
     * Uses the fragment as lifecycle owner, so values are delivered only while it is started. The
     * method runs on view creation and again on each resume, and every run ends by asking the view
     * model to refresh the filter value.
     */
    private fun setupObservers() {
        searchViewModel.selectedSavedSearch.observe(this, selectedSavedSearchObserver)
        searchViewModel.selectedSearchSuggestion.observe(this, selectedSearchSuggestionObserver)
        searchViewModel.addressSearchResultsState.observe(this, addressSearchResultsStateObserver)
        searchViewModel.searchViewType.observe(this, searchViewTypeObserver)
        searchViewModel.searchRouter.observe(this, searchRouterObserver)
        searchViewModel.filterRouter.observe(this, filterRouterObserver)
        searchViewModel.performSearchForSavedSearch.observe(this, performSearchForSavedSearchObserver)

        searchSuggestionsViewModel.shouldShowClearSearchOption.observe(this, shouldShowClearSearchOptionObserver)
        searchSuggestionsViewModel.query.observe(this, queryObserver)

        saveSearchViewModel.saveSearchState.observe(this, saveSearchStateObserver)

        searchViewModel.updateFilterValue()
    }

    private fun removeObservers() {
        searchViewModel.selectedSavedSearch.removeObserver(selectedSavedSearchObserver)
        searchViewModel.selectedSearchSuggestion.removeObserver(selectedSearchSuggestionObserver)
        searchViewModel.searchViewType.removeObserver(searchViewTypeObserver)
        searchViewModel.searchRouter.removeObserver(searchRouterObserver)

        searchSuggestionsViewModel.shouldShowClearSearchOption.removeObserver(shouldShowClearSearchOptionObserver)
        searchSuggestionsViewModel.query.removeObserver(queryObserver)

        saveSearchViewModel.saveSearchState.removeObserver(saveSearchStateObserver)
    }

    private fun setupSortOptionsBottomSheetDialog() {
        // The window background is made transparent, so the inflated layout supplies the sheet's
        // visible background.
        sortOptionsBottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.FilterOptionsBottomSheet)
        sortOptionsBottomSheetView = requireActivity().layoutInflater.inflate(R.layout.layout_sort_options_bottom_sheet, null)
        sortOptionsBottomSheetToolbar = sortOptionsBottomSheetView.findViewById(R.id.sort_options_toolbar)
        sortOptionsBottomSheetRadioGroup = sortOptionsBottomSheetView.findViewById(R.id.sort_options_radio_group)
        val bottomSheetDialogWindow = sortOptionsBottomSheetDialog.window
        if (bottomSheetDialogWindow != null) {
            bottomSheetDialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        }
        sortOptionsBottomSheetDialog.setContentView(sortOptionsBottomSheetView)
        sortOptionsBottomSheetDialog.setCancelable(false)
        // A touch outside the sheet closes it.
        sortOptionsBottomSheetDialog.setCanceledOnTouchOutside(true)
    }

    private fun setupFCMInstance() {
        // Fetches the messaging registration token asynchronously. A failed task or a null token
        // is dropped silently; otherwise the token goes to the view model.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                // Get the FCM registration token.
                val token = task.result
                if (token != null) {
                    searchViewModel.updateFcmInstance(token)
                }
            }
        )
    }

    /**
     * Rate now records true, while ask-me-later and the feedback path both record false.
     */
    override fun onRateNowClicked() {
        searchViewModel.updateAppRatingInfo(true)
    }

    override fun onAskMeLaterClicked() {
        searchViewModel.updateAppRatingInfo(false)
    }

    override fun onMoveToFeedbackScreen(givenRatings: String) {
        searchViewModel.updateAppRatingInfo(false)
        // Passes the given rating as a navigation argument; if the view is already gone, the safe
        // calls skip the navigation.
        val actionToFeedback = SearchFragmentDirections.actionNavSearchMenuToFeedbackActivity(givenRatings)
        view?.findNavController()?.navigate(actionToFeedback)
    }
}
