/*
 * Runs a foreground service that holds a partial wake lock and one connection to the host named in
 * the start intent, and keeps a single notification whose text follows the connection state.
 * Intent actions drive it: start opens the connection if none exists, stop tears everything down,
 * and flutterStart boots a separate Flutter engine from a callback handle. Each "notification"
 * event is forwarded as JSON text to the activity's channel and, when one exists, to the
 * background engine's channel. The engine and its channel are static, so they are shared across
 * service instances in the process, and stopBackgroundEngine clears both together.
 */
package com.solnofen.vone;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import e.f_2;

import g3.k_2;

import io.flutter.embedding.engine.a_2;
import io.flutter.view.FlutterCallbackInformation;
import io.flutter.view.d_2;

import java.net.URISyntaxException;

import org.json.JSONObject;

import q3.b_2;
import q3.e_2;

public class NotificationService extends Service {
    /**
     * Each value picks one notification text in updateNotification.
     */
    private enum ConnectionState {
        START,
        CONNECTED,
        RECONNECTING,
        DISCONNECTED,
        FAILED
    }

    private e_2 socket;
    private String[] transports = {"websocket"};
    private int retryCount = 0;
    /**
     * Built once in onCreate and changed by every updateNotification call, so it always holds the
     * latest state text.
     */
    f_2.e_2 notificationBuilder;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    /**
     * Static, so an engine started by one service instance is still seen, and stopped, by a later
     * start or shutdown.
     */
    private static a_2 backgroundEngine;
    private static k_2 backgroundChannel;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("NOTIFICATION_SERVICE", "service onCreate");
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        Intent intent = new Intent(this, NotificationService.class);
        intent.setAction("com.solnofen.vone.NotificationService.stop");
        // The Disconnect action added below sends this stop intent back to onStartCommand, which
        // calls shutdown.
        PendingIntent pStopSelf = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        // Notification channels exist only from Android O; before that the empty id goes unused,
        // the builder is made without a channel, and the launcher icon is scaled to 128 by 128
        // pixels and passed to B.
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? createNotificationChannel() : "";
        notificationBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                new f_2.e_2(this, channelId)
                        .t("Notification Service")
                        .P("Notification Service")
                        .L(R.drawable.ic_badge) :
                new f_2.e_2(this)
                        .t("Notification Service")
                        .P("Notification Service")
                        .L(R.drawable.ic_badge)
                        .B(Bitmap.createScaledBitmap(icon, 128, 128, false));
        notificationBuilder = notificationBuilder.F(true).a(android.R.drawable.ic_menu_close_clear_cancel, "Disconnect", pStopSelf);
        notificationBuilder.G(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("NOTIFICATION_SERVICE", "service onStartCommand");
        // A sticky restart delivers no intent, so there is no action to handle
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }
        switch (intent.getAction()) {
            case "com.solnofen.vone.NotificationService.start":
                // The wake lock is created once per service instance and acquired with no timeout;
                // it is released only in shutdown.
                if (wakeLock == null) {
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.solnofen.vone.NotificationService:KEEP_ALIVE");
                }
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                String apiKey = intent.getStringExtra("apiKey");
                String host = intent.getStringExtra("host");
                // After this, notifications go only to the activity's channel until flutterStart
                // builds a new engine.
                stopBackgroundEngine();
                // A start arriving while a connection exists keeps that connection, ignores the
                // new host and apiKey, and returns START_NOT_STICKY without touching the
                // notification.
                if (socket != null) {
                    Log.d("NOTIFICATION_SERVICE", "socket already listening");
                    return START_NOT_STICKY;
                }
                try {
                    b_2.a_2 options = new b_2.a_2();
                    options.b = "/vonews";
                    options.s = Integer.MAX_VALUE;
                    options.u = 30000;
                    options.l = transports;
                    // The apiKey is embedded as apikey=<value>; a null apiKey extra becomes the
                    // text null through string concatenation.
                    options.p = "apikey=" + apiKey;
                    socket = b_2.a(host, options);
                    socket.e("connect", new r3.a_2.a_3() {
                                @Override
                                public void call(Object... args) {
                                    Log.d("NOTIFICATION_SERVICE", "Connected");
                                    socket.a("notification");
                                    updateNotification(ConnectionState.CONNECTED);
                                }
                            }).e("disconnect", new r3.a_2.a_3() {
                                @Override
                                public void call(Object... args) {
                                    Log.d("NOTIFICATION_SERVICE", "Disconnected");
                                    updateNotification(ConnectionState.DISCONNECTED);
                                }
                            }).e("connect_error", new r3.a_2.a_3() {
                                @Override
                                public void call(Object... args) {
                                    // Reads args[0] directly, so this handler expects at least one
                                    // argument.
                                    Log.d("NOTIFICATION_SERVICE", args[0].toString());
                                    Log.d("NOTIFICATION_SERVICE", "Connection error");
                                    updateNotification(ConnectionState.FAILED);
                                }
                            }).e("reconnect_attempt", new r3.a_2.a_3() {
                                @Override
                                public void call(Object... args) {
                                    Log.d("NOTIFICATION_SERVICE", "Reconnecting");
                                    updateNotification(ConnectionState.RECONNECTING);
                                }
                            }).e("reconnect_failed", new r3.a_2.a_3() {
                                @Override
                                public void call(Object... args) {
                                    Log.d("NOTIFICATION_SERVICE", java.util.Arrays.toString(args));
                                    Log.d("NOTIFICATION_SERVICE", "Reconnection failed");
                                    updateNotification(ConnectionState.DISCONNECTED);
                                }
                            }).e("notification", new r3.a_2.a_3() {
                                @Override
                                public void call(Object... args) {
                                    // Posting to the main looper makes both channel sends happen
                                    // on the main thread, in the order the events were posted.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            Log.d("NOTIFICATION_SERVICE", "Notification received");
                                            // The payload is sent as its string form, so an object
                                            // with a title of "A" goes out as {"title":"A"}.
                                            JSONObject json = (JSONObject) args[0];
                                            Log.d("NOTIFICATION_SERVICE", json.toString());
                                            if (backgroundChannel != null)
                                                backgroundChannel.c("showNotification", json.toString());

                                            MainActivity.methodChannel.c("showNotification", json.toString());
                                        }
                                    });
                                }
                            });
                    socket.y();
                    updateNotification(ConnectionState.START);
                    Log.d("NOTIFICATION_SERVICE", "started");
                } catch (URISyntaxException e) {
                    Log.e("NOTIFICATION_SERVICE", e.getMessage());
                    // Without a valid host URI no socket exists, so the service shuts down and is
                    // not restarted to retry.
                    shutdown();
                    return START_NOT_STICKY;
                }
                break;
            case "com.solnofen.vone.NotificationService.stop":
                shutdown();
                break;
            case "com.solnofen.vone.NotificationService.flutterStart":
                Log.d("NOTIFICATION_SERVICE", "START_FLUTTER_BACKGROUND");
                startBackgroundEngine(this, intent);
                break;
        }
        // Every action that reaches this point, unknown ones included, asks for a sticky restart,
        // which comes back with the null intent handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("NOTIFICATION_SERVICE", "Service onDestroy");
        shutdown();
    }

    /**
     * Releases the engine, the connection and the wake lock, then leaves the foreground and stops
     * the service. It is reached from the stop action, a bad host and onDestroy, and its null
     * checks let it run again after an earlier call has cleared those fields.
     */
    private void shutdown() {
        stopBackgroundEngine();

        if (socket != null) {
            if (socket.z()) socket.B();
            socket.x();
            // Clearing the field lets a later start build a new connection instead of taking the
            // already-listening path.
            socket = null;
        }

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Passing true removes the notification as the service leaves the foreground state.
        stopForeground(true);
        stopSelf();
    }

    private String createNotificationChannel() {
        String NOTIFICATION_CHANNEL_ID = "notification_channel";
        String channelName = "V-ONE Notification Service";
        // The id is fixed, so every onCreate registers the same channel, at default importance.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        return NOTIFICATION_CHANNEL_ID;
    }

    /**
     * Each state passes its own text to s, then startForeground reposts the builder's notification
     * under id 1, so RECONNECTING replaces the earlier notification in place instead of adding
     * another.
     */
    private void updateNotification(ConnectionState connectionState) {
        switch (connectionState) {
            case START:
                notificationBuilder.s("Starting notification service ...");
                break;
            case CONNECTED:
                notificationBuilder.s("Connected");
                break;
            case RECONNECTING:
                notificationBuilder.s("Reconnecting ...");
                break;
            case FAILED:
                notificationBuilder.s("Connection failed");
                break;
            case DISCONNECTED:
                notificationBuilder.s("DISCONNECTED");
                break;
            default:
                return;
        }

        startForeground(1, notificationBuilder.c());
    }

    /**
     * Does nothing while an engine exists, so repeated flutterStart intents reuse the first one.
     * The callback handle comes from the initializedCallback extra, defaulting to 0 when it is
     * absent, and the looked-up information is handed to the engine along with the app's assets.
     */
    private void startBackgroundEngine(Context context, Intent intent) {
        if (backgroundEngine == null) {
            FlutterCallbackInformation callbackInfo = FlutterCallbackInformation.lookupCallbackInformation(
                    intent.getLongExtra("initializedCallback", 0)
            );
            backgroundEngine = new a_2(context);

            u2.a_2.b_2 dartCallback = new u2.a_2.b_2(context.getAssets(), d_2.a(), callbackInfo);
            backgroundEngine.h().j(dartCallback);

            // Assigned after the engine is built, and the notification handler's null check skips
            // this channel until then.
            backgroundChannel = new k_2(backgroundEngine.h().l(), "com.solnofen.vone.background");
            Log.d("NOTIFICATION_SERVICE", "MethodChannel com.solnofen.vone.background initialized");
        }
    }

    /**
     * Both statics are cleared together so the notification handler stops sending to the old
     * engine's channel.
     */
    private void stopBackgroundEngine() {
        if (backgroundEngine != null) {
            backgroundEngine.e();
            backgroundEngine = null;
            backgroundChannel = null;
        }
    }
}
