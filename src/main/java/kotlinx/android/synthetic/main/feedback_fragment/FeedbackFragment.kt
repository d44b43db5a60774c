@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.feedback_fragment

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of feedback_fragment.xml
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.ixmemex.android.home.R

val Fragment.ed_txt_email_feedback: EditText get() = requireView().findViewById(R.id.ed_txt_email_feedback)
val Fragment.ed_txt_firstname_feedback: EditText get() = requireView().findViewById(R.id.ed_txt_firstname_feedback)
val Fragment.ed_txt_lastname_feedback: EditText get() = requireView().findViewById(R.id.ed_txt_lastname_feedback)
val Fragment.ed_txt_desc_feedback: EditText get() = requireView().findViewById(R.id.ed_txt_desc_feedback)
val Fragment.txt_email_feedback: TextInputLayout get() = requireView().findViewById(R.id.txt_email_feedback)
val Fragment.txt_firstname_feedback: TextInputLayout get() = requireView().findViewById(R.id.txt_firstname_feedback)
val Fragment.txt_lastname_feedback: TextInputLayout get() = requireView().findViewById(R.id.txt_lastname_feedback)
val Fragment.txt_desc_feedback: TextInputLayout get() = requireView().findViewById(R.id.txt_desc_feedback)
val Fragment.feedback_submit: Button get() = requireView().findViewById(R.id.feedback_submit)
val Fragment.feedback_loading_progress: ProgressBar get() = requireView().findViewById(R.id.feedback_loading_progress)
val Fragment.scroll_feedback: View get() = requireView().findViewById(R.id.scroll_feedback)
