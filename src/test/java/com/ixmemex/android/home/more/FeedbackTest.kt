package com.ixmemex.android.home.more

import android.content.Intent
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.home.R
import com.ixmemex.android.home.feedback.FeedbackActivity
import com.ixmemex.android.home.more.MoreScreens.click
import com.ixmemex.android.home.more.MoreScreens.text
import com.ixmemex.android.home.more.MoreScreens.type
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val server = TestBackend.start()

    @Before
    fun loggedOut() = MoreScreens.profile.clear()

    @Test
    fun feedbackFromTheMoreTabIsSentWithTheAppVersion() {
        val home = MoreScreens.openMoreTab()
        home.click(R.id.more_feedback_option)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        assertNull(intent.getStringExtra("app_rating"))

        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        assertEquals("Send feedback", activity.supportActionBar!!.title)
        activity.type(R.id.ed_txt_email_feedback, "casey.park@example.com")
        activity.type(R.id.ed_txt_firstname_feedback, "Casey")
        activity.type(R.id.ed_txt_lastname_feedback, "Park")
        activity.type(R.id.ed_txt_desc_feedback, "Please add a school filter")
        activity.click(R.id.feedback_submit)

        waitFor("the screen to close") { activity.isFinishing }
        val sent = server.store.feedback.last()
        assertEquals("Please add a school filter", sent.get("Description").asString)
        assertEquals("casey.park@example.com", sent.get("Email").asString)
        assertEquals("4.0.3 (40306)", sent.get("Version").asString)
        assertTrue(sent.get("user").isJsonNull)
    }

    /** The app-rating popup on search opens the screen with the chosen rating. */
    @Test
    fun feedbackAfterARatingIsPrefilledNeedsACommentAndSendsTheRating() {
        MoreScreens.login("jamie.chen@example.com", "Quiet-Meadow-7")
        val intent = Intent(MoreScreens.app, FeedbackActivity::class.java).putExtra("app_rating", "4")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        assertEquals("jamie.chen@example.com", activity.text(R.id.ed_txt_email_feedback))
        assertEquals("Jamie", activity.text(R.id.ed_txt_firstname_feedback))

        activity.click(R.id.feedback_submit)
        assertEquals("Enter your feedback", activity.findViewById<TextInputLayout>(R.id.txt_desc_feedback).error)
        assertNull(activity.findViewById<TextInputLayout>(R.id.txt_email_feedback).error)
        assertFalse(activity.isFinishing)

        activity.type(R.id.ed_txt_desc_feedback, "Great app")
        activity.click(R.id.feedback_submit)
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
        val sent = server.store.feedback.last()
        assertEquals("Great app <br/> Ratings: 4", sent.get("Description").asString)
        assertEquals("jamie.chen@example.com", sent.get("user").asString)
        assertEquals("Android", sent.get("Platform").asString)
    }
}
