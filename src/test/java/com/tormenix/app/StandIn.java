package com.tormenix.app;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The server stand-in for the tests: started once on a free port of 127.0.0.1, and the app's base URL
 * setting (the system property tormenix.server) pointed at it. Call server() from @BeforeClass, so the
 * app sees the setting from its start.
 */
public final class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer();
            try {
                System.setProperty("tormenix.server", server.start(0));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Runs the main looper, in real time (server calls run on Rx threads), until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    private StandIn() {
    }
}
