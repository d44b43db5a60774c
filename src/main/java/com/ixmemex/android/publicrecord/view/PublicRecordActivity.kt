/*
 * Shows a property's public record by hosting one fragment in a frame. The property id comes from
 * the "PROPERTY_ID" extra or, failing that, from the link that opened the screen. onCreate adds
 * the fragment only when the frame is empty, then styles the toolbar with a transparent background
 * and a back icon. onResume reports the screen to Firebase, and the home button closes the screen.
 */
package com.ixmemex.android.publicrecord.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.publicrecord.R
import com.ixmemex.android.base.R as BaseResources
import kotlinx.android.synthetic.main.activity_public_record.*

class PublicRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_record)

        // After a configuration change the fragment manager has already restored the fragment, so
        // a non-null result means a second copy must not be added.
        val publicRecordFragment = supportFragmentManager.findFragmentById(R.id.public_record_frame) as PublicRecordFragment?
        val prefix = (intent.data?.lastPathSegment)?.split("-")

        // Without an explicit id, the property id is the last "-"-separated part of the link's last path segment
        val propertyId = intent.getStringExtra("PROPERTY_ID") ?: prefix.orEmpty().let {
            // For a last segment of "oak-st-12345" the id is "12345". A missing link gives an
            // empty list, and a segment ending in "-" gives a blank last part; both finish the
            // screen. The return then skips the fragment and toolbar setup.
            if (it.lastOrNull().isNullOrBlank()) {
                finish()
                return
            }
            it.last()
        }

        if (publicRecordFragment == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.public_record_frame, PublicRecordFragment.newInstance(propertyId)).commit()
        }

        setActionBar(public_record_toolbar)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(
            applicationContext,
            R.color.public_record_transparent
        )))

        public_record_toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back, null)
    }

    override fun onResume() {
        super.onResume()
        (application as BaseApplication).sendCurrentScreenToFirebase(this, getString(BaseResources.string.fa_property_detail_page))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the screen but still falls through to the superclass, which returns
            // the method's result.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
