@file:Suppress("ObjectPropertyName", "unused")
package kotlinx.android.synthetic.main.activity_listing_image_full_screen

// Stand-in for the removed kotlin-android-extensions "synthetic" accessors of activity_listing_image_full_screen.xml
import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixmemex.android.listingdetail.R
import com.ixmemex.android.listingdetail.view.ZoomableImagePager

val Activity.full_screen_image_pager: ZoomableImagePager get() = findViewById(R.id.full_screen_image_pager)
val Activity.full_screen_image_count: TextView get() = findViewById(R.id.full_screen_image_count)
val Activity.full_screen_image_close_btn: Button get() = findViewById(R.id.full_screen_image_close_btn)
val Activity.ldp_share_button: Button get() = findViewById(R.id.ldp_share_button)
val Activity.ldp_save_status: ImageView get() = findViewById(R.id.ldp_save_status)
val Activity.full_screen_listing_courtesy: TextView get() = findViewById(R.id.full_screen_listing_courtesy)
