/*
 * Contract for a host that stores lifecycle callbacks under string tags, looks them up by tag and
 * type, and starts activities.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment2 {
    void addCallback(String tag, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallback(String tag, Class<T> callbackType);

    Activity getActivity2();

    void startActivityForResult(Intent intent, int requestCode);
}
