/*
 * Holds the six notification preferences sent when settings are updated: email and push on/off
 * flags for saved properties and saved searches, plus email and push intervals for saved searches.
 * The screen-facing constructor turns missing switch states into false and maps its arguments onto
 * the primary properties.
 */
package com.ixmemex.android.notifications.data

/**
 * The secondary constructor's argument order differs from the property order: its third argument,
 * the push frequency, goes to SavedSearchPushInterval, and its last, the email frequency, goes to
 * SavedSearchEmailInterval.
 */
data class UpdateNotificationSettingsParam(
    val SavedPropertyNotifyEndPointsEmail: Boolean = false,
    val SavedPropertyNotifyEndPointsPush: Boolean = false,
    val SavedSearchEmailInterval: Int = 0,
    val SavedSearchNotifyEndPointsEmail: Boolean = false,
    val SavedSearchNotifyEndPointsPush: Boolean = false,
    val SavedSearchPushInterval: Int = 0
) {
    /**
     * Built from the settings screen's switches and frequency pickers; a switch that is not there
     * counts as off.
     */
    constructor(
        isEmailSavedListEnabled: Boolean?,
        isPushSavedListingEnabled: Boolean?,
        pushNotificationFrequencySelected: Int,
        isEmailSavedSearchEnabled: Boolean?,
        isPushSavedSearchEnabled: Boolean?,
        emailNotificationFrequencySelected: Int
    ) : this(
        SavedPropertyNotifyEndPointsEmail = isEmailSavedListEnabled ?: false,
        SavedPropertyNotifyEndPointsPush = isPushSavedListingEnabled ?: false,
        SavedSearchEmailInterval = emailNotificationFrequencySelected,
        SavedSearchNotifyEndPointsEmail = isEmailSavedSearchEnabled ?: false,
        SavedSearchNotifyEndPointsPush = isPushSavedSearchEnabled ?: false,
        SavedSearchPushInterval = pushNotificationFrequencySelected
    )
}
