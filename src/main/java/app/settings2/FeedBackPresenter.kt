/*
 * Builds the fixed list of feedback topics for the view on start, and opens a feedback screen for
 * a chosen topic. The type number given to each FeedBackData is what gets passed into the screen's
 * intent. The login state picks which of two screens receives it.
 */
package app.settings2

import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.system.view.activity.FeedBackActivity
import com.tormenix.app.system.view.activity.FeedBackNoLoginActivity

class FeedBackPresenter(view: FeedBackView) : BasePresenter<FeedBackView>(view) {

    override fun onStart() {
        // Display order is not type order: the topics come as types 4, 1, 2, 3, with type 0 last.
        val list: MutableList<FeedBackData> = ArrayList()
        val cannotReceiveEmailCode = view.ctx.resources.getString(R.string.feedBack_cannotReceiveEmailCode)
        list.add(createData(cannotReceiveEmailCode, 4))
        val fve_BLE = view.ctx.resources.getString(R.string.feedBack_BLE)
        list.add(createData(fve_BLE, 1))
        val feedBack_use = view.ctx.resources.getString(R.string.feedBack_use)
        list.add(createData(feedBack_use, 2))
        val feedBack_advice = view.ctx.resources.getString(R.string.feedBack_advice)
        list.add(createData(feedBack_advice, 3))
        val feedBack_other = view.ctx.resources.getString(R.string.feedBack_other)
        list.add(createData(feedBack_other, 0))
        view.showList(list)
    }

    fun createData(name: String, type: Int): FeedBackData {
        return FeedBackData(name, type)
    }


    /**
     * The type is passed unchecked into the intent of whichever screen is chosen.
     */
    fun openFeedBack(type: Int, isLogin: Boolean) {
        if (isLogin) {
            view.ctx.startActivity(FeedBackActivity.newIntent(view.ctx, type))
        } else {
            view.ctx.startActivity(FeedBackNoLoginActivity.newIntent(view.ctx, type))
        }
    }

}
