package com.tormenix.app.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.util.Map;

/**
 * The push host's part for the tests and the start program: hands the app's messaging service what
 * Firebase would, starting the service the manifest names for MESSAGING_EVENT: a message with its
 * pairs as extras (the messaging stand-in builds its RemoteMessage from them: notification_title and
 * notification_body make the notification, the rest the data).
 */
public final class FcmHost {

    /** Delivers the message given as a JSON object, e.g. {"push_type":"wifi_api","push_code":"measurement"}. */
    public static void deliver(Context context, String json) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE);
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            intent.putExtra(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        start(context, intent);
    }

    /** Tells the service this install's token changed. */
    public static void newToken(Context context, String token) {
        start(context, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
    }

    private static void start(Context context, Intent intent) {
        Intent event = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        if (service == null) throw new IllegalStateException("no service for " + event.getAction());
        try {
            Class<? extends Service> cls = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
            intent.setClassName(context, cls.getName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private FcmHost() {
    }
}
