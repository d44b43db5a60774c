package com.ixmemex.android.publicrecord.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.areastatistics.view.AreaStatisticsView
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.base.feature.commute.view.ViewCommuteTimings
import com.ixmemex.android.base.feature.comparablehomes.view.ComparableHomesSectionView
import com.ixmemex.android.base.feature.listing.data.SavedListingStatus
import com.ixmemex.android.base.feature.listing.view.ExpandableView
import com.ixmemex.android.base.feature.markettrends.view.MarketTrendsSectionView
import com.ixmemex.android.base.feature.mediansales.view.MedianSalesView
import com.ixmemex.android.base.feature.monthsofsupply.view.MonthsOfSupplySectionView
import com.ixmemex.android.base.feature.nearbysale.view.NearbySaleView
import com.ixmemex.android.base.feature.nearbyschools.view.NearbySchoolView
import com.ixmemex.android.base.feature.pricehistory.view.PriceHistorySectionView
import com.ixmemex.android.base.feature.taxhistory.view.TaxHistoryView
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.presentation.LoadableState
import com.ixmemex.android.base.util.view.BaseFragment
import com.ixmemex.android.publicrecord.R
import com.ixmemex.android.publicrecord.data.AccessRecordData
import com.ixmemex.android.publicrecord.data.PublicRecord
import com.ixmemex.android.publicrecord.data.PublicRecordFailure
import com.ixmemex.android.publicrecord.di.DaggerPublicRecordComponent
import com.ixmemex.android.publicrecord.di.PublicRecordModule
import com.ixmemex.android.publicrecord.presentation.PublicRecordRouter
import com.ixmemex.android.publicrecord.presentation.PublicRecordViewModel
import com.ixmemex.android.publicrecord.presentation.PublicRecordViewModelFactory
import com.ixmemex.android.publicrecord.util.PublicRecordSpannableStrings
import javax.inject.Inject

/**
 * The public record page of one property: the assessor's facts, the home valuation with its chart,
 * the market sections the view model loads, the commute times and the page's actions.
 */
class PublicRecordFragment : BaseFragment() {

    companion object {
        private const val ARG_PROPERTY_ID = "ARG_PROPERTY_ID"

        /** Request codes of the screens this page starts for a result. */
        private const val LOGIN_TO_SAVE_REQUEST_CODE = 20
        private const val LISTING_DETAIL_REQUEST_CODE = 21
        private const val LOGIN_TO_REQUEST_VALUATION_REQUEST_CODE = 22
        /** The code the commute list's rows use too, so add and edit results arrive alike. */
        private const val COMMUTE_REQUEST_CODE = 50

        /** Result extras of the commute screen. */
        private const val COMMUTE_DATA = "COMMUTE_DATA"
        private const val COMMUTE_STATUS = "COMMUTE_STATUS"
        private const val COMMUTE_ACTION_CREATED = "COMMUTE_ACTION_CREATED"
        private const val COMMUTE_ACTION_UPDATED = "COMMUTE_ACTION_UPDATED"
        private const val COMMUTE_ACTION_DELETED = "COMMUTE_ACTION_DELETED"

        fun newInstance(propertyId: String) = PublicRecordFragment().apply {
            arguments = Bundle().apply { putString(ARG_PROPERTY_ID, propertyId) }
        }
    }

    private lateinit var appNavigator: AppNavigator
    private lateinit var publicRecordViewModelFactory: PublicRecordViewModelFactory
    private lateinit var publicRecordViewModel: PublicRecordViewModel

    private lateinit var informationSection: ExpandableView
    private lateinit var priceHistorySection: ExpandableView
    private lateinit var taxHistorySection: ExpandableView
    private lateinit var nearbySchoolsSection: ExpandableView
    private lateinit var marketTrendsSection: ExpandableView
    private lateinit var medianSalesSection: ExpandableView
    private lateinit var monthsOfSupplySection: ExpandableView
    private lateinit var comparableHomesSection: ExpandableView
    private lateinit var areaStatisticsSection: ExpandableView
    private lateinit var nearbySaleSection: ExpandableView

    private lateinit var nearbySaleView: NearbySaleView
    private lateinit var commuteTimings: ViewCommuteTimings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initDagger()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_public_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publicRecordViewModel = ViewModelProviders.of(this, publicRecordViewModelFactory)
            .get(PublicRecordViewModel::class.java)

        informationSection = setUpSection(R.id.public_record_information_section, R.string.public_record_information_title) {
            publicRecordViewModel.userWantsToExpandOrCollapsePublicInformation()
        }
        priceHistorySection = setUpSection(R.id.public_record_price_history_section, R.string.public_record_price_history_title) {
            publicRecordViewModel.userWantsToExpandOrCollapsePriceHistory()
        }
        taxHistorySection = setUpSection(R.id.public_record_tax_history_section, R.string.public_record_tax_history_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseTaxHistory()
        }
        nearbySchoolsSection = setUpSection(R.id.public_record_nearby_schools_section, R.string.public_record_nearby_schools_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseNearbySchools()
        }
        marketTrendsSection = setUpSection(R.id.public_record_market_trends_section, R.string.public_record_market_trends_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseMarketTrends()
        }
        medianSalesSection = setUpSection(R.id.public_record_median_sales_section, R.string.public_record_median_sales_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseMedianSale()
        }
        monthsOfSupplySection = setUpSection(R.id.public_record_months_of_supply_section, R.string.public_record_months_of_supply_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseMonthsOfSupply()
        }
        comparableHomesSection = setUpSection(R.id.public_record_comparable_homes_section, R.string.public_record_comparable_homes_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseComparableHomes()
        }
        areaStatisticsSection = setUpSection(R.id.public_record_area_statistics_section, R.string.public_record_area_statistics_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseAreaStatistics()
        }
        nearbySaleSection = setUpSection(R.id.public_record_nearby_sale_section, R.string.public_record_nearby_sale_title) {
            publicRecordViewModel.userWantsToExpandOrCollapseNearbySale()
        }
        nearbySaleView = NearbySaleView(requireContext())
        commuteTimings = view.findViewById(R.id.public_record_commute_timings)

        view.findViewById<Button>(R.id.public_record_request_valuation_button).setOnClickListener {
            publicRecordViewModel.userWantsToDoRequestValuation()
        }
        view.findViewById<Button>(R.id.public_record_refinance_button).setOnClickListener {
            publicRecordViewModel.userWantsToRefinance()
        }
        view.findViewById<Button>(R.id.public_record_street_view_button).setOnClickListener {
            publicRecordViewModel.userWantsToSeeStreetView()
        }
        view.findViewById<Button>(R.id.public_record_add_commute_button).setOnClickListener {
            // An empty id and address open the commute screen to add a new location.
            publicRecordViewModel.userWantsToGoCommuteActivity(CommuteInfo("", "", "", "", false, ""))
        }

        setUpObservers()
    }

    /**
     * Titles the section, hides it until its state arrives and lets its header expand or collapse
     * it.
     */
    private fun setUpSection(id: Int, title: Int, onToggle: () -> Unit): ExpandableView =
        requireView().findViewById<ExpandableView>(id).apply {
            setTitle(getString(title))
            visibility = View.GONE
            header?.setOnClickListener { onToggle() }
        }

    private fun setUpObservers() {
        with(publicRecordViewModel) {
            publicRecordDetailState.observe(viewLifecycleOwner, publicRecordDetailObserver)
            publicRecordRouter.observe(viewLifecycleOwner, publicRecordRouterObserver)

            val context = requireContext()
            val fragment = this@PublicRecordFragment
            currentPriceHistoryState.observe(viewLifecycleOwner, sectionObserver(priceHistorySection, PriceHistorySectionView(context)) {
                view, events -> view.setDetails(appNavigator, events)
            })
            currentTaxHistoryState.observe(viewLifecycleOwner, sectionObserver(taxHistorySection, TaxHistoryView(context)) {
                view, taxHistory -> view.setDetails(taxHistory, appNavigator)
            })
            nearbySchoolsResultsState.observe(viewLifecycleOwner, sectionObserver(nearbySchoolsSection, NearbySchoolView(context)) {
                view, schools -> view.setDetails(appNavigator, schools.schools.orEmpty())
            })
            marketTrendsResultsState.observe(viewLifecycleOwner, sectionObserver(marketTrendsSection, MarketTrendsSectionView(context)) {
                view, marketTrends -> view.setDetails(marketTrends, "", appNavigator, false)
            })
            currentMedianSaleState.observe(viewLifecycleOwner, sectionObserver(medianSalesSection, MedianSalesView(context)) {
                view, medianSales -> view.setDetails(appNavigator, medianSales)
            })
            currentMonthsOfSupplyState.observe(viewLifecycleOwner, sectionObserver(monthsOfSupplySection, MonthsOfSupplySectionView(context)) {
                view, monthsOfSupply -> view.setDetails(monthsOfSupply, appNavigator)
            })
            comparableHomesResultsState.observe(viewLifecycleOwner, sectionObserver(comparableHomesSection, ComparableHomesSectionView(context, fragment)) {
                view, homes -> view.setDetails(homes.mainProperty, homes.comparableProperties.toMutableList(), isDarkMode(), appNavigator)
            })
            currentAreaStatisticsState.observe(viewLifecycleOwner, sectionObserver(areaStatisticsSection, AreaStatisticsView(context)) {
                view, areaStatistics -> view.setDetails(appNavigator, areaStatistics, fragment)
            })
            nearbySaleResultsState.observe(viewLifecycleOwner, sectionObserver(nearbySaleSection, nearbySaleView) {
                view, nearbySale -> view.setDetails(nearbySale, appNavigator, fragment, isDarkMode = isDarkMode())
            })

            publicRecordInformationExpanded.observe(viewLifecycleOwner, expandedObserver(informationSection))
            publicRecordPriceHistoryExpanded.observe(viewLifecycleOwner, expandedObserver(priceHistorySection))
            publicRecordTaxHistoryExpanded.observe(viewLifecycleOwner, expandedObserver(taxHistorySection))
            publicRecordNearbySchoolsExpanded.observe(viewLifecycleOwner, expandedObserver(nearbySchoolsSection))
            publicRecordMarketTrendsExpanded.observe(viewLifecycleOwner, expandedObserver(marketTrendsSection))
            shouldMedianSaleBeExpanded.observe(viewLifecycleOwner, expandedObserver(medianSalesSection))
            publicRecordMonthsOfSupplyExpanded.observe(viewLifecycleOwner, expandedObserver(monthsOfSupplySection))
            publicRecordComparableHomesExpanded.observe(viewLifecycleOwner, expandedObserver(comparableHomesSection))
            shouldAreaStatisticsExpanded.observe(viewLifecycleOwner, expandedObserver(areaStatisticsSection))
            publicRecordNearbySaleExpanded.observe(viewLifecycleOwner, expandedObserver(nearbySaleSection))

            publicRecordCommuteTimeState.observe(viewLifecycleOwner, Observer { commutes ->
                commuteTimings.setDetails(appNavigator, commutes.toMutableList(), this@PublicRecordFragment)
            })
            commuteTimeViewState.observe(viewLifecycleOwner, Observer { commutes ->
                commuteTimings.visibility = if (commutes.isEmpty()) View.GONE else View.VISIBLE
            })
            updateCommuteTimeState.observe(viewLifecycleOwner, Observer { commuteTimings.updateDetails(it) })
            addCommuteInfo.observe(viewLifecycleOwner, Observer { commuteTimings.addItem(it) })
            deleteCommuteInfo.observe(viewLifecycleOwner, Observer { commuteTimings.removeItem(it) })
        }
    }

    /**
     * Shows a section while it loads, fills it from its view once loaded and hides it when its
     * request failed.
     */
    private fun <V : View, T> sectionObserver(section: ExpandableView, view: V, fill: (V, T) -> Unit) =
        Observer<LoadableState<T>> { state ->
            when (state) {
                is LoadableState.LoadInProgress -> {
                    section.visibility = View.VISIBLE
                    section.setLoading()
                }
                is LoadableState.LoadSuccess -> {
                    fill(view, state.data)
                    if (view.parent == null) section.setContent(view)
                    section.stopLoading()
                }
                is LoadableState.LoadFailed -> section.visibility = View.GONE
                else -> {}
            }
        }

    private fun expandedObserver(section: ExpandableView) = Observer<Boolean> { expanded ->
        if (expanded) section.expandView() else section.collapseView()
    }

    private val publicRecordDetailObserver = Observer<LoadableState<PublicRecord>> { state ->
        val view = requireView()
        view.findViewById<ProgressBar>(R.id.public_record_loading).visibility =
            if (state is LoadableState.LoadInProgress) View.VISIBLE else View.GONE
        when (state) {
            is LoadableState.LoadSuccess -> showPublicRecord(state.data)
            is LoadableState.LoadFailed -> view.findViewById<TextView>(R.id.public_record_error).apply {
                visibility = View.VISIBLE
                text = getString(
                    if (state.failure == PublicRecordFailure.PublicRecordNotFound) R.string.public_record_not_found
                    else R.string.public_record_load_failed
                )
            }
            else -> {}
        }
    }

    private fun showPublicRecord(publicRecord: PublicRecord) {
        val view = requireView()
        view.findViewById<View>(R.id.public_record_content).visibility = View.VISIBLE
        publicRecord.assessorRecord?.let { record ->
            view.findViewById<TextView>(R.id.public_record_address).text =
                PublicRecordSpannableStrings.setBoldSpannableTxt(record.getAddress(), requireContext())
            setSummary(R.id.public_record_beds, record.totalBedrooms, R.string.public_record_beds_label)
            setSummary(R.id.public_record_baths, record.totalBaths, R.string.public_record_baths_label)
            setSummary(R.id.public_record_sqft, record.structureSqft?.toInt(), R.string.public_record_sqft_label)
            view.findViewById<TextView>(R.id.public_record_acres).text = PublicRecordSpannableStrings
                .setBoldSpannableTxtSummary(record.getAcers(), getString(R.string.public_record_acres_label), requireContext())
            showInformation(record)
        }
        publicRecord.valuation?.let { valuation ->
            view.findViewById<PublicRecordHomeValuationView>(R.id.public_record_home_valuation).apply {
                visibility = View.VISIBLE
                setDetails(appNavigator, valuation)
            }
        }
    }

    private fun setSummary(id: Int, value: Int?, label: Int) {
        requireView().findViewById<TextView>(id).text = PublicRecordSpannableStrings.setBoldSpannableTxtSummary(
            value?.toString() ?: getString(R.string.public_record_not_applicable), getString(label), requireContext()
        )
    }

    /** The assessor's facts, one bold value over its label per row. */
    private fun showInformation(record: AccessRecordData) {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        listOf(
            record.propertyType to R.string.public_record_property_type_label,
            record.yearBuilt?.toString() to R.string.public_record_year_built_label,
            record.constructionCode to R.string.public_record_construction_label,
            record.fipsCountyName to R.string.public_record_county_label
        ).forEach { (value, label) ->
            rows.addView(TextView(requireContext()).apply {
                text = PublicRecordSpannableStrings.setBoldSpannableTxtSummary(
                    value ?: getString(R.string.public_record_not_applicable), getString(label), requireContext()
                )
            })
        }
        informationSection.visibility = View.VISIBLE
        informationSection.setContent(rows)
        informationSection.stopLoading()
    }

    private val publicRecordRouterObserver = Observer<PublicRecordRouter> { route ->
        when (route) {
            is PublicRecordRouter.GoToRefinance -> appNavigator.goToPublicRecordRefinance(requireContext())
            is PublicRecordRouter.GoToRequestValuation ->
                appNavigator.goToRequestValuationActivity(requireContext(), route.propertyId, route.propertyAddress)
            is PublicRecordRouter.OpenLoginScreenToRequestValuation ->
                appNavigator.goToLoginForResult(this, LOGIN_TO_REQUEST_VALUATION_REQUEST_CODE)
            is PublicRecordRouter.GoToStreetView -> appNavigator.goToStreetView(this, route.streetViewDetails)
            is PublicRecordRouter.GoToAddCommuteLocation ->
                appNavigator.goToCommuteActivity(this, route.comuteInfo, COMMUTE_REQUEST_CODE)
        }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            LOGIN_TO_REQUEST_VALUATION_REQUEST_CODE -> publicRecordViewModel.userWantsToDoRequestValuation()
            LOGIN_TO_SAVE_REQUEST_CODE -> data?.getStringExtra(AppNavigator.SAVE_LISTING_KEY_AFTER_LOGIN)?.let {
                nearbySaleView.onUserLoggedInToSaveListing(it)
            }
            LISTING_DETAIL_REQUEST_CODE ->
                (data?.getSerializableExtra(AppNavigator.SAVED_LISTINGS_STATUS_HASHMAP_ARG) as? Map<String, SavedListingStatus>)
                    ?.values?.forEach { nearbySaleView.updateSavedIcon(it.listingKey, it.savedPropertyKey, it.saveStatus.name) }
            COMMUTE_REQUEST_CODE -> {
                val commuteInfo = data?.getParcelableExtra<CommuteInfo>(COMMUTE_DATA) ?: return
                when (data.getStringExtra(COMMUTE_STATUS)) {
                    COMMUTE_ACTION_CREATED -> publicRecordViewModel.addCommuteDetails(commuteInfo)
                    COMMUTE_ACTION_UPDATED -> publicRecordViewModel.updateCommuteDetails(commuteInfo)
                    COMMUTE_ACTION_DELETED -> publicRecordViewModel.deleteCommuteDetails(commuteInfo)
                }
            }
        }
    }

    private fun initDagger() {
        DaggerPublicRecordComponent.builder()
            .publicRecordModule(PublicRecordModule(requireArguments().getString(ARG_PROPERTY_ID, "")))
            .appComponent((requireActivity().application as BaseApplication).appComponent)
            .build()
            .injectPublicRecordDependencies(this)
    }

    /**
     * Called by injectPublicRecordDependencies during initDagger.
     */
    @Inject
    fun setDependencies(appNavigator: AppNavigator, publicRecordViewModelFactory: PublicRecordViewModelFactory) {
        this.appNavigator = appNavigator
        this.publicRecordViewModelFactory = publicRecordViewModelFactory
    }
}
