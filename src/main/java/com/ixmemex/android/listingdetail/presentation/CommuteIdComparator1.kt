/*
 * Orders CommuteInfo values by commuteid through compareValues, which sorts a null commuteid
 * before any non-null one.
 */
package com.ixmemex.android.listingdetail.presentation

import com.ixmemex.android.base.feature.commute.CommuteInfo

import java.util.Comparator

class CommuteIdComparator: Comparator<CommuteInfo> {
    override fun compare(p0: CommuteInfo, p1: CommuteInfo): Int {
        return compareValues(p0.commuteid, p1.commuteid)
    }
}
