/*
 * Shows an open house as a new calendar event, pre-filled from an OpenHouseCalendarEvent passed in
 * the launching intent, and lets the user edit the title and description and pick a reminder time
 * before saving. Dagger injection supplies the view model factory, and the view model's created
 * flag closes the screen once it turns true. The form is filled only after both calendar read and
 * write permissions are granted, either already at startup or through the permission callback; a
 * denial closes the screen. The reminder dialog reports back through
 * onNotificationDurationSelected, which keeps the reminder in minutes for the save button to send.
 */
package com.ixmemex.android.listingdetail.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.feature.listing.OpenHouseCalendarEvent
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.di.DaggerOpenHouseCalendarEventComponent
import com.ixmemex.android.listingdetail.di.OpenHouseCalendarEventModule
import com.ixmemex.android.listingdetail.presentation.OpenHouseCalendarEventViewModel
import com.ixmemex.android.listingdetail.presentation.OpenHouseCalendarEventViewModelFactory
import com.ixmemex.android.listingdetail.util.CalendarEventManager
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class OpenHouseCalendarEventActivity : BaseActivity(), OnNotificationDurationSelectedListener {

  companion object {
    /**
     * Intent extra key read by setUpCalendarEvent; the extra must hold an OpenHouseCalendarEvent
     * or the cast there throws.
     */
    private const val OPEN_HOUSE_CALENDAR_EVENT_ARG = "OPEN_HOUSE_CALENDAR_EVENT_ARG"
    private const val OPEN_HOUSE_LABEL = "Open House: "
    private const val CUSTOM_NOTIFICATION_FRAGMENT_TAG = "CUSTOM_NOTIFICATION_FRAGMENT_TAG"
    /**
     * Reminder in minutes used when the user saves without picking a duration in the dialog.
     */
    private const val DEFAULT_NOTIFICATION_TIME = 30
    /**
     * Request code matched in onRequestPermissionsResult to tell the calendar request apart from
     * others.
     */
    private const val MY_PERMISSIONS_REQUEST_CALENDAR = 26

    /**
     * Unit names are compared against the lowercased type passed in by the dialog, so they must
     * stay lowercase.
     */
    private const val MINUTES = "minutes"
    private const val HOURS = "hours"
    private const val DAYS = "days"
    private const val WEEKS = "weeks"
    private const val BEFORE = "before"
  }

  private var calendarEventManager: CalendarEventManager? = null
  private lateinit var openHouseCalendarEventViewModelFactory: OpenHouseCalendarEventViewModelFactory
  private lateinit var openHouseCalendarEventViewModel: OpenHouseCalendarEventViewModel

  /**
   * Only a true value closes the screen; false or null leaves the form open.
   */
  private val isCalendarEventCreatedObserver = Observer<Boolean?> { isEventCreated ->
    if (isEventCreated == true) {
      finish()
    }
  }

  /**
   * Always held in minutes, whatever unit the user picked.
   */
  private var notifyMinutesBefore = DEFAULT_NOTIFICATION_TIME

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_open_house_calendar_event)
    setActionBar(findViewById<Toolbar>(R.id.open_house_calendar_event_toolbar), true)
    supportActionBar?.title = resources.getString(R.string.open_house_new_event_header_label)

    // Must run before the view model is built, because the factory is a lateinit set by injection
    // and reading it earlier throws.
    initDagger()
    openHouseCalendarEventViewModel =
      ViewModelProviders.of(
        this,
        openHouseCalendarEventViewModelFactory
      ).get(OpenHouseCalendarEventViewModel::class.java)
    // Registered before the permission check so the created flag is observed on both the granted
    // and the requested paths.
    setUpObservers()

    // Both permissions must already be granted to fill the form at once; otherwise filling waits
    // for the permission callback.
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_CALENDAR
      ) == PackageManager.PERMISSION_GRANTED &&
      ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.WRITE_CALENDAR
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      setUpCalendarEvent()
    } else {
      ActivityCompat.requestPermissions(
        this, arrayOf(
          Manifest.permission.READ_CALENDAR,
          Manifest.permission.WRITE_CALENDAR
        ),
        MY_PERMISSIONS_REQUEST_CALENDAR
      )
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    when (requestCode) {
      MY_PERMISSIONS_REQUEST_CALENDAR -> {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // permission was granted
          setUpCalendarEvent()
        } else {
          // permission denied, just finish the activity
          finish()
        }
      }

      else -> {
        // Ignore all other requests.
      }
    }
  }

  override fun onResume() {
    super.onResume()
  }

  private fun setUpObservers() {
    openHouseCalendarEventViewModel.isCalendarEventCreated().observe(this, isCalendarEventCreatedObserver)
  }

  private fun setUpCalendarEvent() {
    val listing = intent.getSerializableExtra(OPEN_HOUSE_CALENDAR_EVENT_ARG) as OpenHouseCalendarEvent
    // Parses the event's start and end strings, which must use this pattern; the US locale keeps
    // day and month names readable whatever the device language.
    val dateFormatter = SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.US)
    val startDateTime = dateFormatter.parse(listing.startDateTime)
    val endDateTime = dateFormatter.parse(listing.endDateTime)
    val dateFormat = SimpleDateFormat("EEE, MMM d, yyyy")
    val timeFormat = SimpleDateFormat("hh:mm a")
    findViewById<TextInputEditText>(R.id.open_house_calendar_event_title_input).setText("$OPEN_HOUSE_LABEL${listing.title}")
    // Puts the cursor after the pre-filled title so typing appends to it.
    findViewById<TextInputEditText>(R.id.open_house_calendar_event_title_input).setSelection(findViewById<TextInputEditText>(R.id.open_house_calendar_event_title_input).text?.length!!)
    findViewById<TextView>(R.id.open_house_calendar_event_start_date).text = dateFormat.format(startDateTime)
    findViewById<TextView>(R.id.open_house_calendar_event_start_time).text = timeFormat.format(startDateTime)
    findViewById<TextView>(R.id.open_house_calendar_event_end_date).text = dateFormat.format(endDateTime)
    findViewById<TextView>(R.id.open_house_calendar_event_end_time).text = timeFormat.format(endDateTime)
    findViewById<TextInputEditText>(R.id.open_house_calendar_event_description_input).setText(listing.description)
    findViewById<MaterialButton>(R.id.open_house_calendar_event_save_button).setOnClickListener {
      // Builds a new event from the current title and description text but keeps the original id,
      // start and end strings and location; notifyMinutesBefore is read at click time, so the
      // latest dialog choice is sent.
      openHouseCalendarEventViewModel.userWantsToCreateOpenHouseCalendarEvent(
        OpenHouseCalendarEvent(
          listing.id,
          "${findViewById<TextInputEditText>(R.id.open_house_calendar_event_title_input).text}",
          listing.startDateTime,
          listing.endDateTime,
          "${findViewById<TextInputEditText>(R.id.open_house_calendar_event_description_input).text}",
          listing.location
        ),
        notifyMinutesBefore
      )
    }
    // The chosen duration comes back through onNotificationDurationSelected, which this activity
    // implements.
    findViewById<TextView>(R.id.open_house_calendar_event_notify_before).setOnClickListener {
      CustomNotificationDialogFragment().show(this.supportFragmentManager,
        CUSTOM_NOTIFICATION_FRAGMENT_TAG
      )
    }
  }

  override fun onNotificationDurationSelected(duration: Int, type: String) {
    // The stored value is converted to minutes, while the label shows the duration regrouped into
    // larger units.
    this.notifyMinutesBefore = convertDurationToMinutes(duration, type)
    val durationDisplayString = convertDurationToDisplayString(duration, type)
    findViewById<TextView>(R.id.open_house_calendar_event_notify_before).text = durationDisplayString
  }

  private fun initDagger() {
    DaggerOpenHouseCalendarEventComponent.builder()
      .openHouseCalendarEventModule(
        OpenHouseCalendarEventModule(
          this
        )
      )
      .appComponent((application as BaseApplication).appComponent)
      .build()
      .injectOpenHouseCalendarEventDependencies(
        this
      )
  }

  /**
   * Called by the Dagger component during initDagger to hand over the factory.
   */
  @Inject
  fun setDependencies(
    openHouseCalendarEventViewModelFactory: OpenHouseCalendarEventViewModelFactory
  ) {
    this.openHouseCalendarEventViewModelFactory = openHouseCalendarEventViewModelFactory
  }

  /**
   * Regroups a duration into the next larger unit with a remainder: 90 minutes gives "1 hours 30
   * minutes before", 48 hours gives "2 days before" and 10 days gives "1 weeks 3 days before".
   * Weeks and unknown units fall to the last branch, which echoes the measure as passed in.
   */
  fun convertDurationToDisplayString(time: Int, measure: String): String {
    return when (measure.lowercase(Locale.getDefault())) {
      MINUTES -> {
        if (time >= 60) {
          val hours = time / 60
          val remainingMinutes = time % 60
          if (remainingMinutes == 0) {
            "$hours hours $BEFORE"
          } else {
            "$hours hours $remainingMinutes minutes $BEFORE"
          }
        } else {
          "$time $measure $BEFORE"
        }
      }
      HOURS -> {
        if (time >= 24) {
          val days = time / 24
          val remainingHours = time % 24
          if (remainingHours == 0) {
            "$days days $BEFORE"
          } else {
            "$days days $remainingHours hours $BEFORE"
          }
        } else {
          "$time $measure $BEFORE"
        }
      }
      DAYS -> {
        if (time >= 7) {
          val weeks = time / 7
          val remainingDays = time % 7
          if (remainingDays == 0) {
            "$weeks weeks $BEFORE"
          } else {
            "$weeks weeks $remainingDays days $BEFORE"
          }
        } else {
          "$time $measure $BEFORE"
        }
      }
      else -> {
        "$time $measure $BEFORE"
      }
    }
  }

  /**
   * Multiplies up to minutes: 2 hours gives 120 and 1 week gives 10080. "minutes" and any unknown
   * unit return time unchanged.
   */
  fun convertDurationToMinutes(time: Int, measure: String): Int {
    return when (measure.lowercase(Locale.getDefault())) {
      WEEKS -> {
        time * 7 * 24 * 60
      }
      DAYS -> {
        time * 24 * 60
      }
      HOURS -> {
        time * 60
      }
      else -> {
        time
      }
    }
  }
}
