/*
 * Checks that the app's log files reach the server's uploads table as a zip. A "ble_debug" push
 * sent to the messaging service makes the app write a log under logger/MyFirebaseMessagingService.
 * uploadLogs then zips and uploads, and the test decodes the uploaded Base64 data, unpacks every
 * entry and looks for the push's log.
 */
package com.tormenix.app.main;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.tormenix.app.StandIn;
import com.tormenix.app.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import logging.LoggerUtils;

/** The log files the app writes are zipped and uploaded to the file storage. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void theLogsAreZippedAndUploaded() throws Exception {
        // the support's "ble_debug" push: the app logs it and writes out its log
        android.os.Bundle push = new android.os.Bundle();
        push.putString("push_type", "ble_debug");
        // The service is built and created through Robolectric, so the push goes through the same
        // handler a real message would.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        File pushLog = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logger/MyFirebaseMessagingService");
        // The log is written without blocking, so the test waits until the directory exists and
        // holds at least one file.
        StandIn.until("the push's log file", () -> pushLog.isDirectory() && pushLog.list().length > 0);
        // The single slot takes either the upload's key or its error, so one non-null check covers
        // both ends of the stream.
        Object[] result = {null};
        LoggerUtils.INSTANCE.uploadLogs("", "", "logs", null, null).subscribe(key -> result[0] = key, e -> result[0] = e);
        StandIn.until("the upload", () -> result[0] != null);
        // An error from the upload is rethrown so the test fails with its cause instead of a later
        // lookup error.
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        Map<String, JsonObject> uploads = StandIn.server().store.table("uploads");
        StringBuilder logged = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(
                Base64.getDecoder().decode(uploads.get(result[0]).get("data").getAsString())))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                // Each entry's path is written before its text, so the check below can match both
                // the folder name and the logged push.
                logged.append(e.getName()).append('\n').append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertTrue(logged.toString(), logged.toString().contains("MyFirebaseMessagingService/") && logged.toString().contains("push_type=ble_debug"));
        // The uploads table lives in the server's shared store, so it is emptied once the test has
        // read it.
        uploads.clear();
    }
}
