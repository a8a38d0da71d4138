/*
 * The notification listener that BluetoothMediaMonitor names: with the user's "notification access"
 * granted to it, MediaSessionManager lists other apps' media sessions for the music card. The
 * notifications themselves are not read, so it overrides nothing.
 */
package com.minenia.media;

import android.service.notification.NotificationListenerService;

public final class GiroNotificationListener extends NotificationListenerService {
}
