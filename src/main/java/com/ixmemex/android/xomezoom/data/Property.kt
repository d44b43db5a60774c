package com.ixmemex.android.xomezoom.data

/**
 * A public record near the device, shown with its estimated value.
 */
data class Property(
    val propertyId: Long,
    val latitude: Double,
    val longitude: Double,
    val estimatedValue: Double,
    val totalBedrooms: Double,
    val numberBaths: Double,
    val structureSqft: Double
)
