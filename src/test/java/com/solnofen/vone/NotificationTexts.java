/*
 * Shadows NotificationManager in tests that name it in @Config: notify appends each notification's
 * content text to a static list, then hands on to the usual shadow.
 */
package com.solnofen.vone;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/** Keeps the text of every notification posted, so that short-lived states are seen too. */
@Implements(NotificationManager.class)
public class NotificationTexts extends ShadowNotificationManager {
    static final List<String> posted = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected void notify(String tag, int id, Notification notification) {
        // A notification without content text is stored as 'null'.
        posted.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        super.notify(tag, id, notification);
    }
}
