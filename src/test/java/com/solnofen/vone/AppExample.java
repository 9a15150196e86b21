/*
 * Drives MainActivity and NotificationService by hand under Robolectric, which only records
 * service starts and stops. run asks for the service over the channel, then alternates polling
 * phases from carryOut with lifecycle steps. carryOut turns the recorded starts and stops into
 * calls on one shared service controller, which is null whenever no service exists, and prints the
 * texts the NotificationTexts shadow collected.
 */
package com.solnofen.vone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.flutter.view.FlutterCallbackInformation;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app against the server at -Dhost, not in the test run. It plays the Dart side and Android's part of the
 * service requests, and prints what arrives for -Dseconds, before and after the activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NotificationTexts.class)
public class AppExample {
    private final ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
    private ServiceController<NotificationService> service;
    /**
     * Index of the next entry of NotificationTexts.posted to print.
     */
    private int printed;

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        u2.a_2 dart = activity.get().getFlutterEngine().h().l();
        dart.receive("com.solnofen.vone", (method, json) -> System.out.println("UI: " + method + " " + json));
        long callback = FlutterCallbackInformation.register(background -> background.receive(
                "com.solnofen.vone.background", (method, json) -> System.out.println("background: " + method + " " + json)));
        dart.call("com.solnofen.vone", "startNotificationService", Map.of("host", System.getProperty("host"),
                "apiKey", System.getProperty("apiKey"), "initializedCallback", callback));
        // seconds defaults to 30, so each phase lasts 30000 ms.
        long millis = 1000L * Long.getLong("seconds", 30);
        carryOut(millis);
        System.out.println("-- activity destroyed");
        // Destroying the activity sends the service a start intent for a background engine, which
        // the next phase delivers.
        activity.destroy();
        carryOut(millis);
        // Fires the service's first notification action; the next phase feeds in the start intent
        // that this records. service must be non-null here.
        shadowOf(service.get()).getLastForegroundNotification().actions[0].actionIntent.send();
        carryOut(1000);
        System.out.println(service == null ? "-- stopped" : "-- still running");
    }

    private void carryOut(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Stops are read before starts, so a stop and a new start from one pass replace the
            // old service rather than ending the new one.
            boolean stopRequested = android.getNextStoppedService() != null;
            if (service != null && (stopRequested || shadowOf(service.get()).isStoppedBySelf())) {
                service.destroy();
                service = null;
            }
            for (Intent start; (start = android.getNextStartedService()) != null; ) {
                if (service == null) {
                    // Later starts reuse the same instance as further onStartCommand calls.
                    service = Robolectric.buildService(NotificationService.class).create();
                }
                service.withIntent(new Intent(start)).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            while (printed < NotificationTexts.posted.size()) {
                System.out.println("notification: " + NotificationTexts.posted.get(printed++));
            }
        }
    }
}
