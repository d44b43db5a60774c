/*
 * Orders CommuteInfo values by commuteid, the same rule as CommuteIdComparator, with compareValues
 * placing null ids first.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.commute.CommuteInfo

import java.util.Comparator

class CommuteIdComparator2: Comparator<CommuteInfo> {
    override fun compare(p0: CommuteInfo, p1: CommuteInfo): Int {
        return compareValues(p0.commuteid, p1.commuteid)
    }
}
