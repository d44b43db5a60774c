/*
 * Builds a comparable-homes section with three parts: a link disclaimer, a non-interactive map
 * with one numbered marker per comparable home plus an unnumbered marker for the main property,
 * and a table of the homes followed by median rows. setDetails is the only entry point, and it
 * drives the steps in a fixed order. It starts the asynchronous map load first, then puts the main
 * property at the front of the caller's list and builds the table from it. The six per-column
 * lists are fields shared by setTableView across calls; each call clears them, fills them row by
 * row, drops the main property's value and sorts them. getMedian and getMedianDate then read those
 * sorted lists, and writeOnDrawable renders the numbers shown on the map markers and row icons.
 */
package com.ixmemex.android.base.feature.comparablehomes.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.comparablehomes.data.ComparableProperty
import com.ixmemex.android.base.navigation.AppNavigator
import com.ixmemex.android.base.util.stripUnderlines
import com.ixmemex.android.base.util.functional.DateUtil
import com.ixmemex.android.base.util.functional.PriceUtil
import java.util.Calendar
import java.util.Date

/**
 * The fragment is only used for its child fragment manager, which hosts the map fragment. Because
 * of that, this view must be built while the fragment can still run fragment transactions.
 */
class ComparableHomesSectionView @JvmOverloads constructor(context: Context, val fragment: Fragment, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val COMPARABLE_HOMES_MARKER_TEXT_SIZE = 40f
        private const val COMPARABLE_HOMES_PROPERTY_Z_INDEX = 11f
        private const val COMPARABLE_HOMES_TABLE_TEXT_SIZE = 10f
        private const val PER_SQUARE_FEET_LABEL = "/Sq Ft"
    }

    init {
        // Inflates the section layout as children of this view, so the findViewById lookups below
        // resolve against it.
        LayoutInflater.from(context).inflate(R.layout.layout_comparable_homes_section, this,true)
    }

    /**
     * Fills the disclaimer text view with HTML links and makes the links tappable.
     */
    private fun setPoweredByXomeDisclaimer(appNavigator: AppNavigator) {
        val format = context.getString(R.string.powered_by_xome_disclaimer)
        // The navigator's base URL is put into the placeholder of the disclaimer format string
        // before the HTML is parsed.
        val finalHtml = String.format(format, appNavigator.baseURL)
        @Suppress("DEPRECATION")
        val xomeDisclaimerText: TextView = findViewById(R.id.comparable_homes_powered_by_xome_disclaimer_text_view)
        xomeDisclaimerText.text = HtmlCompat.fromHtml(finalHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        stripUnderlines(findViewById(R.id.comparable_homes_powered_by_xome_disclaimer_text_view))
        // Without LinkMovementMethod, the links built from the HTML would show but would not react
        // to taps.
        xomeDisclaimerText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Stays null until getMapAsync delivers the map, so each use goes through a safe call.
     */
    private var comparableHomesMap: GoogleMap? = null

    /**
     * Mutates items: after this call, the caller's list starts with mainProperty.
     */
    fun setDetails(mainProperty: ComparableProperty, items: MutableList<ComparableProperty>, isDarkMode: Boolean, appNavigator: AppNavigator){
        setPoweredByXomeDisclaimer(appNavigator)
        // setMap receives the same list object that is changed on the next line, and its marker
        // callback runs only when the map is ready.
        setMap(items, mainProperty, isDarkMode)
        // setTableView relies on the main property being first. Row 0 gets the property icon and
        // no shading, and its collected value in each column is dropped before medians.
        items.add(0, mainProperty)
        setTableView(items)
        findViewById<TextView>(R.id.comparable_homes_footer_text).text = context.getString(R.string.comparable_homes_footer_text)
    }

    /**
     * The map fragment is created fresh on each call and replaces whatever sits in the map
     * container. Markers are added only inside the ready callback.
     */
    private fun setMap(homes: List<ComparableProperty>, mainProperty: ComparableProperty, isDarkMode: Boolean) {
        val mapSupportFragment = SupportMapFragment.newInstance(GoogleMapOptions().mapType(GoogleMap.MAP_TYPE_NORMAL))
        mapSupportFragment.getMapAsync { googleMap ->
            comparableHomesMap = googleMap
            // Turning off every gesture keeps the map as a fixed overview of the framed homes.
            comparableHomesMap?.uiSettings?.setAllGesturesEnabled(false)
            markPropertiesOnMap(homes, mainProperty, isDarkMode)
        }
        // The commit is what attaches the fragment, and the map cannot become ready until the
        // fragment is attached.
        fragment.childFragmentManager.beginTransaction().replace(R.id.comparable_homes_map_layout, mapSupportFragment).commit()
    }

    /**
     * Every home needs a non-null latitude and longitude, because the !! operators throw
     * otherwise. The bounds builder always gets at least the main property's point, so build()
     * always has a point to frame.
     */
    private fun markPropertiesOnMap(homes: List<ComparableProperty>, mainProperty: ComparableProperty, isDarkMode: Boolean) {
        val latLngListForBoundBox = mutableListOf<LatLng>()
        val builder = LatLngBounds.Builder()
        var index = 0
        // Each home gets a marker whose bitmap is labelled with its index in iteration order,
        // starting at 0.
        homes.forEach { home ->
            val markerLatLng = LatLng(home.latitude!!, home.longitude!!)
            comparableHomesMap?.addMarker(
                MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory
                            .fromBitmap(writeOnDrawable(context, R.drawable.icon_comparable_homes_number_marker, index.toString()).bitmap)
                    )
                    .position(markerLatLng)
            )
            builder.include(markerLatLng)
            latLngListForBoundBox.add(markerLatLng)
            index++
        }
        // The main property's marker uses the default icon and has no number.
        val markerLatLng = LatLng(mainProperty.latitude!!, mainProperty.longitude!!)
        comparableHomesMap?.addMarker(
            MarkerOptions()
                .position(markerLatLng)
                .zIndex(COMPARABLE_HOMES_PROPERTY_Z_INDEX)
        )
        builder.include(markerLatLng)
        latLngListForBoundBox.add(markerLatLng)
        val bounds = builder.build()
        val width = resources.displayMetrics.widthPixels
        val height = resources.getDimension(R.dimen.ldp_comparable_homes_map_height)
        // Padding is 5% of the screen width; on a 1080-pixel-wide screen that is 54 pixels around
        // the framed points.
        val padding = (width * 0.05).toInt()
        // The form of newLatLngBounds that takes a width and height does not depend on the map
        // view having been laid out. Here it is given the full screen width and the map height
        // from the dimension resource.
        comparableHomesMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height.toInt(), padding))
        // Both styles are raw JSON resources, and only the light or dark variant differs.
        if (isDarkMode) {
            comparableHomesMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_poi_off_dark))
        }else {
            comparableHomesMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_poi_off))
        }
    }

    /**
     * The six lists below gather the non-null values of each column while the rows are built, and
     * the median row is computed from them. They are cleared at the start of every setTableView
     * call, so values do not carry over between calls.
     */
    private var soldOrListedPriceList : MutableList<Int> = mutableListOf()
    private var soldOrListedDateList : MutableList<Date> = mutableListOf()
    private var bedroomsList : MutableList<Int> = mutableListOf()
    private var bathsList : MutableList<Int> = mutableListOf()
    private var squareFeetList : MutableList<Int> = mutableListOf()
    private var pricePerSqftList : MutableList<Int> = mutableListOf()

    /**
     * Expects homes[0] to be the main property. Every median below relies on its value being the
     * first one collected in each list.
     */
    private fun setTableView(homes: List<ComparableProperty>) {
        // Clearing the container first stops repeated setDetails calls from stacking tables on top
        // of each other.
        findViewById<FrameLayout>(R.id.comparable_homes_table)?.removeAllViews()
        listOf<MutableList<*>>(soldOrListedPriceList, soldOrListedDateList, bedroomsList, bathsList, squareFeetList, pricePerSqftList).forEach { it.clear() }
        findViewById<FrameLayout>(R.id.comparable_homes_table)?.let {
            val table = LinearLayout(context)
            table.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            table.orientation = VERTICAL
            val headerView = LayoutInflater.from(table.context).inflate(
                R.layout.layout_comparable_homes_item,
                table, false
            )
            // The header row reuses the item layout, and each header cell is shaded by the
            // resource-id setHeader overload.
            setHeader(headerView.findViewById(R.id.comparable_home_address), R.string.comparable_homes_address_label)
            setHeader(headerView.findViewById(R.id.comparable_home_price), R.string.comparable_homes_price_label)
            setHeader(headerView.findViewById(R.id.comparable_home_date), R.string.comparable_homes_date_label)
            setHeader(headerView.findViewById(R.id.comparable_home_beds), R.string.comparable_homes_beds_label)
            setHeader(headerView.findViewById(R.id.comparable_home_baths), R.string.comparable_homes_baths_label)
            setHeader(headerView.findViewById(R.id.comparable_home_sqft), R.string.comparable_homes_square_feet_label)

            headerView.setBackgroundColor(table.resources.getColor(R.color.price_history_item_header))
            table.addView(headerView)
            var position = 0
            homes.forEach { home ->
                val view = LayoutInflater.from(table.context).inflate(
                    R.layout.layout_comparable_homes_item,
                    table,
                    false
                )
                // Odd positions are shaded and even ones are not, which alternates the row
                // colours. Position 0, the main property, is never shaded.
                if (position % 2 == 1)
                    view.setBackgroundColor(table.resources.getColor(R.color.price_history_item_header))
                if (position == 0)
                    view.findViewById<ImageView>(R.id.comparable_home_icon).setImageDrawable(table.resources.getDrawable(R.drawable.icon_comparable_homes_property_marker))
                else
                    view.findViewById<ImageView>(R.id.comparable_home_icon).setImageDrawable(writeOnDrawable(table.context, R.drawable.icon_comparable_homes_number_marker, position.toString()))
                val addressLine1 = home.streetAddress ?: ""
                val city = home.city ?: ""
                val state = home.state ?: ""
                val zip = home.zip ?: ""
                // Missing address parts become empty strings, so the comma, newline and spaces
                // always appear even when a part is absent.
                view.findViewById<TextView>(R.id.comparable_home_address).text = addressLine1 + ",\n" + city + ", " + state + " " + zip
                // Negative prices are neither shown nor collected, so they never affect the median
                // price.
                if (home.soldOrListedPrice  != null && home.soldOrListedPrice >= 0) {
                    view.findViewById<TextView>(R.id.comparable_home_price).text = PriceUtil.formatListingPriceForMarketTrends(home.soldOrListedPrice.toDouble())
                    soldOrListedPriceList.add(home.soldOrListedPrice)
                }
                if (home.soldOrListedDate  != null ) {
                    view.findViewById<TextView>(R.id.comparable_home_date).text = DateUtil.modifyDateFormatFromDate(home.soldOrListedDate)
                    // The formatted date text is parsed back into a Date with the string
                    // constructor, so the median uses the same date that the row shows.
                    soldOrListedDateList.add(Date(DateUtil.modifyDateFormatFromDate(home.soldOrListedDate)))
                }
                if (home.bedrooms != null) {
                    view.findViewById<TextView>(R.id.comparable_home_beds).text = home.bedrooms.toString()
                    bedroomsList.add(home.bedrooms)
                }
                if (home.baths != null) {
                    view.findViewById<TextView>(R.id.comparable_home_baths).text = home.baths.toString()
                    bathsList.add(home.baths)
                }
                if (home.squareFeet != null) {
                    view.findViewById<TextView>(R.id.comparable_home_sqft).text = home.squareFeet.toString()
                    squareFeetList.add(home.squareFeet)
                }
                // Price per square foot needs a non-negative price and a positive area, which
                // rules out dividing by zero. For example, 300000 / 1500 rounds to 200.
                if (home.soldOrListedPrice != null && home.soldOrListedPrice >= 0 && home.squareFeet != null && home.squareFeet > 0) {
                    val pricePerSquareFoot = Math.round(home.soldOrListedPrice.toDouble() / home.squareFeet.toDouble())
                    pricePerSqftList.add(pricePerSquareFoot.toInt())
                }
                table.addView(view)
                position++
            }
            // Drop the first collected value (the main property's row) before computing medians
            if(soldOrListedPriceList.isNotEmpty()) {
                // This condition repeats the one that added the value for row 0. Only when the
                // main property contributed a value is index 0 its value and removed. Sorting puts
                // the list in ascending order, which getMedian needs.
                if (homes[0].soldOrListedPrice?.let { it >= 0 } == true) soldOrListedPriceList.removeAt(0)
                soldOrListedPriceList.sort()
            }
            if(soldOrListedDateList.isNotEmpty()) {
                if (homes[0].soldOrListedDate != null) soldOrListedDateList.removeAt(0)
                soldOrListedDateList.sort()
            }
            if(bedroomsList.isNotEmpty()) {
                if (homes[0].bedrooms != null) bedroomsList.removeAt(0)
                bedroomsList.sort()
            }
            if(bathsList.isNotEmpty()) {
                if (homes[0].baths != null) bathsList.removeAt(0)
                bathsList.sort()
            }
            if(squareFeetList.isNotEmpty()) {
                if (homes[0].squareFeet != null) squareFeetList.removeAt(0)
                squareFeetList.sort()
            }
            if(pricePerSqftList.isNotEmpty()) {
                // Both parts of the per-square-foot condition must hold for row 0, because that
                // row's value is collected only under both of them.
                if (homes[0].soldOrListedPrice?.let { it >= 0 } == true && homes[0].squareFeet?.let { it > 0 } == true) pricePerSqftList.removeAt(0)
                pricePerSqftList.sort()
            }
            val medianComparablesItemView = LayoutInflater.from(table.context).inflate(
                R.layout.layout_comparable_homes_item,
                table, false
            )
            setHeader(medianComparablesItemView.findViewById(R.id.comparable_home_address), table.resources.getString(R.string.comparable_homes_median_comparables_label))
            setHeader(medianComparablesItemView.findViewById(R.id.comparable_home_price), PriceUtil.formatListingPriceForMarketTrends(getMedian(soldOrListedPriceList)))
            setHeader(medianComparablesItemView.findViewById(R.id.comparable_home_date), getMedianDate(soldOrListedDateList))
            val medianBedrooms = getMedian(bedroomsList)
            // A whole median shows as an integer: a median of 3.0 shows "3" and a median of 3.5
            // shows "3.5".
            setHeader(medianComparablesItemView.findViewById(R.id.comparable_home_beds), if (medianBedrooms % 1.0 == 0.0) medianBedrooms.toInt().toString() else medianBedrooms.toString())
            val medianBaths = getMedian(bathsList)
            setHeader(medianComparablesItemView.findViewById(R.id.comparable_home_baths), if (medianBaths % 1.0 == 0.0) medianBaths.toInt().toString() else medianBaths.toString())
            // The square-feet median is cut to an integer, so 1500.5 shows as 1500.
            setHeader(medianComparablesItemView.findViewById(R.id.comparable_home_sqft), getMedian(squareFeetList).toInt().toString())
            table.addView(medianComparablesItemView)
            val medianComparablesSalesPriceItemView = LayoutInflater.from(table.context).inflate(
                R.layout.layout_comparable_homes_item_median_sales_price,
                table, false
            )
            setHeader(medianComparablesSalesPriceItemView.findViewById(R.id.comparable_home_median_sales_per_sqft_label), table.resources.getString(R.string.comparable_homes_median_sales_price_label))
            // The median price per square foot is cut to an integer and framed with a dollar sign
            // and the per-square-foot suffix, so a median of 212.5 shows as "$212/Sq Ft".
            setHeader(medianComparablesSalesPriceItemView.findViewById(R.id.comparable_home_median_sales_per_sqft_value), "$" + getMedian(pricePerSqftList).toInt() + PER_SQUARE_FEET_LABEL)
            table.addView(medianComparablesSalesPriceItemView)
            it.addView(table)
        }
        findViewById<FrameLayout>(R.id.comparable_homes_table)?.invalidate()
    }

    /**
     * Expects a sorted list and returns 0.0 when it is empty. An odd-sized list gives its middle
     * value: [2, 3, 4] gives 3.0. An even-sized list gives the mean of the two middle values: [2,
     * 3, 4, 5] gives 3.5.
     */
    private fun getMedian(numArray: List<Int>): Double {
        var median = 0.0
        if (numArray.isNotEmpty()) {
            val totalElements = numArray.size
            val mid = totalElements / 2
            median = if (numArray.size % 2 == 1) {
                numArray[mid].toDouble()
            } else {
                (numArray[mid - 1] + numArray[mid]).toDouble() / 2.0
            }
        }
        return median
    }

    /**
     * Expects a sorted list and returns an empty string when it is empty. For an even-sized list,
     * the median is the midpoint of the two middle timestamps in milliseconds.
     */
    private fun getMedianDate(numArray: List<Date>): String {
        var medianString = ""
        if (numArray.isNotEmpty()) {
            val totalElements = numArray.size
            val mid = totalElements / 2
            val median = if (numArray.size % 2 == 1) {
                numArray[mid]
            } else {
                Date((numArray[mid - 1].time + numArray[mid].time) / 2L)
            }
            val cal = Calendar.getInstance()
            cal.time = median
            // Date.month counts from 0, so 1 is added to give a month-day-year string without zero
            // padding, such as 3/7/2021.
            medianString = "${median.month + 1}/${median.date}/${cal.get(Calendar.YEAR)}"
        }
        return medianString
    }

    /**
     * Unlike the string overload, this one also shades the cell, which marks the header row.
     */
    private fun setHeader(view: TextView, resId: Int) {
        view.textSize = COMPARABLE_HOMES_TABLE_TEXT_SIZE
        view.setTypeface(Typeface.DEFAULT_BOLD)
        view.text = view.context.getString(resId)
        view.setBackgroundResource(R.color.price_history_item_header)
    }

    /**
     * Applies the bold table text style only, so median cells take the background of their
     * inflated row.
     */
    private fun setHeader(view: TextView, value: String) {
        view.textSize = COMPARABLE_HOMES_TABLE_TEXT_SIZE
        view.setTypeface(Typeface.DEFAULT_BOLD)
        view.text = value
    }

    /**
     * The copy is needed because the bitmap from a BitmapDrawable resource is returned as it is by
     * drawableToBitmap, and it cannot be drawn on. Drawing on the copy leaves the resource
     * untouched and gives Canvas a mutable target.
     */
    fun writeOnDrawable(context: Context, drawableId: Int, text: String): BitmapDrawable {
        val bm = drawableToBitmap(resources.getDrawable(drawableId)).copy(Bitmap.Config.ARGB_8888, true)

        val paint = TextPaint()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // TextPaint.textSize is given in pixels, so the label is 40 pixels whatever the screen
        // density.
        paint.textSize = COMPARABLE_HOMES_MARKER_TEXT_SIZE
        paint.textAlign = Paint.Align.CENTER
        val canvas = Canvas(bm)

        //Calculate the positions
        val xPos = (canvas.width / 2).toFloat()
        // The text is centred horizontally, and its baseline sits two thirds of the way down. On a
        // 90-pixel-tall bitmap, that puts the baseline at y = 60.
        val yPos = (canvas.height / 1.5).toFloat()

        canvas.drawText(text, xPos, yPos, paint)

        return BitmapDrawable(context.resources, bm)
    }

    /**
     * Returns the drawable's own bitmap when there is one. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size, and createBitmap needs both of those dimensions
     * to be positive.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds are set to the full bitmap so the drawable fills the canvas it is drawn on.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

}
