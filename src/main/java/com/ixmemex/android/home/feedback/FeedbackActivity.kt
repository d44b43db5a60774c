/*
 * Hosts the feedback screen. It sets the toolbar title, reads an optional app rating from the
 * launching intent, and puts a FeedbackFragment carrying that rating into the fragment container.
 * The home (up) item closes the screen.
 */
package com.ixmemex.android.home.feedback

import android.os.Bundle
import android.view.MenuItem
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.home.R

class FeedbackActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.feedback_toolbar)
        setActionBar(toolbar)
        toolbar.setTitle(getString(R.string.more_feedback_option))

        // The rating is null when the intent has no "app_rating" extra, and the fragment then
        // stores null as its argument.
        var appRating: String? = intent.getStringExtra("app_rating")

        // Runs on every onCreate, replacing whatever is in the container with a new fragment built
        // from the current intent's rating.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_feedback,
                FeedbackFragment.newInstance(appRating),
                "FeedbackFragment")
            .commit()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.getItemId()) {
            // Finishes the activity, then still falls through to super, which supplies the
            // returned Boolean.
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
