/*
 * Shows one feedback message as a time line, the body text and an optional image grid; tapping an
 * image opens a full-screen photo viewer. The data comes either from a parcelled FeedbackModel or
 * from separate message extras. initLayout copies whichever it finds into fields and builds the
 * view tree in code with Anko. loadData needs initLayout to have run first because it uses
 * imageGridLayout; it requests the message from the presenter when there is an id, then fills or
 * hides the grid.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.FeedbackModel
import com.torravel.foreign.system.view.widget.PhotoViewActivity
import com.torravel.foreign.user.presenter.FeedbackDetailPresenter
import com.torravel.foreign.user.presenter.FeedbackDetailView
import com.torravel.health.base.BaseActivity2
import com.torravel.health.data.model.PhotoItem
import com.torravel.health.view.widget.grid.ImageGridLayout
import com.dravanex.tormenix.R

import org.a.a.n
import org.jetbrains.anko.*

class FeedbackDetailActivity : BaseActivity2(),FeedbackDetailView {

    override fun getBasePresenter(): BasePresenter {
        return presenter
    }

    // Zero means there is nothing to fetch, and loadData calls the presenter only for a nonzero
    // id.
    private var messageId = 0L
    val presenter = FeedbackDetailPresenter(this)
    private var content = ""
    private var timeString = ""
    private var images: MutableList<PhotoItem> = mutableListOf()

    companion object {
        fun createIntent(context: Context, model: FeedbackModel): Intent {
            val intent = Intent(context, FeedbackDetailActivity::class.java)
            // This key must match the one read back in initLayout.
            intent.putExtra("key_feedback_model", model)
            return intent
        }
    }

    override fun initLayout() {

        val intent = intent
        val model: FeedbackModel? = intent.getParcelableExtra<FeedbackModel>("key_feedback_model")
        if (model != null) {
            content = model.content
            timeString = model.getTimeString(this)
            images = model.image
            // Feedback passed as a model is shown from its own fields, so the id stays zero and no
            // request is made.
            messageId = 0L
        } else if (intent != null) {
            content = intent.getStringExtra("message_content")
            timeString = intent.getStringExtra("message_time")
            // A missing message_id yields 0L, which also skips the request; images stay empty on
            // this path, so the grid ends up hidden.
            messageId = intent.getLongExtra("message_id", 0L)
        }


        verticalLayout {
            backgroundColor = Color.WHITE

            titleBar {
                caption = getString(R.string.feedback_message_detail)

                backClickAction = {
                    finish()
                }

            }.lparams(matchParent, dip(45))

            scrollView {
                verticalLayout {

                    textView(timeString) {
                        textColor = Color.parseColor("#999999")
                    }.lparams {
                        topMargin = dip(20)
                        marginStart = dip(20)
                    }


                    textView(content) {
                        textSize = 16f
                        setLineSpacing(1.2f, 1.2f)
                    }.lparams {
                        topMargin = dip(10)
                        marginStart = dip(20)
                        marginEnd = dip(20)
                    }

                    imageGridLayout = ImageGridLayout(context).lparams(matchParent, wrapContent).apply {
                        n.d(this, dip(10))
                        // The viewer gets every image's src, the tapped views and the position, so
                        // it opens at the tapped image within the whole set.
                        setOnItemClickListener { _, data, views, pos ->
                            PhotoViewActivity.createIntent(context, data.map { it.src }, views, pos).also {
                                context.startActivity(it)
                            }
                        }
                    }.lparams {
                        topMargin = dip(8)
                    }
                    // The grid is built with its constructor rather than an Anko builder, so it
                    // has to be added to this layout explicitly.
                    addView(imageGridLayout)

                    space {

                    }.lparams(matchParent, 0) {
                        // Zero height with weight 1 makes the space take whatever height is left
                        // below the content.
                        weight = 1f
                    }

                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, matchParent)

        }
    }

    // It is assigned in initLayout, and reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var imageGridLayout: ImageGridLayout

    override fun loadData() {
        if (messageId != 0L) {
            presenter.getMessage(messageId)
        }

        // For example, a model with two images makes the grid visible with two cells, while the
        // extras path leaves the list empty and the grid GONE.
        if (images.isNotEmpty()) {
            imageGridLayout.visibility = View.VISIBLE
            imageGridLayout.setData(images)
        } else {
            imageGridLayout.visibility = View.GONE
        }

    }

}
