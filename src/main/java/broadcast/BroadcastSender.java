package broadcast;

import android.content.Context;

/**
 * {@link LocalBroadcast} under the name the request screen uses; same manager, same receivers.
 */
public final class BroadcastSender extends LocalBroadcast {
    private static BroadcastSender instance;

    private BroadcastSender(Context context) {
        super(context);
    }

    public static synchronized BroadcastSender getInstance(Context context) {
        if (instance == null) instance = new BroadcastSender(context);
        return instance;
    }
}
