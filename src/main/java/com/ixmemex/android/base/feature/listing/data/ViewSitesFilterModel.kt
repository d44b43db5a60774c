package com.ixmemex.android.base.feature.listing.data

/**
 * Model to maintain State of view sites Filter
 * */
data class ViewSitesFilterModel(var isSelected: Boolean, var indexKey: String, var indexValue: String)
