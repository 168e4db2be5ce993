package data;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Measured-data sync requests and the broadcasts that report how they ended. startSync asks for
 * a sync of one user's data with a local broadcast carrying the user's server id.
 */
public final class Caller {

    public static final String ACTION_SYNC_MEASURED_DATA = "action_sync_measured_data";
    public static final String EXTRA_SERVER_ID = "extra_server_id";

    private static final String ACTION_UPDATE = "action_measured_data_update";
    private static final String ACTION_UPDATE_ERROR = "action_measured_data_update_error";
    private static final String ACTION_UPDATE_ALL = "action_measured_data_update_all";

    private Caller() {
    }

    public static String getActionMeasuredDataUpdate() {
        return ACTION_UPDATE;
    }

    public static String getActionMeasuredDataUpdateError() {
        return ACTION_UPDATE_ERROR;
    }

    public static String getActionMeasuredDataUpdateAll() {
        return ACTION_UPDATE_ALL;
    }

    public static void startSync(Context context, long serverId) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SYNC_MEASURED_DATA).putExtra(EXTRA_SERVER_ID, serverId));
    }
}
