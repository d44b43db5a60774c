package com.ixmemex.android.base.feature.userlocationtracking

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.provider.Settings

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.ixmemex.android.base.R
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationApi
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationRequest
import com.ixmemex.android.base.feature.userlocationtracking.data.UserLocationResponse
import com.ixmemex.android.base.feature.userlocationtracking.domain.GetUserLocation
import com.ixmemex.android.base.feature.userlocationtracking.domain.SendUserLocation
import com.ixmemex.android.base.feature.userpreferences.UserPreferences
import com.ixmemex.android.base.util.error.Failure

import dagger.android.AndroidInjection

import okhttp3.Headers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LocationUpdatesService : Service() {

    @Inject
    lateinit var sendUserLocation: SendUserLocation

    @Inject
    lateinit var getUserLocation: GetUserLocation

    @Inject
    lateinit var locationUpdatesDbHelper: LocationUpdatesDbHelper

    @Inject
    lateinit var userLocationNotificationService: UserLocationNotificationService

    @Inject
    lateinit var userLocationApi: UserLocationApi

    @Inject
    lateinit var userPreferences: UserPreferences

    private val mBinder = LocalBinder()
    private var mChangingConfiguration = false
    private lateinit var mNotificationManager: NotificationManager
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mServiceHandler: Handler
    /**
     * kk gives hours 1 to 24. Stored dates are only ever written and parsed by this same pattern.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd\'T\'kk:mm:ss", Locale.US)

    private var mLocation: Location? = null


    override fun onCreate() {
        AndroidInjection.inject(this)
        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // The result must be non-null. Only the latest location of a batch is used.
                onNewLocation(locationResult!!.lastLocation)
            }
        }

        createLocationRequest()
        getLastLocation()

        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        mServiceHandler = Handler(handlerThread.looper)
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O. Below O, onCreate does not start the
        // service in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Example App",
                NotificationManager.IMPORTANCE_NONE
            )
            mNotificationManager.createNotificationChannel(channel)
            val notificationChannelGroup = NotificationChannelGroup(
                GROUP_ID,
                "LocationUpdateNotificationChannel"
            )
            mNotificationManager.createNotificationChannelGroup(notificationChannelGroup)
            startForeground(NOTIFICATION_ID, getNotification())
        }

        requestLocationUpdates()

    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val startedFromNotification =
            intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false)

        // This extra marks a start meant to end tracking. The running flag is cleared before the
        // service stops.
        if (startedFromNotification) {
            userPreferences.isLocationTrackingServiceRunning = false
            removeLocationUpdates()
            stopSelf()
        } else
            userPreferences.isLocationTrackingServiceRunning = true

        // The service is not recreated after the system kills it.
        return Service.START_NOT_STICKY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mChangingConfiguration = true
    }

    override fun onBind(intent: Intent): IBinder? {
        // While a client is bound, the foreground notification is removed.
        stopForeground(true)
        requestLocationUpdates()
        mChangingConfiguration = false
        return mBinder
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        requestLocationUpdates()
        mChangingConfiguration = false
        super.onRebind(intent)
    }

    /**
     * Returning true makes the system call onRebind, rather than onBind, when a client binds
     * again.
     */
    override fun onUnbind(intent: Intent): Boolean {
        // Unbinding caused by a configuration change, such as rotation, must not promote the
        // service to foreground. The client is expected to rebind right away.
        if (!mChangingConfiguration) startForeground(NOTIFICATION_ID, getNotification())
        return true
    }

    override fun onDestroy() {
        mServiceHandler.removeCallbacksAndMessages(null)
    }

    fun requestLocationUpdates() {
        // The service starts itself so that it keeps running after every client unbinds.
        startService(Intent(applicationContext, LocationUpdatesService::class.java))

        try {

            // Callbacks are delivered on the looper of the thread calling this method.
            mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback, Looper.myLooper()
            )
        } catch (unlikely: SecurityException) {
        }
    }

    fun removeLocationUpdates() {

        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
            stopSelf()

        } catch (unlikely: SecurityException) {
        }
    }


    private fun getNotification(): Notification {

        val intent = Intent(this, LocationUpdatesService::class.java)

        // A start intent carrying this extra makes onStartCommand stop tracking.
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true)

        val builder = NotificationCompat.Builder(this)
            .setContentTitle("This App is using your GPS")
            .setOngoing(true)
            .setPriority(Notification.PRIORITY_LOW)
            .setSmallIcon(R.drawable.icon_foreground_service_notification)
            .setTicker("Example App")
            .setWhen(System.currentTimeMillis())
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setGroup(GROUP_ID)
            .setGroupSummary(false)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID)
        }
        return builder.build()
    }


    private fun getLastLocation() {
        try {
            mFusedLocationClient.lastLocation
                .addOnCompleteListener(OnCompleteListener<Location> { task ->
                    if (task.isSuccessful && task.result != null) {
                        mLocation = task.result
                    }
                })
        } catch (unlikely: SecurityException) {
        }

    }


    private fun onNewLocation(location: Location) {
        mLocation = location
        makeAPICall()
        if (serviceIsRunningInForeground(this))
            mNotificationManager.notify(NOTIFICATION_ID, getNotification())
    }


    private fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }


    inner class LocalBinder : Binder() {
        /**
         * Hands bound clients in the same process the service instance itself.
         */
        fun service(): LocationUpdatesService = this@LocationUpdatesService
    }


    private fun serviceIsRunningInForeground(context: Context): Boolean {
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by class name among running services, then checks whether that service is
            // foreground.
            if (javaClass.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        return false
    }

    private fun makeAPICall() {
        var deviceId = Settings.Secure.getString(applicationContext?.contentResolver, Settings.Secure.ANDROID_ID)

        // mLocation is set by onNewLocation just before this call.
        if(isLocationValid(mLocation!!)) {

            var latitude : String = mLocation?.latitude.toString()
            var longitude : String = mLocation?.longitude.toString()
            // Latitude and longitude are sent as their Double string forms, together with the
            // fixed RADIUS.
            var userLocationRequest =
                UserLocationRequest(deviceId, latitude, longitude, RADIUS)

            sendUserLocation.execute(
                {
                    it.either(
                        ::handleSendUserLocationFailure,
                        ::handleSendUserLocationSuccess
                    )
                },
                SendUserLocation.Params(userLocationRequest)
            )
        }
    }



    private fun addLocation(location: Location, isApiCalled: Int) {
        var now = Date()
        var date = sdf.format(now)

        locationUpdatesDbHelper.insertLocation(date, location.latitude.toString(), location.longitude.toString(),isApiCalled)
    }

    private fun updateLocation(id: Int, location: Location, isApiCalled: Int) {
        var now = Date()
        var date = sdf.format(now)
        locationUpdatesDbHelper.updateLocation(id, date, location.latitude.toString(), location.longitude.toString() ,isApiCalled)
    }

    private fun deleteLocation(id: Int) {
        try{

            // Any failure to delete is ignored, and the following insert still runs.
            locationUpdatesDbHelper.writableDatabase.delete("entry", "_id="+id, null)
        }catch (e: Exception){

        }

    }


    // Decides from the last stored entry whether the new location should be sent to the API.
    private fun isLocationValid(location: Location) : Boolean{
        var projection = arrayOf<String>("_id", "date", "latitude", "longitude", "isApiCalled")

        var entriesCount = 0

        var cursor : Cursor? = null

        var makeApiCall = false

        try{
            val db = locationUpdatesDbHelper.readableDatabase
            cursor = db.query("entry", projection,null, null, null, null, "_id ASC")
            entriesCount = cursor.count

            if(entriesCount > 0){

                // Rows are ordered by _id ascending, and each replacement is a fresh insert with a
                // higher _id. So the last row is always the newest point.
                cursor.moveToLast()
                var mId = cursor.getInt(cursor.getColumnIndex("_id"))
                var mLatitude = cursor.getString(cursor.getColumnIndex("latitude"))
                var mLongitude = cursor.getString(cursor.getColumnIndex("longitude"))
                var mDate = cursor.getString(cursor.getColumnIndex("date"))
                var mIsApiCalled = cursor.getInt(cursor.getColumnIndex("isApiCalled"))


                var storedLocation = Location("")
                storedLocation.latitude = mLatitude.toDouble()
                storedLocation.longitude = mLongitude.toDouble()

                val difference = findDistance(location, storedLocation)

                val dateDb : Date = sdf.parse(mDate)

                val now = Date()

                // The current time goes through the same format and parse as the stored date. That
                // drops milliseconds and keeps both values in the same format time zone.
                val presentTime = sdf.format(now)

                var presentDate : Date = sdf.parse(presentTime)


                val timeGap = findTimeDifference(presentDate.time, dateDb.time)

                // The entry table works as a small state machine around one row. A flag of 0 means
                // the user is still settling at that point, and 1 means that point was already
                // sent.
                if(mIsApiCalled == 0){
                    // The user has stayed within 100 m of an unsent point. It is sent once the
                    // row's stored time is at least 5 minutes old. For example, 10:00:00 to
                    // 10:05:30 gives 5 minutes.
                    if (difference < 100) {
                        if(timeGap >= 5){
                            updateLocation(mId, location, 1)
                            makeApiCall = true
                        }

                    }else{
                        // A move of 100 m or more replaces the row with the new point, flagged 0.
                        // That restarts the 5 minute wait from now.
                        deleteLocation(mId)
                        addLocation(location, 0)
                    }

                }else if(mIsApiCalled == 1){
                    // After a send, nothing happens until the user moves more than 100 m away.
                    // Then the new point starts a fresh wait.
                    if(difference > 100){
                        deleteLocation(mId)
                        addLocation(location, 0)
                    }
                }

            }else{
                // The very first point is stored as already sent and returned true, so it goes out
                // at once.
                addLocation(location, 1)
                return true
            }


        }finally {
            cursor?.close()
        }
        return makeApiCall
    }

    private fun findDistance(location1: Location, location2: Location): Float {
        return location1.distanceTo(location2)
    }

    private fun findTimeDifference(presentTime : Long, dbTime : Long) : Long{
        // The result is truncated toward zero, so 4 min 59 s counts as 4 and does not yet trigger
        // a send.
        return TimeUnit.MILLISECONDS.toMinutes(presentTime - dbTime)
    }



    internal fun handleSendUserLocationFailure(failure: Failure) {
    }

    internal fun handleSendUserLocationSuccess(headers: Headers?) {

        // The headers must be non-null here. Only the last path segment of the Location header is
        // used, so ".../locations/42" gives "42".
        var getLocationId : String? = headers!!.get("Location")

        if(getLocationId != null){
            val listofIds = getLocationId.split("/")
            val locationId = listofIds[listofIds.size-1]

            // An id of "0" is not looked up.
            if(locationId != "0")
                getUserLocation.execute(
                    {
                        it.either(
                            ::handleGetUserLocationFailure,
                            ::handleGetUserLocationSuccess
                        )
                    },
                    GetUserLocation.Params(locationId)
                )

        }



    }

    internal fun handleGetUserLocationSuccess(userLocationResponse: UserLocationResponse?) {
        // The response must be non-null and hold at least one listing. Only the first listing is
        // shown.
        userLocationNotificationService.sendNotification(applicationContext, userLocationResponse!!.listingData[0])
    }

    internal fun handleGetUserLocationFailure(failure: Failure) {
    }


    companion object {
        private val TAG = LocationUpdatesService::class.java.simpleName

        /**
         * The name of the channel for notifications.
         */
        private const val CHANNEL_ID = "channel_01"
        private const val GROUP_ID = "group_01"

        private const val PACKAGE_NAME =
            "com.ixmemex.android.base.feature.userlocationtracking"

        const val EXTRA_STARTED_FROM_NOTIFICATION = "$PACKAGE_NAME.started_from_notification"


        /**
         * The desired interval for location updates. Inexact. Updates may be more or less frequent.
         */

        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

        /**
         * The fastest rate for active location updates. Updates will never be more frequent
         * than this value.
         */
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

        /**
         * The identifier for the notification displayed for the foreground service.
         */
        private const val NOTIFICATION_ID = 12345678

        const val RADIUS = "60"
    }

}
