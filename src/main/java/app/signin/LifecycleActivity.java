/*
 * Wraps an activity object and lets callers test its type before casting it back to the framework
 * or fragment activity.
 */
package app.signin;

import bottomLayout.Preconditions;

import android.app.Activity;

import androidx.fragment.app.renphoOrenpho00o_2;

/**
 * Works with either the framework {@link android.app.Activity Activity} or a
 * {@link renphoOrenpho00o_2}.
 */
public class LifecycleActivity {
    /**
     * Kept as Object so either activity type fits. The getters cast without checking, so call
     * isActivity or isFragmentActivity first or a ClassCastException follows.
     */
    private final Object activity;

    public LifecycleActivity(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return (Activity) this.activity;
    }

    public final renphoOrenpho00o_2 getFragmentActivity() {
        return (renphoOrenpho00o_2) this.activity;
    }

    public final boolean isFragmentActivity() {
        return this.activity instanceof renphoOrenpho00o_2;
    }

    public final boolean isActivity() {
        return this.activity instanceof Activity;
    }
}
