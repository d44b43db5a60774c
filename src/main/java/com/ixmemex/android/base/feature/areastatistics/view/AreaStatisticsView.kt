/*
 * Renders a comparison table of area statistics inside the frame of an inflated layout, with one
 * column each for zip, city, county and national values. setDetails is the single entry point. It
 * clears the frame and builds a detached vertical LinearLayout. For each non-null part of the
 * response (demographics, economy, climate) it adds a section header, a column header row and a
 * fixed set of data rows. Each row is collected as a five-cell list, which matching area sets
 * overwrite by column, then handed to row-building extension functions that inflate one item
 * layout per row; the finished table is attached last.
 */
package com.ixmemex.android.base.feature.areastatistics.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.areastatistics.data.AreaStatisticsResponse
import com.ixmemex.android.base.feature.areastatistics.data.DemographicsAreaSet
import com.ixmemex.android.base.feature.areastatistics.data.EconomyAreaSet
import com.ixmemex.android.base.feature.areastatistics.data.EnvironmentAreaSet
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.functional.PriceUtil

import java.text.DecimalFormat

class AreaStatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These three hold the arguments of the most recent setDetails call; each call overwrites all
     * of them before the table is rebuilt.
     */
    private var mAppNavigator: AppNavigator? = null
    private var mItems: AreaStatisticsResponse? = null
    private var mFragment: Fragment? = null

    companion object {
        /**
         * Currency pattern for the two income rows: a literal dollar sign, comma grouping and no
         * fraction digits, so 54321.6 formats as "$54,322" because DecimalFormat rounds half-even
         * by default. The grouping symbol that appears comes from the default locale.
         */
        const val DECIMAL_FORMAT = "\$###,###,###"
        /**
         * At most two fraction digits and no grouping, used by setEconomyPercentage after the
         * value is scaled by 100. For example 4.256 prints "4.26", 4.5 prints "4.5", and 1234.5
         * prints "1234.5" with no separator.
         */
        const val DECIMAL_FORMAT_DOUBLE = "###.##"
        /**
         * Applied through TextView.textSize, which reads the number as scaled pixels, to every
         * column header cell and data cell alike.
         */
        private const val AREA_STATISTICS_TABLE_TEXT_SIZE = 10F
        /**
         * This value is used when an economy figure is null. Because it is zero,
         * setEconomyPercentage prints it without scaling.
         */
        private const val AREA_STATISTICS_DEFAULT_ECONOMY = 0.0
    }

    /**
     * attachToRoot is true, so the children of layout_area_statistics become children of this
     * view; setDetails relies on this to find frame_area_statistics by id on itself.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_area_statistics, this, true)
    }

    /**
     * Rebuilds the whole table from items on every call. Emptying the frame first makes a repeat
     * call replace the old table instead of stacking a second one below it. Sections are added in
     * a fixed order, people, economy, then environment. If the frame id is not found, both ?.
     * calls do nothing, so the table is built but never shown and no exception is raised.
     */
    fun setDetails(appNavigator: AppNavigator, items: AreaStatisticsResponse, fragment: Fragment) {
        mAppNavigator = appNavigator
        mItems = items
        mFragment = fragment
        findViewById<FrameLayout>(R.id.frame_area_statistics)?.removeAllViews()

        // The table is assembled while detached and attached only at the end of setDetails, so
        // adding rows here does not touch the visible hierarchy. Its width matches the frame and
        // its height wraps the rows.
        val areaStatisticsLayout = LinearLayout(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Vertical orientation stacks the section header, the column header row and each data
            // row top to bottom in the order they are added below.
            orientation = LinearLayout.VERTICAL
        }
        // Each row list starts as five cells, its label and four not-available area columns.
        val notAvailableRow = List<Any>(5) { context.getString(R.string.area_statistics_not_available) }
        // The check is on demographics itself, not its areaSets, so a non-null demographics with
        // no usable sets still gets its section header, column header row and all six labelled
        // rows.
        if (items.demographics != null) {
            // Section title row; it is inflated from its own header layout and is not styled by
            // setHeader.
            areaStatisticsLayout.addHeaderContent(context.getString(R.string.label_header_people))
            // The column header row uses the same item layout as the data rows, so headings line
            // up with the cells beneath. The empty first argument leaves the corner cell above the
            // row labels blank, and the four labels match indices 1 to 4 of the value lists.
            areaStatisticsLayout.addItemsHeaderContent(
                "",
                context.getString(R.string.label_area_statistics_zip),
                context.getString(R.string.label_area_statistics_city),
                context.getString(R.string.label_area_statistics_county),
                context.getString(R.string.label_area_statistics_national)
            )
            // Each row list holds its label at index 0, then zip, city, county and national values at 1-4
            val populationValues = ArrayList<Any>(notAvailableRow)
            val populationDensityValues = ArrayList<Any>(notAvailableRow)
            val peoplePerHouseholdValues = ArrayList<Any>(notAvailableRow)
            val medianAgeValues = ArrayList<Any>(notAvailableRow)
            val medianHouseholdIncome = ArrayList<Any>(notAvailableRow)
            val medianPerCapitalIncome = ArrayList<Any>(notAvailableRow)
            // Index 0 is overwritten with the row label, replacing the placeholder copied from
            // notAvailableRow. The ArrayList copy is needed because the source List is read-only,
            // and each copy is independent, so setting a cell in one row never changes another.
            populationValues.set(0, context.getString(R.string.label_population))
            populationDensityValues.set(0, context.getString(R.string.label_population_density))
            peoplePerHouseholdValues.set(
                0,
                context.getString(R.string.label_people_per_household)
            )
            medianAgeValues.set(0, context.getString(R.string.label_median_age))
            medianHouseholdIncome.set(
                0,
                context.getString(R.string.label_median_household_income)
            )
            medianPerCapitalIncome.set(0, context.getString(R.string.label_average_income))
            // Each area check below sets its own column, so areaSets may list the zip, city,
            // county and national sets in any order; a repeated area type overwrites its column.
            items.demographics?.areaSets?.forEach { demographicsAreaSet: DemographicsAreaSet ->
                if (demographicsAreaSet.areaType == context.getString(
                        R.string.label_zipcode
                    )
                ) {
                    // Column 1 is the zip column. This block runs only when areaType equals the
                    // current text of the label_zipcode resource, compared with == and therefore
                    // exact and case-sensitive. Population goes through convertPopulation, which
                    // returns the not available text for null.
                    populationValues.set(1, convertPopulation(demographicsAreaSet.population))
                    // Density is rounded to a whole number by "%.0f" in the default locale, for
                    // example 1234.6 becomes "1235" and 0.4 becomes "0". No grouping separator is
                    // added, so 12345.0 shows "12345".
                    populationDensityValues.set(
                        1,
                        if (demographicsAreaSet.populationDensity ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            demographicsAreaSet.populationDensity
                        )
                    )
                    // Household size and median age are stored as the raw objects, not as text.
                    // addItemsContent later renders them with toString, so they appear exactly as
                    // their type prints, with no rounding or grouping applied here.
                    peoplePerHouseholdValues.set(
                        1,
                        demographicsAreaSet.householdSize
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianAgeValues.set(
                        1,
                        demographicsAreaSet.medianAge
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    // Income is formatted with the currency pattern, for example 65432.7 becomes
                    // "$65,433". A new DecimalFormat is built for each value.
                    medianHouseholdIncome.set(
                        1,
                        if (demographicsAreaSet.medianHouseholdIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(
                            DECIMAL_FORMAT
                        ).format(demographicsAreaSet.medianHouseholdIncome)
                    )
                    // Filled from medianIndividualIncome with the same currency pattern and null
                    // handling as the household income cell, so 31000 shows "$31,000".
                    medianPerCapitalIncome.set(
                        1,
                        if (demographicsAreaSet.medianIndividualIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(DECIMAL_FORMAT).format(
                            demographicsAreaSet.medianIndividualIncome
                        )
                    )
                }
                // The four area checks are separate ifs rather than else-if, so each set is tested
                // against every label. A set whose areaType equals none of the four resource
                // strings changes nothing. Matches on city write to index 2.
                if (demographicsAreaSet.areaType == context.getString(
                        R.string.label_city
                    )
                ) {
                    // Same conversions as the zip block, written to the city column at index 2.
                    populationValues.set(2, convertPopulation(demographicsAreaSet.population))
                    populationDensityValues.set(
                        2,
                        if (demographicsAreaSet.populationDensity ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            demographicsAreaSet.populationDensity
                        )
                    )
                    peoplePerHouseholdValues.set(
                        2,
                        demographicsAreaSet.householdSize
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianAgeValues.set(
                        2,
                        demographicsAreaSet.medianAge
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianHouseholdIncome.set(
                        2,
                        if (demographicsAreaSet.medianHouseholdIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(
                            DECIMAL_FORMAT
                        ).format(demographicsAreaSet.medianHouseholdIncome)
                    )
                    medianPerCapitalIncome.set(
                        2,
                        if (demographicsAreaSet.medianIndividualIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(DECIMAL_FORMAT).format(
                            demographicsAreaSet.medianIndividualIncome
                        )
                    )
                }
                // County sets write to index 3 with the same null and formatting rules as the zip
                // block.
                if (demographicsAreaSet.areaType == context.getString(
                        R.string.label_county
                    )
                ) {
                    populationValues.set(3, convertPopulation(demographicsAreaSet.population))
                    populationDensityValues.set(
                        3,
                        if (demographicsAreaSet.populationDensity ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            demographicsAreaSet.populationDensity
                        )
                    )
                    peoplePerHouseholdValues.set(
                        3,
                        demographicsAreaSet.householdSize
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianAgeValues.set(
                        3,
                        demographicsAreaSet.medianAge
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianHouseholdIncome.set(
                        3,
                        if (demographicsAreaSet.medianHouseholdIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(
                            DECIMAL_FORMAT
                        ).format(demographicsAreaSet.medianHouseholdIncome)
                    )
                    medianPerCapitalIncome.set(
                        3,
                        if (demographicsAreaSet.medianIndividualIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(DECIMAL_FORMAT).format(
                            demographicsAreaSet.medianIndividualIncome
                        )
                    )
                }
                // National sets write to index 4, the last cell of each five-cell list. Any index
                // above 4 would throw IndexOutOfBoundsException.
                if (demographicsAreaSet.areaType == context.getString(
                        R.string.label_national
                    )
                ) {
                    populationValues.set(4, convertPopulation(demographicsAreaSet.population))
                    populationDensityValues.set(
                        4,
                        if (demographicsAreaSet.populationDensity ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            demographicsAreaSet.populationDensity
                        )
                    )
                    peoplePerHouseholdValues.set(
                        4,
                        demographicsAreaSet.householdSize
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianAgeValues.set(
                        4,
                        demographicsAreaSet.medianAge
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    medianHouseholdIncome.set(
                        4,
                        if (demographicsAreaSet.medianHouseholdIncome == null)context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(
                            DECIMAL_FORMAT
                        ).format(demographicsAreaSet.medianHouseholdIncome)
                    )
                    medianPerCapitalIncome.set(
                        4,
                        if (demographicsAreaSet.medianIndividualIncome == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else DecimalFormat(DECIMAL_FORMAT).format(
                            demographicsAreaSet.medianIndividualIncome
                        )
                    )
                }
            }
            // A null or empty areaSets, or a missing area type, leaves its columns not available.
            // The last argument alternates false and true down the section, so every second row
            // gets the shaded background and the rows appear striped.
            areaStatisticsLayout.addItemsContent(
                populationValues[0],
                populationValues[1],
                populationValues[2],
                populationValues[3],
                populationValues[4],
                false
            )
            // Cells are passed by position, so the order label, zip, city, county, national must
            // match the column header row above, or values would appear under the wrong heading.
            areaStatisticsLayout.addItemsContent(
                populationDensityValues[0],
                populationDensityValues[1],
                populationDensityValues[2],
                populationDensityValues[3],
                populationDensityValues[4],
                true
            )
            // People per household is shown unshaded; the flag must keep alternating with the rows
            // before and after it for the stripe to stay regular.
            areaStatisticsLayout.addItemsContent(
                peoplePerHouseholdValues[0],
                peoplePerHouseholdValues[1],
                peoplePerHouseholdValues[2],
                peoplePerHouseholdValues[3],
                peoplePerHouseholdValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                medianAgeValues[0],
                medianAgeValues[1],
                medianAgeValues[2],
                medianAgeValues[3],
                medianAgeValues[4],
                true
            )
            areaStatisticsLayout.addItemsContent(
                medianHouseholdIncome[0],
                medianHouseholdIncome[1],
                medianHouseholdIncome[2],
                medianHouseholdIncome[3],
                medianHouseholdIncome[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                medianPerCapitalIncome[0],
                medianPerCapitalIncome[1],
                medianPerCapitalIncome[2],
                medianPerCapitalIncome[3],
                medianPerCapitalIncome[4],
                true
            )
        }
        // Built the same way as the people section: title, column header row, six five-cell rows
        // filled by area type, then six addItemsContent calls with alternating shading.
        if (items.economy != null) {
            // Each present section repeats the title and column header rows, so the zip, city,
            // county and national headings appear again above these economy rows.
            areaStatisticsLayout.addHeaderContent(context.getString(R.string.label_header_economy))
            areaStatisticsLayout.addItemsHeaderContent(
                "",
                context.getString(R.string.label_area_statistics_zip),
                context.getString(R.string.label_area_statistics_city),
                context.getString(R.string.label_area_statistics_county),
                context.getString(R.string.label_area_statistics_national)
            )
            // Unlike the people rows, five of these rows cannot show not available for a matched
            // area: a null figure becomes AREA_STATISTICS_DEFAULT_ECONOMY before formatting. Only
            // unmatched columns and the cost of living row keep the placeholder text.
            val unemploymentValues = ArrayList<Any>(notAvailableRow)
            val recentJobGrowthValues = ArrayList<Any>(notAvailableRow)
            val futureJobGrowthValues = ArrayList<Any>(notAvailableRow)
            val salesTaxValues = ArrayList<Any>(notAvailableRow)
            val incomeTaxValues = ArrayList<Any>(notAvailableRow)
            val costOfLivingIndexValues = ArrayList<Any>(notAvailableRow)
            unemploymentValues.set(0, context.getString(R.string.label_unemployment))
            recentJobGrowthValues.set(0, context.getString(R.string.label_recent_job_growth))
            futureJobGrowthValues.set(0, context.getString(R.string.label_future_job_growth))
            salesTaxValues.set(0, context.getString(R.string.label_sales_tax))
            incomeTaxValues.set(0, context.getString(R.string.label_income_tax))
            costOfLivingIndexValues.set(0, context.getString(R.string.label_cost_of_living_index))
            items.economy?.areaSets?.forEach { economyAreaSet: EconomyAreaSet ->
                if (economyAreaSet.areaType == context.getString(
                        R.string.label_zipcode
                    )
                ) {
                    // Zip column. An unemploymentRate of 0.042 is scaled by setEconomyPercentage
                    // to 4.2, formatted as "4.2", placed into area_statistics_economy_info and
                    // followed by "%".
                    unemploymentValues.set(
                        1,
                        setEconomyPercentage(
                            economyAreaSet.unemploymentRate ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    // Job growth figures follow the same scaling, so a recentJobGrowth of -0.013
                    // is scaled to -1.3 and printed as "-1.3" before the wrapping text and percent
                    // sign.
                    recentJobGrowthValues.set(
                        1,
                        setEconomyPercentage(
                            economyAreaSet.recentJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    futureJobGrowthValues.set(
                        1,
                        setEconomyPercentage(
                            economyAreaSet.futureJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    // Tax figures are also treated as fractions, so a salesTax of 0.0725 is scaled
                    // to 7.25.
                    salesTaxValues.set(
                        1,
                        setEconomyPercentage(
                            economyAreaSet.salesTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    incomeTaxValues.set(
                        1,
                        setEconomyPercentage(
                            economyAreaSet.incomeTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    // Cost of living is not a percentage. It skips setEconomyPercentage, keeps the
                    // not available text for null, and is rounded to a whole number, so 103.4
                    // shows "103" with no percent sign.
                    costOfLivingIndexValues.set(
                        1,
                        if (economyAreaSet.costOfLivingIndex ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            economyAreaSet.costOfLivingIndex
                        )
                    )
                }
                // City column, index 2; the five percentage cells and the cost of living cell
                // follow the same rules as the zip block.
                if (economyAreaSet.areaType == context.getString(
                        R.string.label_city
                    )
                ) {
                    unemploymentValues.set(
                        2,
                        setEconomyPercentage(
                            economyAreaSet.unemploymentRate ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    recentJobGrowthValues.set(
                        2,
                        setEconomyPercentage(
                            economyAreaSet.recentJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    futureJobGrowthValues.set(
                        2,
                        setEconomyPercentage(
                            economyAreaSet.futureJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    salesTaxValues.set(
                        2,
                        setEconomyPercentage(
                            economyAreaSet.salesTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    incomeTaxValues.set(
                        2,
                        setEconomyPercentage(
                            economyAreaSet.incomeTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    costOfLivingIndexValues.set(
                        2,
                        if (economyAreaSet.costOfLivingIndex ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            economyAreaSet.costOfLivingIndex
                        )
                    )
                }
                // County column, index 3, with the same rules as the zip block.
                if (economyAreaSet.areaType == context.getString(
                        R.string.label_county
                    )
                ) {
                    unemploymentValues.set(
                        3,
                        setEconomyPercentage(
                            economyAreaSet.unemploymentRate ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    recentJobGrowthValues.set(
                        3,
                        setEconomyPercentage(
                            economyAreaSet.recentJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    futureJobGrowthValues.set(
                        3,
                        setEconomyPercentage(
                            economyAreaSet.futureJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    salesTaxValues.set(
                        3,
                        setEconomyPercentage(
                            economyAreaSet.salesTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    incomeTaxValues.set(
                        3,
                        setEconomyPercentage(
                            economyAreaSet.incomeTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    costOfLivingIndexValues.set(
                        3,
                        if (economyAreaSet.costOfLivingIndex ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            economyAreaSet.costOfLivingIndex
                        )
                    )
                }
                // National column, index 4, with the same rules as the zip block.
                if (economyAreaSet.areaType == context.getString(
                        R.string.label_national
                    )
                ) {
                    unemploymentValues.set(
                        4,
                        setEconomyPercentage(
                            economyAreaSet.unemploymentRate ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    recentJobGrowthValues.set(
                        4,
                        setEconomyPercentage(
                            economyAreaSet.recentJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    futureJobGrowthValues.set(
                        4,
                        setEconomyPercentage(
                            economyAreaSet.futureJobGrowth ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    salesTaxValues.set(
                        4,
                        setEconomyPercentage(
                            economyAreaSet.salesTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    incomeTaxValues.set(
                        4,
                        setEconomyPercentage(
                            economyAreaSet.incomeTax ?: AREA_STATISTICS_DEFAULT_ECONOMY
                        )
                    )
                    costOfLivingIndexValues.set(
                        4,
                        if (economyAreaSet.costOfLivingIndex ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            economyAreaSet.costOfLivingIndex
                        )
                    )
                }
            }
            // Same alternating stripe as the people section, so the recent job growth, sales tax
            // and cost of living rows get the shaded background.
            areaStatisticsLayout.addItemsContent(
                unemploymentValues[0],
                unemploymentValues[1],
                unemploymentValues[2],
                unemploymentValues[3],
                unemploymentValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                recentJobGrowthValues[0],
                recentJobGrowthValues[1],
                recentJobGrowthValues[2],
                recentJobGrowthValues[3],
                recentJobGrowthValues[4],
                true
            )
            areaStatisticsLayout.addItemsContent(
                futureJobGrowthValues[0],
                futureJobGrowthValues[1],
                futureJobGrowthValues[2],
                futureJobGrowthValues[3],
                futureJobGrowthValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                salesTaxValues[0],
                salesTaxValues[1],
                salesTaxValues[2],
                salesTaxValues[3],
                salesTaxValues[4],
                true
            )
            areaStatisticsLayout.addItemsContent(
                incomeTaxValues[0],
                incomeTaxValues[1],
                incomeTaxValues[2],
                incomeTaxValues[3],
                incomeTaxValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                costOfLivingIndexValues[0],
                costOfLivingIndexValues[1],
                costOfLivingIndexValues[2],
                costOfLivingIndexValues[3],
                costOfLivingIndexValues[4],
                true
            )
        }
        // The environment section is keyed on items.climate, and its area sets are read as
        // EnvironmentAreaSet values.
        if (items.climate != null) {
            // Section title for the environment rows; like the other sections, it is followed by
            // its own column header row.
            areaStatisticsLayout.addHeaderContent(context.getString(R.string.label_header_environment))
            areaStatisticsLayout.addItemsHeaderContent(
                "",
                context.getString(R.string.label_area_statistics_zip),
                context.getString(R.string.label_area_statistics_city),
                context.getString(R.string.label_area_statistics_county),
                context.getString(R.string.label_area_statistics_national)
            )
            // This section has eight rows, against six in the others.
            val altitudeValues = ArrayList<Any>(notAvailableRow)
            val rainfallValues = ArrayList<Any>(notAvailableRow)
            val snowfallValues = ArrayList<Any>(notAvailableRow)
            val januaryLowValues = ArrayList<Any>(notAvailableRow)
            val julyAverageValues = ArrayList<Any>(notAvailableRow)
            val precipitationDaysValues = ArrayList<Any>(notAvailableRow)
            val mostlySunnyDaysValues = ArrayList<Any>(notAvailableRow)
            val comfortIndexValues = ArrayList<Any>(notAvailableRow)
            // Row labels go into index 0 of each of the eight lists, replacing the copied
            // placeholder.
            altitudeValues.set(0, context.getString(R.string.label_altitude))
            rainfallValues.set(0, context.getString(R.string.label_rainfall))
            snowfallValues.set(0, context.getString(R.string.label_snowfall))
            januaryLowValues.set(
                0,
                context.getString(R.string.label_january_average_low_temp)
            )
            julyAverageValues.set(
                0,
                context.getString(R.string.label_july_average_temp)
            )
            precipitationDaysValues.set(
                0,
                context.getString(R.string.label_days_precipitation_annually)
            )
            mostlySunnyDaysValues.set(0, context.getString(R.string.label_days_mostly_sunny_annually))
            comfortIndexValues.set(0, context.getString(R.string.label_comfort_index))
            items.climate?.areaSets?.forEach { climeAreaSet: EnvironmentAreaSet ->
                if (climeAreaSet.areaType == context.getString(
                        R.string.label_zipcode
                    )
                ) {
                    // Zip column. Altitude is rounded to a whole number with "%.0f" in the default
                    // locale, for example 845.7 prints "846"; null keeps the not available text.
                    altitudeValues.set(
                        1,
                        if (climeAreaSet.altitude == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else String.format("%.0f", climeAreaSet.altitude)
                    )
                    // Rainfall, snowfall and the two temperature cells are stored as raw objects
                    // and printed later with toString, so no rounding, unit or degree sign is
                    // added here.
                    rainfallValues.set(
                        1,
                        climeAreaSet.rainfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    snowfallValues.set(
                        1,
                        climeAreaSet.snowfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    januaryLowValues.set(
                        1,
                        climeAreaSet.januaryAverageLowTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    // This row is filled from julyAverageHighTemperature, stored raw like the
                    // January low.
                    julyAverageValues.set(
                        1,
                        climeAreaSet.julyAverageHighTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    // Day counts are rounded to whole numbers with "%.0f", for example 205.4 days
                    // shows "205"; null keeps the not available text rather than becoming zero.
                    precipitationDaysValues.set(
                        1,
                        if (climeAreaSet.daysPrecipitationAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysPrecipitationAnnually
                        )
                    )
                    mostlySunnyDaysValues.set(
                        1,
                        if (climeAreaSet.daysSunnyAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysSunnyAnnually
                        )
                    )
                    // The comfort index uses the same whole-number rounding, so 72.5 shows "73"
                    // under the half-up rounding of String.format.
                    comfortIndexValues.set(
                        1,
                        if (climeAreaSet.comfortIndexDuringHotWeather ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.comfortIndexDuringHotWeather
                        )
                    )
                }
                // City column, index 2, with the same rules as the zip block.
                if (climeAreaSet.areaType == context.getString(
                        R.string.label_city
                    )
                ) {
                    altitudeValues.set(
                        2,
                        if (climeAreaSet.altitude == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else String.format("%.0f", climeAreaSet.altitude)
                    )
                    rainfallValues.set(
                        2,
                        climeAreaSet.rainfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    snowfallValues.set(
                        2,
                        climeAreaSet.snowfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    januaryLowValues.set(
                        2,
                        climeAreaSet.januaryAverageLowTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    julyAverageValues.set(
                        2,
                        climeAreaSet.julyAverageHighTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    precipitationDaysValues.set(
                        2,
                        if (climeAreaSet.daysPrecipitationAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysPrecipitationAnnually
                        )
                    )
                    mostlySunnyDaysValues.set(
                        2,
                        if (climeAreaSet.daysSunnyAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysSunnyAnnually
                        )
                    )
                    comfortIndexValues.set(
                        2,
                        if (climeAreaSet.comfortIndexDuringHotWeather ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.comfortIndexDuringHotWeather
                        )
                    )
                }
                // County column, index 3, with the same rules as the zip block.
                if (climeAreaSet.areaType == context.getString(
                        R.string.label_county
                    )
                ) {
                    altitudeValues.set(
                        3,
                        if (climeAreaSet.altitude == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else String.format("%.0f", climeAreaSet.altitude)
                    )
                    rainfallValues.set(
                        3,
                        climeAreaSet.rainfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    snowfallValues.set(
                        3,
                        climeAreaSet.snowfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    januaryLowValues.set(
                        3,
                        climeAreaSet.januaryAverageLowTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    julyAverageValues.set(
                        3,
                        climeAreaSet.julyAverageHighTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    precipitationDaysValues.set(
                        3,
                        if (climeAreaSet.daysPrecipitationAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysPrecipitationAnnually
                        )
                    )
                    mostlySunnyDaysValues.set(
                        3,
                        if (climeAreaSet.daysSunnyAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysSunnyAnnually
                        )
                    )
                    comfortIndexValues.set(
                        3,
                        if (climeAreaSet.comfortIndexDuringHotWeather ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.comfortIndexDuringHotWeather
                        )
                    )
                }
                // National column, index 4, with the same rules as the zip block.
                if (climeAreaSet.areaType == context.getString(
                        R.string.label_national
                    )
                ) {
                    altitudeValues.set(
                        4,
                        if (climeAreaSet.altitude == null) context.getString(
                            R.string.area_statistics_not_available
                        ) else String.format("%.0f", climeAreaSet.altitude)
                    )
                    rainfallValues.set(
                        4,
                        climeAreaSet.rainfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    snowfallValues.set(
                        4,
                        climeAreaSet.snowfallInchesAnnually
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    januaryLowValues.set(
                        4,
                        climeAreaSet.januaryAverageLowTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    julyAverageValues.set(
                        4,
                        climeAreaSet.julyAverageHighTemperature
                            ?: context.getString(R.string.area_statistics_not_available)
                    )
                    precipitationDaysValues.set(
                        4,
                        if (climeAreaSet.daysPrecipitationAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysPrecipitationAnnually
                        )
                    )
                    mostlySunnyDaysValues.set(
                        4,
                        if (climeAreaSet.daysSunnyAnnually ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.daysSunnyAnnually
                        )
                    )
                    comfortIndexValues.set(
                        4,
                        if (climeAreaSet.comfortIndexDuringHotWeather ==
                            null
                        ) context.getString(R.string.area_statistics_not_available) else String.format(
                            "%.0f",
                            climeAreaSet.comfortIndexDuringHotWeather
                        )
                    )
                }
            }
            // The eight rows alternate false and true, so the rainfall, January low, precipitation
            // days and comfort index rows are shaded and the section ends on a shaded row.
            areaStatisticsLayout.addItemsContent(
                altitudeValues[0],
                altitudeValues[1],
                altitudeValues[2],
                altitudeValues[3],
                altitudeValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                rainfallValues[0],
                rainfallValues[1],
                rainfallValues[2],
                rainfallValues[3],
                rainfallValues[4],
                true
            )
            areaStatisticsLayout.addItemsContent(
                snowfallValues[0],
                snowfallValues[1],
                snowfallValues[2],
                snowfallValues[3],
                snowfallValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                januaryLowValues[0],
                januaryLowValues[1],
                januaryLowValues[2],
                januaryLowValues[3],
                januaryLowValues[4],
                true
            )
            areaStatisticsLayout.addItemsContent(
                julyAverageValues[0],
                julyAverageValues[1],
                julyAverageValues[2],
                julyAverageValues[3],
                julyAverageValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                precipitationDaysValues[0],
                precipitationDaysValues[1],
                precipitationDaysValues[2],
                precipitationDaysValues[3],
                precipitationDaysValues[4],
                true
            )
            areaStatisticsLayout.addItemsContent(
                mostlySunnyDaysValues[0],
                mostlySunnyDaysValues[1],
                mostlySunnyDaysValues[2],
                mostlySunnyDaysValues[3],
                mostlySunnyDaysValues[4],
                false
            )
            areaStatisticsLayout.addItemsContent(
                comfortIndexValues[0],
                comfortIndexValues[1],
                comfortIndexValues[2],
                comfortIndexValues[3],
                comfortIndexValues[4],
                true
            )
        }
        // The frame receives one child holding every section. If demographics, economy and climate
        // are all null, that child is an empty layout and no table appears.
        findViewById<FrameLayout>(R.id.frame_area_statistics)?.addView(areaStatisticsLayout)
    }

    /**
     * Member extension on LinearLayout, so it needs an AreaStatisticsView as dispatch receiver,
     * and context here resolves to the receiver's context. Inflating with attachToRoot false
     * builds the header's layout params for this parent without adding it; the explicit addView
     * then appends it after the receiver's existing children.
     */
    fun LinearLayout.addHeaderContent(headerText: String) {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.layout_area_statistics_header, this@addHeaderContent, false)
        // Only the text is set; the header's size, typeface and colors come from
        // layout_area_statistics_header, since setHeader is not applied here.
        layout.findViewById<TextView>(R.id.txt_area_statistics_header).text = headerText
        this@addHeaderContent.addView(layout)
    }

    /**
     * Builds the column header row. Every argument is converted with toString and every cell is
     * styled through setHeader. The row always gets the header background color, while data rows
     * are shaded only when their flag is set.
     */
    fun LinearLayout.addItemsHeaderContent(
        title: Any,
        zip: Any,
        city: Any,
        county: Any,
        national: Any
    ) {
        // attachToRoot false, then addView below, appends the row after everything already added
        // to the receiver, which keeps rows in call order.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.layout_area_statistics_item, this, false)
        setHeader(layout.findViewById(R.id.txt_area_statistics_title), title.toString())
        setHeader(layout.findViewById(R.id.txt_area_statistics_zip), zip.toString())
        setHeader(layout.findViewById(R.id.txt_area_statistics_city), city.toString())
        setHeader(layout.findViewById(R.id.txt_area_statistics_county), county.toString())
        setHeader(layout.findViewById(R.id.txt_area_statistics_national), national.toString())
        // The same color resource shades the striped data rows in addItemsContent, so headings and
        // shaded rows share one background.
        layout.setBackgroundColor(resources.getColor(R.color.price_history_item_header))
        addView(layout)
    }

    /**
     * Adds one data row. Arguments are typed Any because the value lists mix Strings with raw
     * objects, and toString turns each into cell text, so a Double of 2.5 shows "2.5". Since Any
     * is non-null, a null cell cannot reach here; callers substitute the not available text first.
     */
    fun LinearLayout.addItemsContent(
        title: Any,
        zip: Any,
        city: Any,
        county: Any,
        national: Any,
        isHavingBackgroundColor: Boolean
    ) {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.layout_area_statistics_item, this, false)
        // Cell ids must exist in layout_area_statistics_item, the same layout the column header
        // row uses, so the five cells of both rows stay in one column layout.
        setItem(layout.findViewById(R.id.txt_area_statistics_title), title.toString())
        setItem(layout.findViewById(R.id.txt_area_statistics_zip), zip.toString())
        setItem(layout.findViewById(R.id.txt_area_statistics_city), city.toString())
        setItem(layout.findViewById(R.id.txt_area_statistics_county), county.toString())
        setItem(layout.findViewById(R.id.txt_area_statistics_national), national.toString())
        // With the flag false no color is set, so the row keeps whatever background the item
        // layout defines; that contrast with shaded rows produces the stripe.
        if (isHavingBackgroundColor)layout.setBackgroundColor(resources.getColor(R.color.price_history_item_header))
        addView(layout)
    }

    /**
     * Header cells are bold at the shared table text size; their gravity stays as the item layout
     * defines it.
     */
    private fun setHeader(textView: TextView, value: String) {
        textView.textSize = AREA_STATISTICS_TABLE_TEXT_SIZE
        textView.typeface = Typeface.DEFAULT_BOLD

        textView.text = value
    }

    /**
     * Data cells get the same size and bold typeface as header cells, and in addition the gravity
     * value set below.
     */
    private fun setItem(textView: TextView, value: String) {
        textView.textSize = AREA_STATISTICS_TABLE_TEXT_SIZE
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.gravity = 4
        textView.text = value

    }

    /**
     * A non-zero value is treated as a fraction and multiplied by 100, then formatted with at most
     * two decimals. For example, 0.0345 becomes "3.45", 0.05 becomes "5" and -0.01 becomes "-1".
     * Zero skips the scaling and is printed with Double.toString, so 0.0 shows "0.0". The text is
     * passed through area_statistics_economy_info, and a "%" is appended after that.
     */
    private fun setEconomyPercentage(value: Double): String {
        // DecimalFormat and String.format both use the default locale, so the scaled number can
        // show a comma as its decimal separator in some locales. The zero branch passes the Double
        // itself, whose toString always uses a dot.
        return String.format(
            context.getString(R.string.area_statistics_economy_info),
            (if (value != 0.0) DecimalFormat(DECIMAL_FORMAT_DOUBLE).format(value * 100) else value).toString()
        ) + "%"

    }

    /**
     * Returns the not available text for null. Otherwise the Int is widened to Double and passed
     * to PriceUtil.formatValue, whose text is used unchanged as the cell value.
     */
    private fun convertPopulation(population: Int?): String {
        return population?.let {
            PriceUtil.formatValue(it.toDouble())
        } ?: context.getString(R.string.area_statistics_not_available)
    }

}
