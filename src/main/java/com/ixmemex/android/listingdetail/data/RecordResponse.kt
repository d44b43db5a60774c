/*
 * A nullable name and a nullable value; SectionResponse lists these as its items.
 */
package com.ixmemex.android.listingdetail.data

data class RecordResponse(
    val name:String?,
    val value:String?
)
