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

    private Object call(String method, String host, String apiKey) {
        return dart.call("com.solnofen.vone", method, Map.of("host", host, "apiKey", apiKey, "initializedCallback", 7L));
    }

    @Test
    public void startStartsTheServiceWithItsArguments() {
        assertEquals(true, call("startNotificationService", "http://127.0.0.1:1", "key"));
        Intent started = android.getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.solnofen.vone.NotificationService.start", started.getAction());
        assertEquals("http://127.0.0.1:1", started.getStringExtra("host"));
        assertEquals("key", started.getStringExtra("apiKey"));
        assertEquals(7L, started.getLongExtra("initializedCallback", 0));
    }

    @Test
    public void restartStopsTheServiceOnlyWhenHostOrApiKeyChanged() {
        call("startNotificationService", "http://a", "key");
        call("startNotificationService", "http://a", "key");
        assertNull(android.getNextStoppedService());
        call("startNotificationService", "http://b", "key");
        assertEquals("http://a", android.getNextStoppedService().getStringExtra("host"));
        call("startNotificationService", "http://b", "other");
        assertEquals("key", android.getNextStoppedService().getStringExtra("apiKey"));
        android.getNextStartedService();
        android.getNextStartedService();
        android.getNextStartedService();
        assertEquals("other", android.getNextStartedService().getStringExtra("apiKey"));
    }

    @Test
    public void stopStopsTheService() {
        call("startNotificationService", "http://a", "key");
        call("stopNotificationService", "http://a", "key");
        assertEquals(NotificationService.class.getName(), android.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals(u2.a_2.NOT_IMPLEMENTED, call("pause", "http://a", "key"));
    }

    @Test
    public void destroyAsksTheServiceForABackgroundEngine() {
        call("startNotificationService", "http://a", "key");
        android.getNextStartedService();
        controller.destroy();
        Intent started = android.getNextStartedService();
        assertEquals("com.solnofen.vone.NotificationService.flutterStart", started.getAction());
        assertEquals("http://a", started.getStringExtra("host"));
        assertEquals("key", started.getStringExtra("apiKey"));
        assertEquals(7L, started.getLongExtra("initializedCallback", 0));
    }
}
