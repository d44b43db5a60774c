/*
 * Request body for device registration; DeviceTypeID defaults to 3.
 */
package com.ixmemex.android.base.fcmservice.data

data class FcmRegistrationrequestParam(val AppVersion: String = "", val DeviceID: String = "",val DeviceTypeID: Int = 3)
