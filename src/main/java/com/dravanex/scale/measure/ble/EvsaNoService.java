/*
 * Queues scale BLE connect and disconnect requests as intents on this service and, as each is
 * handled, hands them to the EvsaNoManager singleton. Callers use the static helpers, which pack
 * the scale and user as extras. onHandleWork later unpacks them under the same keys.
 */
package com.dravanex.scale.measure.ble;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.WorkService;

import logging.Logger;
import com.dravanex.qnble.work.QnWorkService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 开启称量流程的服务
 */
public class EvsaNoService extends QnWorkService {

    public static void startConnect(Context context, BleScale scale, BleUser user) {
        Intent intent = new Intent("ACTION_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        // Connect and disconnect are both enqueued under id 10002, so they share one work id for
        // this service.
        WorkService.enqueueWork(context, EvsaNoService.class, 10002, intent);
    }

    public static void disconnect(Context context) {
        WorkService.enqueueWork(context, EvsaNoService.class, 10002, new Intent("ACTION_SCALE_BLE_DISCONNECT"));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.log("EvsaNoService", "onHandleWork:" + intent.getAction());
        // An intent without an action is dropped before the switch.
        if (intent.getAction() == null) {
            return;
        }
        // Any action other than the two handled ones falls through the switch and does nothing.
        switch (intent.getAction()) {
            case "ACTION_SCALE_BLE_START_CONNECT":
                BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
                BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
                // The parcelled user and scale are passed on as read, along with the application
                // context rather than the service itself.
                EvsaNoManager.getInstance(getApplicationContext()).connect(getApplicationContext(), scale, user);
                break;
            case "ACTION_SCALE_BLE_DISCONNECT":
                EvsaNoManager.getInstance(getApplicationContext()).disconnect();
                break;
        }
    }
}
