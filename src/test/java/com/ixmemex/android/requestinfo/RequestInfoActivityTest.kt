package com.ixmemex.android.requestinfo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.requestinfo.view.RequestInfoActivity
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class RequestInfoActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = TestBackend.start()
    }

    /** Opens the screen from the Intent the listing page's contact action sends through AppNavigator. */
    private fun openContactAgent(listingKey: String): RequestInfoActivity {
        val listingPage = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        app.appComponent.appNavigator.goToContactAgent(listingPage, listingKey, listOf("3062 Heron Bend Rd", "Larkhaven, OR 97581"))
        val intent = shadowOf(listingPage).nextStartedActivity
        assertEquals(RequestInfoActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(RequestInfoActivity::class.java, intent).setup().get()
    }

    private fun RequestInfoActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text).also { idle() }
    /** Taps a view as a user can: only while it is enabled and clickable. */
    private fun RequestInfoActivity.click(id: Int) = findViewById<View>(id).let { view ->
        assertTrue("${resources.getResourceEntryName(id)} can be tapped", view.isEnabled && view.isClickable)
        view.performClick()
        idle()
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loggedInUserGoesThroughTheStepsAndTheServerGetsTheForm() {
        val component = app.appComponent
        LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java), component.internetConnectionHandler, RemoteEntityMapper())
            .execute("alex.morgan@example.com", "Harbor-Lights-42")
        component.userProfileRepository.fetchAndUpdateProfile()

        val screen = openContactAgent("LH1001")

        // your info: name and email come from the profile and are locked; the profile's phone is too short
        assertEquals("Alex", screen.findViewById<EditText>(R.id.request_info_submit_fname_input).text.toString())
        assertEquals("alex.morgan@example.com", screen.findViewById<EditText>(R.id.request_info_submit_email_input).text.toString())
        assertFalse(screen.findViewById<View>(R.id.request_info_submit_fname_input_layout).isEnabled)
        assertEquals("I would like more information about 3062 Heron Bend Rd, Larkhaven, OR 97581.",
            screen.findViewById<EditText>(R.id.request_info_submit_msg_input).text.toString())
        assertFalse(screen.findViewById<Button>(R.id.request_info_continue_your_info).isEnabled)
        screen.type(R.id.request_info_submit_phone_input, "(503) 555 0142")
        assertEquals("503-555-0142", screen.findViewById<EditText>(R.id.request_info_submit_phone_input).text.toString())
        assertTrue(screen.findViewById<Button>(R.id.request_info_continue_your_info).isEnabled)
        screen.click(R.id.request_info_continue_your_info)

        // timeline: "no agent" and "within 6 months" are preset
        assertTrue(screen.findViewById<RadioButton>(R.id.request_info_agent_ans_no).isChecked)
        assertTrue(screen.findViewById<RadioButton>(R.id.request_info_timeline_ans_within_6_months).isChecked)
        screen.click(R.id.request_info_timeline_ans_very_soon)
        screen.click(R.id.request_info_timeline_ans_more_than_6_months_continue_button)

        // financing: "need to pre-qualify" is preset and Submit waits for the help answer
        assertTrue(screen.findViewById<RadioButton>(R.id.request_info_financing_ans_need_to_pre_qualify).isChecked)
        assertFalse(screen.findViewById<View>(R.id.btn_contact_agent_submit).isClickable)
        screen.click(R.id.request_info_financing_need_to_pre_qualify_help_ans_yes)
        screen.click(R.id.btn_contact_agent_submit)

        waitFor("the thank-you message") { screen.findViewById<TextView>(R.id.request_info_submit_fname_label) != null }
        assertEquals("Alex", screen.findViewById<TextView>(R.id.request_info_submit_fname_label).text.toString())
        assertTrue(server.requests().contains("POST /Include/AJAX/ContactMe.aspx?op=SendContactMe"))
        val form = server.store.contactRequests.last()
        assertEquals("LH1001", form.get("ListingId").asString)
        assertEquals("Morgan", form.get("LastName").asString)
        assertEquals("alex.morgan@example.com", form.get("EmailAddress").asString)
        assertEquals("503-555-0142", form.get("DaytimePhone").asString)
        assertEquals("I would like more information about 3062 Heron Bend Rd, Larkhaven, OR 97581.\n\nI do not have an agent.\n\n" +
            "I need to get pre-qualified and I'd like your help.\n\nI plan to buy very soon.", form.get("Message").asString)
        assertFalse(form.get("IsScheduleViewing").asBoolean)
        assertEquals("ListingDetail", form.get("Scenario").asString)
    }

    @Test
    fun continueStaysOffWhileARequiredFieldIsEmptyOrInvalid() {
        val screen = openContactAgent("LH1001")
        val continueButton = screen.findViewById<Button>(R.id.request_info_continue_your_info)

        screen.type(R.id.request_info_submit_fname_input, "Robin")
        screen.type(R.id.request_info_submit_phone_input, "5035550199")
        screen.type(R.id.request_info_submit_email_input, "robin@example")
        assertFalse(continueButton.isEnabled)
        screen.type(R.id.request_info_submit_email_input, "robin@example.com")
        assertFalse(continueButton.isEnabled) // last name still empty
        screen.type(R.id.request_info_submit_lname_input, "Lee")
        assertTrue(continueButton.isEnabled)
    }

    @Test
    fun schedulingAVisitRewritesTheMessageWithTheChosenTime() {
        val screen = openContactAgent("LH1001")
        screen.click(R.id.request_info_submit_schedule_visit_label)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.request_info_pref_time_layout).visibility)
        assertTrue(screen.findViewById<RadioButton>(R.id.request_info_pref_day_type_any).isChecked)

        screen.click(R.id.request_info_pref_time_value)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5)
        idle()
        assertEquals("9 AM", screen.findViewById<TextView>(R.id.request_info_pref_time_value).text.toString())
        assertEquals("I would like to schedule a visit to 3062 Heron Bend Rd, Larkhaven, OR 97581. I would prefer any day, 9 AM.",
            screen.findViewById<EditText>(R.id.request_info_submit_msg_input).text.toString())
    }

    @Test
    fun aRefusedSubmitShowsNoThanksAndLeavesSubmitReadyForAnotherTry() {
        val screen = openContactAgent("LH9999") // no such listing: the server answers IsSuccess false
        screen.type(R.id.request_info_submit_fname_input, "Robin")
        screen.type(R.id.request_info_submit_lname_input, "Lee")
        screen.type(R.id.request_info_submit_phone_input, "5035550199")
        screen.type(R.id.request_info_submit_email_input, "robin@example.com")
        screen.click(R.id.request_info_continue_your_info)
        screen.click(R.id.request_info_timeline_ans_more_than_6_months_continue_button)
        screen.click(R.id.request_info_financing_ans_paying_cash)
        val submit = screen.findViewById<Button>(R.id.btn_contact_agent_submit)
        screen.click(R.id.btn_contact_agent_submit)
        assertFalse(submit.isEnabled)

        waitFor("the refused submit") { submit.isEnabled && submit.text.toString() == "Submit" }
        assertTrue(server.requests().contains("POST /Include/AJAX/ContactMe.aspx?op=SendContactMe"))
        assertTrue(server.store.contactRequests.none { it.get("ListingId").asString == "LH9999" })
        assertEquals(null, screen.findViewById<TextView>(R.id.request_info_submit_fname_label))
        assertTrue(submit.isClickable)
    }
}
