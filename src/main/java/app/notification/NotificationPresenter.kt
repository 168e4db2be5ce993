/*
 * Fetches notifications in pages of 10, decodes the "notifications" array into NotificationModel
 * objects with Gson, and passes them to the view. fetchNotificationList and loadData share the
 * lastId cursor and the hasMore flag; once hasMore is false, further calls return without a
 * request. onItemClick opens either an H5 detail page or a VIEW intent, then reports that
 * notification as read, separately from the batch markRead call.
 */
package app.notification

import android.content.Intent
import android.net.Uri
import app.promo.MessageApi
import app.views.NotificationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.h5.view.activity.Html5Activity
import com.tormenix.app.user.model.NotificationModel
import io.reactivex.Observable
import h5.UrlConfig
import logging.Logger

class NotificationPresenter(view: NotificationView) : BasePresenter<NotificationView>(view) {

    /**
     * Created lazily on first use, so building the presenter makes no API or Gson object.
     */
    private val messageApi: MessageApi by lazy { MessageApi() }
    private val gson: Gson by lazy { Gson() }

    // 分页参数
    private var lastId: Long = 0L
    private val pageSize = 10
    /**
     * Nothing in this class sets it back to true after paging ends.
     */
    var hasMore: Boolean = true


    fun markRead(list:ArrayList<NotificationModel>): Observable<JsonObject> {
        // The ids are joined with commas, so ids 3, 7 and 9 are sent as "3,7,9".
        val idsStr = list.map { it.notificationId }.joinToString(",")
        return messageApi.setNotificationHaveRead(idsStr)
    }
    /**
     * 拉取通知列表（分页）
     */
    fun fetchNotificationList() {
        if (!hasMore) return

        messageApi.getNotificationList(lastId, pageSize)
            .subscribe(object : BaseObserver<JsonObject>(view) {
                override fun onNext(t: JsonObject?) {
                    val array = t!!.getAsJsonArray("notifications")
                    // The anonymous TypeToken subclass keeps the generic List<NotificationModel>
                    // type, so Gson builds model objects instead of plain maps.
                    val type = object : TypeToken<List<NotificationModel>>() {}.type
                    val list = gson.fromJson<List<NotificationModel>>(array, type)

                    if (list.isEmpty()) {
                        // An empty page ends paging and calls showEmpty, even when earlier pages
                        // were already shown.
                        hasMore = false
                        view.showEmpty()
                        return
                    }

                    // 更新 lastId
                    val newLastId = list.last().notificationId
                    // Paging stops on a short page (fewer than 10 items) or when the last item's
                    // id equals the current cursor, so the same page is not requested again.
                    if (list.size < pageSize || lastId == newLastId) {
                        hasMore = false
                    }
                    // The last item's id becomes the cursor for the next request; the first
                    // request uses 0.
                    lastId = newLastId

                    view.showNotifications(list)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The log line is written after the base observer has done its own error
                    // handling.
                    Logger.e(javaClass.simpleName, "fetchNotificationList 失败：$e")
                }
            })
    }

    /**
     * 加载更多
     */
    override fun loadData() {
        fetchNotificationList()
    }


    /**
     * 点击跳转详情
     */
    fun onItemClick(position: Int, model: NotificationModel) {
        if (model.category == 1) {
            // Trimming the trailing slash stops a double slash: a base ending in "/" plus id 42
            // gives ".../NotificationDetails.html?notification_id=42".
            val url = "${UrlConfig.h5Base.trimEnd('/')}/NotificationDetails.html?notification_id=${model.notificationId}"
            view.startActivity(Html5Activity.newIntent(view.context, url))
        } else {
            // Any category other than 1 opens jumpLink through an implicit VIEW intent.
            view.startActivity(Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse(model.jumpLink)
            })
        }

        // 通知已读接口
        messageApi.setNotificationHaveRead(model.notificationId.toString())
            .subscribe(
                {},
                { error ->
                    Logger.e(
                        NotificationPresenter::class.java.simpleName,
                        "通知消息已读接口失败：$error"
                    )
                }
            )
    }
}
