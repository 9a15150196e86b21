/*
 * Tests MainActivity's channel by calling it as the Dart side would and reading the service
 * intents recorded on the activity's shadow. Each test gets a freshly set-up activity; start sends
 * startNotificationService with a fixed callback handle of 7, and assertStarted pops the next
 * recorded start and checks its action suffix and all three extras.
 */
package com.solnofen.vone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private ShadowActivity android;
    private u2.a_2 dart;

    @Before
    public void createActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        android = shadowOf(controller.get());
        dart = controller.get().getFlutterEngine().h().l();
    }

    private Object start(String host, String apiKey) {
        return dart.call("com.solnofen.vone", "startNotificationService", Map.of("host", host, "apiKey", apiKey, "initializedCallback", 7L));
    }

    private void assertStarted(String action) {
        Intent started = android.getNextStartedService();
        assertEquals("com.solnofen.vone.NotificationService." + action, started.getAction());
        // Joining the extras checks them in one assertion; a missing handle would read 0, not 7.
        assertEquals("http://a key 7", started.getStringExtra("host") + " " + started.getStringExtra("apiKey") + " "
                + started.getLongExtra("initializedCallback", 0));
    }

    @Test
    public void startStartsTheServiceWithItsArguments() {
        assertEquals(true, start("http://a", "key"));
        assertStarted("start");
    }

    @Test
    public void restartStopsTheServiceOnlyWhenHostOrApiKeyChanged() {
        // A repeat with equal arguments stops nothing; each change of host or apiKey stops the old
        // service, carrying the old extras, and every call still records a start, four in all.
        start("http://a", "key");
        start("http://a", "key");
        assertNull(android.getNextStoppedService());
        start("http://b", "key");
        assertEquals("http://a", android.getNextStoppedService().getStringExtra("host"));
        start("http://b", "other");
        assertEquals("key", android.getNextStoppedService().getStringExtra("apiKey"));
        assertEquals(4, android.getAllStartedServices().size());
    }

    @Test
    public void stopStopsTheService() {
        start("http://a", "key");
        assertEquals(true, dart.call("com.solnofen.vone", "stopNotificationService", null));
        assertEquals(NotificationService.class.getName(), android.getNextStoppedService().getComponent().getClassName());
        // After an explicit stop, destroying the activity starts nothing more.
        controller.destroy();
        assertEquals(1, android.getAllStartedServices().size());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals(u2.a_2.NOT_IMPLEMENTED, dart.call("com.solnofen.vone", "pause", null));
    }

    @Test
    public void destroyAsksTheServiceForABackgroundEngine() {
        start("http://a", "key");
        // Drops the first start so assertStarted sees the one sent on destroy.
        android.getNextStartedService();
        controller.destroy();
        assertStarted("flutterStart");
    }
}
