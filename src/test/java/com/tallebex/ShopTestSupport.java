/*
 * Helpers for Robolectric tests that talk to a local ShopServer on port 8089, the port in API.
 * shopServer wraps a test or a whole class in the server's start and stop. waitUntil polls a
 * condition while draining the main looper so that callbacks from background requests run. get
 * reads the server directly, so a test can check what the app changed there.
 */
package com.tallebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/**
 * Runs the shop stand-in, waits for the app's background requests, and reads the stand-in's
 * answers directly.
 */
public final class ShopTestSupport {

    public static final String API = "http://localhost:8089/api/";

    private ShopTestSupport() {
    }

    /** The shop stand-in on the api_url port, started before and stopped after what it wraps. */
    public static ExternalResource shopServer() {
        return new ExternalResource() {
            ShopServer server;

            @Override
            protected void before() throws Throwable {
                server = ShopServer.start(8089);
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** Runs the main looper while background work finishes, until done holds (10 s at most). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 25 ms give the 10 s cap; the condition is checked before each sleep, so a
        // condition that already holds returns at once.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs callbacks posted to the main thread; without this, results from background
            // threads would never be delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A GET to the shop stand-in, with an Authorization header when auth is not null. */
    public static String get(String url, String auth) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (auth != null) {
            conn.setRequestProperty("Authorization", auth);
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
