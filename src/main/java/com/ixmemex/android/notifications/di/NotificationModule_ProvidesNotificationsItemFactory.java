/*
 * Obtains a NotificationsItem straight from the NotificationModule, with no other dependency.
 * get() and the static providesNotificationsItem simply call the module method.
 */
package com.ixmemex.android.notifications.di;

import com.ixmemex.android.base.fcmservice.data.NotificationsItem;

import dagger.internal.Factory;

public final class NotificationModule_ProvidesNotificationsItemFactory implements Factory<NotificationsItem> {
  private final NotificationModule module;

  public NotificationModule_ProvidesNotificationsItemFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationsItem get() {
    return providesNotificationsItem(module);
  }

  public static NotificationModule_ProvidesNotificationsItemFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvidesNotificationsItemFactory(module);
  }

  public static NotificationsItem providesNotificationsItem(NotificationModule instance) {
    // The result is returned without a null check, so a null from the module reaches the caller as
    // is.
    return instance.providesNotificationsItem();
  }
}
