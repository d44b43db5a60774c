/*
 * Dagger component that builds notification-scoped objects from NotificationModule and takes
 * shared bindings such as ApiConfiguration and InternetConnectionHandler from AppComponent.
 */
package com.ixmemex.android.notifications.di

import com.ixmemex.android.base.di.AppComponent
import com.ixmemex.android.notifications.view.notificationsettings.NotificationSettingsFragment
import com.ixmemex.android.notifications.view.sectionnotifications.NotificationSectionedFragment
import com.ixmemex.android.notifications.view.viewnotification.ViewNotificationFragment
import dagger.Component

@NotificationScope
@Component(dependencies = [AppComponent::class], modules = [NotificationModule::class])
interface NotificationComponent {
    /**
     * All three overloads share one name and Dagger tells them apart by fragment type, so each
     * fragment passes itself to get its fields filled.
     */
    fun injectNotificationDependencies(notificationSettingsFragment: NotificationSettingsFragment)
    fun injectNotificationDependencies(notificationSectionedFragment: NotificationSectionedFragment)
    fun injectNotificationDependencies(viewNotificationFragment: ViewNotificationFragment)
}
