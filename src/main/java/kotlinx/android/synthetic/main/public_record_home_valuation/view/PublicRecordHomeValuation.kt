@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.public_record_home_valuation.view

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of public_record_home_valuation.xml
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.ixmemex.android.publicrecord.R

val View.public_evaluation_date: TextView get() = findViewById(R.id.public_evaluation_date)
val View.public_evaluation_low_range_value: TextView get() = findViewById(R.id.public_evaluation_low_range_value)
val View.public_evaluation_high_range_value: TextView get() = findViewById(R.id.public_evaluation_high_range_value)
val View.public_evaluation_xome_estimated_value: TextView get() = findViewById(R.id.public_evaluation_xome_estimated_value)
val View.public_evaluation_disclaimer_info: TextView get() = findViewById(R.id.public_evaluation_disclaimer_info)
val View.public_evaluation_years_group: RadioGroup get() = findViewById(R.id.public_evaluation_years_group)
val View.public_record_valuation_graph: LineChart get() = findViewById(R.id.public_record_valuation_graph)
