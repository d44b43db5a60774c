/*
 * Holds four values together: a version code, version name, first install time and device name.
 */
package com.ixmemex.android.base.feature

data class CurrentAppInfo(
    val versionCode: Long,
    val versionName: String,
    val firstInstallTime: Long,
    val deviceName: String
)
