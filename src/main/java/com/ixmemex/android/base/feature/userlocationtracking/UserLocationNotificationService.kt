/*
 * Builds and posts a high-priority notification about a nearby listing, then logs an analytics
 * event. sendNotification assembles a view intent aimed at this app's own package and carrying the
 * listing id. It wraps that intent in a PendingIntent keyed by the id, and takes its title from
 * getNotificationTitle and its text from getNotificationContent. On Android O and later it
 * registers the channel and group before posting, because a notification on an unregistered
 * channel is not shown. The title marks the listing as an open house when either of its two
 * open-house windows contains the current time.
 */
package com.ixmemex.android.base.feature.userlocationtracking

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.userlocationtracking.data.ListingData
import com.ixmemex.android.base.util.extension.toDate
import com.ixmemex.android.base.util.functional.PriceUtil

import java.text.DecimalFormat
import java.util.Date
import java.util.Random

class UserLocationNotificationService {

    companion object {
        private const val RANDOM_INTEGER_RANGE = 100
        /**
         * Shared by the builder and the channel registered below, which must use the same id.
         */
        private const val CHANNEL_ID = "channel_02"
        private const val GROUP_ID = "group_02"
        private const val NA_STRING = "N/A"
        private const val SQFT_STRING = "sqft"
        private const val SEPARATOR = " | "
        private const val BED_STRING = "bd"
        private const val BATH_STRING = "ba"
        private const val NEARBY_OPEN_HOUSE_ALERT = "Nearby Open House Alert"
        private const val NEARBY_LISTING_ALERT = "Nearby Listing Alert"
    }


    fun sendNotification(context: Context, listingData: ListingData) {

        val uri = Uri.parse("https://www.homes.example/listing-detail")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Limiting the intent to this package keeps it from resolving to other apps that handle
        // the same URI.
        intent.setPackage(context.applicationContext.packageName)
        // The listing id goes in as a one-element ArrayList of String under this key.
        intent.putExtra("LISTING_DETAIL_CURRENT_KEY", arrayListOf(listingData.listingId.toString()))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Using the hash of the listing id as the request code gives each listing its own
        // PendingIntent. FLAG_UPDATE_CURRENT then refreshes the extras of that listing only, not
        // those of another listing.
        val pendingIntent: PendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                listingData.listingId.hashCode(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            // Below Android S, FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            PendingIntent.getActivity(
                context,
                listingData.listingId.hashCode(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // PRIORITY_HIGH applies before Android O; from O on, the channel's IMPORTANCE_HIGH governs
        // instead.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_launcher_screen)
            .setColor(ContextCompat.getColor(context, R.color.xome_orange))
            .setContentTitle(getNotificationTitle(listingData)) //Stringly Typed
            .setContentText(getNotificationContent(listingData))//Stringly Typed
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(GROUP_ID)
            .setGroupSummary(false)
        // hides the notification after its been selected
        builder.setAutoCancel(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Registration runs on every call, and creating a channel or group that already exists is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "Listings",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(
                    GROUP_ID,
                    ""
                )
            )
        }
        // Ids are drawn from 0 to 99, so a later notification that draws the same id replaces the
        // earlier one still shown.
        notificationManager.notify(Random().nextInt(RANDOM_INTEGER_RANGE), builder.build())

        (context.applicationContext as BaseApplication).let {
            // The cast requires the application object to be a BaseApplication.
            val eventName = context.resources.getString(R.string.fa_tracking_feature_notification_sent)
            it.sendEventToFirebase(eventName)
        }

    }

    /**
     * The title is the alert line, a newline, then price, beds, baths and area joined by " | ".
     * For example, 3 bedrooms, no bathroom count and 1850 square feet give "3bd | N/A | 1,850sqft"
     * after the price.
     */
    private fun getNotificationTitle(listingData: ListingData): String {
        // Needs both timestamps; if either is null, this window counts as closed.
        val isOpenHouseOpenNow =
            if (listingData.openHouseStartTimestamp != null && listingData.openHouseStopTimestamp != null) {
                // An open house counts as current when its start has passed
                // and its end has not passed.
                val openHouseStart = listingData.openHouseStartTimestamp?.toDate()
                val openHouseEnd = listingData.openHouseStopTimestamp?.toDate()
                (openHouseStart!! <= Date() && openHouseEnd!! >= Date())
            } else {
                false
            }
        // the second open house is only checked when the first one is not active
        val isOpenHouse2OpenNow =
            if (!isOpenHouseOpenNow && listingData.openHouse2StartTimestamp != null && listingData.openHouse2StopTimestamp != null) {
                // Applies the same inclusive start and end test to the second pair of timestamps,
                // reading Date() anew for each comparison.
                val openHouse2Start = listingData.openHouse2StartTimestamp?.toDate()
                val openHouse2End = listingData.openHouse2StopTimestamp?.toDate()
                (openHouse2Start!! <= Date() && openHouse2End!! >= Date())
            } else {
                false
            }
        //if any one of the open house is active show the open house text else listing text
        val title = if (isOpenHouseOpenNow || isOpenHouse2OpenNow) {
            NEARBY_OPEN_HOUSE_ALERT
        } else {
            NEARBY_LISTING_ALERT
        }
        // The list price is converted to Double before PriceUtil.formatListingPrice formats it.
        var notificationTitle = title + "\n" + PriceUtil.formatListingPrice(listingData.listPrice.toDouble()) + SEPARATOR

        notificationTitle += (if (listingData.bedroomsTotal != null) "${listingData.bedroomsTotal}$BED_STRING" else NA_STRING) + SEPARATOR

        notificationTitle += (if (listingData.bathroomsTotal != null) "${listingData.bathroomsTotal}$BATH_STRING" else NA_STRING) + SEPARATOR

        // The ###,###,### pattern groups digits by thousands with the default locale's separator
        // and prints no fraction, so 1850 becomes 1,850 and 1234567 becomes 1,234,567.
        notificationTitle += if (listingData.buildingAreaTotal != null) (DecimalFormat("###,###,###").format(listingData.buildingAreaTotal) + SQFT_STRING).toString() else NA_STRING

        return notificationTitle
    }

    /**
     * Produces two lines: the street address and city, then the state or province and the postal
     * code separated by a space.
     */
    private fun getNotificationContent(listingData: ListingData): String {
        return listingData.unstructuredAddress + ", " + listingData.city + "\n" + listingData.stateOrProvince + " " + listingData.postalCode //Stringly Typed
    }

}
