/*
 * Holds a time span as two java.util.Date values, start and end.
 */
package com.ixmemex.android.listingdetail

import java.util.Date

data class DateTimePeriod(val from: Date, val to: Date)
