package baby

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback.LoadCallback
import app.user.presenter.BabyRecordPresenter
import com.tormenix.app.measure.model.EvreVikDataModel
import java.util.Date

/** Baby growth records taken on a scale, saved as the record screen saves them (BabyRecordPresenter). */
object BabyRecordRepository {

    /**
     * Saves the weighing of userId at date as her growth record: uploaded with an account (the
     * server's record kept here), else kept here until it is synced. Her screens reload once it is saved.
     */
    fun saveRecord(context: Context, userId: Long, weight: Float, mac: String?, date: Date) {
        val presenter = BabyRecordPresenter()
        presenter.attachView(object : LoadCallback {
            override fun getContext() = context
            override fun onStart() {}
            override fun onFinish() {}
            override fun onSaveSuccess() {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_baby_measure_data_update"))
            }
            override fun onSaveFail() {}
        })
        presenter.saveRecord(EvreVikDataModel().apply {
            this.userId = userId
            this.weight = weight
            this.mac = mac
            timestamp = date.time / 1000
            recordTimestamp = System.currentTimeMillis() / 1000
        })
    }
}
