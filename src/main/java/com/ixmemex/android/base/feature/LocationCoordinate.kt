package com.ixmemex.android.base.feature

import java.io.Serializable

data class LocationCoordinate(val latitude: Double, val longitude: Double) : Serializable
