@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.layout_months_of_supply_section.view

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of layout_months_of_supply_section.xml
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.github.mikephil.charting.charts.CombinedChart
import com.ixmemex.android.base.R

val View.months_of_supply_graph: CombinedChart get() = findViewById(R.id.months_of_supply_graph)
val View.months_of_supply_disclaimer_text: TextView get() = findViewById(R.id.months_of_supply_disclaimer_text)
val View.months_of_supply_filter_items: RadioGroup get() = findViewById(R.id.months_of_supply_filter_items)
val View.months_of_supply_filter_all_label: RadioButton get() = findViewById(R.id.months_of_supply_filter_all_label)
val View.months_of_supply_filter_2y_label: RadioButton get() = findViewById(R.id.months_of_supply_filter_2y_label)
val View.months_of_supply_filter_1y_label: RadioButton get() = findViewById(R.id.months_of_supply_filter_1y_label)
val View.months_of_supply_chart_type_switch: SwitchCompat get() = findViewById(R.id.months_of_supply_chart_type_switch)
val View.months_of_supply_graph_legends_layout: LinearLayout get() = findViewById(R.id.months_of_supply_graph_legends_layout)
