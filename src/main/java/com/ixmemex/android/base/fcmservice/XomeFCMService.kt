/*
 * Handles Firebase Cloud Messaging callbacks. A new token is stored in local profile data and
 * registered with the server when a user is logged in, and each incoming data message becomes a
 * system notification. Building the notification reads the keys "urlImageString",
 * "NotificationId", "title" and "body" from the data map, picks a big-picture or big-text style,
 * and attaches a tap intent that opens a fixed home URL inside this app's own package. The same id
 * serves as the PendingIntent request code and the notification id, so a repeated id replaces the
 * earlier notification and its intent.
 */
package com.ixmemex.android.base.fcmservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.ConstructNotifications
import com.ixmemex.android.base.R
import com.ixmemex.android.base.fcmservice.data.FcmRegistrationrequestParam
import com.ixmemex.android.base.fcmservice.domain.RegisterDeviceId
import java.util.Date
import java.util.Objects

class XomeFCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    /**
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        // The cast requires the application class to be BaseApplication, and it throws otherwise.
        val component = (application as BaseApplication).appComponent
        val userProfileLocalData = component.userProfileLocalData
        // The token is saved before the login check, so it is kept even when no user is logged in.
        userProfileLocalData.fcmDeviceInstance = token
        if (userProfileLocalData.isCurrentlyLoggedIn()) {
            // Registration completes asynchronously; the registered flag is set only in the
            // success branch, and a failure leaves it unchanged.
            component.registerDeviceId.execute({ result ->
                result.either({}, { userProfileLocalData.fcmDeviceInstanceRegistered = true })
            }, RegisterDeviceId.Params(FcmRegistrationrequestParam("4.0.3", token)))
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the data map is read, so any notification payload in the message is ignored here.
        sendNotification(remoteMessage.data)
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: Map<String, String>) {
        // Seconds since the epoch, reduced modulo Int.MAX_VALUE so the id fits an Int. For
        // example, 3_000_000_000 s gives 3_000_000_000 − 2_147_483_647 = 852_516_353.
        val intTime =
            ((Date().time / 1000L) % Int.MAX_VALUE).toInt()
        val constructNotifications = ConstructNotifications("", applicationContext)
        var bitmap: Bitmap? = null
        // The image is fetched only for a non-empty value; if the fetch returns null, bitmap stays
        // null and the big-text style is used.
        if (messageBody.get("urlImageString") != null && messageBody.get("urlImageString")!!
                .length > 0
        ) {
            bitmap =
                constructNotifications.getBitmapServerImage(messageBody["urlImageString"]!!)
        }
        val channelId: String = resources.getString(R.string.default_notification_channel_id)
        val channelName: String = resources.getString(R.string.default_notification_channel_name)
        var notificationId = 0
        if (messageBody["NotificationId"] != null) {
            // A non-numeric value makes toInt throw NumberFormatException, which ends this method
            // before any notification is shown.
            notificationId = messageBody["NotificationId"]!!.toInt()
        }
        // A missing title becomes empty text.
        val title = messageBody["title"].orEmpty()
        // Fall back to a time-based id when no positive id was sent
        val notification_id: Int = if (notificationId >= 1) {
            notificationId
        } else {
            intTime
        }
        val notificationBuilder =
            constructNotifications.generateNotifications(channelId, title, messageBody["body"].orEmpty())
        if (bitmap != null) {
            // A message without a "body" key is shown with empty text in both branches.
            notificationBuilder.setLargeIcon(bitmap)
                .setStyle(NotificationCompat.BigPictureStyle()
                    .setSummaryText(messageBody["body"].orEmpty().trim())
                    .bigPicture(bitmap)
                    .bigLargeIcon(null)
                )
        } else {
            // Here bitmap is null, so no large icon is set.
            notificationBuilder.setLargeIcon(bitmap).setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(messageBody["body"].orEmpty().trim())
            )
        }
        val uri: Uri = Uri.parse(URL_HOME)
        val listenerIntent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting the intent to this package keeps the home URL from resolving to a browser or
        // another app.
        listenerIntent.setPackage(applicationContext.packageName)
        listenerIntent.putExtra("XOME_NOTIFICATION_ID", notification_id)
        listenerIntent.putExtra("notification_id", notification_id)
        // The task is cleared, so tapping the notification starts the app's task fresh instead of
        // stacking on existing screens.
        listenerIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // Android S and later require a mutability flag. Below S, FLAG_UPDATE_CURRENT overwrites
        // the extras of an existing PendingIntent that has the same request code.
        val listenerPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                notification_id,
                listenerIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                notification_id,
                listenerIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        notificationBuilder.setContentIntent(listenerPendingIntent)
        val notificationManager =
            Objects.requireNonNull(getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every message is allowed; for an existing channel id, the
            // system keeps the importance it was first created with.
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(notification_id, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "XomeFCMService"
        private const val URL_HOME = "https://homesite.example/home"
        private const val URL_BASE = "https://homesite.example"
    }
}
