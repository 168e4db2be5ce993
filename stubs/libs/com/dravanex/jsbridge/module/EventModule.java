// Stand-in for the missing parts of the vendor's jsbridge library (com.dravanex.jsbridge).
// Written from the app's callers.
package com.dravanex.jsbridge.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page calls under "event": the page adds listeners for named events, and a local broadcast of
 * ACTION_EVENT (extras EXTRA_NAME, EXTRA_DATA) while the receiver is registered calls them.
 */
public class EventModule extends JsModule {
    public static final String ACTION_EVENT = "com.dravanex.jsbridge.EVENT";
    public static final String EXTRA_NAME = "event_name";
    public static final String EXTRA_DATA = "event_data";

    private final Context context;
    private final Map<String, List<JBCallback>> listeners = new HashMap<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            List<JBCallback> list = listeners.get(intent.getStringExtra(EXTRA_NAME));
            if (list == null) return;
            for (JBCallback cb : new ArrayList<>(list)) cb.apply(intent.getStringExtra(EXTRA_DATA));
        }
    };

    public EventModule(Context context) {
        this.context = context;
        this.mContext = context;
    }

    @Override
    public String getModuleName() { return "event"; }

    public void registerReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_EVENT));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        listeners.clear();
    }

    @JSBridgeMethod
    public void addEventListener(JBMap params, JBCallback resolve, JBCallback reject) {
        String name = params.getString("name");
        JBCallback cb = params.getCallback("callback");
        if (name == null || cb == null) {
            responseError(resolve, 1003);
            return;
        }
        List<JBCallback> list = listeners.get(name);
        if (list == null) listeners.put(name, list = new ArrayList<>());
        list.add(cb);
        responseOK(resolve);
    }

    @JSBridgeMethod
    public void removeEventListener(JBMap params, JBCallback resolve, JBCallback reject) {
        listeners.remove(params.getString("name"));
        responseOK(resolve);
    }
}
