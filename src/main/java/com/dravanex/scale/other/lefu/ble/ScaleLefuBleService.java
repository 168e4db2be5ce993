/*
 * Handles queued scale connect and disconnect intents by passing them to the LefuBleManager
 * singleton with the application context. This class has no static enqueue helpers of its own.
 * Whoever queues work for it must build intents with the action strings and scale and user extra
 * keys that onHandleWork reads.
 */
package com.dravanex.scale.other.lefu.ble;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dravanex.qnble.utils.Logger;
import com.dravanex.qnble.work.QnWorkService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 开启称量流程的服务
 */
public class ScaleLefuBleService extends QnWorkService {

    /**
     * The simple class name, used as the log tag.
     */
    private static final String TAG = ScaleLefuBleService.class.getSimpleName();

    /**
     * Reads the same action strings and extra keys as EvsaNoService but hands the work to
     * LefuBleManager.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.log(TAG, "onHandleWork:" + intent.getAction());
        // An intent with no action is logged and then ignored.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case "ACTION_SCALE_BLE_START_CONNECT":
                BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
                BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
                // The user and scale come from the parcel as read and go to the manager without
                // checks.
                LefuBleManager.getInstance(getApplicationContext()).connect(getApplicationContext(), scale, user);
                break;
            case "ACTION_SCALE_BLE_DISCONNECT":
                LefuBleManager.getInstance(getApplicationContext()).disconnect();
                break;
        }
    }
}
