/*
 * Builds notification builders with app-wide defaults and downloads images for notifications. A
 * caller creates one instance with a Context and calls generateNotifications with a channel id and
 * text. It can separately fetch a Bitmap from a URL with getBitmapServerImage.
 */
package com.ixmemex.android.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.net.URL

class ConstructNotifications(data: String, context: Context) {

    var context: Context = context
    val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private val GROUP_DEFAULT_XOME = "GROUP_DEFAULT_XOME"

    /**
     * title and body are trimmed after a non-null assertion, so the default "" works but an
     * explicit null throws NullPointerException. The builder is returned unbuilt so callers can
     * add settings, and auto-cancel dismisses the notification when it is tapped.
     */
    fun generateNotifications(channelId: String, title: String? = "", body: String? = ""): NotificationCompat.Builder {
        val mBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(ContextCompat.getColor(context, R.color.xome_orange))
                .setContentTitle(title!!.trim())
                .setContentText(body!!.trim())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return mBuilder

    }


    /**
     * Opens a blocking URL connection and decodes the stream. Any exception, or data BitmapFactory
     * cannot decode, gives null. On the main thread Android throws NetworkOnMainThreadException,
     * which is caught here and also yields null.
     */
    fun getBitmapServerImage(imageUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection()
            connection.doInput = true
            connection.connect()
            val input: InputStream? = connection.getInputStream()
            bitmap = BitmapFactory.decodeStream(input)
            input?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    fun clearNotifications(): String {
        return ""
    }

}
