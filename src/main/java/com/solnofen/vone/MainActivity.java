/*
 * Registers plugins on the Flutter engine, opens the "com.solnofen.vone" channel, and turns its
 * start and stop calls into intents for NotificationService. The last start intent stays in
 * serviceIntent so later calls can compare host and apiKey against it or stop the service.
 */
package com.solnofen.vone;

import android.content.Intent;

import g3.j_2;
import g3.k_2;

import io.flutter.embedding.android.d_2;
import io.flutter.embedding.engine.a_2;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Hosts the Flutter UI and relays calls on the "com.solnofen.vone" channel that start and stop
 * NotificationService.
 */
public class MainActivity extends d_2 {
    /**
     * Static so NotificationService can send showNotification through it; it is assigned only in
     * C.
     */
    static k_2 methodChannel;
    Intent serviceIntent;

    @Override
    public void C(a_2 flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        methodChannel = new k_2(flutterEngine.h().l(), "com.solnofen.vone");
        methodChannel.e(this::handleMethodCall);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceIntent != null) {
            // The intent still carries the last start's extras, including initializedCallback,
            // which the service reads to boot its background engine.
            serviceIntent.setAction("com.solnofen.vone.NotificationService.flutterStart");
            startService(serviceIntent);
        }
    }

    private void handleMethodCall(j_2 call, k_2.d_2 result) {
        if (call.a.equals("startNotificationService")) {
            if (serviceIntent != null) {
                // A changed host or apiKey stops the service so the new intent starts a fresh
                // instance; equal values reach the instance already running.
                if (!serviceIntent.getStringExtra("host").equals(call.a("host").toString())
                        || !serviceIntent.getStringExtra("apiKey").equals(call.a("apiKey").toString())) {
                    stopService(serviceIntent);
                }
            }
            serviceIntent = new Intent(this, NotificationService.class);
            serviceIntent.setAction("com.solnofen.vone.NotificationService.start");
            serviceIntent.putExtra("host", call.a("host").toString());
            serviceIntent.putExtra("apiKey", call.a("apiKey").toString());
            serviceIntent.putExtra("initializedCallback", (Long) call.a("initializedCallback"));
            startService(serviceIntent);
            result.a(true);
        } else if (call.a.equals("stopNotificationService")) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
                serviceIntent = null;
            }
            result.a(true);
        } else {
            result.c();
        }
    }
}
