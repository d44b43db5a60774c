/*
 * Sets up process-wide services when the app starts, then acts as a shared entry point for
 * analytics events and dependency injection. onCreate runs in a fixed order: Firebase is
 * initialised before FirebaseAnalytics is fetched, the Dagger component is built and injects this
 * object's fields, the Facebook app-event logger is activated, and a one-time cleanup of Google
 * SDK data files runs last. The analytics, component and injector fields are lateinit, so every
 * send method and androidInjector depend on onCreate having run first. Each send method wraps at
 * most one string in a Bundle under a fixed key and logs the event.
 */
package com.ixmemex.android.base

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.base.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.File
import javax.inject.Inject

class BaseApplication : Application(), HasAndroidInjector {

    companion object {
        @Deprecated("Use com.ixmemex.android.base.common.AppConstant isInstantApp(context)")
        const val IS_INSTANT_APP_KEY = "IsInstantApp"
    }

    /**
     * Assigned in onCreate; a send method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()

        // FirebaseApp is initialised first because FirebaseAnalytics.getInstance works against the
        // default FirebaseApp.
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        initLeakCanary()
        // Must run before anything calls androidInjector, because the injector fields are filled
        // only inside it.
        initDagger()

        // Facebook
        initFacebookSdk()

        // fix crash issue with google accounts sdk
        crashIssueFixGoogleSDK()
    }

    /**
     * Deletes four cached files from filesDir, two with fixed names and two whose names end in the
     * package name, then writes a flag in a private preferences file.
     */
    private fun crashIssueFixGoogleSDK() {
        try {
            // The "fixed" flag makes this cleanup run only until it first completes.
            val fixPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (fixPreferences.contains("fixed")) return
            val files = File(filesDir, "ZoomTables.data")
            val datas = File(filesDir, "SavedClientParameters.data.cs")
            // With package name a.b, the two formatted names become
            // DATA_ServerControlledParametersManager.data.v1.a.b and
            // DATA_ServerControlledParametersManager.data.a.b.
            val v1 = File(
                filesDir,
                java.lang.String.format(
                    "DATA_ServerControlledParametersManager.data.v1.%s",
                    packageName
                )
            )
            val data = File(
                filesDir,
                java.lang.String.format("DATA_ServerControlledParametersManager.data.%s", packageName)
            )
            // File.delete returns false instead of throwing when a file is absent, so a fresh
            // install still reaches the flag write.
            files.delete()
            datas.delete()
            data.delete()
            v1.delete()
            // apply writes asynchronously; if the process dies before it lands, the deletions
            // repeat harmlessly on the next launch.
            fixPreferences.edit().putBoolean("fixed", true).apply()
        } catch (e: Exception) {
            // Any exception, such as a SecurityException from file access, is printed and passed
            // to sendCrashLog rather than aborting onCreate.
            e.printStackTrace()
            sendCrashLog("crashIssueFixGoogleSDK " + e)
        }
    }

    private fun initLeakCanary() {

    }

    private fun initCrashlytics() {

    }

    fun sendCrashLog(crashInfo: String) {

    }

    private fun initDagger() {
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .build()

        // Fills the two @Inject fields below; appComponent is assigned first, so code can reach it
        // as soon as this returns.
        appComponent.injectAppDependencies(this)
    }

    // Declaring AppComponent and make it visible to our activities.
    lateinit var appComponent: AppComponent

    private fun initFacebookSdk() {
        AppEventsLogger.activateApp(this)
    }

    /**
     * dagger.android asks this for injectors; serviceInjector, typed on Any, dispatches for every
     * class type registered in the graph.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return serviceInjector
    }

    @Inject
    lateinit var broadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>
    @Inject
    lateinit var serviceInjector: DispatchingAndroidInjector<Any>

    fun sendCurrentScreenToFirebase(activity: Activity, screenName: String) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    fun sendEventToFirebase(event: String) {
        val params = Bundle()
        firebaseAnalytics.logEvent(event, params)
    }

    fun sendEventWithItemNameToFirebase(event: String, itemName: String) {
        val params = Bundle()
        // For example, sendEventWithItemNameToFirebase("share", "Home") logs event share with
        // item_name = Home.
        params.putString("item_name", itemName)
        firebaseAnalytics.logEvent(event, params)
    }

    fun sendEventWithSourceToFirebase(event: String, source: String) {
        val params = Bundle()
        params.putString("source", source)
        firebaseAnalytics.logEvent(event, params)
    }


    fun sendEventWithSearchTerm(event: String, searchTerm: String) {
        val params = Bundle()
        params.putString("search_term", searchTerm)
        firebaseAnalytics.logEvent(event, params)
    }

    fun sendEventWithParameterMethod(event: String, parameter: String) {
        val params = Bundle()
        params.putString("method", parameter)
        firebaseAnalytics.logEvent(event, params)
    }
}
