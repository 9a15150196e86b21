/* Stand-in name for NotificationCompat; its builder hands on to android.app.Notification.Builder. */
package e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class f_2 {
    /** NotificationCompat.Builder. */
    public static final class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            // Needs API 26, unlike NotificationCompat.Builder, which also works below it.
            builder = new Notification.Builder(context, channelId);
        }

        public e_2(Context context) {
            builder = new Notification.Builder(context);
        }

        /** setContentTitle */
        public e_2 t(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setTicker */
        public e_2 P(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** setSmallIcon */
        public e_2 L(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setLargeIcon */
        public e_2 B(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** setOngoing */
        public e_2 F(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        /** setOnlyAlertOnce */
        public e_2 G(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /** setContentText */
        public e_2 s(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** addAction */
        public e_2 a(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        /** build */
        public Notification c() {
            return builder.build();
        }
    }
}
