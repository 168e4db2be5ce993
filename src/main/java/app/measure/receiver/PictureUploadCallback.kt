/*
 * Runs after a picture upload succeeds. It stores the returned key string as the entry's picture
 * and logs it. It then asks the presenter to upload the record at the next index, so uploads run
 * one after another.
 */
package app.measure.receiver

import com.google.gson.JsonObject
import com.tormenix.app.measure.model.EvreVikDataModel
import applog.AppLogger

private class PictureUploadCallback(
    private val entry: EvreVikDataModel,
    private val presenter: NewMeasurePresenter,
    private val list: List<EvreVikDataModel>,
    private val ts: Long,
    private val index: Int
) : Function1<JsonObject, Unit> {

    override fun invoke(json: JsonObject) {
        entry.picture = json.get("key").asString
        AppLogger.info(
            presenter.javaClass.simpleName,
            "上传成长记录[图片]成功---------${entry.picture}"
        )
        // 继续上传下一条记录
        NewMeasurePresenter.uploadBabyRecords(presenter, list, ts, index + 1)
    }
}
