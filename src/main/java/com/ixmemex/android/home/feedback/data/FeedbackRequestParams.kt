/*
 * Body of the feedback post, filled by the view model; all seven fields are nullable strings.
 */
package com.ixmemex.android.home.feedback.data

data class FeedbackRequestParams (
    val Email : String? ,
    val FirstName : String? ,
    val LastName : String? ,
    val Description : String? ,
    val Platform  : String? ,
    val Version   : String? ,
    val Device    : String?
)
