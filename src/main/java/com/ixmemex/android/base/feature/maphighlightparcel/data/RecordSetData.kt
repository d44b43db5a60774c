/*
 * Gson model for a record set's Data object, holding one nullable Row.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.google.gson.annotations.SerializedName

 data class RecordSetData(
    @SerializedName("Row") val row : RecordSetRow?
)
