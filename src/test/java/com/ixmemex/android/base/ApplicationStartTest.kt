package com.ixmemex.android.base

import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.feature.userprofile.data.storage.UserProfileLocalData
import com.ixmemex.android.testsupport.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Before
    fun startBackend() {
        TestBackend.start()
    }

    @Test
    fun applicationFromTheManifestBuildsItsGraphAndKeepsALogin() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        assertNotNull(app.androidInjector())

        val profile = app.appComponent.userProfileLocalData
        assertFalse(profile.isCurrentlyLoggedIn())
        profile.authToken = "token-1"
        profile.email = "ann@example.com"

        val readAgain = UserProfileLocalData(app)
        assertTrue(readAgain.isCurrentlyLoggedIn())
        assertEquals("token-1", readAgain.authToken)
        assertEquals("ann@example.com", readAgain.email)
        val stored = app.getSharedPreferences("UserProfileLocalData", 0).all.values
        assertFalse(stored.any { it.toString().contains("token-1") })

        profile.clear()
        assertFalse(UserProfileLocalData(app).isCurrentlyLoggedIn())
    }
}
