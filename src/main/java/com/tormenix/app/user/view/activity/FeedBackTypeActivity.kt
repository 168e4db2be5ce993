/*
 * Shows a screen that lists feedback types and passes the type tapped by the user to the
 * presenter. initView builds a vertical layout with a title bar and a divided list that uses the
 * lazily created adapter. initData reads the login flag from the launching intent and then starts
 * the presenter. showList gives any entries it receives to the adapter. The click handler reads
 * loggedIn when the tap happens, so it uses the value set in initData.
 */
package com.tormenix.app.user.view.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.tormenix.app.R

import app.settings2.FeedBackData
import app.settings2.FeedBackPresenter
import app.settings2.FeedBackView

import adapters.FeedBackTypeAdapter

import app.base.ui.BaseFlagActivity

import decoration.ListDividerDecoration

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout
import ui.titleBar

class FeedBackTypeActivity : BaseFlagActivity(), FeedBackView {

    /**
     * Only initData changes this flag, and it stays false when the intent has no "isLogin" extra.
     */
    var loggedIn: Boolean = false
        private set
    /**
     * Created with this activity as its view when the activity object is constructed.
     */
    val presenter = FeedBackPresenter(this)

    // Passes the picked feedback type to the presenter
    val adapter by lazy {
        // The lazy delegate lets initView and showList share one adapter instance, and the handler
        // ignores the second click argument.
        FeedBackTypeAdapter(this) { data, _ ->
            presenter.openFeedBack(data.type, loggedIn)
        }
    }

    override fun initView() {
        verticalLayout {

            backgroundColor = resources.getColor(R.color.color_gray_f4f4f4)      // Set background color

            // Add the title bar with the feedback title
            titleBar {
                title = context.resources.getString(R.string.SystemViewController_feedback)
            }

            recyclerView {
                backgroundColor = Color.WHITE
                layoutManager = LinearLayoutManager(this@FeedBackTypeActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = this@FeedBackTypeActivity.adapter
                // The divider inset is 30 dp, which dip converts to pixels.
                addItemDecoration(
                    ListDividerDecoration.Builder()
                        .margin(dip(30))
                        .color(context.resources.getColor(R.color.list_divider_color))
                        .build()
                )
            }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                topMargin = dip(20)
            }
        }
    }

    override fun initData() {
        loggedIn = intent.getBooleanExtra("isLogin", false)
        presenter.onStart()
    }

    override fun showList(listData: List<FeedBackData>) {
        adapter.setList(listData)
    }

    companion object
}
