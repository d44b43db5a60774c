@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.activity_public_record

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of activity_public_record.xml
import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.ixmemex.android.publicrecord.R

val Activity.public_record_toolbar: Toolbar get() = findViewById(R.id.public_record_toolbar)
