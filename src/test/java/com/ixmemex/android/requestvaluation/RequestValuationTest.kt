package com.ixmemex.android.requestvaluation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.requestvaluation.view.RequestValuationActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RequestValuationTest {
    private val server = TestBackend.start()
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val address = "1188 Willet Pl\nLarkhaven, OR 97581"

    @Before
    fun logIn() {
        // the stored profile of a logged-in seeded user, as login leaves it
        val token = "valuation-test-token"
        synchronized(server.store) { server.store.tokens[token] = "alex.morgan@example.com" }
        app.appComponent.userProfileLocalData.apply {
            authToken = token
            email = "alex.morgan@example.com"
            firstName = "Alex"
            lastName = "Morgan"
            phone = "555-0142"
        }
    }

    /** The form as the public record page opens it: AppNavigator's /requestvaluation/{id} link. */
    private fun open(propertyId: String): RequestValuationActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.appComponent.appNavigator.goToRequestValuationActivity(caller, propertyId, address)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(RequestValuationActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(RequestValuationActivity::class.java, intent).setup().get()
    }

    private fun RequestValuationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RequestValuationActivity.submit() {
        findViewById<View>(R.id.btn_refinance).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun prefilledFormIsCheckedThenSentToTheServer() {
        val form = open("600001")
        assertEquals(address, form.text(R.id.txt_valuation_address))
        assertEquals("Alex", form.text(R.id.et_firstname))
        assertEquals("Morgan", form.text(R.id.et_lastname))
        assertEquals("alex.morgan@example.com", form.text(R.id.et_emailid))
        assertEquals("555-014-2", form.text(R.id.et_phonenumber)) // the profile's phone, as the form formats it

        form.findViewById<TextView>(R.id.et_phonenumber).text = ""
        val before = server.requests().size
        form.submit()
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.scroll_request_valuation_view).visibility)
        assertFalse(server.requests().drop(before).contains("POST /v1/requestvaluation"))

        form.findViewById<TextView>(R.id.et_phonenumber).text = "5035550142"
        assertEquals("503-555-0142", form.text(R.id.et_phonenumber))
        form.submit()
        waitFor("the form to close") { form.isFinishing }
        val sent = synchronized(server.store) { server.store.valuationRequests.last() }
        assertEquals("600001", sent.get("propertyId").asString)
        assertEquals("Alex", sent.get("firstName").asString)
        assertEquals("Morgan", sent.get("lastName").asString)
        assertEquals("503-555-0142", sent.get("phone").asString)
        assertEquals(address, sent.get("message").asString)
        assertEquals("alex.morgan@example.com", sent.get("user").asString)

        // a link with the id alone opens the form too, with no address shown
        val idOnly = Intent(app, RequestValuationActivity::class.java).putExtra("PROPERTY_ID", "600001")
        assertEquals("", Robolectric.buildActivity(RequestValuationActivity::class.java, idOnly).setup().get().text(R.id.txt_valuation_address))
    }

    @Test
    fun refusedRequestKeepsTheFormAndSaysWhy() {
        val form = open("999")
        form.findViewById<TextView>(R.id.et_phonenumber).text = "5035550142"
        form.submit()
        waitFor("the failure") { ShadowToast.shownToastCount() >= 2 }
        assertTrue(ShadowToast.showedToast(form.getString(R.string.network_call_failed)))
        assertTrue(ShadowToast.showedToast(form.getString(com.ixmemex.android.base.R.string.generic_error_msg_desc)))
        assertFalse(form.isFinishing)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.scroll_request_valuation_view).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.request_valuation_loading).visibility)
    }
}
