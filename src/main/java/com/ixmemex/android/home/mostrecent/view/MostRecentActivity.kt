/*
 * Shows a MostRecentFragment in a frame below a titled toolbar and turns the toolbar's home button
 * into a back press.
 */
package com.ixmemex.android.home.mostrecent.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.home.R

class MostRecentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_most_recent)

        // Replace, not add, leaves only this fragment in the frame.
        supportFragmentManager.beginTransaction()
                .replace(R.id.most_recent_frame, MostRecentFragment.newInstance()).commit()

        val actionBar : Toolbar = findViewById(R.id.most_recent_toolbar)
        setActionBar(actionBar)

        findViewById<Toolbar>(R.id.most_recent_toolbar).setTitle(getString(R.string.label_most_recent))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home button reports this platform id, so it maps to back navigation; other items go
        // to the superclass.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
