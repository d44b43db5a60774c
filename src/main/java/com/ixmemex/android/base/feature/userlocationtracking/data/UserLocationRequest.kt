/*
 * Body posted by postUserLocation; the coordinates and radius are all strings.
 */
package com.ixmemex.android.base.feature.userlocationtracking.data

data class UserLocationRequest (
    var deviceID: String,
    var latitude: String,
    var longitude: String,
    var radius: String)
