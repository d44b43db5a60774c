@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.add_commute_location_fragment

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of add_commute_location_fragment.xml
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.ixmemex.android.commutetime.R

val Fragment.btn_submit_commute: Button get() = requireView().findViewById(R.id.btn_submit_commute)
val Fragment.input_address: AutoCompleteTextView get() = requireView().findViewById(R.id.input_address)
val Fragment.input_name: EditText get() = requireView().findViewById(R.id.input_name)
val Fragment.radiogroup_travel_modes: RadioGroup get() = requireView().findViewById(R.id.radiogroup_travel_modes)
val Fragment.radio_driving: RadioButton get() = requireView().findViewById(R.id.radio_driving)
val Fragment.radio_transit: RadioButton get() = requireView().findViewById(R.id.radio_transit)
val Fragment.radio_cycling: RadioButton get() = requireView().findViewById(R.id.radio_cycling)
val Fragment.radio_walking: RadioButton get() = requireView().findViewById(R.id.radio_walking)
val Fragment.radio_rush_hours: CheckBox get() = requireView().findViewById(R.id.radio_rush_hours)
val Fragment.tv_google_logo: ImageView get() = requireView().findViewById(R.id.tv_google_logo)
