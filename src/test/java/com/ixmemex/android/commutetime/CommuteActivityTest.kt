package com.ixmemex.android.commutetime

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.commute.CommuteInfo
import com.ixmemex.android.commutetime.view.AddCommuteLocationFragment
import com.ixmemex.android.testsupport.TestBackend
import com.ixmemex.android.testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommuteActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = TestBackend.start()
    }

    /** Opens the screen from the Intent the listing page's commute section sends through AppNavigator. */
    private fun openCommute(info: CommuteInfo): CommuteActivity {
        val listingPage = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = Fragment()
        listingPage.supportFragmentManager.beginTransaction().add(section, "commute section").commitNow()
        app.appComponent.appNavigator.goToCommuteActivity(section, info, 50)
        val intent = shadowOf(listingPage).nextStartedActivityForResult.intent
        assertEquals(CommuteActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(CommuteActivity::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun CommuteActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun CommuteActivity.returned(): CommuteInfo? =
        shadowOf(this).resultIntent.getParcelableExtra(AddCommuteLocationFragment.COMMUTE_DATA)
    private fun CommuteActivity.status() = shadowOf(this).resultIntent.getStringExtra(AddCommuteLocationFragment.COMMUTE_STATUS)

    @Test
    fun addsACommuteLocationPickedFromThePlacePredictions() {
        val screen = openCommute(CommuteInfo("", "", "", "", false, ""))
        val address = screen.findViewById<AutoCompleteTextView>(R.id.input_address)
        assertEquals("Add a commute", (screen as AppCompatActivity).supportActionBar!!.title)

        screen.click(R.id.btn_submit_commute) // no address yet
        assertEquals("Please enter an address", address.error.toString())
        assertTrue(app.appComponent.userPreferences.commuteInfo.isEmpty())

        address.setText("3062 Heron")
        waitFor("the place predictions") { address.isPopupShowing }
        assertTrue(server.requests().contains("GET /v1/GoogleApi/GetPlacePredications?input=3062%20Heron"))
        assertEquals("3062 Heron Bend Rd, Larkhaven, OR, USA", address.adapter.getItem(0))
        address.setListSelection(0)
        address.performCompletion()
        idle()
        screen.findViewById<EditText>(R.id.input_name).setText("Office")
        screen.click(R.id.radio_transit)
        screen.click(R.id.btn_submit_commute)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(AddCommuteLocationFragment.COMMUTE_ACTION_CREATED, screen.status())
        val saved = app.appComponent.userPreferences.commuteInfo.single()
        assertEquals(saved, screen.returned())
        assertEquals("3062 Heron Bend Rd, Larkhaven, OR, USA", saved.address)
        assertEquals("Office", saved.name)
        assertEquals("TRANSIT", saved.travelmode)
    }

    @Test
    fun editsAndThenDeletesASavedCommuteLocation() {
        val prefs = app.appComponent.userPreferences
        prefs.upsertCommuteInfo(CommuteInfo("c-1", "575 Willet Pl, Larkhaven, OR, USA", "Gym", "DRIVING", true, "--"))

        val edit = openCommute(prefs.commuteInfo.single())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the address is filled in after a moment
        assertEquals("Edit commute", (edit as AppCompatActivity).supportActionBar!!.title)
        assertEquals("575 Willet Pl, Larkhaven, OR, USA", edit.findViewById<EditText>(R.id.input_address).text.toString())
        assertEquals("Gym", edit.findViewById<EditText>(R.id.input_name).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.radio_driving).isChecked)
        edit.click(R.id.radio_walking)
        edit.click(R.id.btn_submit_commute)
        assertEquals(AddCommuteLocationFragment.COMMUTE_ACTION_UPDATED, edit.status())
        assertEquals("WALKING", prefs.commuteInfo.single().travelmode)
        assertEquals(prefs.commuteInfo.single(), edit.returned())

        val delete = openCommute(prefs.commuteInfo.single())
        shadowOf(delete).clickMenuItem(R.id.commute_delete)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(AddCommuteLocationFragment.COMMUTE_ACTION_DELETED, delete.status())
        assertEquals("c-1", delete.returned()!!.commuteid)
        assertTrue(prefs.commuteInfo.isEmpty())
        assertNull(server.requests().firstOrNull { it.contains("GetPlacePredications") && it.contains("Willet") })
    }
}
