/*
 * Gson model for Results; the RecordSet list may be null or empty.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.google.gson.annotations.SerializedName

 data class Resultsinfo(
    @SerializedName("RecordSet") val recordSet : List<RecordSetInfo>?
)
