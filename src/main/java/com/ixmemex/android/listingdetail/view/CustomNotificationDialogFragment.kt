/*
 * Shows a dialog where the user types a whole number and picks a time unit from a radio group,
 * then hands both to the host activity. The activity is captured as the listener in onAttach, and
 * onCreateDialog inflates the layout, builds the dialog and wires the Done button once the dialog
 * is shown. Two listeners share the text field and radio group: switching unit sets a digit limit
 * and lowers the value to that unit's cap, and each edit re-checks the cap and enables Done only
 * for non-blank text. onResume sizes the window to 80% of the screen in each direction.
 */
package com.ixmemex.android.listingdetail.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.ixmemex.android.listingdetail.R

class CustomNotificationDialogFragment : DialogFragment() {
    companion object {
        private const val DEFAULT_DURATION = 30
        /**
         * DEFAULT_HOURS through DEFAULT_WEEKS act as the upper limit for each unit in both
         * listeners, while DEFAULT_DURATION is only the starting value.
         */
        private const val DEFAULT_HOURS = 120
        private const val DEFAULT_MINUTES = 600
        private const val DEFAULT_DAYS = 28
        private const val DEFAULT_WEEKS = 4
        /**
         * Fraction of the screen width and height trimmed from the dialog window in onResume.
         */
        private const val PIXEL_PERCENTAGE = 0.2
        private const val DIALOG_POSITIVE_BUTTON = "Done"
        private const val DIALOG_NEGATIVE_BUTTON = "Cancel"
    }
    private lateinit var durationText: TextInputEditText
    private lateinit var durationRadioGroup: RadioGroup
    private lateinit var onNotificationDurationSelectedListener:
            OnNotificationDurationSelectedListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnNotificationDurationSelectedListener, or this cast
        // throws ClassCastException.
        onNotificationDurationSelectedListener = activity as
                OnNotificationDurationSelectedListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = MaterialAlertDialogBuilder(requireContext(),
            com.ixmemex.android.base.R.style.AlertDialogTheme)
        val inflater = LayoutInflater.from(activity)

        val dialogLayout = inflater.inflate(R.layout.layout_add_custom_notification, null)
        durationText = dialogLayout.findViewById(R.id.open_house_custom_notification_time_input)
        durationRadioGroup =
            dialogLayout.findViewById(R.id.open_house_custom_notification_time_radio_group)

        alertDialog.setView(dialogLayout)

        // No listener is given here because the button's own click listener is replaced in the
        // show listener, which takes over from the dialog's default handling, so the dialog stays
        // open until it is dismissed in code.
        alertDialog.setPositiveButton(DIALOG_POSITIVE_BUTTON, null)
        alertDialog.setNegativeButton(DIALOG_NEGATIVE_BUTTON) { _, _ ->
            // no action upon cancel click
        }
        val alert = alertDialog.create()

        // The buttons are looked up only once the dialog is shown, after the dialog has built its
        // button views.
        alert.setOnShowListener {
            val button = alert.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                val duration = Integer.parseInt(durationText.text.toString())
                val radioButton =
                    dialogLayout.findViewById<RadioButton>(durationRadioGroup.checkedRadioButtonId)
                // The unit is the checked radio button's label up to its first space, so a label
                // such as "Days before" yields "Days".
                val timeUnit = radioButton.text.toString().split(" ")[0]

                onNotificationDurationSelectedListener.onNotificationDurationSelected(duration,
                    timeUnit)

                // dismiss() must be called for the alert to close after handling the positive
                // button click.
                alert.dismiss()
            }
        }

        // The default text is set before the text watcher is added, so that first setText does not
        // run the watcher, which reads the positive button.
        setUpCheckChangeListener()
        setUpTextChangeListener(alert)

        return alert
    }

    @SuppressLint("SetTextI18n")
    private fun setUpCheckChangeListener() {
        durationText.setText("$DEFAULT_DURATION")
        // Puts the cursor after the last digit of the default value.
        durationText.setSelection(durationText.text?.length!!)

        // Switching unit only lowers a value above the new unit's cap: with "450" under minutes,
        // choosing days sets a 2-character limit and replaces the text with "28", while "20" would
        // stay as it is.
        durationRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val currentString = "${durationText.text}"
            if (checkedId == R.id.open_house_custom_notification_minutes_radio_button) {
                setDurationText(currentString, 3, DEFAULT_MINUTES)
            } else if (checkedId == R.id.open_house_custom_notification_hours_radio_button) {
                setDurationText(currentString, 3, DEFAULT_HOURS)
            } else if (checkedId == R.id.open_house_custom_notification_days_radio_button) {
                setDurationText(currentString, 2, DEFAULT_DAYS)
            } else if (checkedId == R.id.open_house_custom_notification_weeks_radio_button) {
                setDurationText(currentString, 1, DEFAULT_WEEKS)
            }
            durationText.setSelection(durationText.text?.length!!)
        }
    }

    /**
     * length becomes the field's maximum character count through an InputFilter and text is the
     * cap for the unit; an empty field is left empty.
     */
    private fun setDurationText(currentString: String, length: Int, text: Int) {
        durationText.filters = arrayOf(InputFilter.LengthFilter(length))
        if (currentString.isNotEmpty() && Integer.parseInt(currentString) > text) {
            durationText.setText("$text")
        }
    }

    private fun setUpTextChangeListener(alert: AlertDialog) {
        durationText.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int,
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int,
            ) {
                val button = alert.getButton(AlertDialog.BUTTON_POSITIVE)
                // Done is enabled only when the text holds at least one non-whitespace character.
                button.isEnabled = !"$s".isBlank() && "$s".isNotEmpty()

                val radioId = durationRadioGroup.checkedRadioButtonId
                // Applies the same caps as setDurationText on every edit, e.g. typing "601" with
                // minutes checked becomes "600". That setText runs this watcher again, but the new
                // value equals the cap, so it is not replaced a second time.
                if (radioId == R.id.open_house_custom_notification_minutes_radio_button) {
                    if ("$s".isNotEmpty() && Integer.parseInt("$s") > DEFAULT_MINUTES) {
                        durationText.setText("$DEFAULT_MINUTES")
                    }
                } else if (radioId == R.id.open_house_custom_notification_hours_radio_button) {
                    if ("$s".isNotEmpty() && Integer.parseInt("$s") > DEFAULT_HOURS) {
                        durationText.setText("$DEFAULT_HOURS")
                    }
                } else if (radioId == R.id.open_house_custom_notification_days_radio_button) {
                    if ("$s".isNotEmpty() && Integer.parseInt("$s") > DEFAULT_DAYS) {
                        durationText.setText("$DEFAULT_DAYS")
                    }
                } else if (radioId == R.id.open_house_custom_notification_weeks_radio_button) {
                    if ("$s".isNotEmpty() && Integer.parseInt("$s") > DEFAULT_WEEKS) {
                        durationText.setText("$DEFAULT_WEEKS")
                    }
                }
                // setText moves the cursor to the start, so it is put back after the last
                // character.
                durationText.setSelection(durationText.text?.length!!)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val metrics = context?.resources?.displayMetrics!!
        // For example, a 1080 x 2400 pixel screen gives an 864 x 1920 window.
        dialog?.window?.setLayout(
            metrics.widthPixels - (metrics.widthPixels * PIXEL_PERCENTAGE).toInt(),
            metrics.heightPixels - (metrics.heightPixels * PIXEL_PERCENTAGE).toInt()
        )
    }
}
