/*
 * Supplies a mutability flag that is 0 where FLAG_MUTABLE is unavailable, plus a pass-through for
 * creating activity PendingIntents.
 */
package binder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntents {
    // FLAG_MUTABLE on API 31+, or on API 30 preview builds with codename S to Z
    public static final int MUTABLE_FLAG = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z') ? PendingIntent.FLAG_MUTABLE : 0);

    /**
     * Flags reach PendingIntent.getActivity unchanged, so mutability applies only if the caller
     * ORs in MUTABLE_FLAG.
     */
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
