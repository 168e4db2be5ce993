package com.tormenix.app;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.promo.UserApi;
import server.AccountEndpoints;
import server.AppEndpoints;
import server.StandInServer;

/**
 * The server stand-in for the tests and the start program: started once on a free port of 127.0.0.1,
 * and the app's base URL setting (the system property tormenix.server) pointed at it. The test
 * application (base.TestBaseApplication) starts it before the app.
 */
public final class StandIn {
    private static StandInServer server;

    private static String url;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer();
            try {
                url = server.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * Points the app's settings at this stand-in: each test's application does, as a test run in another
     * sandbox (another graphics mode) points them, process-wide, at its own stand-in and key.
     */
    public static void pointTheAppAtIt() {
        server();
        System.setProperty("tormenix.server", url);
        System.setProperty("tormenix.upload.accessKey", AppEndpoints.ACCESS_KEY); // the file storage's key pair
        System.setProperty("tormenix.upload.secretKey", AppEndpoints.SECRET_KEY);
        System.setProperty("tormenix.rsa.key", AccountEndpoints.PUBLIC_KEY); // the app encrypts passwords for the stand-in
        // the app's SmartLink packets (Wi-Fi scale set-up) go to this machine, where a stand-in scale may listen
        System.getProperties().putIfAbsent("tormenix.smartlink", "127.0.0.1:49999");
    }

    /**
     * Creates the account (with a main user 170 cm tall) on the stand-in and logs in through the app's
     * own login call, which stores the user and the session.
     */
    public static void signIn(String email) {
        JsonObject profile = new JsonObject();
        profile.addProperty("nick_name", email.substring(0, email.indexOf('@')));
        profile.addProperty("gender", 1);
        profile.addProperty("birthday", "1990-01-01");
        profile.addProperty("height", 170);
        profile.addProperty("bodyfat_goal", ""); // as the app's register sends it (no goal)
        AccountEndpoints.createAccount(server().store, email, "secret", profile);
        logIn(email);
    }

    /** Logs in to the stand-in's account through the app's own login call (password "secret"). */
    public static void logIn(String email) {
        Object[] result = {null};
        new UserApi().login(email, "secret", "US").subscribe(reply -> result[0] = reply, error -> result[0] = error);
        until("login", () -> result[0] != null);
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
    }

    /** The server calls made since the first [before] (one copy of the log, which the server's threads extend). */
    public static java.util.List<String> callsSince(int before) {
        java.util.List<String> calls = server().calls();
        return calls.subList(before, calls.size());
    }

    /** Runs the main looper, in real time (server calls run on Rx threads), until the condition holds; the condition is
     *  read under the server's lock, as the server's threads write its tables under it. */
    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            synchronized (server().store) {
                if (condition.getAsBoolean()) return;
            }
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
