/*
 * A single-method callback that is handed the context along with each delivered intent.
 */
package gms;

import android.content.Context;
import android.content.Intent;

/**
 * Receives intents.
 */
public interface IntentReceiver {
	void onReceive(Context context, Intent intent);
}
