/*
 * Queues broadcast-scale connect and disconnect requests under work id 10001 and routes each
 * handled intent to the ScaleBroadcastManager singleton. A connect intent carries the scale, the
 * user and a flag for skipping the GPS permission check, and onHandleWork reads them back under
 * the same keys. Disconnect needs no extras and goes straight to the manager.
 */
package com.dravanex.scale.measure.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.WorkService;

import com.dravanex.qnble.utils.Logger;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public class ScaleBroadcastService extends WorkService {

    public static void startConnect(Context context, BleScale scale, BleUser user, boolean notCheckGpsPermission) {
        Intent intent = new Intent("ACTION_BROADCAST_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION", notCheckGpsPermission);
        // This id 10001 differs from the 10002 used for the EvsaNo scale service, so the two
        // services keep separate work ids.
        WorkService.enqueueWork(context, ScaleBroadcastService.class, 10001, intent);
    }

    public static void disconnect(Context context) {
        WorkService.enqueueWork(context, ScaleBroadcastService.class, 10001, new Intent("ACTION_BROADCAST_DISCONNECT"));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.log("ScaleBroadcastService", "onHandleWork:" + intent.getAction());
        // Intents with no action are ignored.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_BROADCAST_START_CONNECT":
                BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
                BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
                // If the flag is absent it defaults to false, so the GPS permission check is not
                // skipped.
                boolean notCheckGpsPermission = intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION", false);
                //预防崩溃
                if (user == null || scale == null) {
                    // A connect with no user or no scale stops the service and never reaches the
                    // manager. For example, an intent built without the user extra yields null
                    // here and ends the work.
                    stopSelf();
                    return;
                }
                ScaleBroadcastManager.getInstance(getApplicationContext()).connect(scale, user, notCheckGpsPermission);
                break;
            case "ACTION_BROADCAST_DISCONNECT":
                // Disconnect reads no extras, so it works even if no connect was ever queued.
                ScaleBroadcastManager.getInstance(getApplicationContext()).disconnect();
                break;
        }
    }
}
