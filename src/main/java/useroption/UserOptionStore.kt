/*
 * Uploads users' pending terms-consent records and their chosen weight and height units to the
 * server. The unit upload is guarded by a per-user SpStore flag, keyed by the user's serverId.
 * Only a successful unit response sets that flag. clearUnitUploadStatus resets it, so the next
 * uploadUnitIfNeeded call sends the units again.
 */
package useroption

import app.account.UserManager
import repository.UserTermsRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseSubscriber
import logging.Logger
import prefs.SpStore
import user.UserTerms
import unitapi.UserUnitApi
import settings.UnitSettings
import app.promo.UserApi

object UserOptionStore {

    private val userApi: UserApi by lazy { UserApi() }
    private val userManager: UserManager by lazy { UserManager() }
    private val unitApi: UserUnitApi by lazy { UserUnitApi() }

    /**
     * The response and any error reach only the default BaseSubscriber handlers.
     */
    private fun saveUserTerms(json: String) {
        userApi.uploadUserTerms(json).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
            }
        })
    }

    /**
     * Builds the wire form of one record. The flag becomes 1 or 0 and the user id a string. The
     * timestamp goes from milliseconds to whole seconds by integer division, so 1500 becomes 1.
     */
    private fun toUserTermsMap(userTerms: UserTerms): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["agree_flag"] = if (userTerms.isAgree) 1 else 0
        map["timestamp"] = userTerms.timestamp / 1000
        map["user_id"] = userTerms.userId.toString()
        return map
    }

    /**
     * All pending records go together in one JSON array request. A null or empty list sends
     * nothing.
     */
    fun syncUserTerms() {
        val list = UserTermsRepository.getPendingUploads()
        if (list != null) {
            val list1 = list.map { toUserTermsMap(it) }
            if (list1.size > 0) {
                val json = GsonBuilder().create().toJson(list1)
                saveUserTerms(json)
            }
        }
    }

    /**
     * Only the map's values are used as the serverId suffix of the flag keys. The keys are
     * ignored.
     */
    fun clearUnitUploadStatus(userIdMap: Map<Long, Long>) {
        val east = SpStore.getInstance().edit()
        for ((_, v) in userIdMap) {
            east.putBoolean("user_unit_uploading_status2" + v, false)
        }
        // commit writes synchronously, so the reset is stored before this method returns.
        east.commit()
    }

    /** Same as uploadUnitIfNeeded. */
    fun uploadUnits() = uploadUnitIfNeeded()

    /** Uploads the chosen units now (after a screen cleared the uploaded flag). */
    fun uploadUnit() = uploadUnitIfNeeded()

    /**
     * Without an account user nothing is sent and no flag is read.
     */
    fun uploadUnitIfNeeded() {
        if (!userManager.hasAccountUser()) {
            return
        }
        val east = SpStore.getInstance().edit()
        // 判断是否已经上传过
        val hasUpload = SpStore.getInstance().getBoolean("user_unit_uploading_status2" + UserManager.currentUser()!!.serverId, false, true)
        if (!hasUpload) {
            // 需要上传单位
            var weightUnit = SpStore.getInstance().getInt("unit_weight", 2, true)
            // 与服务器转换一下
            weightUnit = when (weightUnit) {
                3 -> {
                    4
                }
                4 -> {
                    3
                }
                else -> {
                    weightUnit
                }
            }
            var heightUnit = UnitSettings.heightUnit();
            val parameters = HashMap<String, String>()
            parameters["weight_unit"] = weightUnit.toString()
            // Exactly "cm" maps to "0", and any other height unit maps to "1".
            parameters["height_unit"] = if (heightUnit == "cm") "0" else "1";
            unitApi.updateUnits(parameters).subscribe(object : BaseSubscriber<JsonObject>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The flag stays false, so the next call retries the upload.
                    Logger.log("UserOptionStore", "保存单位失败");
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    Logger.log("UserOptionStore", "保存单位成功");
                    // 保存状态
                    val user = UserManager.currentUser()
                    if (user != null) {
                        east.putBoolean("user_unit_uploading_status2" + user.serverId, true);
                        east.commit();
                    }
                }
            })
        }
    }

}
