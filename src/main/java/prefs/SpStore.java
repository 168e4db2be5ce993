package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

/**
 * Two private preference files are used. Reads without the persistent flag go to the config file.
 */
public class SpStore implements preferences.PrefStore {
    public static SpStore instance;
    private SharedPreferences configPrefs;
    private SharedPreferences persistentPrefs;

    /**
     * The constructor is public, so instances made here are separate from the one held by init.
     */
    public SpStore(Context context){
        configPrefs = context.getSharedPreferences("king_new_foreign_config",Context.MODE_PRIVATE);
        persistentPrefs = context.getSharedPreferences("king_new_foreign_persistent",Context.MODE_PRIVATE);
    }

    /**
     * Returns null until init has been called.
     */
    public static SpStore getInstance() {
        return instance;
    }

    /** Same as getInstance (the Kotlin callers' spellings). */
    public static SpStore get() {
        return instance;
    }

    public static SpStore getPrefs() {
        return instance;
    }

    /**
     * Only the first context is used. Later calls return the same instance.
     */
    public static SpStore init(Context context) {
        if(instance == null)
            instance = new SpStore(context);
        return instance;
    }

    /** The same as getInstance. */
    public static SpStore instance() {
        return instance;
    }

    /** The same as getInstance. */
    public static SpStore prefs() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key,defaultValue,false);
    }
    /**
     * The session key lives in the config file, and a stored value means present.
     */
    public boolean hasSessionKey(){
        return getString("session_key",null) != null;
    }

    public boolean getBoolean(String key, boolean defaultValue,boolean persistent) {
        return  (persistent ? persistentPrefs : configPrefs).getBoolean(key, defaultValue);
    }

    /**
     * Edits only the config file. Use editPersistent for the other one.
     */
    public SharedPreferences.Editor edit() {
        return configPrefs.edit();
    }

    /** The same as edit: the config file's editor. */
    public SharedPreferences.Editor editor() {
        return configPrefs.edit();
    }

    /** The same as edit: the config file's editor. */
    public SharedPreferences.Editor getEditor() {
        return configPrefs.edit();
    }

    public int getInt(String key, int defaultValue) {
        return getInt(key,defaultValue,false);
    }

    public int getInt(String key, int defaultValue,boolean persistent) {
        return  (persistent ? persistentPrefs : configPrefs).getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue){
        return getLong(key,defaultValue,false);
    }

    public long getLong(String key, long defaultValue,boolean persistent){
        return  (persistent ? persistentPrefs : configPrefs).getLong(key, defaultValue);
    }

    /** All entries of the config file. */
    public java.util.Map<String, ?> getAll() {
        return configPrefs.getAll();
    }

    public void setBoolean(String key, boolean value, boolean persistent) {
        (persistent ? persistentPrefs : configPrefs).edit().putBoolean(key, value).apply();
    }

    public SharedPreferences getPersistentPrefs() {
        return persistentPrefs;
    }

    public SharedPreferences.Editor editPersistent() {
        return persistentPrefs.edit();
    }

    /** The user file's editor (the config file, which a logout clears). */
    public SharedPreferences.Editor userEditor() {
        return configPrefs.edit();
    }

    /** The app file's editor (the persistent file, which a logout keeps). */
    public SharedPreferences.Editor appEditor() {
        return persistentPrefs.edit();
    }

    public String getString(String key,String defaultValue) {
        return getString(key,defaultValue,false);
    }

    public String getString(String key,String defaultValue,boolean persistent) {
        return  (persistent ? persistentPrefs : configPrefs).getString(key, defaultValue);
    }

    /** True once an account has signed in on this device (its name is kept under "login_account"). */
    public boolean hasLoginHistory() {
        return getString("login_account", null, true) != null;
    }

    public boolean isVersionChanged(){
        String version =  getString(   "key_version_code",null);
        // Reads the config file, where the login, register and launcher screens store it. A
        // missing stored version counts as changed.
        return version == null || !version.equals(AppConfig.VERSION_CODE);
    }




}
