/*
 * Gson model for one RecordSet entry, wrapping its nullable Data object.
 */
package com.ixmemex.android.base.feature.maphighlightparcel.data

import com.google.gson.annotations.SerializedName

 data class RecordSetInfo(
    @SerializedName("Data") val data : RecordSetData?
)
