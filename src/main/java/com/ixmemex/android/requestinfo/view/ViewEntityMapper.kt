/*
 * Converts between PreferredTimeState values and integer positions: ANY is 0, the three time
 * ranges are 1 to 3, and the hourly choices from 8 AM to 8 PM are 4 to 16.
 */
package com.ixmemex.android.requestinfo.view

import com.ixmemex.android.base.util.view.ViewEntityMapper
import com.ixmemex.android.requestinfo.presentation.PreferredTimeState

/**
 * The when has no else branch, so a new PreferredTimeState value stops compilation here until it
 * gets a position; the reverse mapping below needs the same number added by hand.
 */
fun ViewEntityMapper.mapPreferredTimeStateToIndex(preferredTimeState: PreferredTimeState) = when (preferredTimeState) {
    PreferredTimeState.ANY -> 0
    PreferredTimeState._8_AM_TO_NOON -> 1
    PreferredTimeState.NOON_TO_4_PM -> 2
    PreferredTimeState._4_PM_TO_8_PM -> 3
    PreferredTimeState._8_AM -> 4
    PreferredTimeState._9_AM -> 5
    PreferredTimeState._10_AM -> 6
    PreferredTimeState._11_AM -> 7
    PreferredTimeState.NOON -> 8
    PreferredTimeState._1_PM -> 9
    PreferredTimeState._2_PM -> 10
    PreferredTimeState._3_PM -> 11
    PreferredTimeState._4_PM -> 12
    PreferredTimeState._5_PM -> 13
    PreferredTimeState._6_PM -> 14
    PreferredTimeState._7_PM -> 15
    PreferredTimeState._8_PM -> 16
}

/**
 * Inverse of the mapping above for 1 to 16; 0, negative and out-of-range values all fall back to
 * ANY, e.g. 17 gives ANY.
 */
fun ViewEntityMapper.mapIndexToPreferredTimeState(index: Int) = when (index) {
    1 -> PreferredTimeState._8_AM_TO_NOON
    2 -> PreferredTimeState.NOON_TO_4_PM
    3 -> PreferredTimeState._4_PM_TO_8_PM
    4 -> PreferredTimeState._8_AM
    5 -> PreferredTimeState._9_AM
    6 -> PreferredTimeState._10_AM
    7 -> PreferredTimeState._11_AM
    8 -> PreferredTimeState.NOON
    9 -> PreferredTimeState._1_PM
    10 -> PreferredTimeState._2_PM
    11 -> PreferredTimeState._3_PM
    12 -> PreferredTimeState._4_PM
    13 -> PreferredTimeState._5_PM
    14 -> PreferredTimeState._6_PM
    15 -> PreferredTimeState._7_PM
    16 -> PreferredTimeState._8_PM
    else -> PreferredTimeState.ANY
}
