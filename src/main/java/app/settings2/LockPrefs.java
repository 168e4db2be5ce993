/*
 * Writes the lock password and the lock on/off flag into the shared SpStore preferences, each
 * through its own editor committed synchronously; LockStatePresenter reads lock_flag back.
 */
package app.settings2;

import android.content.SharedPreferences;

import prefs.SpStore;

/**
 * 1.You can save the password of the phone user
 *
 * 1.可以保存手机用户的密码
 */
public class LockPrefs {
    SpStore spStore=SpStore.getInstance();

    public void savePassword(String pwd) {
        SharedPreferences.Editor editor= spStore.edit();
        editor.putString("lock_pwd",pwd);
        editor.commit();
    }


    public void setLockFlag(boolean state) {
        SharedPreferences.Editor editor= spStore.edit();
        editor.putBoolean("lock_flag",state);
        editor.commit();
    }
}
