/*
 * Groups RecordResponse items under an integer id and an optional name.
 */
package com.ixmemex.android.listingdetail.data

data class SectionResponse (
    val id:Int,
    val name:String?,
    val items:List<RecordResponse>
)
