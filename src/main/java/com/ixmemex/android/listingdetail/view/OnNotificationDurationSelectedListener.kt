package com.ixmemex.android.listingdetail.view

/**
 * Receives the chosen notification duration together with its type.
 */
interface OnNotificationDurationSelectedListener {

    /**
     * Called when a notification duration is selected
     *
     * @param duration The selected duration
     */
    fun onNotificationDurationSelected(duration: Int, type: String)
}
