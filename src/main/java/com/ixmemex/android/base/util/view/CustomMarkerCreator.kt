package com.ixmemex.android.base.util.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.listing.ListingStatusType

/**
 * Draws map marker icons: a layout is inflated, filled and drawn into a bitmap that the map shows
 * as the marker's icon. [markerLayout] is the pin layout used when a call names none.
 */
class CustomMarkerCreator(private val context: Context, @LayoutRes private val markerLayout: Int) {

    /**
     * A listing's pin: its price on the colour of its status (or the selected colour), with the
     * new, open-house and saved marks it has. [variant] is the callers' pin kind (0 on the listing
     * page's map, 1 on the AR view's map); both are drawn alike.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createCustomMarker(
        price: String,
        listingStatusType: ListingStatusType,
        isNew: Boolean,
        hasOpenHouse: Boolean,
        isSaved: Boolean,
        isSelected: Boolean,
        variant: Int,
        @LayoutRes layout: Int = markerLayout
    ): Bitmap {
        val view = LayoutInflater.from(context).inflate(layout, null)
        view.findViewById<TextView>(R.id.listing_marker_price).text = price
        val color = if (isSelected) R.color.marker_selected else when (listingStatusType) {
            ListingStatusType.FOR_SALE -> R.color.for_sale_label
            ListingStatusType.PENDING -> R.color.pending_label
            ListingStatusType.SOLD -> R.color.sold_label
            ListingStatusType.BACKUP_OFFERS -> R.color.backup_offer_label
            ListingStatusType.OTHERS -> R.color.mls_addtional_status_label
        }
        view.findViewById<View>(R.id.listing_marker_pin).setBackgroundColor(ContextCompat.getColor(context, color))
        view.findViewById<View>(R.id.listing_marker_new_label).visibility = if (isNew) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.listing_marker_open_house_icon).visibility = if (hasOpenHouse) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.listing_marker_saved_icon).visibility = if (isSaved) View.VISIBLE else View.GONE
        return drawToBitmap(view)
    }

    /** A public record's pin: its estimated value on the public-record colour, with no marks. */
    fun createPublicRecordMarker(price: String, @LayoutRes layout: Int = markerLayout): Bitmap {
        val view = LayoutInflater.from(context).inflate(layout, null)
        view.findViewById<TextView>(R.id.listing_marker_price).text = price
        view.findViewById<View>(R.id.listing_marker_pin)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.marker_public_record))
        view.findViewById<View>(R.id.listing_marker_new_label).visibility = View.GONE
        view.findViewById<View>(R.id.listing_marker_open_house_icon).visibility = View.GONE
        view.findViewById<View>(R.id.listing_marker_saved_icon).visibility = View.GONE
        return drawToBitmap(view)
    }

    /** A parcel's label: the parcel's estimated value as the server formats it. */
    fun createParcelValues(value: String, @LayoutRes layout: Int): Bitmap {
        val view = LayoutInflater.from(context).inflate(layout, null)
        view.findViewById<TextView>(R.id.map_parcel_value).text = value
        return drawToBitmap(view)
    }

    private fun drawToBitmap(view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        // A bitmap needs at least one pixel each way, even for a view that measures empty.
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
