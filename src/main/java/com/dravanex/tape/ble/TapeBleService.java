/*
 * Queues tape-measure connect and disconnect requests under work id 10006 and routes each handled
 * intent to the TapeService singleton. A connect intent carries only a TapeUser under the tape
 * extra key. Disconnect carries nothing. Both helpers must be given a context that can enqueue
 * work for this service.
 */
package com.dravanex.tape.ble;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.WorkService;

import logging.Logger;
import com.dravanex.qnble.work.QnWorkService;
import com.dravanex.tape.model.TapeUser;

import tape.TapeService;

/**
 * 开启测量流程的服务
 */
public class TapeBleService extends QnWorkService {

    /**
     * The simple class name, used as the log tag.
     */
    private static final String TAG = TapeBleService.class.getSimpleName();

    public static void startConnect(Context context, TapeUser user) {
        Intent intent = new Intent("ACTION_TAPE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.tape.EXTRA_TAPE_USER", user);
        WorkService.enqueueWork(context, TapeBleService.class, 10006, intent);
    }

    public static void disconnect(Context context) {
        WorkService.enqueueWork(context, TapeBleService.class, 10006, new Intent("ACTION_TAPE_BLE_DISCONNECT"));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.log(TAG, "onHandleWork:" + intent.getAction());
        // Intents without an action stop here after being logged.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_TAPE_BLE_START_CONNECT":
                // getParcelableExtra yields null when the extra is absent, and that value is
                // passed on as is.
                TapeUser user = intent.getParcelableExtra("com.dravanex.tape.EXTRA_TAPE_USER");
                TapeService.getInstance(getApplicationContext()).connect(getApplicationContext(), user);
                break;
            case "ACTION_TAPE_BLE_DISCONNECT":
                // Disconnect is sent to TapeService without checking whether a connect happened
                // first.
                TapeService.getInstance(getApplicationContext()).disconnect();
                break;
        }
    }
}
