@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.layout_market_trends_section.view

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of layout_market_trends_section.xml
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixmemex.android.base.R

val View.market_trends_source_text_view: TextView get() = findViewById(R.id.market_trends_source_text_view)
val View.market_trends_table: FrameLayout get() = findViewById(R.id.market_trends_table)
val View.market_trend_powered_by_xome_disclaimer_text_view: TextView get() = findViewById(R.id.market_trend_powered_by_xome_disclaimer_text_view)
