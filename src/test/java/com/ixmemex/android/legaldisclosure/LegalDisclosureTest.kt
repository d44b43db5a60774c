package com.ixmemex.android.legaldisclosure

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.webview.WebViewActivity
import com.ixmemex.android.base.util.data.RemoteEntityMapper
import com.ixmemex.android.legaldisclosure.view.LegalDisclosureActivity
import com.ixmemex.android.legaldisclosure.view.LegalDocumentAgreementActivity
import com.ixmemex.android.login.data.LoginApi
import com.ixmemex.android.login.data.LoginRepository
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class LegalDisclosureTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private lateinit var server: BackendServer

    @Before
    fun logIn() {
        server = TestBackend.start()
        server.store.consents.remove(USER)
        val component = app.appComponent
        LoginRepository(component.xomeAuctionConfiguration.getApiInstance(LoginApi::class.java), component.internetConnectionHandler, RemoteEntityMapper())
            .execute(USER, "Harbor-Lights-42")
    }

    /** Opens the list from the Intent More's get-pre-approved row sends through AppNavigator. */
    private fun openDisclosures(): ActivityController<LegalDisclosureActivity> {
        val more = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.appComponent.appNavigator.goToLegalDisclosure(more)
        val intent = shadowOf(more).nextStartedActivity
        assertEquals(LegalDisclosureActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(LegalDisclosureActivity::class.java, intent).setup()
    }

    private fun LegalDisclosureActivity.titles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.legal_disclosures_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.legal_disclosure_title).text.toString() }
    }

    private fun consent(documentId: Int, version: String) {
        server.store.consents.getOrPut(USER) { HashMap() }[documentId] = JsonObject().apply {
            addProperty("consentStatus", true); addProperty("version", version); addProperty("date", "2024-05-01T10:00:00")
        }
    }

    @Test
    fun listsTheUnsignedDocumentsAndOpensThePrequalifiedPageOnceAllAreSigned() {
        consent(1, "3.2")
        val controller = openDisclosures()
        val list = controller.get()
        waitFor("the unsigned documents") { list.titles().isNotEmpty() }
        assertEquals("Get pre-approved", (list as AppCompatActivity).supportActionBar!!.title)
        assertEquals(listOf("Privacy Notice", "Location Consent"), list.titles())
        assertTrue(server.requests().contains("GET /v1/userlegaldisclosure"))

        consent(2, "2.0"); consent(3, "1.1")
        controller.pause().resume()
        waitFor("the pre-qualified page") { list.isFinishing }
        val web = shadowOf(list).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(app.appComponent.webLinks.prequalified, web.getStringExtra("WEB_SCREEN_URL"))
    }

    @Test
    fun agreeingToADocumentSendsTheConsentAndClosesTheDocument() {
        val controller = openDisclosures()
        val list = controller.get()
        waitFor("the unsigned documents") { list.titles().size == 3 }
        val rows = list.findViewById<RecyclerView>(R.id.legal_disclosures_recycler_view)
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(list).nextStartedActivity
        assertEquals(LegalDocumentAgreementActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val document = Robolectric.buildActivity(LegalDocumentAgreementActivity::class.java, intent).setup().get()
        val shown = shadowOf(document.findViewById<WebView>(R.id.legal_disclosure_document_web_view)).lastLoadDataWithBaseURL
        assertTrue(shown.data.startsWith("<h2>Privacy Notice</h2>"))
        assertEquals("text/html", shown.mimeType)

        document.findViewById<TextView>(R.id.legal_disclosure_document_agree_button).performClick()
        waitFor("the agreement to be sent") { document.isFinishing }
        assertTrue(server.requests().contains("POST /v1/userlegaldisclosure"))
        val consent = server.store.consents[USER]!![2]!!
        assertEquals(true, consent["consentStatus"].asBoolean)
        assertEquals("2.0", consent["version"].asString)

        controller.pause().resume()
        waitFor("the list without the signed document") { list.titles().size == 2 }
        assertEquals(listOf("Terms of Use", "Location Consent"), list.titles())
    }

    companion object {
        private const val USER = "alex.morgan@example.com"
    }
}
