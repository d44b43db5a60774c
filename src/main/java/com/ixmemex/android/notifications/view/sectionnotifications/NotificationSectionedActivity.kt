/*
 * Shows one notification's sectioned details. It reads a NotificationsItem from the launching
 * intent, hands it to NotificationSectionedFragment, and reports the screen to Firebase analytics
 * on each resume. Callers must nest the item in a Bundle stored under BUNDLE, keyed by
 * NOTIFICATION_SECTION_ITEM.
 */
package com.ixmemex.android.notifications.view.sectionnotifications

import android.os.Bundle
import android.util.Log

import com.ixmemex.android.base.BaseApplication
import com.ixmemex.android.base.R as BaseResources
import com.ixmemex.android.base.fcmservice.data.NotificationsItem
import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.notifications.R

class NotificationSectionedActivity : BaseActivity() {
    companion object {
        const val BUNDLE = "BUNDLE"
        const val NOTIFICATION_SECTION_ITEM = "NOTIFICATION_SECTION_ITEM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_sectioned_activity)

        // Any exception here is logged and not rethrown, so the screen stays open with an empty container
        // instead of crashing.
        try {
            val bundle = intent.getBundleExtra(BUNDLE)

            // Get data
            val data = bundle?.getSerializable(NOTIFICATION_SECTION_ITEM) as? NotificationsItem
                ?: NotificationsItem()

            // Skipped on recreation, so the restored fragment is kept and no second copy is added.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        NotificationSectionedFragment.newInstance(data)
                    )
                    .commitNow()
            }
        } catch (e: Exception) {
            Log.e("NotificationSectionedActivity", "Failed to show notification section", e)
        }
    }

    /**
     * Runs on every return to the foreground, so each visit to the screen is reported, not just
     * the first.
     */
    override fun onResume() {
        super.onResume()
        (application as BaseApplication).sendCurrentScreenToFirebase(
            this,
            getString(BaseResources.string.fa_push_notifications_details)
        )
    }
}
