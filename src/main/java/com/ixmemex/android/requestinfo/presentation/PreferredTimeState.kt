/*
 * Preferred visit time: any time, one of three four-hour windows, or an hourly slot from 8 AM to 8
 * PM. A leading underscore lets a name begin with a digit.
 */
package com.ixmemex.android.requestinfo.presentation

enum class PreferredTimeState {
    ANY,
    _8_AM_TO_NOON,
    NOON_TO_4_PM,
    _4_PM_TO_8_PM,
    _8_AM,
    _9_AM,
    _10_AM,
    _11_AM,
    NOON,
    _1_PM,
    _2_PM,
    _3_PM,
    _4_PM,
    _5_PM,
    _6_PM,
    _7_PM,
    _8_PM
}
