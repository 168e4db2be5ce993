/*
 * Reads the stored lock flag into a SwitchView, showing it unchecked when none was saved; setView
 * must run before loadLockState.
 */
package app.settings2;

import app.ui.callback.SwitchView;

import prefs.SpStore;

/**
 * 1.process the switch state
 *
 * 1.处理开关状态
 */
public class LockStatePresenter {
    SpStore spStore =SpStore.getInstance();
    SwitchView view;

    public void loadLockState() {
        view.setChecked(spStore.getBoolean("lock_flag",false));
    }

    public void setView(SwitchView view) {
        this.view = view;
    }
}
