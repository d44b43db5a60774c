/*
 * Gives the app version code as a Long, using longVersionCode on Android P and later, otherwise
 * widening the Int versionCode.
 */
package com.ixmemex.android.base.util.extension

import android.content.pm.PackageInfo
import android.os.Build

inline val PackageInfo.appropriateVersionCode: Long
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()
