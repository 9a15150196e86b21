/*
 * Runs NotificationService against a Node socket server launched per test from
 * stubs/notification-server, checking the wake lock, notification texts, UI and background channel
 * delivery, and shutdown. startServer clears the shared NotificationTexts list and starts the
 * server on a free port; stopAll destroys service and server, so every test must leave service
 * set. post makes the server push a message and returns its 'sent to N' reply, read as the number
 * of connected clients. await and awaitTexts poll with the main looper idled so main-thread work
 * runs.
 */
package com.solnofen.vone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import io.flutter.view.FlutterCallbackInformation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NotificationTexts.class)
public class NotificationServiceTest {
    private Process server;
    /**
     * Set by serve from the server's output and reused by serve(port) to restart on the same
     * address.
     */
    private int port;
    private String host;
    private ServiceController<NotificationService> service;
    private final List<String> ui = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        NotificationTexts.posted.clear();
        serve(0);
        host = "http://127.0.0.1:" + port;
    }

    @After
    public void stopAll() {
        service.destroy();
        server.destroy();
    }

    /** The stand-in server with the API key "key"; port 0 takes a free port. */
    private void serve(int port) throws IOException {
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/notification-server/server.js");
        builder.environment().putAll(Map.of("PORT", String.valueOf(port), "API_KEY", "key"));
        server = builder.redirectErrorStream(true).start();
        // Blocks until the server's first line, which must read 'listening on ' and the port; any
        // other first line, such as an error merged in by redirectErrorStream, makes parseInt
        // throw.
        this.port = Integer.parseInt(new Scanner(server.getInputStream()).nextLine().replace("listening on ", ""));
    }

    private String post(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "/notify").openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes());
            // An error status or refused connection throws here and, wrapped as unchecked, ends
            // the await that called post with a test failure.
            return new String(connection.getInputStream().readAllBytes()).trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Intent start(String apiKey) {
        // The intent MainActivity sends, minus the initializedCallback extra.
        return new Intent(RuntimeEnvironment.getApplication(), NotificationService.class)
                .setAction("com.solnofen.vone.NotificationService.start").putExtra("host", host).putExtra("apiKey", apiKey);
    }

    private NotificationService startService(Intent start) {
        // Creates the service and runs one onStartCommand with start id 1.
        service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        return service.get();
    }

    private ActivityController<MainActivity> createActivity() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        activity.get().getFlutterEngine().h().l().receive("com.solnofen.vone", (method, json) -> ui.add(method + " " + json));
        return activity;
    }

    /** Waits, with the main looper running, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 seconds, failing with the texts posted so far; polls every 20 ms.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue(NotificationTexts.posted.toString(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the notification texts show these in this order. */
    private static void awaitTexts(String... texts) throws InterruptedException {
        for (String text : texts) {
            await(() -> NotificationTexts.posted.contains(text));
            // Removes everything up to and including the match, so with posted [A, B, A]
            // awaitTexts("A", "A") matches the first A, then needs the later one.
            NotificationTexts.posted.subList(0, NotificationTexts.posted.indexOf(text) + 1).clear();
        }
    }

    @Test
    public void startHoldsAWakeLockConnectsAndSubscribes() throws Exception {
        startService(start("key"));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // mFlags is private in WakeLock, hence the reflective read.
        assertEquals(PowerManager.PARTIAL_WAKE_LOCK, (int) ReflectionHelpers.getField(wakeLock, "mFlags"));
        awaitTexts("Starting notification service ...", "Connected");
        await(() -> post("{}").equals("sent to 1"));
    }

    @Test
    public void notificationsReachTheUiChannel() throws Exception {
        createActivity();
        startService(start("key"));
        await(() -> post("{\"title\":\"Hello\"}").equals("sent to 1"));
        // The pushed JSON reaches the UI channel unchanged as the showNotification argument.
        await(() -> ui.contains("showNotification {\"title\":\"Hello\"}"));
    }

    @Test
    public void connectionStatesShowInTheNotification() throws Exception {
        // The server, started with key 'key', refuses this key.
        startService(start("wrong"));
        awaitTexts("Connection failed");
        service.destroy();
        startService(start("key"));
        awaitTexts("Connected");
        server.destroy();
        awaitTexts("DISCONNECTED", "Reconnecting ...");
        // Restarting on the same port lets the service's own reconnect attempts succeed.
        serve(port);
        awaitTexts("Connected");
        service.destroy();
        server.destroy();
        startService(start("key"));
        awaitTexts("Connection failed", "Reconnecting ...");
    }

    @Test
    public void disconnectActionAndStopServiceShutDown() throws Exception {
        for (boolean byAction : new boolean[] {true, false}) {
            NotificationService running = startService(start("key"));
            await(() -> post("{}").equals("sent to 1"));
            PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
            if (byAction) {
                // The action's PendingIntent only records a start on the service's shadow; it is
                // fed back as start 2, which makes the service stop itself.
                shadowOf(running).getLastForegroundNotification().actions[0].actionIntent.send();
                service.withIntent(shadowOf(running).getNextStartedService()).startCommand(0, 2);
                assertTrue(shadowOf(running).isStoppedBySelf());
            } else {
                service.destroy();
            }
            // Both paths release the wake lock and clear every notification; the server sees the
            // client leave only later, hence the await.
            assertFalse(wakeLock.isHeld());
            NotificationManager manager = running.getSystemService(NotificationManager.class);
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
            await(() -> post("{}").equals("sent to 0"));
        }
    }

    @Test
    public void backgroundEngineGetsNotificationsUntilTheNextStart() throws Exception {
        List<String> background = new CopyOnWriteArrayList<>();
        long handle = FlutterCallbackInformation.register(messenger -> {
            background.add("entry");
            messenger.receive("com.solnofen.vone.background", (method, json) -> background.add(method + " " + json));
        });
        ActivityController<MainActivity> activity = createActivity();
        activity.get().getFlutterEngine().h().l().call("com.solnofen.vone", "startNotificationService",
                Map.of("host", host, "apiKey", "key", "initializedCallback", handle));
        // Uses the start intent the activity really sent, carrying the callback handle.
        startService(shadowOf(activity.get()).getNextStartedService());
        activity.destroy();
        Intent flutterStart = shadowOf(activity.get()).getNextStartedService();
        // The same flutterStart arrives twice; the single 'entry' asserted below shows the second
        // one starts no further background entry.
        service.withIntent(flutterStart).startCommand(0, 2).withIntent(flutterStart).startCommand(0, 3);
        await(() -> post("{\"n\":1}").equals("sent to 1"));
        await(() -> background.contains("showNotification {\"n\":1}"));
        assertEquals(List.of("entry", "showNotification {\"n\":1}"), background);
        assertTrue(ui.isEmpty());
        // A plain start without a handle ends background delivery, so the second push must not
        // arrive.
        service.withIntent(start("key")).startCommand(0, 4);
        post("{\"n\":2}");
        // Absence cannot be awaited, so the test waits a fixed half second and idles once before
        // counting.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, background.size());
    }

    @Test
    public void invalidHostMakesNoSocket() {
        // A host that does not parse as a URI.
        host = "http://[invalid";
        service = Robolectric.buildService(NotificationService.class).create();
        // Calls onStartCommand directly to see its return value.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(start("key"), 0, 1));
        assertTrue(NotificationTexts.posted.isEmpty());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
