/*
 * Builds the header of a comparison list: a themed block with a background image and a round
 * avatar, and a rounded date pill below it. createView builds the view tree with Anko and keeps
 * the avatar and date views in lateinit fields. bind then fills them, taking the avatar from the
 * current user and the text from the model's measure date, so createView must run first.
 */
package itemview

import account.UserManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseItemView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.other.widget.imageview.CircleImageView
import customview.circleImageView
import locale.LocaleUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import util.IdHelper

/**
 * 对比页面头部，显示用户头像和测量日期
 */
class CompareHeadView (context: Context) : BaseItemView<CompareHeadModel>() {

    /**
     * Created on first read, which happens when createView gives it to the date pill; the 15dp
     * corner radius rounds the pill's ends.
     */
    val backgroundDrawable by lazy {
        val drawable = GradientDrawable()
        drawable.setColor((context.applicationContext as BaseApplication).themeColor())
        drawable.cornerRadius = context.dip(15).toFloat()
        drawable
    }

    lateinit var contentLayout: RelativeLayout
    lateinit var iconImage: CircleImageView
    lateinit var txDateEnd: TextView

    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                // Fixed at 180dp tall. The date pill has a 170dp top margin, so its top 10dp
                // overlaps this block's bottom edge, and it draws on top because it is added
                // later.
                contentLayout = relativeLayout {
                    id = IdHelper.generateId()

                    backgroundColor = (context.applicationContext as BaseApplication).themeColor()

                    imageView {
                        setBackgroundResource(R.mipmap.compare_share_back)
                    }.lparams(matchParent, matchParent)

                    // A 65dp avatar with a 40dp top margin, so it spans 40dp to 105dp from the
                    // block's top; the launcher icon shows until bind runs.
                    iconImage = circleImageView {
                        id = IdHelper.generateId()
                        setImageResource(R.mipmap.ic_launcher)
                    }.lparams(dip(65), dip(65)) {
                        centerHorizontally()
                        topMargin = dip(40)
                    }

                    linearLayout {
                    }.lparams(matchParent, wrapContent) {
                        below(iconImage)
                        topMargin = dip(15)
                    }
                }.lparams(matchParent, dip(180))

                linearLayout {
                    background = backgroundDrawable
                    gravity = Gravity.CENTER
                    padding = dip(5)

                    txDateEnd = textView {
                        id = IdHelper.generateId()
                        gravity = Gravity.CENTER_VERTICAL
                        textColor = Color.WHITE
                        textSize = 12f
                    }

                }.lparams(matchParent, wrapContent) {
                    marginStart = dip(50)
                    marginEnd = dip(50)
                    centerHorizontally()
                    topMargin = dip(170)
                }
            }
        }
    }

    override fun bind(data: CompareHeadModel, position: Int) {
        // Throws NullPointerException when UserManager has no current user; the avatar comes from
        // that user, not from the model.
        val user = UserManager.currentUser()!!
        user.setAvatarView(iconImage)

        txDateEnd.text = LocaleUtils.formatDate(data.measureDate, context.resources.getString(R.string.date_format_day))

    }

}
