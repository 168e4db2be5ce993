/*
 * Broadcast receiver that logs the time of each broadcast it gets and posts a notification through
 * SystemOperator.
 */
package com.tormenix.app.other.widget.alarmreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormenix.app.R;

import system.SystemOperator;

import logging.LogUtil;

/**
 * 闹钟通知广播
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("AlarmReceiver","收到定时任务:"+System.currentTimeMillis());
        // The same reminder string resource fills all three arguments; nothing from the intent is
        // read.
        new SystemOperator(context).showNotification(context.getResources().getString(R.string.SystemViewController_remind), context.getResources().getString(R.string.SystemViewController_remind), context.getResources().getString(R.string.SystemViewController_remind));
    }

}
