/*
 * Qualifier name NotificationModule uses for its provided notification item.
 */
package com.ixmemex.android.notifications.di

const val NOTIFICATION_ITEM = "NOTIFICATION_ITEM"
