/*
 * Shows the listing search filter screen and keeps its controls and two view models in step. User
 * actions on switches, chips, drop-downs, radios and the remarks field become FilterType values
 * sent to FilterViewModel. Each new FilterCriteria it publishes is mapped by ViewEntityMapper back
 * onto the controls, while SearchViewModel supplies the live listing count, reset requests and
 * save-search routing. Range and count pickers open in two reusable bottom sheet dialogs built in
 * onViewCreated; their adapters report choices through a listener object that must be assigned
 * before the sheets are built. Dependencies are injected in onAttach, before onViewCreated asks
 * the factories for view models, and programmatic updates to controls avoid re-triggering their
 * listeners so view model state is not echoed back to it.
 */
package com.ixmemex.android.home.search.view.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.data.FilterCriteria
import com.ixmemex.android.base.feature.listing.data.ViewSitesFilterModel
import com.ixmemex.android.base.feature.search.presentation.filter.ListingStatus
import com.ixmemex.android.base.feature.search.presentation.filter.ListingTypeID
import com.ixmemex.android.base.feature.search.presentation.filter.PropertyTypeId
import com.ixmemex.android.base.feature.search.presentation.filter.FilterType
import com.ixmemex.android.base.feature.search.presentation.filter.VIEW_SITES
import com.ixmemex.android.base.feature.search.presentation.filter.OPEN_HOUSE_SELECTED
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.materialchips.FilterChipsCheckboxView
import com.ixmemex.android.base.util.view.materialchips.parseColor
import com.ixmemex.android.home.R
import com.ixmemex.android.home.search.di.DaggerSearchComponent
import com.ixmemex.android.home.search.presentation.SearchRouter
import com.ixmemex.android.home.search.presentation.SearchViewModel
import com.ixmemex.android.home.search.presentation.SearchViewModelFactory
import com.ixmemex.android.home.search.presentation.filter.FilterViewModel
import com.ixmemex.android.home.search.presentation.filter.FilterViewModelFactory
import com.ixmemex.android.home.search.view.savesearch.SaveSearchDialogFragment
import kotlinx.android.synthetic.main.fragment_filter.*
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Implements OnCheckedChangeListener itself so the four sold time frame radios share one handler,
 * onCheckedChanged, which setupSoldFilterListener and removeSoldFilterListener attach and detach
 * as a group.
 */
class FilterFragment : BaseFragment(),
    CompoundButton.OnCheckedChangeListener {
    /*
    ************************************************************************************
    MARK: Companion Object
    ************************************************************************************
     */

    companion object {
        /*
        ************************************************************************************
        MARK: Static Constants
        ************************************************************************************
        */
        const val FILTER_FRAGMENT_TAG = "FILTER_FRAGMENT"
        /**
         * Tag under which searchRouterObserver shows SaveSearchDialogFragment.
         */
        const val SAVE_SEARCH_FRAGMENT_TAG = "SAVE_SEARCH_FRAGMENT"
        /**
         * Delay in milliseconds (3000, so three seconds) between a change in the remarks field and
         * the PublicRemarks update that change schedules.
         */
        const val FILTER_REMARKS_TEXT_WATCHER_WAIT_TIME = 3000.toLong()
        /**
         * Extra key set to true on the result intent when the view listings button closes the
         * activity with RESULT_OK.
         */
        const val FILTER_LISTINGS_ARGUMENT_NAME = "filter_listings"
        private const val USER_WANTS_TO_FILTER_LISTINGS = "USER_WANTS_TO_FILTER_LISTINGS"

        /**
         * Request code passed to the login screen when saving a search routes there;
         * onActivityResult matches on it to retry the save.
         */
        private const val LOGIN_TO_SAVE_SEARCH_REQUEST_CODE = 23

        /*
         ************************************************************************************
        MARK: Factory
         ************************************************************************************
         */
        fun newInstance() = FilterFragment()
    }

    /*
    ************************************************************************************
    MARK: Properties
    ************************************************************************************
     */
    private lateinit var appNavigator: AppNavigator
    /**
     * Both bottom sheet adapters receive this listener in their constructors, so it must be
     * assigned before setupFilterOptionsBottomSheetDialog and
     * setupMultiSelectFilterOptionsBottomSheetDialog run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onFilterOptionsSelectedFromBottomSheetListener: OnFilterOptionsSelectedFromBottomSheetListener
    private lateinit var onFilterStatusClickedListener: OnFilterStatusClickedListener
    private lateinit var onFilterPropertyTypeSelectedListener: OnFilterPropertyTypeSelectedListener
    private lateinit var onListTypeFilterSelectedListener: OnListTypeFilterSelectedListener
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var searchViewModelFactory: SearchViewModelFactory
    private lateinit var filterViewModel: FilterViewModel
    private lateinit var filterViewModelFactory: FilterViewModelFactory
    /**
     * One single-select adapter serves all thirteen single-choice drop-downs; its rows and target
     * view are swapped with setData each time a drop-down is tapped.
     */
    private lateinit var filterOptionsAdapter: FilterOptionsAdapter
    private lateinit var filterOptionsMultiSelectAdapter: FilterOptionsMultiSelectAdapter
    /**
     * Created once in onViewCreated and reused for every single-choice drop-down; onDestroyView
     * dismisses it if it was built.
     */
    private lateinit var filterOptionsBottomSheetDialog: BottomSheetDialog
    private lateinit var filterOptionsBottomSheetView: View
    private lateinit var filterOptionsBottomSheetToolbar: Toolbar
    private lateinit var filterOptionsBottomSheetRecyclerView: RecyclerView
    private lateinit var filterOptionsMultiSelectBottomSheetDialog: BottomSheetDialog
    private lateinit var filterOptionsMultiSelectBottomSheetView: View
    private lateinit var filterOptionsMultiSelectBottomSheetToolbar: Toolbar
    private lateinit var filterOptionsMultiSelectBottomSheetRecyclerView: RecyclerView

    /*
     ************************************************************************************
     MARK: Listeners
     ************************************************************************************
      */

    interface OnFilterStatusClickedListener {
        /**
         * The implementation takes no arguments because it reads the current state of all four
         * status switches itself.
         */
        fun onFilterStatusClicked()
    }

    /**
     * Implementations rebuild the property type list from the eight property chips, or the listing
     * type list from the commercial chip, and send it to FilterViewModel.
     */
    interface OnFilterPropertyTypeSelectedListener {
        fun onFilterPropertyTypeSelected()
        fun onFilterListingTypeSelected()
    }

    interface OnFilterOptionsSelectedFromBottomSheetListener {
        /**
         * The single-select adapter is built with this listener; the implementation maps the
         * drop-down view and the chosen row position to a FilterType, then closes the sheet.
         */
        fun onFilterOptionsSelectedFromBottomSheet(view: View, position: Int)
        /**
         * The value is typed Any; for the views drop-down the implementation casts it to a list of
         * ViewSitesFilterModel, and for any other view it does nothing.
         */
        fun onFilterOptionsMultiSelectedFromBottomSheet(view: View, listOfFilteredValue: Any)
    }

    interface OnListTypeFilterSelectedListener {
        /**
         * Open a bottom sheet for the tapped drop-down: the multi-select variant for
         * views_drop_down, the single-select variant for the rest.
         */
        fun onListTypeFilterMultiSelected(view: View)
        fun onListTypeFilterSelected(view: View)
    }

    /*
    ************************************************************************************
    MARK: Observers
    ************************************************************************************
     */
    private val filterCriteriaObserver = Observer<FilterCriteria> { data ->
        data?.let {
            // ViewEntityMapper turns the raw criteria into display values for each control; if the
            // mapping yields null, the controls are left as they are and only the count label
            // changes.
            val viewEntityMapper = ViewEntityMapper(data, requireContext())
            val mapFilterCriteriaToFilter = viewEntityMapper.mapFilterCriteriaToFilter()

            // The recalculating label stays until totalListingsCountObserver next writes a count,
            // so a count from the previous criteria is not left showing.
            view_listings_button.text = resources.getString(R.string.filter_recalculating_label)

            mapFilterCriteriaToFilter?.run {
                // Plain isChecked assignment is enough here because the status switches react only
                // through click listeners, and a programmatic isChecked change fires no click.
                for_sale_listing_status_switch.isChecked = forSaleStatus
                contingent_listing_status_switch.isChecked = contingentStatus
                pending_listing_status_switch.isChecked = pendingStatus
                sold_listing_status_switch.isChecked = soldStatus
                min_price_drop_down.text = minPrice
                max_price_drop_down.text = maxPrice
                bed_drop_down.text = minBeds
                bath_drop_down.text = minBaths
                min_year_built_drop_down.text = minYearBuilt
                max_year_built_drop_down.text = maxYearBuilt
                min_square_feet_drop_down.text = minSqft
                max_square_feet_drop_down.text = maxSqft
                min_lot_size_drop_down.text = minLotSize
                max_lot_size_drop_down.text = maxLotSize
                day_onsite_drop_down.text = daysOnSite
                max_hoa_fees_drop_down.text = hoaFees
                max_of_stories_drop_down.text = maxOfStories
                views_drop_down.text = viewSites
                // Views (Check for Changes)
                if(price_reduced_checkbox.isChecked != priceReduced) {
                    // Reached only when the chip differs from the criteria, so chips that already
                    // match are not re-animated on each update and a chip the user just toggled is
                    // not played again; the same guard repeats for every chip below.
                    animatedCheckedAndInvokeCheckbox(price_reduced_checkbox, priceReduced)
                }
                if(garage_checkbox.isChecked != garage) {
                    animatedCheckedAndInvokeCheckbox(garage_checkbox, garage)
                }
                if(accessible_checkbox.isChecked != accessibleDisablilityFeatures) {
                    animatedCheckedAndInvokeCheckbox(accessible_checkbox, accessibleDisablilityFeatures)
                }
                if(property_type_house.isChecked != house) {
                    animatedCheckedAndInvokeCheckbox(property_type_house, house)
                }
                if(property_type_townhome.isChecked != townHome) {
                    animatedCheckedAndInvokeCheckbox(property_type_townhome, townHome)
                }
                if(property_type_condo.isChecked != condo) {
                    animatedCheckedAndInvokeCheckbox(property_type_condo, condo)
                }
                if(property_type_vacant_land.isChecked != vacantLand) {
                    animatedCheckedAndInvokeCheckbox(property_type_vacant_land, vacantLand)
                }
                if(property_type_multi_family.isChecked != multiFamily) {
                    animatedCheckedAndInvokeCheckbox(property_type_multi_family, multiFamily)
                }
                if(property_type_farm_ranch.isChecked != farmRanch) {
                    animatedCheckedAndInvokeCheckbox(property_type_farm_ranch, farmRanch)
                }
                if(property_type_mfd_mobile.isChecked != mfdMobile) {
                    animatedCheckedAndInvokeCheckbox(property_type_mfd_mobile, mfdMobile)
                }
                if(property_type_by_other.isChecked != other) {
                    animatedCheckedAndInvokeCheckbox(property_type_by_other, other)
                }
                if(listing_id_type_commercial.isChecked != commercial) {
                    animatedCheckedAndInvokeCheckbox(listing_id_type_commercial, commercial)
                }

                // Text is replaced only when it differs, so an update carrying back what the user
                // typed does not reset the field; the cursor then goes to the end, e.g. "pool"
                // puts it at index 4. The remarks watcher is attached only while the field has
                // focus, so a setText made here while unfocused schedules no PublicRemarks update.
                if(remarks_input.text.toString() != publicRemarks) {
                    remarks_input.setText(publicRemarks)
                    remarks_input.setSelection(publicRemarks.length)
                }
                // The open house value is compared with OPEN_HOUSE_SELECTED; any other value
                // leaves the switch off.
                open_house_switch.isChecked = openHouse == OPEN_HOUSE_SELECTED

                // The sold radios' listener is detached while they are set from the criteria;
                // otherwise each programmatic check would run onCheckedChanged and send a SoldDate
                // back to the view model. It is reattached after the branch.
                removeSoldFilterListener()
                if(sold_listing_status_switch.isChecked) {
                    filter_radio_group_sold.visibility = VISIBLE
                    listing_sold_time_frame_label.visibility = VISIBLE
                    // A soldDaysBack of 3, 6, 12 or 24 checks the radio with that number of
                    // months, only if it is not already checked; any other value, including 0,
                    // leaves the radios unchanged.
                    when {
                        soldDaysBack == 3 && !radio_3_months.isChecked -> radio_3_months.isChecked = true
                        soldDaysBack == 6 && !radio_6_months.isChecked -> radio_6_months.isChecked = true
                        soldDaysBack == 12 && !radio_12_months.isChecked -> radio_12_months.isChecked = true
                        soldDaysBack == 24 && !radio_24_months.isChecked -> radio_24_months.isChecked = true
                    }
                }
                else {
                    // When sold is off, the time frame radios and their label are hidden, but
                    // their checked state is kept as it is.
                    filter_radio_group_sold.visibility = GONE
                    listing_sold_time_frame_label.visibility = GONE
                }
                setupSoldFilterListener()
            }


        }
    }


    /**
     * A true value from FilterViewModel is forwarded to
     * SearchViewModel.userWantsToFilterSearchListings; false and null are ignored.
     */
    private val initiateSearchObserver = Observer<Boolean> { data ->
        data?.let {
            if (data) {
                searchViewModel.userWantsToFilterSearchListings()
            }
        }
    }

    /**
     * The button label doubles as the result count for the current criteria and replaces the
     * recalculating text set by filterCriteriaObserver.
     */
    private val totalListingsCountObserver = Observer<Int> { data ->
        data?.let {
            // A count of zero shows a dedicated label instead of a number.
            if (data == 0) view_listings_button.text =
                resources.getString(R.string.filter_no_listings_found_label)
            else {
                // DecimalFormat groups digits by thousands, so 1234567 becomes "1,234,567" where
                // the default locale uses a comma as the grouping separator; it sits between the
                // view and listings labels.
                view_listings_button.text = resources.getString(R.string.filter_view_label) +
                        DecimalFormat("###,###,###").format(data) +
                        resources.getString(R.string.filter_listings_label)
            }
        }
    }

    /**
     * Runs for any value SearchViewModel emits on resetFilter; the payload itself is ignored.
     */
    private val resetFilterObserver = Observer<Any> {
        // the reset itself is delegated to the filterViewModel
        filterViewModel.userWantsToResetFilter()
    }

    /**
     * SearchViewModel decides where saving a search leads: straight to the save dialog, or to the
     * login screen. Other route values and null are ignored.
     */
    private val searchRouterObserver = Observer<SearchRouter> { data ->
        if(data != null) {
            if (data is SearchRouter.OpenSaveSearchDialog) {
                // open save search dialog fragment
                val alertDialogFragment = SaveSearchDialogFragment()
                // fragmentManager is null when the fragment is not attached, and in that case the
                // dialog is not shown.
                fragmentManager?.let {
                    alertDialogFragment.show(it, SAVE_SEARCH_FRAGMENT_TAG)
                }
            }
            else if(data is SearchRouter.OpenLoginScreen) {
                // The login result comes back through onActivityResult with this request code.
                appNavigator.goToLoginToSaveSearch(this, LOGIN_TO_SAVE_SEARCH_REQUEST_CODE)
            }
        }
    }

    /**
     * All observers use the fragment as lifecycle owner, so they receive values only while it is
     * at least started and are removed when it is destroyed.
     */
    private fun setupObservers() {
        filterViewModel.filterCriteria.observe(this, filterCriteriaObserver)
        filterViewModel.initiateSearch.observe(this, initiateSearchObserver)

        searchViewModel.totalListingsCount.observe(this, totalListingsCountObserver)
        searchViewModel.resetFilter.observe(this, resetFilterObserver)
        searchViewModel.searchRouter.observe(this, searchRouterObserver)
    }


    /*
    ************************************************************************************
    MARK: LifeCycle Overrides
    ************************************************************************************
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here because the activity, and through it the application's component, is
        // available, and it must finish before onViewCreated reads the view model factories.
        initDagger()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets onCreateOptionsMenu and onOptionsItemSelected be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are obtained with the fragment as scope, so they live as long as this
        // fragment and are not the activity's instances.
        filterViewModel = ViewModelProviders.of(this, filterViewModelFactory)
            .get(FilterViewModel::class.java)
        searchViewModel =
            ViewModelProviders.of(this, searchViewModelFactory).get(SearchViewModel::class.java)

        val toolbar = view.findViewById<Toolbar>(R.id.filter_toolbar)
        // The toolbar becomes the activity's action bar with an up arrow, whose press arrives in
        // onOptionsItemSelected as android.R.id.home.
        toolbar.inflateMenu(R.menu.filter_menu)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.run { setDisplayHomeAsUpEnabled(true) }
        (activity as AppCompatActivity).supportActionBar?.run { setTitle(getString(R.string.filter_label)) }

        // Observers are registered before initiateFilters asks FilterViewModel to load the
        // starting criteria.
        setupObservers()
        filterViewModel.initiateFilters()

        // handling item selections from an xml layout option selecter
        onFilterOptionsSelectedFromBottomSheetListener = object :
            OnFilterOptionsSelectedFromBottomSheetListener {
            // Compares the view against each single-choice drop-down and wraps the row position in
            // the matching FilterType; a view matching none sends nothing, but the sheet is still
            // dismissed.
            override fun onFilterOptionsSelectedFromBottomSheet(view: View, position: Int) {
                if (view == min_price_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinPrice(position))
                } else if (view == max_price_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MaxPrice(position))
                } else if (view == bed_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinBeds(position))
                } else if (view == bath_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinBaths(position))
                } else if (view == min_year_built_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinYearBuilt(position))
                } else if (view == max_year_built_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MaxYearBuilt(position))
                } else if (view == min_square_feet_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinSquareFeet(position))
                } else if (view == max_square_feet_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MaxSquareFeet(position))
                } else if (view == min_lot_size_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinLotSize(position))
                } else if (view == max_lot_size_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MaxLotSize(position))
                } else if (view == day_onsite_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MinDaysOnSiteView(position))
                } else if (view == max_hoa_fees_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MaxHOAFees(position))
                } else if (view == max_of_stories_drop_down) {
                    filterViewModel.onFilterSelected(FilterType.MaxStories(position))
                }

                filterOptionsBottomSheetDialog.dismiss()
            }

            override fun onFilterOptionsMultiSelectedFromBottomSheet(view: View, listOfFilteredValue: Any) {
                if(view == views_drop_down) {
                    // Unlike the single-choice path, this does not dismiss the sheet, so several
                    // view types can be toggled in one visit.
                    filterViewModel.onFilterMultiSelected(FilterType.MaxViews(listOfFilteredValue as List<ViewSitesFilterModel>))
                }
            }
        }
        // Both sheets are built after the listener above is assigned, because their adapters
        // capture it when constructed.
        setupFilterOptionsBottomSheetDialog()
        setupMultiSelectFilterOptionsBottomSheetDialog()

        // handling when a status (switch) is selected
        onFilterStatusClickedListener = object : OnFilterStatusClickedListener {
            override fun onFilterStatusClicked() {
                // Builds the list from all four switches at once in a fixed order; e.g. For Sale
                // and Sold on gives [FOR_SALE, SOLD], and all off sends an empty list.
                val listingStatusList = arrayListOf<ListingStatus>()
                if (for_sale_listing_status_switch.isChecked) listingStatusList.add(
                    ListingStatus.FOR_SALE
                )
                if (contingent_listing_status_switch.isChecked) listingStatusList.add(
                    ListingStatus.CONTINGENT
                )
                if (pending_listing_status_switch.isChecked) listingStatusList.add(
                    ListingStatus.PENDING
                )
                if (sold_listing_status_switch.isChecked) listingStatusList.add(
                    ListingStatus.SOLD
                )
                filterViewModel.onFilterSelected(FilterType.Status(listingStatusList))
            }
        }

        // handling property types that are selected
        onFilterPropertyTypeSelectedListener = object : OnFilterPropertyTypeSelectedListener {
            override fun onFilterPropertyTypeSelected() {
                // Same whole-list rebuild for the eight property chips; house and condo checked
                // gives [HOUSE, CONDO], none checked gives an empty list.
                val propertyTypeList = arrayListOf<PropertyTypeId>()
                if (property_type_house.isChecked) propertyTypeList.add(PropertyTypeId.HOUSE)
                if (property_type_townhome.isChecked) propertyTypeList.add(PropertyTypeId.TOWN_HOME)
                if (property_type_condo.isChecked) propertyTypeList.add(PropertyTypeId.CONDO)
                if (property_type_vacant_land.isChecked) propertyTypeList.add(PropertyTypeId.VACANT_LAND)
                if (property_type_multi_family.isChecked) propertyTypeList.add(PropertyTypeId.MULTI_FAMILY)
                if (property_type_farm_ranch.isChecked) propertyTypeList.add(PropertyTypeId.FARM_RANCH)
                if (property_type_mfd_mobile.isChecked) propertyTypeList.add(PropertyTypeId.MFD_MOBILE_MODULAR_HOME)
                if (property_type_by_other.isChecked) propertyTypeList.add(PropertyTypeId.OTHER)
                filterViewModel.onFilterSelected(FilterType.PropertyType(propertyTypeList))
            }

            override fun onFilterListingTypeSelected() {
                // The listing type list holds either COMMERCIAL alone or nothing.
                val listingTypeList = arrayListOf<ListingTypeID>()
                if (listing_id_type_commercial.isChecked) listingTypeList.add(ListingTypeID.COMMERCIAL)
                filterViewModel.onFilterSelected(FilterType.ListingType(listingTypeList))
            }

        }

        // handling when a filter (other than listing statuses) is pressed
        onListTypeFilterSelectedListener = object : OnListTypeFilterSelectedListener {
            override fun onListTypeFilterSelected(view: View) {
                var filterArray = arrayOf<String>()
                // Each branch sets the rows to offer and returns the sheet title. Min/max pairs
                // get their rows trimmed by the other bound through getMinFilterOptionsAdapter and
                // getMaxFilterOptionsAdapter, while single-bound drop-downs get the full resource
                // array. An unknown view gets no rows and an empty title.
                val headerTitle: String = when {
                    view == min_price_drop_down -> {
                        // If the price array were [a, b, c, d, e] and the max drop-down showed d,
                        // the min sheet would offer [a, b, c].
                        filterArray =
                            getMinFilterOptionsAdapter(
                                max_price_drop_down,
                                resources.getStringArray(R.array.filter_price_array)
                            )
                        resources.getString(R.string.filter_price_label)
                    }

                    view == max_price_drop_down -> {
                        // With the min drop-down showing b in [a, b, c, d, e], the max sheet
                        // offers [e, d, c], highest first.
                        filterArray =
                            getMaxFilterOptionsAdapter(
                                min_price_drop_down,
                                resources.getStringArray(R.array.filter_price_array)
                            )
                        resources.getString(R.string.filter_price_label)
                    }

                    view == bed_drop_down -> {
                        filterArray = resources.getStringArray(R.array.filter_beds_array)
                        resources.getString(R.string.filter_bed_label)
                    }

                    view == bath_drop_down -> {
                        filterArray = resources.getStringArray(R.array.filter_baths_array)
                        resources.getString(R.string.filter_bath_label)
                    }

                    view == min_year_built_drop_down -> {
                        filterArray =
                            getMinFilterOptionsAdapter(
                                max_year_built_drop_down,
                                resources.getStringArray(R.array.filter_year)
                            )
                        resources.getString(R.string.filter_year_built_label)
                    }

                    view == max_year_built_drop_down -> {
                        filterArray =
                            getMaxFilterOptionsAdapter(
                                min_year_built_drop_down,
                                resources.getStringArray(R.array.filter_year)
                            )
                        resources.getString(R.string.filter_year_built_label)
                    }

                    view == min_square_feet_drop_down -> {
                        filterArray =
                            getMinFilterOptionsAdapter(
                                max_square_feet_drop_down,
                                resources.getStringArray(R.array.filter_square_feet)
                            )
                        resources.getString(R.string.filter_square_feet_label)
                    }

                    view == max_square_feet_drop_down -> {
                        filterArray =
                            getMaxFilterOptionsAdapter(
                                min_square_feet_drop_down,
                                resources.getStringArray(R.array.filter_square_feet)
                            )
                        resources.getString(R.string.filter_square_feet_label)
                    }

                    view == min_lot_size_drop_down -> {
                        filterArray =
                            getMinFilterOptionsAdapter(
                                max_lot_size_drop_down,
                                resources.getStringArray(R.array.filter_lot_size)
                            )
                        resources.getString(R.string.filter_lot_size_label)
                    }

                    view == max_lot_size_drop_down -> {
                        filterArray =
                            getMaxFilterOptionsAdapter(
                                min_lot_size_drop_down,
                                resources.getStringArray(R.array.filter_lot_size)
                            )
                        resources.getString(R.string.filter_lot_size_label)
                    }

                    view == day_onsite_drop_down -> {
                        filterArray = resources.getStringArray(R.array.filter_day_on_site)
                        resources.getString(R.string.filter_day_on_site_label)
                    }

                    view == max_hoa_fees_drop_down -> {
                        filterArray = resources.getStringArray(R.array.filter_hoa)
                        resources.getString(R.string.filter_max_hoa_fees_label)
                    }

                    view == max_of_stories_drop_down -> {
                        filterArray = resources.getStringArray(R.array.filter_max_stories)
                        resources.getString(R.string.filter_max_stories_label)
                    }

                    else -> {
                        ""
                    }
                }

                // The single sheet, its toolbar and adapter are shared by all drop-downs, so rows,
                // target view and title are replaced before each show.
                filterOptionsAdapter.setData(filterArray, view)
                filterOptionsBottomSheetToolbar.title = headerTitle
                filterOptionsBottomSheetDialog.show()
                // Scrolls back to the top, since the reused list may still be scrolled from a
                // previous drop-down.
                filterOptionsBottomSheetRecyclerView.smoothScrollToPosition(0)
            }

            override fun onListTypeFilterMultiSelected(view: View) {
                val headerTitle: String
                val filterArray = arrayListOf<ViewSitesFilterModel>()

                when {
                    view == views_drop_down -> {
                        // Saved types are keys already chosen for views; they are compared with
                        // VIEW_SITES entries, not with the display strings.
                        val savedTypes: List<String> = filterViewModel.getFilterMultiSelectedViewTypes()

                        val viewTypes: Array<String> =
                            resources.getStringArray(R.array.filter_view_sites)


                        // filter_view_sites and VIEW_SITES are read as parallel arrays: display
                        // string i is paired with VIEW_SITES[i], so VIEW_SITES needs at least as
                        // many entries as the resource array or indexing throws.
                        viewTypes.forEachIndexed { index, type ->
                            val typeResourceStringId = VIEW_SITES[index]

                            // A row starts checked when its key is among the saved types; saved
                            // [VIEW_SITES[1]] checks only the second row.
                            if (savedTypes.isNotEmpty() && savedTypes.contains(
                                    VIEW_SITES[index]
                                )
                            ) {
                                filterArray.add(
                                    ViewSitesFilterModel(
                                        true,
                                        type,
                                        typeResourceStringId
                                    )
                                )
                            } else {
                                filterArray.add(
                                    ViewSitesFilterModel(
                                        false,
                                        type,
                                        typeResourceStringId
                                    )
                                )
                            }
                        }
                        headerTitle = resources.getString(R.string.filter_views_types_label)
                    }

                    else -> {
                        headerTitle = ""
                    }
                }

                // The list is rebuilt on every open, so the checked rows follow FilterViewModel
                // rather than whatever the sheet showed last time.
                filterOptionsMultiSelectAdapter.setData(filterArray, view)
                filterOptionsMultiSelectBottomSheetToolbar.title = headerTitle
                filterOptionsMultiSelectBottomSheetDialog.show()
                filterOptionsMultiSelectBottomSheetRecyclerView.smoothScrollToPosition(0)
            }
        }


        // calling listener to trigger the respective drop-down action
        for_sale_listing_status_switch.setOnClickListener { onFilterStatusClickedListener.onFilterStatusClicked() }
        // Switches use click listeners rather than checked-change listeners; a click has already
        // toggled isChecked when it runs, and programmatic isChecked changes from
        // filterCriteriaObserver do not fire it.
        contingent_listing_status_switch.setOnClickListener { onFilterStatusClickedListener.onFilterStatusClicked() }
        pending_listing_status_switch.setOnClickListener { onFilterStatusClickedListener.onFilterStatusClicked() }
        sold_listing_status_switch.setOnClickListener { onFilterStatusClickedListener.onFilterStatusClicked() }

        // Every single-choice drop-down routes its click to the same handler, which tells them
        // apart by the view passed in.
        min_price_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        max_price_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        bed_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        bath_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        min_year_built_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        max_year_built_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        min_square_feet_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        max_square_feet_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        min_lot_size_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        max_lot_size_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        day_onsite_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        max_hoa_fees_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        max_of_stories_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterSelected(it)
        }

        // The views drop-down is the only one that opens the multi-select sheet.
        views_drop_down.setOnClickListener {
            onListTypeFilterSelectedListener.onListTypeFilterMultiSelected(it)
        }

        // All chips share the same colour pair and the same click pattern: flip isChecked, animate
        // to the new state, then report the selection.
        property_type_house.let {
            it.setText(getString(R.string.filter_house_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                // This chip's state is flipped before the listener reads it, so
                // onFilterPropertyTypeSelected sees the new value of this chip along with the
                // others.
                property_type_house.isChecked = !property_type_house.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_house, property_type_house.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_townhome.let {
            it.setText(getString(R.string.filter_townhome_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_townhome.isChecked = !property_type_townhome.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_townhome, property_type_townhome.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_condo.let {
            it.setText(getString(R.string.filter_condo_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_condo.isChecked = !property_type_condo.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_condo, property_type_condo.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_vacant_land.let {
            it.setText(getString(R.string.filter_vacant_land_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_vacant_land.isChecked = !property_type_vacant_land.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_vacant_land, property_type_vacant_land.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_multi_family.let {
            it.setText(getString(R.string.filter_multi_family_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_multi_family.isChecked = !property_type_multi_family.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_multi_family, property_type_multi_family.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_farm_ranch.let {
            it.setText(getString(R.string.filter_farm_ranch_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_farm_ranch.isChecked = !property_type_farm_ranch.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_farm_ranch, property_type_farm_ranch.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_mfd_mobile.let {
            it.setText(getString(R.string.filter_mfd_mobile_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_mfd_mobile.isChecked = !property_type_mfd_mobile.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_mfd_mobile, property_type_mfd_mobile.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        property_type_by_other.let {
            it.setText(getString(R.string.filter_other_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                property_type_by_other.isChecked = !property_type_by_other.isChecked
                animatedCheckedAndInvokeCheckbox(property_type_by_other, property_type_by_other.isChecked)
                onFilterPropertyTypeSelectedListener.onFilterPropertyTypeSelected()
            }
        }

        listing_id_type_commercial.let {
            it.setText(getString(R.string.filter_commercial_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                listing_id_type_commercial.isChecked = !listing_id_type_commercial.isChecked
                animatedCheckedAndInvokeCheckbox(listing_id_type_commercial, listing_id_type_commercial.isChecked)
                // The commercial chip reports through onFilterListingTypeSelected, not through the
                // property type list.
                onFilterPropertyTypeSelectedListener.onFilterListingTypeSelected()
            }
            }

        price_reduced_checkbox.let {
            it.setText(getString(R.string.filter_price_reduced_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                price_reduced_checkbox.isChecked = !price_reduced_checkbox.isChecked
                animatedCheckedAndInvokeCheckbox(price_reduced_checkbox, price_reduced_checkbox.isChecked)
                // The price reduced, garage and accessible chips each send their own boolean
                // FilterType with the new state instead of a rebuilt list.
                filterViewModel.onFilterSelected(FilterType.PriceReduced(price_reduced_checkbox.isChecked))
            }
        }

        garage_checkbox.let {
            it.setText(getString(R.string.filter_garage_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                garage_checkbox.isChecked = !garage_checkbox.isChecked
                animatedCheckedAndInvokeCheckbox(garage_checkbox, garage_checkbox.isChecked)
                filterViewModel.onFilterSelected(FilterType.Garage(garage_checkbox.isChecked))
            }
        }

        accessible_checkbox.let {
            it.setText(getString(R.string.filter_accessible_label))
            it.setColor(parseColor("#31A0E9"))
            it.setSelectedTextColor(parseColor("#FFFFFF"))
            it.setOnClickListener {
                accessible_checkbox.isChecked = !accessible_checkbox.isChecked
                animatedCheckedAndInvokeCheckbox(accessible_checkbox, accessible_checkbox.isChecked)
                filterViewModel.onFilterSelected(FilterType.AccessibleDisabilityFeatures(accessible_checkbox.isChecked))
            }
        }

        // The watcher is attached only while the field has focus and removed when focus leaves, so
        // text set from filterCriteriaObserver while unfocused schedules no update.
        remarks_input.setOnFocusChangeListener { view, focused ->
            if (focused) {
                remarks_input.addTextChangedListener(remarksTextWatcher)
                return@setOnFocusChangeListener
            }
            remarks_input.removeTextChangedListener(remarksTextWatcher)
        }

        // A click has already toggled the switch, so isChecked holds the new state here.
        open_house_switch.setOnClickListener {
            filterViewModel.onFilterSelected(FilterType.OpenHouse(open_house_switch.isChecked))
        }

        view_listings_button.setOnClickListener {
            // firebase analytics
            val baseApplication = activity?.application as BaseApplication

            // firebase analytics
            val eventName = resources.getString(R.string.fa_filter_search_view_result)
            // Logs an analytics event before the activity closes.
            baseApplication.sendEventToFirebase(eventName)

            // The calling activity receives RESULT_OK with FILTER_LISTINGS_ARGUMENT_NAME set to
            // true; finishing the activity closes this screen with it.
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra(FILTER_LISTINGS_ARGUMENT_NAME, true))
            activity?.finish()
        }

        save_search_button.setOnClickListener {
            // firebase analytics
            val baseApplication = activity?.application as BaseApplication
            val eventName = resources.getString(R.string.fa_save_search)
            baseApplication.sendEventWithSourceToFirebase(eventName, "Filter")
            // SearchViewModel answers through searchRouter, which searchRouterObserver turns into
            // the save dialog or the login screen.
            searchViewModel.userWantsToSaveSearch()
        }
    }

    /**
     * Each text change posts its own delayed callback on a new Handler and none is cancelled, so
     * typing "abc" gives three PublicRemarks updates, each three seconds after its keystroke.
     */
    private val remarksTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val delayMillis = FILTER_REMARKS_TEXT_WATCHER_WAIT_TIME
            s?.run {
                // Handler() binds to the current thread's looper, the main thread for text
                // callbacks, so the view model is called on the main thread. toString runs only
                // when the callback fires, so the text sent is read at that moment.
                Handler().postDelayed(
                    {
                        filterViewModel.onFilterSelected(
                            FilterType.PublicRemarks(
                                s.toString()
                            )
                        )
                    },
                    delayMillis
                )
            }
        }

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // are empty.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

    }

    /**
     * Attaches this fragment as the checked-change listener of all four sold radios; always paired
     * with removeSoldFilterListener around programmatic changes.
     */
    private fun setupSoldFilterListener() {
        radio_3_months.setOnCheckedChangeListener(this)
        radio_6_months.setOnCheckedChangeListener(this)
        radio_12_months.setOnCheckedChangeListener(this)
        radio_24_months.setOnCheckedChangeListener(this)
    }

    /**
     * Detaching with null stops programmatic isChecked changes from reaching onCheckedChanged, so
     * a forced change cannot re-enter the handler.
     */
    private fun removeSoldFilterListener() {
        radio_3_months.setOnCheckedChangeListener(null)
        radio_6_months.setOnCheckedChangeListener(null)
        radio_12_months.setOnCheckedChangeListener(null)
        radio_24_months.setOnCheckedChangeListener(null)
    }

    /**
     * On Option Checked Changed [onCheckedChanged]
     * - Keeps at most one sold time frame checked and reports it as a position:
     *   0 = none, 1 = 3 months, 2 = 6 months, 3 = 12 months, 4 = 24 months
     *
     * @param buttonView Checkbox Button View.
     * @param isChecked New checked state of the checkbox.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Stays 0 when the changed radio was unchecked or the view is not one of the four, so
        // SoldDate(0) is sent in those cases.
        var selectedPosition = 0
        when(buttonView?.id){
            com.ixmemex.android.R.id.radio_3_months -> {
                // Listeners are detached while the other radios are unchecked; otherwise each
                // forced uncheck would re-enter this method and send SoldDate(0) after the real
                // choice. Checking 6 months while 3 months is on unchecks 3 silently and sends
                // only SoldDate(2).
                removeSoldFilterListener()
                if(buttonView.isChecked) {
                    radio_6_months.isChecked = false
                    radio_12_months.isChecked = false
                    radio_24_months.isChecked = false
                    selectedPosition = 1
                }
                setupSoldFilterListener()
            }
            com.ixmemex.android.R.id.radio_6_months -> {
                removeSoldFilterListener()
                if(buttonView.isChecked) {
                    radio_3_months.isChecked = false
                    radio_12_months.isChecked = false
                    radio_24_months.isChecked = false
                    selectedPosition = 2
                }
                setupSoldFilterListener()
            }
            com.ixmemex.android.R.id.radio_12_months -> {
                removeSoldFilterListener()
                if(buttonView.isChecked) {
                    radio_3_months.isChecked = false
                    radio_6_months.isChecked = false
                    radio_24_months.isChecked = false
                    selectedPosition = 3
                }
                setupSoldFilterListener()
            }
            com.ixmemex.android.R.id.radio_24_months -> {
                removeSoldFilterListener()
                if(buttonView.isChecked) {
                    radio_3_months.isChecked = false
                    radio_6_months.isChecked = false
                    radio_12_months.isChecked = false
                    selectedPosition = 4
                }
                setupSoldFilterListener()
            }
        }
        // Sent on every call, including when a radio is unchecked.
        filterViewModel.onFilterSelected(FilterType.SoldDate(selectedPosition))
    }

    /**
     * Passes an empty callback, so callers do any follow-up themselves, such as the FilterType
     * update in the chip click handlers.
     */
    fun animatedCheckedAndInvokeCheckbox(filterChipsCheckboxView: FilterChipsCheckboxView, isChecked: Boolean) {
        filterChipsCheckboxView.animateCheckedAndInvoke(isChecked) { }
    }

    /*
    ************************************************************************************
    MARK: Initialization
    ************************************************************************************
     */
    private fun initDagger() {
        // Builds the search component from the application's app component;
        // injectSearchDependencies then calls setDependencies on this fragment.
        val searchComponent = DaggerSearchComponent.builder()
            .appComponent((activity?.application as BaseApplication).appComponent)
            .build()
        searchComponent.injectSearchDependencies(this)
    }

    private fun setupFilterOptionsBottomSheetDialog() {
        // Uses the activity as context, so the dialog belongs to the activity's window and is
        // dismissed in onDestroyView rather than with the view.
        filterOptionsBottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.FilterOptionsBottomSheet)

        filterOptionsBottomSheetView = requireActivity().layoutInflater.inflate(R.layout.layout_filter_options_bottom_sheet, null)
        filterOptionsBottomSheetToolbar = filterOptionsBottomSheetView.findViewById(R.id.filter_options_toolbar)
        filterOptionsBottomSheetRecyclerView = filterOptionsBottomSheetView.findViewById(R.id.filter_options_recycler_view)
        filterOptionsBottomSheetRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the shared selection listener, which must already be assigned at
        // this point.
        filterOptionsAdapter = FilterOptionsAdapter(onFilterOptionsSelectedFromBottomSheetListener)
        filterOptionsBottomSheetRecyclerView.adapter = filterOptionsAdapter
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip re-measuring when setData swaps rows.
        filterOptionsBottomSheetRecyclerView.setHasFixedSize(true)

        // Clears the window background so the sheet layout's own background shows instead of the
        // default one.
        filterOptionsBottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        filterOptionsBottomSheetDialog.setContentView(filterOptionsBottomSheetView)
        // In the platform Dialog, setCanceledOnTouchOutside(true) also makes the dialog cancelable
        // when it is not, so the combined effect of these two calls depends on their order.
        filterOptionsBottomSheetDialog.setCancelable(false)
        filterOptionsBottomSheetDialog.setCanceledOnTouchOutside(true)
    }

    private fun setupMultiSelectFilterOptionsBottomSheetDialog() {
        // Same construction and layout as the single-select sheet, but a separate dialog, view and
        // adapter, so each sheet keeps its own state.
        filterOptionsMultiSelectBottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.FilterOptionsBottomSheet)

        filterOptionsMultiSelectBottomSheetView = requireActivity().layoutInflater.inflate(R.layout.layout_filter_options_bottom_sheet, null)
        filterOptionsMultiSelectBottomSheetToolbar = filterOptionsMultiSelectBottomSheetView.findViewById(R.id.filter_options_toolbar)
        filterOptionsMultiSelectBottomSheetRecyclerView = filterOptionsMultiSelectBottomSheetView.findViewById(R.id.filter_options_recycler_view)
        filterOptionsMultiSelectBottomSheetRecyclerView.layoutManager = LinearLayoutManager(context)
        filterOptionsMultiSelectAdapter = FilterOptionsMultiSelectAdapter(onFilterOptionsSelectedFromBottomSheetListener)
        filterOptionsMultiSelectBottomSheetRecyclerView.adapter = filterOptionsMultiSelectAdapter
        filterOptionsMultiSelectBottomSheetRecyclerView.setHasFixedSize(true)

        filterOptionsMultiSelectBottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        filterOptionsMultiSelectBottomSheetDialog.setContentView(filterOptionsMultiSelectBottomSheetView)
        filterOptionsMultiSelectBottomSheetDialog.setCancelable(false)
        filterOptionsMultiSelectBottomSheetDialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Returns the rows a min drop-down may offer: every entry strictly below the value shown in
     * the paired max drop-down.
     */
    private fun getMinFilterOptionsAdapter(maxView: View, array: Array<String>): Array<String> {
        val maxViewTextView = maxView as TextView
        return when {
            // When the max text is not one of the array entries, the cut-off index comes from
            // getNearestMinPriceIndex instead; an index of 0 yields an empty list.
            array.indexOf(maxViewTextView.text) < 0 -> {
                val filterPosition = filterViewModel.getNearestMinPriceIndex()
                array.slice(0 until filterPosition).toTypedArray()
            }
            else -> {
                val filterPosition = array.indexOf(maxViewTextView.text)
                array.slice(0 until filterPosition).toTypedArray()
            }
        }
    }

    /**
     * Mirror of the min case: entries strictly above the paired min value, reversed so the largest
     * comes first.
     */
    private fun getMaxFilterOptionsAdapter(minView: View, array: Array<String>): Array<String> {
        val minViewTextView = minView as TextView
        return when {
            array.indexOf(minViewTextView.text) < 0 -> {
                val filterPosition = filterViewModel.getNearestMaxPriceIndex()
                // Unmatched min text falls back to getNearestMaxPriceIndex; an index of 1 in [a,
                // b, c, d, e] gives [e, d, c].
                array.slice(filterPosition + 1 until array.size).toTypedArray().reversedArray()
            }
            else -> {
                val filterPosition = array.indexOf(minViewTextView.text)
                array.slice(filterPosition + 1 until array.size).toTypedArray().reversedArray()
            }
        }
    }



    /*
    ************************************************************************************
    MARK: Dependency Injection
    ************************************************************************************
     */
    @Inject
    fun setDependencies(
        filterViewModelFactory: FilterViewModelFactory,
        searchViewModelFactory: SearchViewModelFactory,
        appNavigator: AppNavigator
    ) {
        // Called by the Dagger component from initDagger, before any factory is used in
        // onViewCreated.
        this.filterViewModelFactory = filterViewModelFactory
        this.searchViewModelFactory = searchViewModelFactory
        this.appNavigator = appNavigator
    }

    /*
    ************************************************************************************
    MARK: Fragment LifeCycle
    ************************************************************************************
     */
    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroyView() {
        // The isInitialized checks cover a view destroyed before onViewCreated built the sheets;
        // dismissing keeps a sheet from outliving the drop-downs it serves.
        if (::filterOptionsBottomSheetDialog.isInitialized) filterOptionsBottomSheetDialog.dismiss()
        if (::filterOptionsMultiSelectBottomSheetDialog.isInitialized) filterOptionsMultiSelectBottomSheetDialog.dismiss()
        super.onDestroyView()
    }

    /*
    ************************************************************************************
    MARK: Menu
    ************************************************************************************
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the menu holding the reset item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the whole activity without setting a result here.
            android.R.id.home -> {
                activity?.finish()
                true
            }
            // Reset goes straight to FilterViewModel; a reset coming from SearchViewModel reaches
            // the same call through resetFilterObserver.
            R.id.filter_reset -> {
                filterViewModel.userWantsToResetFilter()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
                false
            }
        }
    }

    /**
     * Only the login-for-save-search request is handled: on RESULT_OK with IS_USER_LOGGED_IN true
     * the save is requested again, so the user resumes where the login step interrupted; every
     * other outcome is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == LOGIN_TO_SAVE_SEARCH_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    // A missing extra reads as false, so no save is retried.
                    val isUserLoggedIn = data.getBooleanExtra("IS_USER_LOGGED_IN", false)
                    if(isUserLoggedIn) searchViewModel.userWantsToSaveSearch()
                }
            }
        }
    }
}
