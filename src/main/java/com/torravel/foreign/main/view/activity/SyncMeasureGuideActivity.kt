/*
 * Guides the user to link a health sync service, then sends them on to the main screen.
 * SyncGuidePresent is created lazily with this activity as its SyncGuideView and is started in
 * initViews, and the guide rows reach the lazily built adapter through showGuides. Tapping row 0,
 * 1 or 2 opens FitBitActivity, GoogleFitActivity or SHealthActivity. Both the guide button and the
 * back key start MainActivity's login intent in a cleared new task and finish this screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import com.torravel.foreign.main.view.adapter.SyncGuideAdapter
import com.torravel.foreign.main.view.behaviour.SyncGuideItem
import com.torravel.foreign.main.view.behaviour.SyncGuidePresent
import com.torravel.foreign.main.view.behaviour.SyncGuideView
import com.torravel.foreign.other.utils.DrawableUtils
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.foreign.system.view.activity.SHealthActivity
import com.torravel.foreign.user.manager.UserManager
import com.torravel.health.base.view.activity.BaseLayoutActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.activity_sync_guide.*
import org.jetbrains.anko.dip

class SyncMeasureGuideActivity : BaseLayoutActivity(), SyncGuideView {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SyncMeasureGuideActivity::class.java)
        }

    }

    override fun viewContext(): Context {
        return hostContext()
    }

    override fun openScreen(intent: Intent) {

    }

    override fun showGuides(listData: List<SyncGuideItem>) {
        syncGuideAdapter.setData(listData)
    }

    private val present by lazy { SyncGuidePresent(this) }
    private val syncGuideAdapter: SyncGuideAdapter by lazy {
        SyncGuideAdapter(this, guideDrawable(), { item, pos ->
            var intent:Intent?=null
            when(pos){
                0->{
                    intent=FitBitActivity.createIntent(viewContext())
                }
                1->{
                    intent=GoogleFitActivity.createIntent(viewContext())
                }
                2->{
                    intent=SHealthActivity.createIntent(viewContext())
                }
            }
            if(intent!=null) startActivity(intent)
        })

    }

    override fun initThemeColor() {
        // The button background is built from the same guideDrawable() resources that the adapter
        // receives.
        guideBtn.background = DrawableUtils.createDrawable(guideDrawable())
    }

    override fun initViews() {
        // Runs before present.start(), and that order is kept here.
        UserManager.ensureLoaded()
        present.start()

        // The adapter is attached after present.start(); showGuides fills the same lazy instance
        // either way, since the first access creates it.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.adapter = syncGuideAdapter
        recyclerView.addItemDecoration(RecyclerDecorations.DividerBuilder().margin(dip(25))
                .color(hostContext().resources.getColor(R.color.list_divider_color))
                .lastDivider(true)
                .build())
        guideBtn.setOnClickListener {
            var intent=MainActivity.createLoginIntent(this,true)
            // NEW_TASK together with CLEAR_TASK clears every activity already in the task, so back
            // from MainActivity cannot reach this guide.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.startActivity(intent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_sync_guide
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is replaced by the same navigation as the guide button, and returning true consumes
        // the key so the default back handling does not run; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var intent=MainActivity.createLoginIntent(this,true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.startActivity(intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
