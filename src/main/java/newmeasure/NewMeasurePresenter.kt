/*
 * Runs the measurement page: it feeds the attached MeasureResultView from local repositories,
 * network models and scale broadcasts, and pushes offline data back to the server. onResume
 * registers MeasureChangeReceiver once, refreshes the latest measurement, syncs growth records for
 * a baby user and re-checks bound devices. The receiver calls back through the companion helpers,
 * and onPause re-checks devices and fetches unassigned measurements. Stored scale readings split
 * on their receive flag: those with 0 are uploaded in uploadStorageData, which can re-enter
 * onPause after 2 seconds while the server is still assigning them, and those with 1 are shown in
 * loadScaleData. Baby records are handled in two steps: pictures are uploaded one by one before
 * the growth records, and fillBabyDetail builds change texts by comparing each record with the
 * previous one of the same kind.
 */
package newmeasure

import advert.AdRepository
import app.measure.receiver.MeasureResultView
import app.measure.receiver.MeasureChangeReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import broadcast.LocalBroadcaster
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.promo.BannerViewModel
import api.MeasureApiModel
import app.promo.MessageApi
import api.TargetApiModel
import mapper.BabyDataMapper
import growth.GrowthRecordRepository
import blemodel.BleModelFetcher
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.ScaleMeasuredBean
import com.tormenix.app.R
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.bean.DownloadEvreVikDataBean
import com.tormenix.app.measure.bean.StorageBean
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.other.image.ImageUploader
import com.tormenix.app.user.model.BabyDetailModel
import com.tormenix.app.user.model.UserModel
import cache.MeasureCache
import repository.MeasuredDataRepository
import display.MeasureDisplayData
import app.settings.FeatureFlags
import logging.LogUtils
import converter.MeasuredDataConverter
import unitconversion.WeightConverter
import pending.PendingSyncManager
import prefs.SpStore
import measure.BabyMeasuredData
import com.tormenix.app.domain.measure.MeasuredData
import repository.BabyMeasuredDataRepository
import repository.UserRepository
import result.UnKnownResult
import scale.NewScaleControl
import actions.MeasureActions
import settings.UnitSettings
import userdata.DeviceDataModel
import storage.StorageDataRepository
import session.UserSession
import user.scale.UserMapper
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * The view passed in gives every call its Context through view.ctx and receives every result, so
 * the presenter must not outlive it.
 */
class NewMeasurePresenter(view: MeasureResultView) : BasePresenter<MeasureResultView>(view) {

    /**
     * The `!!` turns a missing SpStore instance into an exception at construction, before any page
     * code runs; uploadTarget depends on it for its per-user upload flag.
     */
    val spStore = SpStore.getInstance()!!

    /**
     * Written only inside refreshLatestData's fetch callback, so it stays null until the scale
     * model of the newest record has been fetched at least once.
     */
    private var measuredDataModel: MeasuredDataModel? = null

    /**
     * The receiver holds both the view and this presenter, which lets it call setSendUnknownFlag
     * and handleKnownMeasure when the matching broadcasts arrive.
     */
    private val receiver =
        MeasureChangeReceiver(view, this)

    companion object {
        // Private constant behind `action`, so callers read the action name without depending on
        // the literal.
        private const val ACTION_NEW_MEASURE_DATA = "action_new_measure_data"
        val action: String
            get() = ACTION_NEW_MEASURE_DATA

        /** Marks that the scale sent data no user could be matched to (action_send_unknown_measure). */
        fun setSendUnknownFlag(presenter: NewMeasurePresenter, flag: Boolean) {
            presenter.isSendUnknown = flag
        }

        /** Known data arrived from the scale (action_send_known_measure): the bound devices are checked again. */
        fun handleKnownMeasure(presenter: NewMeasurePresenter) = presenter.checkBindDevice()
    }

    /**
     * Lazy, so the broadcaster is first created with the view's context when onStart unregisters
     * the receiver.
     */
    private val broadcastManager by lazy { LocalBroadcaster.getInstance(view.ctx) }
    /**
     * Guards onResume against registering the same receiver twice; onStart resets it to false
     * after unregistering.
     */
    private var registered = false

    /** Set while the latest scale data could not be matched to a user. */
    var isSendUnknown = false

    /** Fetches the server's unassigned measurements again and shows them. */
    fun refreshUnknownData() = fetchUnknownMeasureData()

    /**
     * Bound to the main looper, so the delayed retry posted by uploadStorageData runs onPause on
     * the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val userDataModel by lazy { DeviceDataModel() }
    private val userRepository by lazy { UserRepository() }
    private val measureModel by lazy { MeasureApiModel() }
    private val babyDataModel by lazy { TargetApiModel() }
    private val advModel by lazy { AdRepository() }
    private val bannerModel by lazy { BannerViewModel() }
    private val userMapper by lazy { UserMapper() }

    private val bleModelFetcher = BleModelFetcher()

    private var lastTimestamp: Long? = 0

    fun setLastTimestamp(lastTimestamp: Long?) {
        this.lastTimestamp = lastTimestamp
    }

    private var listener: MeasuredData? = null

    /**
     * When true, refreshLatestData also shows results at once, without waiting for the scale-model
     * fetch; onResume sets it before calling refreshLatestData.
     */
    var isNeedRefresh = false

    var isHasRecord = false

    /**
     * Set to true only in the same callback that stores measuredDataModel.
     */
    private var hasLatestData = false

    fun setListener(listener: MeasuredData?) {
        this.listener = listener
    }

    /**
     * Unregisters on every start and clears the flag, so the onResume that follows registers the
     * receiver again with a fresh filter.
     */
    override fun onStart() {
        super.onStart()
        broadcastManager.unregister(receiver)
        registered = false
    }

    override fun onResume() {
        // One filter covers latest-data updates, data changes, device updates and state, user-list
        // changes, known and unknown measures, remark updates and live weight, so a single
        // receiver handles every event the page reacts to.
        val filter = IntentFilter("action_latest_measured_data_update")
        filter.addAction(MeasureActions.dataChangeBroadcastAction)
        filter.addAction(NewScaleControl.getDeviceUpdateAction())
        filter.addAction(NewScaleControl.getDeviceStateAction())
        filter.addAction("action_user_list_update")
        filter.addAction("action_send_known_measure")
        filter.addAction("action_send_unknown_measure")
        filter.addAction("broadcast_measure_data_remark_update")
        filter.addAction(MeasureChangeReceiver.LIVE_WEIGHT_ACTION)

        // Registered once: a page resumed twice (its own resume and its parent's) would hear each
        // broadcast twice. It stays registered while paused and is released at destroy.
        if (!registered) {
            broadcastManager.register(receiver, filter)
            registered = true
        }

        LogUtils.e("NewMeasurePresenter","数据初始化")

        // Must come before refreshLatestData: with the flag set, the view gets an immediate
        // showMeasureResult call even when the latest record still has to wait for its scale
        // model.
        isNeedRefresh = true

        //刷新数据
        refreshLatestData()

        //刷新当前用户是否为新用户
        val isNewUser = UserSession.instance.isBabyUser(UserSession.instance.currentUser)
        // Only a baby user triggers a growth-record sync; the `!!` relies on isBabyUser having
        // returned true for a non-null current user.
        if (isNewUser){
            syncBabyUser(UserSession.instance.currentUser!!)
        }

        // With no logged-in user the bound-device check is skipped, so resuming a page without a
        // session does not fail here.
        if (UserSession.instance.currentUser != null) {
            val user = UserSession.instance.currentUser
            NewScaleControl.checkBindDevice(
                view.ctx,
                user!!.serverId
            )
        }
    }

    override fun onDestroy() {
        broadcastManager.unregister(receiver)
    }

    override fun onPause() {
        // Both calls are made only while the user repository reports itself enabled;
        // uploadStorageData also calls this method as its delayed retry.
        if (userRepository.isEnabled) {
            NewScaleControl.checkBindDevice(view.ctx,
                 UserSession.instance.currentUser!!.serverId)

            fetchUnknownMeasureData()
        }
    }

    /**
     * 获取广告图片
     */
    fun fetchAdvInfo() {
        // Asks for the banner in slot 4, and the view opens the advert only when the response
        // holds a "banner" object that contains a "picture".
        advModel.getBanner(4)
            .subscribe(object : BaseObserver<JsonObject>() {

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    LogUtils.d("fetchAdvInfo", "体重秤首页广告获取失败：$e")
                }

                override fun onNext(t: JsonObject?) {
                    if (t != null) {
                        if (t.has("banner")) {
                            val bannerObject = t.getAsJsonObject("banner")
                            if (bannerObject.has("picture")) {
                                val picture = bannerObject.get("picture")?.asString
                                // jump_link can be missing; JsonObject.get then returns null, and
                                // the safe call passes null to the view as the link.
                                val jumpLink = bannerObject.get("jump_link")?.asString
                                view.openAdv(picture, jumpLink)
                            } else {
                                LogUtils.d("fetchAdvInfo", "体重秤首页广告没有对应的picture")
                            }
                        } else {
                            LogUtils.d("fetchAdvInfo", "体重秤首页广告没有对应的banner")
                        }
                    } else {
                        LogUtils.d("fetchAdvInfo", "体重秤首页广告获取信息为空")
                    }
                }
            })
    }

    fun openBanner(context: Context, bannerId: String) {
        // Launches the health app first, then reports behaviour 2 for this banner, while the plain
        // click helpers below report behaviour 1.
        bannerModel.launchHealthApp(context)
        bannerModel.onBannerBehavior(2, bannerId)
    }

    fun updateBabyTarget(id: Long, initialWeight: Float, initialBodyFat: Float) {
        // The record is updated in the repository and then copied into UserSession, so the session
        // user and the stored user stay in step.
        val user = userRepository.findUserByServerId(id)
        // A value of 0f means "leave unchanged": updateBabyTarget(id, 0f, 18.5f) changes only
        // initialBodyfat.
        if (initialWeight != 0f) {
            user.initialWeight = initialWeight
        }
        if (initialBodyFat != 0f) {
            user.initialBodyfat = initialBodyFat
        }

        userRepository.updateUser(user)

        val newUser = userMapper.toModel(user)
        if (newUser != null) {
            UserSession.instance.putUser(newUser)
        }
    }

    /**
     * 上传离线数据
     * @param userId Long
     */
    fun uploadOfflineData(userId: Long) {
        //获取离线数据
        val offlineDataList =
            BabyDataMapper.fromItems(userId, BabyMeasuredDataRepository.getUnsyncedByUserId(userId))

        if (!UserRepository().isEnabled) {
            return
        }
        if (offlineDataList.isEmpty()) {
            return
        }

        LogUtils.d(NewMeasurePresenter::class.java.simpleName,"上传婴儿离线数据 offlineDataList.size= ${offlineDataList.size}")
        //循环上传
        uploadBabyPictures(offlineDataList, userId)
    }

    /**
     * 依次上传本地图片，全部处理完后再上传测量数据
     */
    private fun uploadBabyPictures(list: List<EvreVikDataModel>, userId: Long, index: Int = 0) {
        // Ends the recursion: once every index has been visited, the whole list goes to
        // uploadBabyData in one request.
        if (index >= list.size) {
            uploadBabyData(list, userId)
            return
        }
        val data = list[index]
        val file = File(data.picture)
        // Only local paths of files that still exist are uploaded; a value starting with http, in
        // any case, is taken as already remote and skipped.
        if (!data.picture.lowercase(Locale.CHINA).startsWith("http") && file.exists()) {
            val uploader = ImageUploader("oversea-img")
            uploader.lastFile = file
            // The local path itself is used as the remote file name, so the record's picture field
            // needs no rewriting before upload.
            uploader.remoteFilename = data.picture
            // The next index starts only after this upload succeeds; on failure the chain stops
            // after logging. For example, with three records and a failed second picture, the
            // third picture and the records upload are never sent.
            uploader.createObservable().subscribe({
                uploadBabyPictures(list, userId, index + 1)
            }, { e ->
                LogUtils.d(javaClass.simpleName, "上传成长记录[图片]失败----------" + e.localizedMessage)
            })
        } else {
            uploadBabyPictures(list, userId, index + 1)
        }
    }

    private fun uploadBabyData(list: List<EvreVikDataModel>, userId: Long) {
        // Each model is mapped to its upload bean, and the whole batch goes in one call; the
        // response is not read.
        val uploadList = list.mapTo(ArrayList()) { BabyDataMapper.toUploadBean(it) }
        GrowthRecordRepository.uploadGrowthRecords(uploadList)
            .subscribe(object : BaseObserver<DownloadEvreVikDataBean>() {
                override fun onNext(t: DownloadEvreVikDataBean?) {}
            })
    }

    fun uploadStorageData() {
        // Nothing is read or uploaded while the user repository is disabled.
        if (!userRepository.isEnabled) {
            return
        }

        val unknownList = ArrayList<StorageBean>()

        // Only rows whose receive flag is 0 are sent; loadScaleData handles the rows flagged 1.
        val storedList = StorageDataRepository.queryByReceive(0)
        for (data in storedList) {
            val bean = StorageBean()
            // Every nullable column is asserted with `!!`, so one row with a missing heart rate,
            // resistance, timestamp or weight throws before anything is uploaded.
            bean.heartRate = data.heart_rate!!
            bean.mac = data.mac
            bean.resistance = data.resistance!!
            bean.secResistance = data.sec_resistance!!
            bean.timestamp = data.timestamp!!
            bean.weight = data.weight!!
            unknownList.add(bean)
        }

        if (unknownList.isNotEmpty()) {
            val unknownData = Gson().toJson(unknownList)
            measureModel.uploadStorage(unknownData)
                .subscribe(object : BaseObserver<JsonObject>() {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        LogUtils.d("uploadStorageData", "上传未知存储数据失败：$e")
                    }

                    override fun onNext(t: JsonObject?) {
                        LogUtils.d("uploadStorageData", "上传未知存储数据成功")
                        // The stored rows are deleted as soon as any success response arrives,
                        // before its body is checked, so a malformed body does not resend them.
                        StorageDataRepository.delete(storedList)

                        if (t == null) {
                            return
                        }
                        val hasFinishAssignFlag = t.has("finish_assign_flag")
                        val hasKnownMeasuredCount = t.has("known_measurement_count")
                        val hasUnknownMeasuredCount = t.has("unknown_measurement_count")
                        // All three keys must be present; if any is missing the method logs which
                        // ones and does nothing more.
                        if (!hasFinishAssignFlag || !hasKnownMeasuredCount || !hasUnknownMeasuredCount) {
                            LogUtils.d("uploadStorageData", "服务器返回数据结构有误:")
                            LogUtils.d("uploadStorageData", "hasFinishAssignFlag:$hasFinishAssignFlag")
                            LogUtils.d("uploadStorageData", "hasKnownMeasurementCount:$hasKnownMeasuredCount")
                            LogUtils.d("uploadStorageData", "hasUnknownMeasurementCount:$hasUnknownMeasuredCount")
                            return
                        }
                        val finishAssignFlag = t.get("finish_assign_flag").asInt
                        val knownMeasureCount = t.get("known_measurement_count").asInt
                        val unknownMeasureCount = t.get("unknown_measurement_count").asInt

                        // A flag of 1 means assignment is done. Known counts above 0 trigger a
                        // bound-device check, and unknown counts above 0 fetch the unassigned
                        // data; for example, counts of 2 and 0 give only the device check.
                        if (finishAssignFlag == 1) {//已经分配完了
                            if (knownMeasureCount > 0) {
                                NewScaleControl.checkBindDevice(view.ctx,
                                    UserSession.instance.currentUser!!.serverId)
                            }
                            if (unknownMeasureCount > 0) {//有未知测量数据,去获取未知数据
                                fetchUnknownMeasureData()
                            }
                        } else {//没有分配完成,需要再去轮询
                            // Any flag other than 1 schedules onPause after 2000 ms, which
                            // re-checks bound devices and fetches unknown data if the repository
                            // is still enabled. The upload itself is not repeated.
                            handler.postDelayed({ this@NewMeasurePresenter.onPause() }, 2000)
                        }
                    }
                })
        }
    }

    fun syncPendingDevice() {
        // Four gates must all pass: the pending feature flag, an enabled repository, a
        // PendingSyncManager that is not blocked, and a current user with isCustomFlag.
        if (!FeatureFlags.instance.isPending) {
            return
        }
        if (!userRepository.isEnabled) {
            return
        }
        if (PendingSyncManager.instance.isBlocked) {
            return
        }
        val user = UserSession.instance.currentUser
        if (user != null && user.isCustomFlag) {
            advModel.fetchPending().subscribe({ json: JsonObject ->
                val pendingBean = PendingSyncManager.instance.parsePending(json)
                if (pendingBean != null) {
                    view.showPendingData(pendingBean)
                }
            }, { })
        }
    }

    fun uploadTarget(id: Long, initialWeight: Boolean, initialBodyFat: Boolean) {
        if (!userRepository.isEnabled) {
            return
        }

        val userId = id
        // The flag is kept per user by appending the id to the key, so user 42 reads
        // "key_target_need_upload42"; with no stored value it defaults to false and nothing is
        // uploaded.
        val isNeedUpload = spStore.getBoolean("key_target_need_upload$userId", false, true)
        if (isNeedUpload) {
            babyDataModel.uploadTarget(userId, initialWeight, initialBodyFat).subscribe(object : BaseObserver<JsonObject>() {
                override fun onError(e: Throwable?) {}

                override fun onNext(t: JsonObject?) {
                    if (t == null) {
                        return
                    }
                    val hasStatusCode = t.has("status_code")
                    if (hasStatusCode) {
                        val statusCode = t.get("status_code").asString
                        // The flag is cleared only when status_code is the string "20000"; any
                        // other response leaves it set, so the next call uploads again.
                        if (statusCode == "20000") {
                            spStore.edit().putBoolean("key_target_need_upload$userId", false).commit()
                        }
                    }
                }
            })
        }
    }

    /**
     * 刷新数据
     */
    fun refreshLatestData(isHeartExceptionRefresh: Boolean = false) {

        // Without a current user the method returns before touching the view.
        val user = UserSession.instance.currentUser ?: return

        val userId = user.serverId
        // dataList[0] is treated as the newest record, so the repository's ordering decides which
        // measurement the page shows.
        val dataList: List<MeasuredData> =
            MeasuredDataRepository.instance.getMeasuredDataByUser(userId)

        val displayData = MeasureDisplayData()
        if (dataList.isNotEmpty()) {
            val bean = MeasuredDataConverter().toModel(dataList[0])!!
            // The record is stored and the view refreshed only after the scale model for its scale
            // name and internal model has been fetched, so later reads of measuredDataModel can
            // rely on that model being loaded.
            bleModelFetcher.fetch(bean.scaleName, bean.internalModel).subscribe(object : BaseObserver<Any?>() {
                override fun onNext(t: Any?) {
                    measuredDataModel = bean
                    hasLatestData = true
                    view.showMeasureResult(null, displayData, isHeartExceptionRefresh)
                }
            })
        } else {
            // With no records the view is told at once, and measuredDataModel keeps whatever it
            // held before.
            view.showMeasureResult(null, displayData, isHeartExceptionRefresh)
        }
        // In that case the view can receive two calls for one refresh: this immediate one and the
        // later one from the fetch callback.
        if (isNeedRefresh) {
            LogUtils.e("NewMeasurePresenter", "最开始刷新")
            view.showMeasureResult(null, displayData, isHeartExceptionRefresh)
        }
    }

    /**
     * 查询当前用户是否允许绑定设备
     */
    fun fetchBindDeviceFlag() {
        if (!userRepository.isEnabled) {
            return
        }
        // Success is not handled in this method; only a failure is logged.
        measureModel.fetchBindDeviceFlag().subscribe({ }, { e ->
            LogUtils.d(javaClass.simpleName, "获取用户是否允许绑定设备标志失败----------" + e.localizedMessage)
        })
    }

    /** The latest measurement loaded by refreshLatestData; null until one has been loaded. */
    fun getMeasuredData(): MeasuredDataModel? = measuredDataModel

    /** The devices bound to the user, as the page's menu lists them; null when none are known. */
    fun getDevices(): List<TorraVelDeviceModel>? = userDataModel.getDevices()

    fun hasDevices(): Boolean {
        val list = userDataModel.getDevices()
        // A null list and an empty list both count as no devices.
        return list != null && list.size > 0
    }

    /**
     * 与上一条记录比较，填写体重、身高、头围的变化文案
     */
    fun fillBabyDetail(data: EvreVikDataModel, detailModel: BabyDetailModel) {
        var headChange = ""
        val weightChange: String
        if (data.weight > 0f) {
            // The last argument selects the kind of record: 0 for weight, 1 for height and 2 for
            // head size. Only records before this one, by recordTimestamp and timestamp, are
            // returned.
            val weightRecords = BabyMeasuredDataRepository.getRecordsBefore(data.userId, data.recordTimestamp, data.timestamp, 0)
            if (weightRecords.isNotEmpty()) {
                var lastRecord: BabyMeasuredData? = null
                // Groups are built in descending recordTimestamp order and the loop breaks after
                // the first one, so lastRecord is the newest-timestamp entry of the latest
                // recorded day. For example, groups {t2: [a@5, b@9]} and {t1: [...]} give b.
                for ((key, value) in weightRecords.sortedByDescending { it.recordTimestamp }.groupBy { it.recordTimestamp }) {
                    LogUtils.e("BabyDetailPresenterImpl", "---$key + \" value:\" + $value")
                    lastRecord = value.sortedByDescending { it.timestamp }[0]
                    break
                }
                val currentWeight = UnitSettings.convertWeight(view.ctx, data.weight)
                val context = view.ctx
                val lastWeight = UnitSettings.convertWeight(context, lastRecord!!.weight)
                val addFormat = view.ctx.resources.getString(R.string.baby_weight_add)
                val reduceFormat = view.ctx.resources.getString(R.string.baby_weight_reduce)
                // The unit setting picks the branch: stone, pound, or otherwise the default unit.
                // Each branch formats the difference differently and decides differently when a
                // change counts.
                if (UnitSettings.isStUnit()) {
                    val stCurrent = UnitSettings.convertWeight(view.ctx, data.weight)
                    val stLast = UnitSettings.convertWeight(view.ctx, lastRecord.weight)
                    val diff = WeightConverter.formatStone(WeightConverter.toStone(Math.abs(stCurrent - stLast)))
                    weightChange = if (stCurrent > stLast) {
                        String.format(addFormat, diff)
                    } else if (stCurrent < stLast) {
                        String.format(reduceFormat, diff)
                    } else {
                        ""
                    }
                } else if (UnitSettings.isLbUnit()) {
                    val diff = WeightConverter.format(Math.abs(currentWeight - lastWeight).toDouble(), 1)
                    // The difference is formatted to one decimal. Gaps that round to "0.0" count
                    // as no change: 10.04 against 10.0 gives an empty text.
                    val changed = diff != "0.0"
                    weightChange = if (currentWeight > lastWeight && changed) {
                        String.format(addFormat, diff + UnitSettings.getWeightUnit(view.ctx))
                    } else if (currentWeight < lastWeight && changed) {
                        String.format(reduceFormat, diff + UnitSettings.getWeightUnit(view.ctx))
                    } else {
                        ""
                    }
                } else {
                    // Two decimals and no rounding check: 3.25 against 3.20 gives "0.05" plus the
                    // unit, and the text is empty only when the converted weights are exactly
                    // equal.
                    val diff = WeightConverter.format(Math.abs(currentWeight - lastWeight).toDouble(), 2)
                    weightChange = if (currentWeight > lastWeight) {
                        String.format(addFormat, diff + UnitSettings.getWeightUnit(view.ctx))
                    } else if (currentWeight < lastWeight) {
                        String.format(reduceFormat, diff + UnitSettings.getWeightUnit(view.ctx))
                    } else {
                        ""
                    }
                }
            } else {
                weightChange = ""
            }
        } else {
            weightChange = ""
        }

        val heightChange: String
        if (data.height > 0f) {
            // Height and head use the same lookup with kinds 1 and 2; a value of 0 or below on the
            // current record skips the comparison and leaves an empty text.
            val heightRecords = BabyMeasuredDataRepository.getRecordsBefore(data.userId, data.recordTimestamp, data.timestamp, 1)
            if (heightRecords.isNotEmpty()) {
                var lastRecord: BabyMeasuredData? = null
                for ((key, value) in heightRecords.sortedByDescending { it.recordTimestamp }.groupBy { it.recordTimestamp }) {
                    LogUtils.e("BabyDetailPresenterImpl", "---$key + \" value:\" + $value")
                    lastRecord = value.sortedByDescending { it.timestamp }[0]
                    break
                }
                val addFormat = view.ctx.resources.getString(R.string.baby_height_add)
                val reduceFormat = view.ctx.resources.getString(R.string.baby_height_reduce)
                val unit = UnitSettings.getLengthUnit()
                // Stored lengths are in centimetres; only an "inch" setting converts both values,
                // and otherwise the raw values are shown with the unit string appended.
                if (unit == "inch") {
                    val lastHeight = WeightConverter.cmToInch(lastRecord!!.height)
                    val currentHeight = WeightConverter.cmToInch(data.height)
                    val diff = WeightConverter.format(Math.abs(lastHeight - currentHeight), 1)
                    val changed = diff != "0.0"
                    heightChange = if (currentHeight > lastHeight && changed) {
                        String.format(addFormat, diff + unit)
                    } else if (currentHeight < lastHeight && changed) {
                        String.format(reduceFormat, diff + unit)
                    } else {
                        ""
                    }
                } else {
                    val lastHeight = lastRecord!!.height
                    val currentHeight = data.height
                    val diff = WeightConverter.format(Math.abs(lastHeight - currentHeight).toDouble(), 1)
                    // One-decimal formatting again hides changes under 0.05: 65.02 against 65.0
                    // counts as unchanged.
                    val changed = diff != "0.0"
                    heightChange = if (currentHeight > lastHeight && changed) {
                        String.format(addFormat, diff + unit)
                    } else if (currentHeight < lastHeight && changed) {
                        String.format(reduceFormat, diff + unit)
                    } else {
                        ""
                    }
                }
            } else {
                heightChange = ""
            }
        } else {
            heightChange = ""
        }

        // headChange starts empty and is only replaced when a change is found, so the branches
        // below need no else case.
        if (data.headline > 0f) {
            val headRecords = BabyMeasuredDataRepository.getRecordsBefore(data.userId, data.recordTimestamp, data.timestamp, 2)
            if (headRecords.isNotEmpty()) {
                var lastRecord: BabyMeasuredData? = null
                for ((key, value) in headRecords.sortedByDescending { it.recordTimestamp }.groupBy { it.recordTimestamp }) {
                    LogUtils.e("BabyDetailPresenterImpl", "---$key + \" value:\" + $value")
                    lastRecord = value.sortedByDescending { it.timestamp }[0]
                    break
                }
                val addFormat = view.ctx.resources.getString(R.string.baby_head_add)
                val reduceFormat = view.ctx.resources.getString(R.string.baby_head_reduce)
                val unit = UnitSettings.getLengthUnit()
                if (unit == "inch") {
                    val lastHead = WeightConverter.cmToInch(lastRecord!!.headline)
                    val currentHead = WeightConverter.cmToInch(data.headline)
                    val diff = WeightConverter.format(Math.abs(lastHead - currentHead), 1)
                    val changed = diff != "0.0"
                    if (currentHead > lastHead && changed) {
                        headChange = String.format(addFormat, diff + unit)
                    } else if (currentHead < lastHead && changed) {
                        headChange = String.format(reduceFormat, diff + unit)
                    }
                } else {
                    val lastHead = lastRecord!!.headline
                    val currentHead = data.headline
                    val diff = WeightConverter.format(Math.abs(lastHead - currentHead).toDouble(), 1)
                    val changed = diff != "0.0"
                    if (currentHead > lastHead && changed) {
                        headChange = String.format(addFormat, diff + unit)
                    } else if (currentHead < lastHead && changed) {
                        headChange = String.format(reduceFormat, diff + unit)
                    }
                }
            }
        }
        // All three texts are written every time, so fields from an earlier call on the same
        // detailModel are cleared to "".
        detailModel.weightChange = weightChange
        detailModel.heightChange = heightChange
        detailModel.headChange = headChange
    }

    private fun checkBindDevice() {
        val model = UserSession.instance
        if (model.currentUser != null) {
            val user = model.currentUser
            val context = view.ctx
            // Same check as onResume, reached through the companion's handleKnownMeasure when a
            // known-measure broadcast arrives.
            NewScaleControl.checkBindDevice(context, user!!.serverId)
        }
    }

    /**
     * 获取未知测量数据
     */
    private fun fetchUnknownMeasureData() {
        MeasuredDataRepository.instance.fetchUnknownMeasureData()
            .subscribe(object : BaseObserver<UnKnownResult>() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    LogUtils.e("NewMeasurePresenter", "获取未知测量数据失败")
                }

                override fun onNext(t: UnKnownResult?) {
                    // A null result or a null list is only logged. An empty list still reaches the
                    // view with false, so the view can hide an earlier unknown-data prompt.
                    if (t?.data == null) {
                        LogUtils.e("NewMeasurePresenter", "未知测量数据为null")
                        return
                    }
                    view.showUnknownData(t.data.size > 0, t.data)
                }
            })
    }

    /**
     * 清除红点
     */
    fun clearRedDog() {
        MessageApi().setNotificationHaveRead(null).subscribe(object : BaseObserver<Any>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(o: Any?) {
                // The broadcast is sent only after the server accepts the read mark; carrying
                // false tells receivers to hide their red dot.
                val intent = Intent("action_red_dog")
                intent.putExtra("key_red_dog_flag", false)
                LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(intent)
            }
        })
    }

    /**
     * 获取婴儿列表数据
     * @param user UserModel
     */
    fun loadBabyDetails(user: UserModel) {
        // One detail model is built per stored record, newest recordTimestamp first; each calls
        // fillBabyDetail, which runs up to three more repository queries.
        val babyRecordsList = BabyMeasuredDataRepository.getByUserId(user.serverId)
        if (babyRecordsList.isNotEmpty()) {
            val measureDataList = mutableListOf<BabyDetailModel>()
            babyRecordsList.sortedByDescending { it.recordTimestamp }.forEach { syncRecords ->
                val babyDetailModel = BabyDetailModel()
                val measureData = BabyDataMapper.fromItem(syncRecords)
                babyDetailModel.measureData = measureData
                fillBabyDetail(measureData, babyDetailModel)
                measureDataList.add(babyDetailModel)
            }
            view.showBabyList(measureDataList)
        } else {
            // An empty history is passed as null, not as an empty list.
            view.showBabyList(null)
        }
    }

    /** Counts a tap on the banner card (behaviour 1, as openSecondBanner reports it). */
    fun trackBannerClick(bannerId: String) {
        bannerModel.onBannerBehavior(1, bannerId)
    }

    fun openSecondBanner(bannerId: String) {
        bannerModel.onBannerBehavior(1, bannerId)
    }

    /**
     * 加载数据
     */
    fun loadScaleData() {
        // Reads rows whose receive flag is 1; with none the view is not called at all.
        val scaleRecordList = StorageDataRepository.queryByReceive(1)
        if (scaleRecordList.isEmpty()) {
            return
        }
        val scaleRecordMeasureList = mutableListOf<ScaleMeasuredBean>()
        scaleRecordList.forEach { scaleRecord ->
            val measuredBean = ScaleMeasuredBean()
            val bleScaleData = BleScaleData()
            bleScaleData.mac = scaleRecord.mac
            bleScaleData.weight = scaleRecord.weight.toDouble()
            // Stored timestamps are in seconds and Date takes milliseconds, so a stored 60 becomes
            // 60000 ms.
            bleScaleData.measureTime = Date(scaleRecord.timestamp * 1000)
            bleScaleData.resistance50 = scaleRecord.resistance.toInt()
            bleScaleData.resistance500 = scaleRecord.sec_resistance.toInt()
            bleScaleData.heartRate = scaleRecord.heart_rate.toInt()
            measuredBean.bleScaleData = bleScaleData
            scaleRecordMeasureList.add(measuredBean)
        }
        // Rows are deleted before the view gets the list, so each stored reading is shown only
        // once, even if a later call comes in.
        StorageDataRepository.delete(scaleRecordList)

        view.showMeasuredData(scaleRecordMeasureList)
    }

    //同步宝宝用户
    fun syncBabyUser(mBabyUser: UserModel) {
        // Passes the view's context to the repository, which syncs the growth records of this
        // baby's server id.
        GrowthRecordRepository.syncGrowthRecords(mBabyUser.serverId, view.ctx)
    }

    fun clearRecords() {
        MeasureCache.instance.clear()
    }
}
