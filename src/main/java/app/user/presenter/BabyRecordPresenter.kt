/*
 * Saves a baby growth record on the device or through the server, depending on whether UserStore
 * reports an account user. Signed-in saves upload the record, with its picture first when one is
 * set, then store the records the server returns plus the weight, and report to the attached
 * LoadCallback.
 */
package app.user.presenter

import app.callback.LoadCallback
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.measure.bean.DownloadEvreVikDataBean
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.other.image.ImageUploader
import java.io.File
import mapper.BabyDataMapper
import com.tormenix.app.measure.bean.UploadEvreVikDataBean
import store.GrowthRecordStore
import store.UserStore
import growth.GrowthRecordRepository
import weight.WeightStore
import logging.LogUtils

class BabyRecordPresenter {

    /**
     * Set by attachView; reading it earlier throws UninitializedPropertyAccessException, and each
     * BaseSubscriber also takes its context.
     */
    lateinit var mView:LoadCallback

    private fun saveLocally(data: EvreVikDataModel) {
        with(data) {
            // Set on the model before mapping so the stored record carries this millisecond id.
            growthRecordId = System.currentTimeMillis()

            val record = BabyDataMapper.toRecord(this)
            // Local-only records get state and onlineType 0; records returned by the server are
            // saved with 1.
            record.state = 0
            record.onlineType = 0
            GrowthRecordStore.save(record)

            // Weight is stored apart from the growth record, with the record time times 1000, so
            // 1700 becomes 1700000.
            WeightStore.saveWeight(userId, weight, recordTimestamp * 1000)

            mView.onSaveSuccess() //刷新数据
        }
    }

    private val userStore by lazy {
        UserStore()
    }


    private fun uploadRecord(data: EvreVikDataModel) {
        val list = ArrayList<UploadEvreVikDataBean>()
        // The upload API takes a list, but a single save always sends one item.
        list.add(BabyDataMapper.toUploadItem(data))

        val observable = GrowthRecordRepository.uploadGrowthRecords(list)
        observable.subscribe(object : BaseSubscriber<DownloadEvreVikDataBean>(mView.context) {
            override fun onNext(bean: DownloadEvreVikDataBean) {
                super.onNext(bean)
                // Only a non-null growthRecords list leads to saving and onSaveSuccess; a null
                // list ends the call with neither callback.
                bean.growthRecords?.let {
                    for (recordModel in it) {
                        val record = BabyDataMapper.toRecord(recordModel)
                        record.state = 1
                        record.onlineType = 1
                        GrowthRecordStore.save(record)
                    }
                    // Weight comes from the input model, not the response, and is saved once even
                    // when several records return.
                    WeightStore.saveWeight(data.userId, data.weight, data.recordTimestamp * 1000)
                    mView.onSaveSuccess() //刷新数据
                    LogUtils.log("BabyRecordPresenterImpl", "上传成长记录成功")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.log("BabyRecordPresenterImpl", "上传成长记录失败----------"+e.localizedMessage)
                mView.onSaveFail()
            }
        })
    }

    private fun uploadPicture(data: EvreVikDataModel) {

        val picture = File(data.picture)
        if (picture.exists()) {
            val uploader = ImageUploader("oversea-img")
            uploader.lastFile = (picture)
            uploader.remoteFilename = data.picture
            val observable = uploader.createObservable()
            // flatMap runs the record upload after the image upload, so a failure in either
            // reaches onError; the model's picture is first replaced by the uploaded key, so the
            // server gets the key, not the local path.
            val completedObservable = observable.flatMap { picCompleted ->
                data.picture = picCompleted.get("key").asString
                val list = ArrayList<UploadEvreVikDataBean>()
                list.add(BabyDataMapper.toUploadItem(data))

                GrowthRecordRepository.uploadGrowthRecords(list)
            }
            completedObservable.subscribe(object : BaseSubscriber<DownloadEvreVikDataBean>(mView.context) {
                override fun onNext(bean: DownloadEvreVikDataBean) {
                    super.onNext(bean)
                    // Same handling as uploadRecord: returned records are saved with 1, then
                    // weight and onSaveSuccess.
                    bean.growthRecords?.let {
                        for (recordModel in it) {
                            val record = BabyDataMapper.toRecord(recordModel)
                            record.state = 1
                            record.onlineType = 1
                            GrowthRecordStore.save(record)
                        }
                        WeightStore.saveWeight(data.userId, data.weight, data.recordTimestamp * 1000)
                        mView.onSaveSuccess() //刷新数据
                        LogUtils.log("BabyRecordPresenterImpl", "上传成长记录成功")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.log("BabyRecordPresenterImpl", "上传成长记录失败----------"+e.localizedMessage)
                    mView.onSaveFail()
                }
            })
        }
    }


    /**
     * Chooses the path by login state and picture; an empty picture string counts as none.
     */
    fun saveRecord(data: EvreVikDataModel) {
        if (userStore.hasAccountUser()) {//已登录，上传数据
            if (!data.picture.isNullOrEmpty()) {
                //先上传图片，然后再上传数据
                uploadPicture(data)
            } else {//仅上传数据
                uploadRecord(data)
            }
        } else {//没有登录，本地保存
            saveLocally(data)
        }
    }

    /**
     * Alias of saveRecord.
     */
    fun saveEvreVikData(data: EvreVikDataModel) = saveRecord(data)

    /**
     * Callbacks read mView when they fire, so they go to the latest view attached.
     */
    fun attachView(view: LoadCallback) {
        mView = view

    }
}
