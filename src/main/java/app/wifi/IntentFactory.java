package app.wifi;

import android.content.Intent;
import android.provider.Settings;

/** Intents to the system screens the Wi-Fi setup sends the user to. */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** The system Wi-Fi settings, to join the network the scale should use. */
    public static Intent wifiSettingsIntent() {
        return new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
