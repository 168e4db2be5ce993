package app.notification

import com.google.gson.Gson
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.UserModel
import repository.GirthRepository
import girth.GirthMeasuredDataHelper
import entity.TorraVelDevice
import girth.GirthGoal
import girth.GirthRecord
import com.tormenix.app.domain.measure.MeasuredData
import measure.BabyMeasuredData
import repository.DeviceRepository
import prefs.SpStore
import repository.BabyMeasuredDataRepository
import repository.UserRepositoryImpl
import repository.MeasuredDataRepository
import app.promo.UserApi
import app.views.EmptyStateView
import app.account.UserManager
import strings.StringUtils
import logging.Logger

/**
 * Presenter for an EmptyStateView that moves locally stored data from one set of user ids to
 * another after a tourist account registers, then reports the finished migration to the server
 * once nothing is left unsynced.
 */
class TouristSyncPresenter(view: EmptyStateView) : BasePresenter<EmptyStateView>(view) {

    private val deviceRepository by lazy { DeviceRepository() }
    private val userApi by lazy { UserApi() }
    private val userRepository by lazy { UserRepositoryImpl() }

    /**
     * Groups each list returned by the repository remaps by user id and logs one line per user per
     * category with the record count; for example girth records with userIds 5, 5, 7 log size=2
     * for 5 and size=1 for 7, and an empty list logs nothing.
     */
    private fun logTransferCounts(
        deviceRecords: List<TorraVelDevice>,
        resistanceRecords: List<MeasuredData>,
        scaleRecords: List<BabyMeasuredData>,
        girthRecords: List<GirthRecord>,
        goalRecords: List<GirthGoal>
    ) {
        // Devices carry the id in useId rather than userId, so they are grouped by that field.
        deviceRecords.groupBy { it.useId }.forEach { (userId, records) ->
            Logger.log(
                "TouristSyncPresenterImpl",
                "游客转注册迁移[绑定设备], userId=" + userId + ", size=" + records.size
            )
        }
        resistanceRecords.groupBy { it.userId }.forEach { (userId, records) ->
            Logger.log(
                "TouristSyncPresenterImpl",
                "游客转注册迁移[测量数据], userId=" + userId + ", size=" + records.size
            )
        }
        scaleRecords.groupBy { it.userId }.forEach { (userId, records) ->
            Logger.log(
                "TouristSyncPresenterImpl",
                "游客转注册迁移[宝宝测量数据], userId=" + userId + ", size=" + records.size
            )
        }
        girthRecords.groupBy { it.userId }.forEach { (userId, records) ->
            Logger.log(
                "TouristSyncPresenterImpl",
                "游客转注册迁移[围度数据], userId=" + userId + ", size=" + records.size
            )
        }
        goalRecords.groupBy { it.userId }.forEach { (userId, records) ->
            Logger.log(
                "TouristSyncPresenterImpl",
                "游客转注册迁移[围度目标], userId=" + userId + ", size=" + records.size
            )
        }
    }
    /**
     * Only the map's values are used here: each is looked up for a custom girth, and only a
     * non-null, non-empty name is stored back into prefs before
     * GirthMeasuredDataHelper.updateGirth runs for that id.
     */
    private fun updateCustomGirthNames(userIdMap: Map<Long, Long>) {
        for ((key, value) in userIdMap) {
            val oldUserId = value
            val customGirth = userRepository.getCustomGirths(oldUserId)
            val name: String? = customGirth.name
            if (name != null && !StringUtils.isEmpty(name)) {
                val editor = SpStore.getInstance().getEditor()
                // Both keys are suffixed with the user id, so each user keeps a separate upload
                // flag and name; setting the flag to false marks the name as not yet uploaded.
                editor.putBoolean("sp_custom_girth_has_upload" + oldUserId, false)
                editor.putString("sp_custom_girth_name" + oldUserId, name)
                editor.commit()
                GirthMeasuredDataHelper.updateGirth(oldUserId)
            }
        }
    }

    fun checkAndRegisterTourist() {
        // Returns before reading the current user; past this point selfUser!! throws if
        // UserManager has no current user.
        if (!userRepository.hasAccountUser()) return
        val selfUser: UserModel? = UserManager.getCurrentUser()
        val store = SpStore.getInstance()
        val isTouristToRegister: Boolean =
            store.getBoolean("is_tourist_to_register" + selfUser!!.serverId, false, true)
        if (isTouristToRegister) {
            val accountSelfUserList: List<UserModel> = userRepository.getAllSelfUser()
            // Stays true only if every self user passes all five checks below; an empty user list
            // leaves it true.
            var noDataFlag = true
            for (model in accountSelfUserList) {
                // Any single hit ends the whole scan, so later users and later checks are not
                // examined.
                if (deviceRepository.getPendingDevices(model.serverId).isNotEmpty()) {
                    noDataFlag = false
                    break
                }
                if (MeasuredDataRepository.getNullServerId(model.serverId).isNotEmpty()) {
                    noDataFlag = false
                    break
                }
                if (BabyMeasuredDataRepository.getUnsyncedByUserId(model.serverId)
                        .isNotEmpty()
                ) {
                    noDataFlag = false
                    break
                }
                if (GirthRepository.getGirths(model.serverId).isNotEmpty()) {
                    noDataFlag = false
                    break
                }
                if (GirthRepository
                        .getLatestWhrGirth(model.serverId)
                        != null
                ) {
                    noDataFlag = false
                    break
                }
            }
            if (!noDataFlag) {
                // Returns with the per-user flag still set, so a later call runs the same scan
                // again until all pending data is gone.
                return
            }
            val editor = SpStore.getInstance().getEditor()
            // The flag is cleared before the request is sent, so a failed finishMigration call is
            // only logged and is not retried by this method.
            editor.putBoolean("is_tourist_to_register" + selfUser.serverId, false)
            editor.commit()
            val key: String = SpStore.getInstance().getString("session_key", null)
            userApi.finishMigration(key)
                .subscribe(
                    {
                        Logger.log(
                            "TouristSyncPresenterImpl",
                            "游客注册，数据迁移完成，请求统计接口成功"
                        )
                    },
                    { throwable: Throwable ->
                        Logger.log(
                            "TouristSyncPresenterImpl",
                            "游客注册，数据迁移完成，请求统计接口失败：" + throwable.localizedMessage
                        )
                    })
        }
    }

    fun transferData() {
        // Defaults to "{}" so a missing key parses to an empty map and the method returns at the
        // isEmpty check.
        val oldUserIdMapJson: String = SpStore.getInstance()
            .getString("KEY_USER_ID_MAP_JSON", "{}") // the config file, where RegisterPresenter writes it
        val gson = Gson()
        val rawMap = gson.fromJson(oldUserIdMapJson, Map::class.java) as Map<String, String>
        if (rawMap.isEmpty()) {
            return
        }
        // Gson yields string keys and values, which are converted here; {"12":"345"} becomes 12L
        // to 345L, and a non-numeric entry throws NumberFormatException.
        val userIdMap = LinkedHashMap<Long, Long>()
        for ((key, value) in rawMap) {
            userIdMap[key.toLong()] = value.toLong()
        }

        // Each repository call rewrites ids by the same map and returns the records it changed,
        // which are only used for the per-user log counts.
        val deviceRecords: List<TorraVelDevice> = deviceRepository.updateUseIds(userIdMap)
        val resistanceRecords = MeasuredDataRepository.updateUserIds(userIdMap)
        val scaleRecords = BabyMeasuredDataRepository.remapUserIds(userIdMap)
        val girthRecords =
            GirthRepository.updateGirthUsers(userIdMap)
        val goalRecords =
            GirthRepository.updateGirthGoalUsers(userIdMap)
        logTransferCounts(
            deviceRecords,
            resistanceRecords,
            scaleRecords,
            girthRecords,
            goalRecords
        )
        updateCustomGirthNames(userIdMap)
        // Runs after the girth names are updated, as a second pass over measured data with the
        // same map.
        MeasuredDataRepository.migrateUserIds(userIdMap)
        userApi.clear()
        val editor = SpStore.getInstance().getEditor()
        // Removing the map makes a repeated call stop at the empty-map check instead of remapping
        // ids again.
        editor.remove("KEY_USER_ID_MAP_JSON")
        editor.commit()
        Logger.log("TouristSyncPresenterImpl", "transferData finish")
        view.showEmptyState()
    }

    companion object
}
