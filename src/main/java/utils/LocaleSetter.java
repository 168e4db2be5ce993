/*
 * Applies the language stored in SpStore to contexts and Resources. wrapContext works on API 24
 * and above, and only while the "is_setting_language" flag is set. In that case it returns a
 * context built from a configuration that carries the stored locale; in every other case the
 * context comes back unchanged. updateResourcesLocale writes a given locale into Resources on
 * either API path. restartApp reopens an activity in a cleared task and then ends the process.
 */
package utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import language.LanguageManager.Language;
import logging.LogUtils;
import prefs.SpStore;

public class LocaleSetter {
    @TargetApi(24)
    private static Context updateContextLocale(Context context) {
        // With the flag false the original context is returned, so the system locale stays in
        // force.
        if (!SpStore.getInstance().getBoolean("is_setting_language", false, true)) {
            return context;
        }
        Resources resources = context.getResources();
        Locale locale = Language.fromCode(SpStore.getInstance().getString("sp_key_language", "", true)).locale;
        LogUtils.logWithTag("BaseApplication", "基类最终地区是::::" + locale + "  :Build.VERSION.SDK_INT:  " + Build.VERSION.SDK_INT);
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(com.tormenix.app.base.LocaleListFactory.create(new Locale[]{locale}));
        // createConfigurationContext returns a new context whose resources use the modified
        // configuration.
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context ctx) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? updateContextLocale(ctx) : ctx;
    }

    public static Locale getLocaleFromConfig(Configuration configuration) {
        // From API 24 the first entry of the locale list is the primary locale; older versions
        // have only the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
    }

    public static void restartApp(Context context, Class<?> activityClass) {
        Intent restartApp = new Intent(context, activityClass);
        restartApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(restartApp);
        // startActivity must come first, because after killProcess and System.exit nothing in this
        // process runs.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static Locale getLocale(Context context, android.content.res.Configuration config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getLocaleFromConfig(config) : config.locale;
    }

    public static void updateResourcesLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLocales(com.tormenix.app.base.LocaleListFactory.create(new Locale[]{locale}));
            LogUtils.logWithTag("BaseApplication", "高版本最终地区是::::" + configuration.getLocales().get(0) + "  :Build.VERSION.SDK_INT:  " + Build.VERSION.SDK_INT);
        } else {
            configuration.locale = locale;
            LogUtils.logWithTag("BaseApplication", "低版本最终地区是::::" + configuration.locale + "  :Build.VERSION.SDK_INT:  " + Build.VERSION.SDK_INT);
        }
        // updateConfiguration pushes the changed configuration into these resources and keeps
        // their current display metrics.
        resources.updateConfiguration(configuration, dm);
    }
}
