package com.ixmemex.android.notifications.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * Retrofit API for the signed-in user's push and email notification settings.
 */
interface NotificationSettingsApi {

    @GET("/v1/notificationsettings")
    fun getNotificationSettings(): Call<GetUserNotificationSettings>

    @PUT("/v1/notificationsettings")
    fun updateNotificationSettings(@Body updateNotificationSettingsParam: UpdateNotificationSettingsParam): Call<Void>
}
