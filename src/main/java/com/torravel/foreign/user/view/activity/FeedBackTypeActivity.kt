/*
 * Shows the list of feedback types to choose from, with the whole layout built in code through
 * Anko as a gray vertical layout holding a themed title bar and a white RecyclerView. initData
 * reads the login flag from the intent and asks the presenter to load types. The types arrive in
 * showTypes and go to the adapter. Tapping a row sends the type's id and the login flag to
 * presenter.selectType.
 */
package com.torravel.foreign.user.view.activity

import android.graphics.Color
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.system.presenter.feedback.FeedBackTypePresenter
import com.torravel.foreign.system.presenter.feedback.FeedBackTypeView
import com.torravel.foreign.system.presenter.feedback.TypeData
import com.torravel.foreign.user.view.adapter.FeedBackTypeAdapter
import com.torravel.health.base.titleBar
import com.torravel.health.base.view.activity.HealthBaseActivity
import com.dravanex.tormenix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

class FeedBackTypeActivity : HealthBaseActivity(), FeedBackTypeView {
    val presenter = FeedBackTypePresenter(this)
    /**
     * Defaults to false and is only changed by initData; outside code can read it but not set it.
     */
    var isLogin = false
        private set

    val typeAdapter by lazy {
        // The row position is ignored, and only the type's id is used.
        FeedBackTypeAdapter(this@FeedBackTypeActivity) { data: TypeData, pos: Int ->
            presenter.selectType(data.id, isLogin)
        }
    }

    override fun initLayout() {
        with(this) {
            verticalLayout {
                backgroundColor = resources.getColor(R.color.color_gray_f4f4f4)
                titleBar {
                    setCaption(context.resources.getString(R.string.SystemViewController_feedback))
                }.apply {
                    // Gives the code-built bar the R.id.titleBar id, so lookups by that id can
                    // find it.
                    id = R.id.titleBar
                    setThemeColorAndApply(this@FeedBackTypeActivity.themeColor)
                    layoutParams.height = TITLE_BAR_HEIGHT
                    if (!backBtnFlag) {
                        backBtn.setOnClickListener { finish() }
                    }
                    bindTitleBar(this)
                }
                recyclerView {
                    backgroundColor = Color.WHITE
                    layoutManager = LinearLayoutManager(this@FeedBackTypeActivity)
                    setOverScrollMode(View.OVER_SCROLL_NEVER);
                    adapter = typeAdapter
                    addItemDecoration(
                            RecyclerDecorations.DividerBuilder()
                                    .setLeftMargin(dip(30))
                                    .setColor(context.resources.getColor(R.color.list_divider_color))
                                    .build())
                }.lparams() {
                    topMargin = dip(20)
                }

            }
        }
    }

    override fun initData() {
        // A missing "isLogin" extra means not logged in.
        isLogin = intent.getBooleanExtra("isLogin", false)
        presenter.loadTypes()
    }

    override fun showTypes(listData: List<TypeData>) {
        typeAdapter.setData(listData)
    }

    companion object {

    }

}
