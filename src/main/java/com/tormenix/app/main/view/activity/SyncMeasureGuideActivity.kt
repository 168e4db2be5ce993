/*
 * Shows a list of sync targets supplied by a presenter and sends the user on to the main login
 * screen. The presenter is created lazily with this activity as its SyncView. initView starts
 * loading and then sets up the RecyclerView with the adapter, and the rows come back later through
 * setItems. Tapping row 0 or row 1 opens a fixed activity. The guide button and the back key both
 * replace the whole task with MainActivity's login intent and finish this screen.
 */
package com.tormenix.app.main.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.SyncGuideAdapter
import activity.BaseBindingActivity
import databinding.SyncGuideBinding
import com.tormenix.app.R
import com.tormenix.app.system.view.activity.FitBitActivity
import com.tormenix.app.system.view.activity.SHealthActivity
import decoration.ListDividerDecoration
import session.UserSession
import sync.SyncData
import sync.SyncPresenter
import sync.SyncView
import theme.ThemeDrawables

class SyncMeasureGuideActivity : BaseBindingActivity<SyncGuideBinding>(), SyncView {

    private val presenter by lazy { SyncPresenter(this) }

    private val adapter by lazy {
        // The click handler picks a screen by position and ignores the item: 0 and 1 each map to
        // one activity, and any other position yields null, so nothing starts. Reordering the rows
        // therefore changes which screen a row opens.
        SyncGuideAdapter(this, currentTheme()) { item, position ->
            val intent = when(position){
                0->FitBitActivity.createIntent(getViewContext())
                1->SHealthActivity.createIntent(getViewContext())
                else->null
            }
            if(intent!=null){
                startActivity(intent)
            }
        }
    }

    companion object{

        /**
         * newIntent and buildIntent both delegate to createIntent, so all three return the same
         * explicit intent.
         */
        fun newIntent(context: Context): Intent = createIntent(context)
        fun buildIntent(context: Context): Intent = createIntent(context)

        fun createIntent(context: Context):Intent{
            return Intent(context, SyncMeasureGuideActivity::class.java)
        }
    }

    override fun initBinding() {
        val binding = SyncGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun getLayoutId() = R.layout.activity_sync_guide

    override fun initView() {
        // User info sync and guide loading are started before the list is wired up; rows arrive
        // later through setItems.
        UserSession.syncUserInfo()
        presenter.loadData()

        val layoutmanager = LinearLayoutManager(this)
        val recycleview = findViewById<RecyclerView>(R.id.recyclerView)
        recycleview.layoutManager = layoutmanager
        recycleview.overScrollMode = View.OVER_SCROLL_NEVER
        recycleview.adapter = adapter
        // The divider is 25 dp converted to pixels, and showLastDivider adds one after the final
        // row too.
        val itemDecoration = ListDividerDecoration.Builder()
            .size(DimensionUtils.dp2px(this, 25f))
            .color(context.resources.getColor(R.color.list_divider_color)).showLastDivider(true).build()
        recycleview.addItemDecoration(itemDecoration)

        binding?.guideBtn?.setOnClickListener {
            onGuideClick(it)
        }
    }

    private fun onGuideClick(view: View) {
        startActivity(
            MainActivity.createLoginIntent(this, true).apply {
            // NEW_TASK with CLEAR_TASK empties the current task, so MainActivity becomes its only
            // activity and back cannot return to this screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }

    override fun initTheme() {
        binding?.guideBtn?.setBackground(ThemeDrawables.titleBackground(currentTheme()))
    }

    override fun setItems(listData: List<SyncData>) {
        adapter.setData(listData)
    }

    fun getViewContext(): Context {
        return context
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back repeats the guide button's navigation instead of simply closing, and returns true
        // to consume the event. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(
                MainActivity.createLoginIntent(this, true).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
