/*
 * Handles the action_new_version broadcast by writing key_new_version to SpStore; other actions
 * are ignored.
 */
package app.settings2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import prefs.SpStore;

import service.VersionService;

public class NewVersionReceiver extends BroadcastReceiver {

    SpStore spStore =SpStore.getInstance();
    VersionService versionService=new VersionService();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared with equals, so only this exact action string triggers the write.
        if (intent.getAction().equals("action_new_version")) {
            spStore.setBoolean("key_new_version", false,true);
            return;
        }

    }
}
