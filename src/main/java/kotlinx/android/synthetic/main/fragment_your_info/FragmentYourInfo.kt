@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.fragment_your_info

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of fragment_your_info.xml
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.requestinfo.R

val Fragment.fragment_submit_container: View get() = requireView().findViewById(R.id.fragment_submit_container)
val Fragment.request_info_continue_your_info: Button get() = requireView().findViewById(R.id.request_info_continue_your_info)
val Fragment.request_info_pref_day_layout: View get() = requireView().findViewById(R.id.request_info_pref_day_layout)
val Fragment.request_info_pref_day_type_group: RadioGroup get() = requireView().findViewById(R.id.request_info_pref_day_type_group)
val Fragment.request_info_pref_day_type_any: RadioButton get() = requireView().findViewById(R.id.request_info_pref_day_type_any)
val Fragment.request_info_pref_day_type_specific: RadioButton get() = requireView().findViewById(R.id.request_info_pref_day_type_specific)
val Fragment.request_info_pref_time_layout: View get() = requireView().findViewById(R.id.request_info_pref_time_layout)
val Fragment.request_info_pref_time_value: TextView get() = requireView().findViewById(R.id.request_info_pref_time_value)
val Fragment.request_info_submit_schedule_visit_label: CompoundButton get() = requireView().findViewById(R.id.request_info_submit_schedule_visit_label)
val Fragment.request_info_submit_fname_input: EditText get() = requireView().findViewById(R.id.request_info_submit_fname_input)
val Fragment.request_info_submit_lname_input: EditText get() = requireView().findViewById(R.id.request_info_submit_lname_input)
val Fragment.request_info_submit_phone_input: EditText get() = requireView().findViewById(R.id.request_info_submit_phone_input)
val Fragment.request_info_submit_email_input: EditText get() = requireView().findViewById(R.id.request_info_submit_email_input)
val Fragment.request_info_submit_msg_input: EditText get() = requireView().findViewById(R.id.request_info_submit_msg_input)
val Fragment.request_info_submit_fname_input_layout: TextInputLayout get() = requireView().findViewById(R.id.request_info_submit_fname_input_layout)
val Fragment.request_info_submit_lname_input_layout: TextInputLayout get() = requireView().findViewById(R.id.request_info_submit_lname_input_layout)
val Fragment.request_info_submit_phone_input_layout: TextInputLayout get() = requireView().findViewById(R.id.request_info_submit_phone_input_layout)
val Fragment.request_info_submit_email_input_layout: TextInputLayout get() = requireView().findViewById(R.id.request_info_submit_email_input_layout)
val Fragment.request_info_submit_msg_input_layout: TextInputLayout get() = requireView().findViewById(R.id.request_info_submit_msg_input_layout)
