package com.ixmemex.android.listingdetail.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.areastatistics.view.AreaStatisticsView
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.commute.view.ViewCommuteTimings
import com.ixmemex.android.base.feature.comparablehomes.view.ComparableHomesSectionView
import com.ixmemex.android.base.feature.listing.ListingStatusType
import com.ixmemex.android.base.feature.listing.OpenHouseCalendarEvent
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.feature.listing.view.ExpandableView
import com.ixmemex.android.base.feature.listing.view.formatAddress
import com.ixmemex.android.base.feature.listing.view.formatBackupOffersLabel
import com.ixmemex.android.base.feature.listing.view.formatForSaleLabel
import com.ixmemex.android.base.feature.listing.view.formatNewLabel
import com.ixmemex.android.base.feature.listing.view.formatPendingLabel
import com.ixmemex.android.base.feature.listing.view.formatSoldLabel
import com.ixmemex.android.base.feature.markettrends.view.MarketTrendsSectionView
import com.ixmemex.android.base.feature.mediansales.view.MedianSalesView
import com.ixmemex.android.base.feature.monthsofsupply.view.MonthsOfSupplySectionView
import com.ixmemex.android.base.feature.nearbysale.view.NearbySaleView
import com.ixmemex.android.base.feature.nearbyschools.view.NearbySchoolView
import com.ixmemex.android.base.feature.pricehistory.view.PriceHistorySectionView
import com.ixmemex.android.base.feature.rentalavm.view.RentalAvmView
import com.ixmemex.android.base.feature.taxhistory.view.TaxHistoryView
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.presentation.ToggleActionState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.base.util.view.ClickableViewPager
import com.ixmemex.android.base.util.view.ImagePagerAdapter
import com.ixmemex.android.listingdetail.DateTimePeriod
import com.ixmemex.android.listingdetail.DetailedListing
import com.ixmemex.android.listingdetail.PropertyActivityTextView
import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.ShareUrlContent
import com.ixmemex.android.listingdetail.data.IdxRulesList
import com.ixmemex.android.listingdetail.data.getIdxRule
import com.ixmemex.android.listingdetail.data.getIdxRuleById
import com.ixmemex.android.listingdetail.data.visibility
import com.ixmemex.android.listingdetail.di.DaggerListingDetailComponent
import com.ixmemex.android.listingdetail.di.LDP_WEB_URL
import com.ixmemex.android.listingdetail.di.ListingDetailModule
import com.ixmemex.android.listingdetail.presentation.ListingDetailRouter
import com.ixmemex.android.listingdetail.presentation.ListingDetailViewModel
import com.ixmemex.android.listingdetail.presentation.ListingDetailViewModelFactory
import com.ixmemex.android.listingdetail.util.CalendarEventManager
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.absoluteValue
import com.ixmemex.android.base.R as BaseResources

/**
 * One listing of the detail pager: photos, price, address and facts from the listing detail, the
 * market sections as the view model loads them, and the page's actions.
 */
class ListingDetailFragment : BaseFragment() {

    // Read by ImagePageChangeListener.
    lateinit var listingDetailViewModel: ListingDetailViewModel
    private lateinit var listingDetailViewModelFactory: ListingDetailViewModelFactory
    private lateinit var appNavigator: AppNavigator
    private lateinit var calendarEventManager: CalendarEventManager
    private lateinit var ldpWebUrl: String

    private var nearbySaleView: NearbySaleView? = null
    private var viewCommuteTimings: ViewCommuteTimings? = null
    private var listingMap: GoogleMap? = null
    private var parcelLines: List<LatLng> = emptyList()
    private var openHouseEventToAdd: OpenHouseCalendarEvent? = null

    companion object {
        private const val LISTING_KEY_ARG = "LISTING_KEY_ARG"
        private const val IS_NOT_FIRST_FRAGMENT_ARG = "IS_NOT_FIRST_FRAGMENT_ARG"
        private const val IS_NOT_LAST_FRAGMENT_ARG = "IS_NOT_LAST_FRAGMENT_ARG"
        private const val LDP_FA_TAG = "Listing detail page"
        private const val COURTESY_IDX_RULE = 52
        private const val MAP_ZOOM = 17f

        // The nearby-sale cards send their results here under NearbySaleView's codes 20 and 21,
        // and the commute rows under 50.
        private const val LOGIN_TO_SAVE_REQUEST_CODE = 11
        private const val LOGIN_TO_GET_PRICE_ALERTS_REQUEST_CODE = 12
        private const val IMAGE_FULL_SCREEN_REQUEST_CODE = 13
        private const val OPEN_HOUSE_CALENDAR_EVENT_REQUEST_CODE = 14
        private const val CALENDAR_PERMISSIONS_REQUEST_CODE = 15
        private const val NEARBY_SALE_LOGIN_TO_SAVE_REQUEST_CODE = 20
        private const val NEARBY_SALE_LISTING_DETAIL_REQUEST_CODE = 21
        private const val COMMUTE_REQUEST_CODE = 50

        private const val COMMUTE_STATUS = "COMMUTE_STATUS"
        private const val COMMUTE_DATA = "COMMUTE_DATA"
        private const val COMMUTE_ACTION_CREATED = "COMMUTE_ACTION_CREATED"
        private const val COMMUTE_ACTION_UPDATED = "COMMUTE_ACTION_UPDATED"
        private const val COMMUTE_ACTION_DELETED = "COMMUTE_ACTION_DELETED"

        fun newInstance(listingKey: String, isNotFirstFgt: Boolean, isNotLastFgt: Boolean) =
            ListingDetailFragment().apply {
                arguments = bundleOf(
                    LISTING_KEY_ARG to listingKey,
                    IS_NOT_FIRST_FRAGMENT_ARG to isNotFirstFgt,
                    IS_NOT_LAST_FRAGMENT_ARG to isNotLastFgt
                )
            }
    }

    private val listingKey: String
        get() = requireArguments().getString(LISTING_KEY_ARG).orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initDagger(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_listing_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listingDetailViewModel = ViewModelProviders.of(this, listingDetailViewModelFactory)
            .get(ListingDetailViewModel::class.java)
        setUpActions(view)
        setUpSections(view)
        setUpObservers()
        childFragmentManager.beginTransaction()
            .replace(R.id.ldp_map_layout, SupportMapFragment.newInstance().apply {
                getMapAsync { googleMap ->
                    listingMap = googleMap
                    googleMap.setOnMapClickListener { listingDetailViewModel.userWantsToGoExpandedMapScreen() }
                    showListingOnMap()
                }
            })
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Commutes may have been added or changed on another listing's page meanwhile.
        viewCommuteTimings?.commuteTimeAdapter?.let {
            listingDetailViewModel.userWantsToCheckCommuteTimeInfoChanges(it.mCommuteTime)
        }
    }

    private fun setUpActions(view: View) {
        val pagerActivity = activity as? ListingDetailPagerActivity
        view.findViewById<View>(R.id.ldp_previous_button).apply {
            visibility = if (requireArguments().getBoolean(IS_NOT_FIRST_FRAGMENT_ARG)) View.VISIBLE else View.GONE
            setOnClickListener { pagerActivity?.navigateLeftInListings() }
        }
        view.findViewById<View>(R.id.ldp_next_button).apply {
            visibility = if (requireArguments().getBoolean(IS_NOT_LAST_FRAGMENT_ARG)) View.VISIBLE else View.GONE
            setOnClickListener { pagerActivity?.navigateRightIListings() }
        }
        view.findViewById<View>(R.id.ldp_back_button).setOnClickListener { listingDetailViewModel.userWantsToGoBack() }
        view.findViewById<View>(R.id.ldp_share_button).setOnClickListener {
            sendEventToFirebase(BaseResources.string.fa_AnalyticsEventShare)
            listingDetailViewModel.userWantsToShareListing()
        }
        view.findViewById<View>(R.id.ldp_save_status).setOnClickListener {
            sendEventToFirebase(
                if (listingDetailViewModel.savedListingKey.isNullOrBlank()) BaseResources.string.fa_save_listing
                else BaseResources.string.fa_unsave_listing
            )
            listingDetailViewModel.userWantsToSaveOrUnsaveListing()
        }
        view.findViewById<View>(R.id.ldp_reload_button).setOnClickListener { listingDetailViewModel.userWantsToReloadListing() }
        view.findViewById<ClickableViewPager>(R.id.ldp_image_pager).apply {
            addOnPageChangeListener(ImagePageChangeListener(this@ListingDetailFragment))
            setOnClickListener { listingDetailViewModel.userWantsToViewFullScreenImage() }
        }
        view.findViewById<View>(R.id.ldp_contact_agent_button).setOnClickListener { listingDetailViewModel.userWantsToContactAgent() }
        view.findViewById<View>(R.id.ldp_street_view_button).setOnClickListener { listingDetailViewModel.userWantsToSeeStreetView() }
        view.findViewById<View>(R.id.ldp_mortgage_calc_button).setOnClickListener { listingDetailViewModel.userWantsToViewMortgageCalc() }
        view.findViewById<View>(R.id.ldp_virtual_tour_button).setOnClickListener { listingDetailViewModel.userWantsToOpenVirtualTourScreen() }
        view.findViewById<View>(R.id.ldp_price_alerts_button).setOnClickListener { listingDetailViewModel.userWantsToGetPriceAlerts() }
        view.findViewById<View>(R.id.ldp_legal_disclosures_button).setOnClickListener { listingDetailViewModel.userWantsToOpenLegalDisclosuresScreen() }
        view.findViewById<View>(R.id.ldp_add_commute_button).setOnClickListener {
            listingDetailViewModel.userWantsToGoCommuteActivity(CommuteInfo("", "", "", "", false, ""))
        }
    }

    private fun setUpSections(view: View) {
        val vm = listingDetailViewModel
        showSection(view, R.id.ldp_description_section, R.string.ldp_description_header, vm.currentListingDetailState,
            vm.shouldDescBeExpanded, vm::userWantsToShowMoreOrHideDescription) { listing ->
            TextView(requireContext()).apply { text = listing.description }
        }
        showSection(view, R.id.ldp_listing_data_section, R.string.ldp_listing_data_header, vm.currentListingDetailState,
            vm.shouldListingDataBeExpanded, vm::userWantsToExpandOrCollapseListingData) { listing -> listingDataView(listing) }
        showSection(view, R.id.ldp_walk_score_section, R.string.ldp_walk_score_header, vm.currentWalkScoreState,
            vm.shouldWalkScoreBeExpanded, vm::userWantsToExpandOrCollapseWalkScore) { walkScore ->
            WalkScoreSectionView(requireContext()).also { it.setDetails(walkScore) }
        }
        showSection(view, R.id.ldp_price_history_section, R.string.ldp_price_history_header, vm.currentPriceHistoryState,
            vm.shouldPriceHistoryBeExpanded, vm::userWantsToExpandOrCollapsePriceHistory) { events ->
            PriceHistorySectionView(requireContext()).also { it.setDetails(appNavigator, events) }
        }
        showSection(view, R.id.ldp_tax_history_section, R.string.ldp_tax_history_header, vm.currentTaxHistoryState,
            vm.shouldTaxHistoryExpanded, vm::userWantsToExpandOrCollapseTaxHistory) { taxHistory ->
            TaxHistoryView(requireContext()).also { it.setDetails(taxHistory, appNavigator) }
        }
        showSection(view, R.id.ldp_nearby_schools_section, R.string.ldp_nearby_schools_header, vm.currentNearbySchoolsState,
            vm.shouldNearbySchoolsBeExpanded, vm::userWantsToExpandOrCollapseNearbySchools) { schools ->
            NearbySchoolView(requireContext()).also { it.setDetails(appNavigator, schools.schools.orEmpty()) }
        }
        showSection(view, R.id.ldp_market_trends_section, R.string.ldp_market_trends_header, vm.currentMarketTrendsState,
            vm.shouldMarketTrendsBeExpanded, vm::userWantsToExpandOrCollapseMarketTrends) { marketTrends ->
            MarketTrendsSectionView(requireContext()).also {
                it.setDetails(marketTrends, vm.originatingSystemName.orEmpty(), appNavigator, true)
            }
        }
        showSection(view, R.id.ldp_comparable_homes_section, R.string.ldp_comparable_homes_header, vm.currentComparableHomesState,
            vm.shouldComparableHomesBeExpanded, vm::userWantsToExpandOrCollapseComparableHomes) { comparableHomes ->
            ComparableHomesSectionView(requireContext(), this).also {
                it.setDetails(comparableHomes.mainProperty, comparableHomes.comparableProperties.toMutableList(), vm.isDarkMode(), appNavigator)
            }
        }
        showSection(view, R.id.ldp_nearby_sale_section, R.string.ldp_nearby_sale_header, vm.currentNearbySaleState,
            vm.shouldNearbySaleBeExpanded, vm::userWantsToExpandOrCollapseNearbySale) { nearbySale ->
            NearbySaleView(requireContext()).also {
                it.setDetails(nearbySale, appNavigator, this, true, vm.isDarkMode())
                nearbySaleView = it
            }
        }
        showSection(view, R.id.ldp_months_of_supply_section, R.string.ldp_months_of_supply_header, vm.currentMonthsOfSupplyState,
            vm.shouldMonthsOfSupplyBeExpanded, vm::userWantsToExpandOrCollapseMonthsOfSupply) { monthsOfSupply ->
            MonthsOfSupplySectionView(requireContext()).also { it.setDetails(monthsOfSupply, appNavigator) }
        }
        showSection(view, R.id.ldp_median_sale_section, R.string.ldp_median_sale_header, vm.currentMedianSaleState,
            vm.shouldMedianSaleBeExpanded, vm::userWantsToExpandOrCollapseMedianSale) { medianSales ->
            MedianSalesView(requireContext()).also { it.setDetails(appNavigator, medianSales) }
        }
        showSection(view, R.id.ldp_area_statistics_section, R.string.ldp_area_statistics_header, vm.currentAreaStatisticsState,
            vm.shouldAreaStatisticsExpanded, vm::userWantsToExpandOrCollapseAreaStatistics) { areaStatistics ->
            AreaStatisticsView(requireContext()).also { it.setDetails(appNavigator, areaStatistics, this) }
        }
        showSection(view, R.id.ldp_rental_avm_section, R.string.ldp_rental_avm_header, vm.rentalAvm,
            vm.shouldRentalAvmExpanded, vm::userWantsToExpandOrCollapseRentalAvm) { rentalAvm ->
            RentalAvmView(requireContext()).also { it.setDetails(appNavigator, rentalAvm, this, vm.bedsCount) }
        }
        showSection(view, R.id.ldp_rental_info_section, R.string.ldp_rental_info_header, vm.rentalInfoState,
            null, null) { rentalInfo ->
            RentalInfoView(requireContext()).also { it.setDetails(appNavigator, rentalInfo) }
        }
        view.findViewById<ExpandableView>(R.id.ldp_commute_section).apply {
            setTitle(getString(R.string.ldp_commute_header))
            setContent(ViewCommuteTimings(requireContext()).also { viewCommuteTimings = it })
            expandView()
        }
    }

    /**
     * Binds one expandable section to its load: the spinner while it loads, its content (built
     * anew for each load) once loaded, and nothing when the load failed or never started. The
     * header toggles the section through the view model.
     */
    private fun <T> showSection(
        view: View,
        sectionId: Int,
        @StringRes title: Int,
        state: LiveData<LoadableState<T>>,
        isExpanded: LiveData<Boolean>?,
        toggle: (() -> Unit)?,
        content: (T) -> View
    ) {
        val section = view.findViewById<ExpandableView>(sectionId)
        val holder = FrameLayout(requireContext())
        section.setTitle(getString(title))
        section.setContent(holder)
        section.visibility = View.GONE
        toggle?.let { onToggle -> section.header?.setOnClickListener { onToggle() } }
        state.observe(viewLifecycleOwner) { loadState ->
            when (loadState) {
                is LoadableState.LoadInProgress -> {
                    section.visibility = View.VISIBLE
                    section.setLoading()
                }
                is LoadableState.LoadSuccess -> {
                    section.visibility = View.VISIBLE
                    holder.removeAllViews()
                    holder.addView(content(loadState.data))
                    section.stopLoading()
                    if (isExpanded == null) section.expandView()
                }
                else -> section.visibility = View.GONE
            }
        }
        isExpanded?.observe(viewLifecycleOwner) { expanded ->
            if (expanded) section.expandView() else section.collapseView()
        }
    }

    private fun listingDataView(listing: DetailedListing): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        listing.listingData?.sections?.values?.forEach { section ->
            addView(TextView(context).apply { text = section.header })
            section.listingDataRecords.forEach { (name, value) ->
                addView(TextView(context).apply { text = getString(R.string.ldp_listing_data_record, name, value) })
            }
        }
    }

    private fun setUpObservers() {
        val vm = listingDetailViewModel
        vm.currentListingDetailState.observe(viewLifecycleOwner, listingDetailObserver)
        vm.idxRulesState.observe(viewLifecycleOwner, idxRulesObserver)
        vm.currentPhotoIndex.observe(viewLifecycleOwner, currentPhotoIndexObserver)
        vm.saveStatus.observe(viewLifecycleOwner, saveStatusObserver)
        vm.listingDetailRouter.observe(viewLifecycleOwner, listingDetailRouterObserver)
        vm.calendarPermissionRouter.observe(viewLifecycleOwner) { isFirstRequest ->
            if (!isFirstRequest) {
                Toast.makeText(requireContext(), R.string.ldp_calendar_permission_denied, Toast.LENGTH_SHORT).show()
            }
        }
        vm.currentHighlightParcelState.observe(viewLifecycleOwner) { state ->
            if (state is LoadableState.LoadSuccess) {
                parcelLines = state.data
                showListingOnMap()
            }
        }
        vm.ldpCommuteTimeState.observe(viewLifecycleOwner) { commutes ->
            viewCommuteTimings?.setDetails(appNavigator, commutes.toMutableList(), this)
        }
        vm.commuteTimeViewState.observe(viewLifecycleOwner) { commutes ->
            requireView().findViewById<View>(R.id.ldp_commute_empty_text).visibility =
                if (commutes.isEmpty()) View.VISIBLE else View.GONE
        }
        vm.updateCommuteTimeState.observe(viewLifecycleOwner) { commute ->
            if (viewCommuteTimings?.commuteTimeAdapter != null) viewCommuteTimings?.updateDetails(commute)
        }
        vm.addCommuteInfo.observe(viewLifecycleOwner) { commute ->
            if (viewCommuteTimings?.commuteTimeAdapter != null) viewCommuteTimings?.addItem(commute)
            else viewCommuteTimings?.setDetails(appNavigator, mutableListOf(commute), this)
        }
        vm.deleteCommuteInfo.observe(viewLifecycleOwner) { commuteId ->
            if (viewCommuteTimings?.commuteTimeAdapter != null) viewCommuteTimings?.removeItem(commuteId)
        }
    }

    private val listingDetailObserver = Observer<LoadableState<DetailedListing>> { state ->
        val view = requireView()
        view.findViewById<ProgressBar>(R.id.ldp_progress).visibility =
            if (state is LoadableState.LoadInProgress) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.ldp_error_layout).visibility =
            if (state is LoadableState.LoadFailed) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.ldp_content).visibility =
            if (state is LoadableState.LoadSuccess) View.VISIBLE else View.GONE
        if (state is LoadableState.LoadSuccess) {
            showListing(view, state.data)
            state.data.listingSourceId?.let { listingSourceId ->
                listingDetailViewModel.getIdxRules(listingSourceId, listingDetailViewModel.idxRulesId, 0)
            }
        }
    }

    private fun showListing(view: View, listing: DetailedListing) {
        val vm = listingDetailViewModel
        view.findViewById<ClickableViewPager>(R.id.ldp_image_pager).adapter = ImagePagerAdapter(vm.displayImageUrls)
        view.findViewById<TextView>(R.id.ldp_status_label).apply {
            visibility = View.VISIBLE
            when {
                vm.isNew -> formatNewLabel()
                vm.listingStatusType == ListingStatusType.FOR_SALE -> formatForSaleLabel()
                vm.listingStatusType == ListingStatusType.PENDING -> formatPendingLabel()
                vm.listingStatusType == ListingStatusType.BACKUP_OFFERS -> formatBackupOffersLabel()
                vm.listingStatusType == ListingStatusType.SOLD -> vm.closeDate?.let { formatSoldLabel(it) } ?: formatSoldLabel()
                else -> visibility = View.GONE
            }
        }
        view.findViewById<TextView>(R.id.ldp_price).text = vm.price
        view.findViewById<TextView>(R.id.ldp_address).formatAddress(vm.addressLines)
        showFact(view, R.id.ldp_property_type, vm.propertyType, null)
        showFact(view, R.id.ldp_beds, vm.bedsCount, R.string.ldp_beds_value)
        showFact(view, R.id.ldp_baths, vm.bathsCount, R.string.ldp_baths_value)
        showFact(view, R.id.ldp_sq_ft, vm.buildingArea, R.string.ldp_sq_ft_value)
        showFact(view, R.id.ldp_lot_size, vm.lotSize, R.string.ldp_lot_size_value)
        view.findViewById<TextView>(R.id.ldp_courtesy).text = listing.courtesyText?.let {
            Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }
        view.findViewById<View>(R.id.ldp_virtual_tour_button).visibility =
            if (vm.virtualTourUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ldp_mortgage_calc_button).visibility =
            if (vm.mortgageCalcUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        view.findViewById<LinearLayout>(R.id.ldp_open_house_layout).apply {
            removeAllViews()
            vm.openHouseDateTimePeriods.forEach { period ->
                addView(TextView(context).apply {
                    text = openHouseText(period)
                    setOnClickListener { userWantsToAddOpenHouse(period) }
                })
            }
        }
        vm.htmlDisclaimer?.let { disclaimer ->
            view.findViewById<WebView>(R.id.ldp_disclaimer_webview)
                .loadDataWithBaseURL(ldpWebUrl, disclaimer, "text/html", "UTF-8", null)
        }
        showListingOnMap()
    }

    private fun showFact(view: View, id: Int, value: String?, @StringRes format: Int?) {
        view.findViewById<TextView>(id).apply {
            visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
            text = format?.let { getString(it, value) } ?: value
        }
    }

    private val idxRulesObserver = Observer<LoadableState<List<IdxRulesList>>> { state ->
        val rules = when (state) {
            is LoadableState.LoadSuccess -> state.data
            is LoadableState.LoadFailed -> IdxRulesList.getDefaultIdxList()
            else -> return@Observer
        }
        val view = requireView()
        view.findViewById<TextView>(R.id.ldp_courtesy).apply {
            visibility = rules.visibility(COURTESY_IDX_RULE)
            rules.getIdxRule(COURTESY_IDX_RULE)?.let { textSize = it.fontSize() }
        }
        val activityLayout = view.findViewById<LinearLayout>(R.id.ldp_property_activity_layout)
        activityLayout.removeAllViews()
        listingDetailViewModel.listingDetail?.propertyActivityList()?.forEach { propertyActivity ->
            if (propertyActivity.canShow(rules.getIdxRuleById(propertyActivity.IdxruleId) == true)) {
                val row = PropertyActivityTextView(TextView(requireContext()), TextView(requireContext()))
                row.textView.text = propertyActivity.name.elementName
                row.valueTextView.text = if (propertyActivity.isIdxElement) {
                    getString(R.string.ldp_property_activity_days, propertyActivity.value)
                } else {
                    propertyActivity.value
                }
                if (propertyActivity.isIdxElement) {
                    rules.getIdxRule(propertyActivity.IdxruleId)?.fontSize()?.let { size ->
                        row.textView.textSize = size
                        row.valueTextView.textSize = size
                    }
                }
                activityLayout.addView(LinearLayout(requireContext()).apply {
                    addView(row.textView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                    addView(row.valueTextView)
                })
            }
        }
    }

    private val currentPhotoIndexObserver = Observer<Int> { index ->
        val view = requireView()
        val pager = view.findViewById<ClickableViewPager>(R.id.ldp_image_pager)
        if (pager.currentItem != index) pager.currentItem = index
        view.findViewById<TextView>(R.id.ldp_photo_count).text = getString(BaseResources.string.listing_view_photo_count)
            .format(index + 1, listingDetailViewModel.displayImageUrls.size)
    }

    private val saveStatusObserver = Observer<SavedListingStatus> { savedListingStatus ->
        requireView().findViewById<ImageView>(R.id.ldp_save_status).setImageResource(
            when (savedListingStatus.saveStatus) {
                ToggleActionState.FALSE -> BaseResources.drawable.icon_unsaved_listing
                ToggleActionState.TRUE -> BaseResources.drawable.icon_saved_listing
                ToggleActionState.IN_PROGRESS -> BaseResources.drawable.icon_save_unsave_listing_in_progress
            }
        )
        (activity as? ListingDetailPagerActivity)?.addSavedListingStatus(savedListingStatus)
    }

    private val listingDetailRouterObserver = Observer<ListingDetailRouter> { router ->
        val vm = listingDetailViewModel
        when (router) {
            is ListingDetailRouter.ExitListingDetailView -> activity?.finish()
            is ListingDetailRouter.OpenShareContentScreen -> shareListing(router.shareUrl)
            is ListingDetailRouter.OpenLoginScreenToSaveListing ->
                appNavigator.goToLoginForResult(this, LOGIN_TO_SAVE_REQUEST_CODE, listingKey)
            is ListingDetailRouter.OpenLoginScreenToGetPriceAlerts ->
                appNavigator.goToLoginForResult(this, LOGIN_TO_GET_PRICE_ALERTS_REQUEST_CODE)
            is ListingDetailRouter.OpenGetPriceAlertsScreen -> appNavigator.goToGetPriceAlert(requireContext(), router.listingKey)
            is ListingDetailRouter.OpenImageFullScreen -> startActivityForResult(
                Intent(requireContext(), ListingImageFullScreenActivity::class.java)
                    .putStringArrayListExtra(ListingImageFullScreenActivity.IMAGE_URLS_ARG, ArrayList(router.imageUrls))
                    .putExtra(ListingImageFullScreenActivity.INITIAL_PHOTO_INDEX_ARG, router.currentIndex ?: 0)
                    .putExtra(ListingImageFullScreenActivity.SHARE_URL_ARG, shareUrlContent(router.shareURL))
                    .putExtra(ListingImageFullScreenActivity.LISTING_KEY_ARG, router.listingKey)
                    .putExtra(ListingImageFullScreenActivity.LISTING_COURTESY_VISIBILITY_ARG, router.canShowCourtesy)
                    .putExtra(ListingImageFullScreenActivity.LISTING_COURTESY_TEXT_ARG, router.listingCourtesy)
                    .putExtra(ListingImageFullScreenActivity.SAVED_LISTING_KEY_ARG, vm.savedListingKey),
                IMAGE_FULL_SCREEN_REQUEST_CODE
            )
            is ListingDetailRouter.OpenMortgageCalcScreen -> appNavigator.goToMortgageCalc(requireContext(), router.url)
            is ListingDetailRouter.OpenVirtualTourScreen ->
                vm.virtualTourUrl?.let { appNavigator.goToVirtualTour(requireContext(), it) }
            is ListingDetailRouter.GoToStreetView -> appNavigator.goToStreetView(this, router.streetViewDetails)
            is ListingDetailRouter.OpenExpanedMapScreen -> appNavigator.goToExpandedMapActivity(this, router.expandedMapInfo)
            is ListingDetailRouter.OpenContactAgentScreen ->
                appNavigator.goToContactAgent(requireContext(), router.listingKey, router.address)
            is ListingDetailRouter.OpenLegalDisclosureScreen -> appNavigator.goToLegalDisclosure(requireContext())
            is ListingDetailRouter.GoToAddCommuteLocation ->
                appNavigator.goToCommuteActivity(this, router.comuteInfo, COMMUTE_REQUEST_CODE)
        }
    }

    private fun shareUrlContent(shareUrl: String?) = ShareUrlContent(
        listingDetailViewModel.addressLines,
        listingDetailViewModel.listingStatusType?.let { statusText(it) },
        listingDetailViewModel.price,
        shareUrl
    )

    private fun statusText(listingStatusType: ListingStatusType): String = getString(
        when (listingStatusType) {
            ListingStatusType.FOR_SALE -> BaseResources.string.listing_view_for_sale_label
            ListingStatusType.PENDING -> BaseResources.string.listing_view_pending_label
            ListingStatusType.SOLD -> BaseResources.string.listing_view_sold_label
            ListingStatusType.BACKUP_OFFERS -> BaseResources.string.listing_view_backup_offers_label
            ListingStatusType.OTHERS -> BaseResources.string.listing_view_data_not_available
        }
    )

    private fun shareListing(shareUrl: String) {
        val content = shareUrlContent(shareUrl)
        val address = content.addressLines.orEmpty().filter { it.isNotBlank() }.joinToString(", ")
        val body = getString(R.string.ldp_share_body, address, content.listingStatusType.orEmpty(), content.price.orEmpty(), shareUrl)
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ldp_share_subject))
            .putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.ldp_share_header)))
    }

    private fun openHouseText(period: DateTimePeriod): String {
        val dayFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
        val timeFormat = SimpleDateFormat("h:mm a", Locale.US)
        return getString(R.string.ldp_open_house_period, dayFormat.format(period.from),
            timeFormat.format(period.from), timeFormat.format(period.to))
    }

    /**
     * The open house goes to the calendar screen in Date.toString() form, once the calendar
     * permissions are held.
     */
    private fun userWantsToAddOpenHouse(period: DateTimePeriod) {
        val vm = listingDetailViewModel
        val event = OpenHouseCalendarEvent(
            "$listingKey${period.from.time}".hashCode().toLong().absoluteValue,
            vm.addressLines.firstOrNull().orEmpty(),
            period.from.toString(),
            period.to.toString(),
            getString(R.string.ldp_open_house_event_description, vm.price.orEmpty(), vm.shareUrl.orEmpty()),
            vm.addressLines.joinToString(", ")
        )
        if (hasCalendarPermissions()) {
            appNavigator.goToOpenHouseCalendarEventActivity(this, event, OPEN_HOUSE_CALENDAR_EVENT_REQUEST_CODE)
        } else {
            openHouseEventToAdd = event
            requestPermissions(
                arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                CALENDAR_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    private fun hasCalendarPermissions() = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CALENDAR_PERMISSIONS_REQUEST_CODE) {
            val hasAccepted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            listingDetailViewModel.onCalendarPermissionsResponse(hasAccepted)
            openHouseEventToAdd?.takeIf { hasAccepted }?.let {
                appNavigator.goToOpenHouseCalendarEventActivity(this, it, OPEN_HOUSE_CALENDAR_EVENT_REQUEST_CODE)
            }
            openHouseEventToAdd = null
        }
    }

    private fun showListingOnMap() {
        val map = listingMap ?: return
        val location = listingDetailViewModel.location ?: return
        val position = LatLng(location.latitude, location.longitude)
        map.clear()
        map.addMarker(MarkerOptions().position(position))
        if (parcelLines.isNotEmpty()) {
            map.addPolygon(PolygonOptions().addAll(parcelLines)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.ldp_parcel_line)))
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, MAP_ZOOM))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            LOGIN_TO_SAVE_REQUEST_CODE -> listingDetailViewModel.onUserLoggedInToSaveListing()
            LOGIN_TO_GET_PRICE_ALERTS_REQUEST_CODE -> listingDetailViewModel.onUserLoggedInToGetPriceAlerts()
            // The full-screen gallery may have saved or unsaved the listing.
            IMAGE_FULL_SCREEN_REQUEST_CODE ->
                if (data?.getStringExtra(AppNavigator.LISTING_DETAIL_SAVED_PROPERTY_KEY) != listingDetailViewModel.savedListingKey) {
                    listingDetailViewModel.userWantsToReloadListing()
                }
            NEARBY_SALE_LOGIN_TO_SAVE_REQUEST_CODE ->
                data?.getStringExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN)?.let { nearbySaleView?.onUserLoggedInToSaveListing(it) }
            NEARBY_SALE_LISTING_DETAIL_REQUEST_CODE ->
                @Suppress("UNCHECKED_CAST")
                (data?.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG) as? HashMap<String, SavedListingStatus>)
                    ?.values?.forEach {
                        nearbySaleView?.updateSavedIcon(it.listingKey, it.savedPropertyKey, it.saveStatus.name)
                    }
            COMMUTE_REQUEST_CODE -> data?.getParcelableExtra<CommuteInfo>(COMMUTE_DATA)?.let { commuteInfo ->
                when (data.getStringExtra(COMMUTE_STATUS)) {
                    COMMUTE_ACTION_CREATED -> listingDetailViewModel.addCommuteDetails(commuteInfo)
                    COMMUTE_ACTION_UPDATED -> listingDetailViewModel.updateCommuteDetails(commuteInfo)
                    COMMUTE_ACTION_DELETED -> listingDetailViewModel.deleteCommuteDetails(commuteInfo)
                }
            }
        }
    }

    private fun sendEventToFirebase(@StringRes event: Int) {
        (activity?.application as? BaseApplication)?.sendEventWithSourceToFirebase(getString(event), LDP_FA_TAG)
    }

    private fun initDagger(context: Context) {
        DaggerListingDetailComponent.builder()
            .listingDetailModule(ListingDetailModule(listingKey, context))
            .appComponent((requireActivity().application as BaseApplication).appComponent)
            .build()
            .injectListingDetailDependencies(this)
    }

    @Inject
    fun setDependencies(
        @Named(LDP_WEB_URL) ldpWebUrl: String,
        appNavigator: AppNavigator,
        listingDetailViewModelFactory: ListingDetailViewModelFactory,
        calendarEventManager: CalendarEventManager
    ) {
        this.ldpWebUrl = ldpWebUrl
        this.appNavigator = appNavigator
        this.listingDetailViewModelFactory = listingDetailViewModelFactory
        this.calendarEventManager = calendarEventManager
    }
}
