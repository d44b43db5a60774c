/*
 * Maps notification frequency labels to intervals in minutes and back, with one table for push
 * notifications and one for email. When nothing matches, each lookup falls back to the first
 * entry.
 */
package com.ixmemex.android.notifications.presentation

object NotificationConstants {
    val PER_HOUR = 60 /*60min*/
    val PER_DAY = PER_HOUR * 24 /*24hours*/

    /**
     * mutableMapOf keeps insertion order, so ("Hourly", 60) comes first and is the fallback below;
     * "Twice a day" is 1440 / 2 = 720 minutes.
     */
    val NOTIFICATION_FREQUENCY = mutableMapOf(
        "Hourly" to PER_HOUR,
        "Twice a day" to PER_DAY / 2,
        "Daily" to PER_DAY,
        "Weekly" to PER_DAY * 7,
        "Monthly" to 43829 /*about one month in minutes*/
    )

    /**
     * Same entries plus "Disabled" mapped to 0 minutes.
     */
    val NOTIFICATION_FREQUENCY_EMAIL = mutableMapOf(
        "Hourly" to PER_HOUR,
        "Twice a day" to PER_DAY / 2,
        "Daily" to PER_DAY,
        "Weekly" to PER_DAY * 7,
        "Monthly" to 43829 /*about one month in minutes*/,
        "Disabled" to 0
    )

    /**
     * Returns the first label whose minutes equal time: 1440 gives "Daily", and an unmatched 30
     * gives "Hourly".
     */
    fun getNotificationFrequencyKey(time: Int): String {
        NOTIFICATION_FREQUENCY.forEach { (label, frequency) ->
            if (frequency == time) {
                return label
            }
        }
        return NOTIFICATION_FREQUENCY.keys.toList()[0]
    }

    /**
     * Labels not in this table, including "Disabled", resolve to 60.
     */
    fun getNotificationFrequencyValue(value: String): Int {
        NOTIFICATION_FREQUENCY.forEach { (label, frequency) ->
            if (label == value) {
                return frequency
            }
        }
        return NOTIFICATION_FREQUENCY.values.toList()[0]
    }

    fun getAllFrequencyKey(): Array<String> {
        return NOTIFICATION_FREQUENCY.keys.toTypedArray()
    }

    /**
     * 0 maps back to "Disabled"; unmatched minutes give "Hourly".
     */
    fun getNotificationFrequencyEmailKey(time: Int): String {
        NOTIFICATION_FREQUENCY_EMAIL.forEach { (label, frequency) ->
            if (frequency == time) {
                return label
            }
        }
        return NOTIFICATION_FREQUENCY.keys.toList()[0]
    }

    fun getNotificationFrequencyEmailValue(value: String): Int {
        NOTIFICATION_FREQUENCY_EMAIL.forEach { (label, frequency) ->
            if (label == value) {
                return frequency
            }
        }
        return NOTIFICATION_FREQUENCY_EMAIL.values.toList()[0]
    }

    fun getAllFrequencyEmailKey(): Array<String> {
        return NOTIFICATION_FREQUENCY_EMAIL.keys.toTypedArray()
    }
}
