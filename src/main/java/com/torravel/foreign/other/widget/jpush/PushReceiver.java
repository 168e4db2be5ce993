/*
 * Receives JPush SDK broadcasts and branches on the intent action. Every action except custom
 * messages is only logged. A custom message is routed by whether this app's task is on top. In the
 * background, the JSON extras choose between turning on a Bluetooth debug switch and posting a
 * system notification that reopens LauncherActivity. In the foreground, the message and extras are
 * re-sent as a "notice" intent. isAppForeground supplies that decision.
 */
package com.torravel.foreign.other.widget.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.a.af;
import android.support.v4.b.g;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.torravel.foreign.domain.utils.log.LogUtil;
import com.torravel.foreign.domain.utils.prefs.SpHelper;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.dravanex.tormenix.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 自定义推送接收器
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Most branches read their extras from this bundle; the action string alone selects the
        // branch.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.log("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.log("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            // isAppForeground is evaluated here only for the log, then again for the decision
            // below.
            LogUtil.log("janedoe", "应用进程为:" + isAppForeground(context));

            if (!isAppForeground(context)) {
                // Missing extras default to "{}", which parses but has no push_type, so nothing is
                // shown.
                String jsonString = bundle.getString(JPushInterface.EXTRA_EXTRA, "{}");
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A message without push_type is dropped silently, and malformed JSON is only
                    // printed by the catch below.
                    if (jsonObject.has("push_type")) {
                        // Only the exact value ble_debug turns debugging on; any other push_type
                        // becomes a notification.
                        if (jsonObject.getString("push_type").equals("ble_debug")) {
                            //开启蓝牙的debug功能
                            SpHelper.getInstance().getEditor().putBoolean("key_ble_debug_enable", true).apply();
                            //重新读取调试配置
                            LogUtil.debugConfig.reload();
                        } else {
                            showNotification(context, bundle);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // In the foreground no notification is posted; receivers of the "notice" action
                // handle the message instead.
                sendNoticeBroadcast(context, bundle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.log("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.log("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.log("JPush", "[MyReceiver] 用户点击打开了通知");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.log("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.log("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.log("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    //应用在前台时以本地广播转发消息
    private void sendNoticeBroadcast(Context context, Bundle bundle) {
        String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String noticeFlag = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // Receivers filter on the action "notice" and read notice_flag for the raw extras JSON and
        // notice_flag_prompt for the message text.
        Intent intent = new Intent("notice");
        intent.putExtra("notice_flag", noticeFlag);
        intent.putExtra("notice_flag_prompt", msg);
        g.a(context).a(intent);
    }


    private void showNotification(Context context, Bundle bundle) {
        String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        af.d builder = new af.d(context);
        builder.b(msg);
        builder.c(msg);
        builder.a(msg);
        builder.a(true);
        builder.b(Notification.DEFAULT_ALL);
        builder.a(R.mipmap.ic_launcher);
        builder.c(1);

        Intent notificationIntent = new Intent();
        // MAIN and LAUNCHER with RESET_TASK_IF_NEEDED make a tap behave like opening the app from
        // the launcher. NEW_TASK is required because the start comes from outside an activity.
        notificationIntent.setComponent(new ComponentName(context, LauncherActivity.class));
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Request code 0 and flags 0 mean later calls get back a matching existing PendingIntent
        // rather than a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        builder.a(pendingIntent);

        Notification notification = builder.a();
        // The fixed id 2 makes each new message replace the previous notification instead of
        // stacking.
        manager.notify(2, notification);
    }


    //判断应用是否处于前台
    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched, so "foreground" means this app's activity tops
        // that one task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // A null or empty list counts as background, which routes messages to notifications.
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        String packageName = tasks.get(0).topActivity.getPackageName();
        LogUtil.log(context.getPackageName(), "currentPackageName =" + packageName
                + ",context.getClass().getName()=" + context.getPackageName());
        // Compares package names, so any activity of this app on top counts, not one particular
        // screen.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
            LogUtil.log(context.getPackageName(), "处于前台");
            return true;
        }
        return false;
    }


}
