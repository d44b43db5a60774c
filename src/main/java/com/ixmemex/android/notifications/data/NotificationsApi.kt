package com.ixmemex.android.notifications.data

import com.ixmemex.android.base.fcmservice.data.NotificationInfoResponse
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API for the signed-in user's notification history.
 */
interface NotificationsApi {

    /**
     * One page of notifications, newest first; offset is the 1-based position of the first item.
     */
    @GET("/v1/notifications")
    fun getAllNotifications(@Query("offset") offset: String): Call<NotificationInfoResponse>

    @GET("/v1/notifications/{notificationId}")
    fun getSingleNotificationInfo(@Path("notificationId") notificationId: String): Call<NotificationsItem>

    @PUT("/v1/notifications/{notificationId}")
    fun markAsSingleNotificationRead(
        @Path("notificationId") notificationId: String,
        @Body markAsReadParam: MarkAsReadParam
    ): Call<Void>

    @POST("/v1/notifications/readall")
    fun markAsAllNotificationRead(): Call<Void>
}
