package syncguide

import android.content.Context

/** The sync-measure guide screen: shows the guide rows it is given. */
interface SyncGuideView {
    fun showGuideList(listData: MutableList<SyncGuideItem>)

    fun getViewContext(): Context
}
