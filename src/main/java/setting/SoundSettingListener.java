package setting;

/**
 * The main screen as the main presenter notifies it: a settings item changed state, shown as
 * the red dot on the "mine" tab.
 */
public interface SoundSettingListener {

    void onEnabledChanged(boolean enabled);
}
