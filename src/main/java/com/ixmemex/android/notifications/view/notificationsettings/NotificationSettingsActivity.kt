/*
 * Hosts the notification settings screen: it inflates the activity layout, places the settings
 * fragment in its container and titles the toolbar.
 */
package com.ixmemex.android.notifications.view.notificationsettings

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.ixmemex.android.base.util.view.BaseActivity
import com.ixmemex.android.notifications.R

class NotificationSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_settings_activity)
        // The transaction runs only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.notification_settings_container,
                    NotificationSettingsFragment.newInstance()
                )
                .commitNow()
        }
        with(this) {
            setActionBar(findViewById<Toolbar>(R.id.notification_settings_toolbar))
            findViewById<Toolbar>(R.id.notification_settings_toolbar).title =
                getString(R.string.more_notifications_settings_label)
        }
    }

}
