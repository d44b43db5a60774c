/*
 * Converts between EnvironmentType and a 0-based index. Both functions must keep the same order so
 * that a round trip returns the same value.
 */
package com.ixmemex.android.settings.view

import com.ixmemex.android.base.feature.userpreferences.EnvironmentType
import com.ixmemex.android.base.util.view.ViewEntityMapper

fun ViewEntityMapper.mapEnvironmentTypeToIndex(environmentType: EnvironmentType): Int =
    when(environmentType) {
        EnvironmentType.PRODUCTION -> 0
        EnvironmentType.STAGE -> 1
        EnvironmentType.QA -> 2
    }

/**
 * Any index other than 0 or 1, such as -1 or 7, maps to QA.
 */
fun ViewEntityMapper.mapIndexToEnvironmentType(index: Int): EnvironmentType =
    when (index) {
        0 -> EnvironmentType.PRODUCTION
        1 -> EnvironmentType.STAGE
        else -> EnvironmentType.QA
    }
