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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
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
    private static final String START = "com.solnofen.vone.NotificationService.start";
    private Process server;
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

    /** Starts the stand-in server with the API key "key"; port 0 takes a free port. */
    private void serve(int port) throws IOException {
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/notification-server/server.js");
        builder.environment().put("PORT", String.valueOf(port));
        builder.environment().put("API_KEY", "key");
        server = builder.redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        this.port = Integer.parseInt(line.replace("listening on ", ""));
    }

    private Intent intent(String action, String apiKey) {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationService.class)
                .setAction(action).putExtra("host", host).putExtra("apiKey", apiKey);
    }

    private NotificationService start(String apiKey) {
        service = Robolectric.buildService(NotificationService.class, intent(START, apiKey)).create().startCommand(0, 1);
        return service.get();
    }

    private ActivityController<MainActivity> createActivity() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        activity.get().getFlutterEngine().h().l().receive("com.solnofen.vone", (method, json) -> ui.add(method + " " + json));
        return activity;
    }

    private String post(String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/notify").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            return in.readLine();
        }
    }

    /** Waits, with the main looper running, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; notifications: " + NotificationTexts.posted, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the notification texts have shown these, in this order, since the last call. */
    private static void awaitTexts(String... texts) throws InterruptedException {
        for (String text : texts) {
            await(() -> NotificationTexts.posted.contains(text));
            List<String> posted = NotificationTexts.posted;
            posted.subList(0, posted.indexOf(text) + 1).clear();
        }
    }

    private void awaitPost(String json, String answer) throws InterruptedException {
        await(() -> {
            try {
                return post(json).equals(answer);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void startHoldsAWakeLockConnectsAndSubscribes() throws Exception {
        start("key");
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(PowerManager.PARTIAL_WAKE_LOCK, (int) ReflectionHelpers.getField(ShadowPowerManager.getLatestWakeLock(), "mFlags"));
        awaitTexts("Starting notification service ...", "Connected");
        awaitPost("{}", "sent to 1");
    }

    @Test
    public void notificationsReachTheUiChannel() throws Exception {
        createActivity();
        start("key");
        awaitTexts("Connected");
        awaitPost("{\"title\":\"Hello\"}", "sent to 1");
        await(() -> ui.contains("showNotification {\"title\":\"Hello\"}"));
    }

    @Test
    public void connectionStatesShowInTheNotification() throws Exception {
        start("wrong");
        awaitTexts("Connection failed");
        service.destroy();
        start("key");
        awaitTexts("Connected");
        server.destroy();
        awaitTexts("DISCONNECTED", "Reconnecting ...", "Connection failed");
        serve(port);
        awaitTexts("Connected");
        service.destroy();
        server.destroy();
        start("key");
        awaitTexts("Connection failed", "Reconnecting ...");
    }

    @Test
    public void disconnectActionAndStopServiceShutDown() throws Exception {
        for (boolean byAction : new boolean[] {true, false}) {
            NotificationService running = start("key");
            awaitTexts("Connected");
            PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
            if (byAction) {
                Intent stop = shadowOf(shadowOf(running).getLastForegroundNotification().actions[0].actionIntent).getSavedIntent();
                assertEquals("com.solnofen.vone.NotificationService.stop", stop.getAction());
                service.withIntent(stop).startCommand(0, 2);
                assertTrue(shadowOf(running).isStoppedBySelf());
            } else {
                service.destroy();
            }
            assertFalse(wakeLock.isHeld());
            NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
            awaitPost("{}", "sent to 0");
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
        Intent start = shadowOf(activity.get()).getNextStartedService();
        service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        awaitTexts("Connected");
        activity.destroy();
        Intent flutterStart = shadowOf(activity.get()).getNextStartedService();
        service.withIntent(flutterStart).startCommand(0, 2).withIntent(flutterStart).startCommand(0, 3);
        awaitPost("{\"n\":1}", "sent to 1");
        await(() -> background.contains("showNotification {\"n\":1}"));
        assertEquals(List.of("entry", "showNotification {\"n\":1}"), background);
        assertTrue(ui.isEmpty());
        service.withIntent(intent(START, "key")).startCommand(0, 4);
        post("{\"n\":2}");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, background.size());
    }

    @Test
    public void invalidHostMakesNoSocket() {
        host = "http://[invalid";
        service = Robolectric.buildService(NotificationService.class).create();
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(intent(START, "key"), 0, 1));
        assertTrue(NotificationTexts.posted.isEmpty());
    }
}
