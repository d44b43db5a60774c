/*
 * Gson model for a row, carrying only a GEOMETRY string, which may be null.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.google.gson.annotations.SerializedName

 data class RecordSetRow(
    @SerializedName("GEOMETRY") val GEOMETRY : String?
)
