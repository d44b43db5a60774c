/*
 * Whether a visit may fall on any day or on one chosen day.
 */
package com.ixmemex.android.requestinfo.presentation

enum class PreferredDayType {
    ANY,
    SPECIFIC
}
