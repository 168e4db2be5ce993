/*
 * Turns measurement-related broadcasts into view and presenter calls. Each action string selects
 * one branch, and most branches refresh data through the presenter or update the view. Intents
 * that are null or carry an unmatched action are ignored.
 */
package app.measure.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import actions.MeasureActions
import session.UserSession
import logging.AppLog
import newmeasure.NewMeasurePresenter

/**
 * 测量广播的接收者，UI界面的变化
 */
class MeasureChangeReceiver(
    private val view: MeasureResultView,
    private val presenter: NewMeasurePresenter
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.action
        if (action == MeasureActions.dataChangeAction ||
            action == MeasureActions.dataChangeBroadcastAction
        ) {
            // A missing user id extra reads as 0. The broadcast is dropped unless this id matches
            // the current user's serverId, and it is always dropped when there is no current user.
            val userId = intent.getLongExtra("key_user_id", 0L)
            val user = UserSession.instance.currentUser
            if (user == null || userId != user.serverId) {
                return
            }
            view.showEmptyState3()
            AppLog.debug("NewMeasurePresenter", "收到数据变化广播")
            // In this branch isNeedRefresh is cleared and the refresh is started with true; the
            // remark-update branch refreshes with false instead.
            presenter.isNeedRefresh = false
            presenter.refreshLatestData(true)

        } else if (action == "action_measure_fragment_vs_item_change") {
            presenter.isHasRecord = true
            // If the server id extra is missing, 0 is passed to setLastTimestamp.
            presenter.setLastTimestamp(intent.getLongExtra("key_measure_fragment_vs_server_id", 0L))
        } else if (action == "action_user_list_update") {
            view.showEmptyState3()
        } else if (action == "action_send_unknown_measure") {
            NewMeasurePresenter.setSendUnknownFlag(presenter, true)
            presenter.refreshUnknownData()
        } else if (action == "action_send_known_measure") {
            NewMeasurePresenter.handleKnownMeasure(presenter)
        } else if (action == LIVE_WEIGHT_ACTION) {
            // The weight arrives as a double and is narrowed to float; a missing extra shows 0.
            view.showLiveWeight(intent.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0.0).toFloat())
        } else if (action == "broadcast_measure_data_remark_update") {
            presenter.refreshLatestData(false)
        }
    }

    companion object {
        /** The scale's live weight (kg, extra EXTRA_WEIGHT). */
        const val LIVE_WEIGHT_ACTION = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT"
    }
}
