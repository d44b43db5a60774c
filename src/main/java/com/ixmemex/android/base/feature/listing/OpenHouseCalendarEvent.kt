/*
 * Describes one open house as a calendar event, with its start and end times kept as strings.
 */
package com.ixmemex.android.base.feature.listing

import java.io.Serializable

/**
 * Implementing Serializable lets an instance be written through Java serialization.
 */
data class OpenHouseCalendarEvent(
    val id: Long,
    val title: String,
    val startDateTime: String,
    val endDateTime: String,
    val description: String,
    val location: String
): Serializable
