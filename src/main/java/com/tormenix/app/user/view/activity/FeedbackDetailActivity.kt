/*
 * Shows one feedback message: its time, its text and, when present, a grid of images that opens a
 * full-size viewer when tapped. initView fills the content, time, images and messageId fields from
 * the launch intent and then builds the screen with the Anko DSL. renderData reads those same
 * fields, so it depends on initView having run first and assigned the lateinit imageGridLayout.
 * The presenter is only asked to load a message when the activity was opened with a message id
 * rather than a FeedBackModel.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import app.base.activity.BasePresenterActivity
import com.tormenix.app.R
import com.tormenix.app.system.model.FeedBackModel
import com.tormenix.app.system.view.widget.PhotoViewActivity
import com.tormenix.health.clubcircle.apiresult.ImageData
import dsl.*
import org.jetbrains.anko.*
import ui.titleBar
import feedback.FeedbackDetailPresenter
import feedback.FeedbackDetailView
import app.topic.grid.ImageGridLayout

class FeedbackDetailActivity : BasePresenterActivity<FeedbackDetailPresenter, FeedbackDetailView>(), FeedbackDetailView {

    companion object {

        /**
         * Callers pass a FeedBackModel, so initView takes the model branch and shows the model's
         * images.
         */
        fun newIntent(context: Context, model: FeedBackModel): Intent {
            return Intent(context, FeedbackDetailActivity::class.java)
                .putExtra("key_feedback_model", model)
        }

    }

    lateinit var imageGridLayout: ImageGridLayout

    // Non-zero when opened from a message id; the presenter then loads that message
    private var messageId: Long = 0L
    override val presenter: FeedbackDetailPresenter = FeedbackDetailPresenter(this)

    private var content: String = ""
    private var time: String = ""
    private var images: List<ImageData> = mutableListOf()

    override fun initView() {
        val intent = intent
        // A parcelable model takes priority; the separate message extras are read only when it is
        // absent.
        val model = intent.getParcelableExtra<FeedBackModel>("key_feedback_model")
        if (model != null) {
            content = model.content
            time = model.getTimeString(this)
            images = model.image
            // Resetting to 0 keeps renderData from asking the presenter to load anything for a
            // model-backed screen.
            messageId = 0L
        } else {
            // On this path images stays the empty list, so renderData hides the grid.
            intent.getStringExtra("message_content")?.let {
                content = it
            }
            intent.getStringExtra("message_time")?.let {
                time = it
            }
            // A missing extra gives 0, which renderData treats as nothing to load.
            messageId = intent.getLongExtra("message_id", 0L)
        }
        verticalLayout {
            setBackgroundColor(Color.WHITE)
            titleBar {
                setTitle(getString(R.string.feedback_message_detail))
                setOnBackClickListener {
                    finish()
                }
            }.lparams(width = matchParent, height = dip(45))

            scrollView {
                verticalLayout {
                    textView {
                        text = time
                        textColor = Color.parseColor("#999999")
                    }.lparams(width = wrapContent, height = wrapContent) {
                        topMargin = dip(20)
                        marginStart = dip(20)
                    }

                    textView {
                        text = this@FeedbackDetailActivity.content
                        textSize = 16f
                        setLineSpacing(1.2f, 1.2f)
                    }.lparams(width = wrapContent, height = wrapContent) {
                        topMargin = dip(10)
                        marginStart = dip(20)
                        marginEnd = dip(20)
                    }

                    // The grid is built directly rather than through a DSL factory, so it has to
                    // be attached with addView below.
                    imageGridLayout = ImageGridLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                        padding = dip(10)
                        // Each clicked item is mapped to its enlarge form, and the tapped view and
                        // its position go to the viewer.
                        onItemClickListener = { _, mediaList, view, pos ->
                            context.startActivity(PhotoViewActivity.newIntent(
                                context,
                                mediaList.map { it.enlarge },
                                view,
                                pos
                            ))
                        }
                    }.lparams {
                        topMargin = dip(8)
                    }
                    addView(imageGridLayout)

                    // The weighted space takes whatever height the text and grid leave unused.
                    space().lparams(width = matchParent, height = 0) {
                        weight = 1f
                    }
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent)
        }
    }

    override fun renderData() {
        if (messageId != 0L) {
            presenter.loadFeedback(messageId)
        }
        // A grid with no items is set to GONE so its padding and top margin leave no blank gap.
        if (images.isNotEmpty()) {
            imageGridLayout.visibility = View.VISIBLE
            imageGridLayout.setData(images)
        } else {
            imageGridLayout.visibility = View.GONE
        }
    }
}
