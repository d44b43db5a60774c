/*
 * Serializable page of notification items with paging counts and a next URL; every field is
 * nullable with zero or empty defaults.
 */
package com.ixmemex.android.base.fcmservice.data

import java.io.Serializable

data class NotificationInfoResponse(val count: Int? = 0, val id: String? = "", val items: List<NotificationsItem>? = listOf(),
                                    val nextUrl: String? = "", val page: Int? = 0, val pageCount: Int? = 0, val pageSize: Int? = 0,
                                    val totalCount: Int? = 0) : Serializable
