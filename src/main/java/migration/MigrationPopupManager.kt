/*
 * Decides whether a popup described in a server response should be shown, using a shown flag and a
 * last-shown timestamp kept in shared preferences. parseMigratePopup returns the popup only when
 * the response is valid and the popup type's frequency rule allows it. The caller must call
 * setShowMigrationPopup or setMigrationTimestamp after showing it, so later checks see the change.
 */
package migration

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Date
import utils.LocaleUtils
import prefs.SpStore
import model.MigratePopup

object MigrationPopupManager {


    val gson by lazy { Gson() }


    var popupShown = false

    fun isShowMigrationPopup(): Boolean {
        return SpStore.prefs().getInt("kIsShowMigrationPopup", 0) == 1
    }

    fun getMigrationTimestamp(): Long {
        return SpStore.prefs().getLong("key_show_migration_timestamp", 0L)
    }

    fun parseMigratePopup(json: JsonObject): MigratePopup? {

        // The response is rejected unless status_code, read as a string, is exactly "20000".
        if (!json.has("status_code") || json["status_code"].asString != "20000") {
            return null
        }

        if (!json.has("migrate_popup")) {
            return null
        }
        val migratePopupJson = json.get("migrate_popup")
        // Gson maps the migrate_popup element onto MigratePopup. Only a null result is rejected
        // here.
        val migratePopup = gson.fromJson(migratePopupJson, MigratePopup::class.java)

        if (migratePopup == null) {
            return null
        }
        // When nothing has been stored, the value is 0L, which means 1970. That is never the same
        // day, week or month as now, so types 2 to 4 show on first use.
        val lastShowDateMillis = getMigrationTimestamp()
        // The popup type decides how often the popup may be shown again
        return when (migratePopup.type) {
            // Type 1 depends only on the flag: it shows until setShowMigrationPopup(true) is
            // called, and the timestamp is ignored.
            1 -> {
                if (!isShowMigrationPopup()) {
                    migratePopup
                } else null
            }

            2 -> {
                if (!LocaleUtils.isSameDay(Date(), Date(lastShowDateMillis))) {
                    migratePopup
                } else null
            }

            3 -> {
                if (!LocaleUtils.isSameWeek(Date(), Date(lastShowDateMillis))) {
                    migratePopup
                } else null
            }

            4 -> {
                if (!LocaleUtils.isSameMonth(Date(), Date(lastShowDateMillis))) {
                    migratePopup
                } else null
            }

            else -> null
        }
    }

    /**
     * Only NameNotFoundException is caught and treated as not installed.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Stores 1 or 0 under the same key that isShowMigrationPopup compares against 1.
     */
    fun setShowMigrationPopup(showed: Boolean) {
        SpStore.prefs().edit().putInt("kIsShowMigrationPopup", if (showed) 1 else 0).apply()

    }

    fun setMigrationTimestamp(timestamp: Long) {
        SpStore.prefs().edit().putLong("key_show_migration_timestamp", timestamp).apply()

    }
}
