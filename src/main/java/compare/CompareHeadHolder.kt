package compare

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.other.widget.imageview.CircleImageView
import holder.BaseHolder
import ids.IdGenerator
import org.jetbrains.anko.*
import app.account.UserManager
import utils.LocaleUtils
import ui.circleImageView
import ui.horizontalLayout

/**
 * Builds a comparison header: a 200dp themed block holding a backdrop image, a round avatar and
 * three equal columns (time, weight, fat), each with a name row above a value-and-unit row. A
 * rounded date pill sits over the block's lower edge and shows a start date, an arrow image and an
 * end date. createView must run before bind, because bind writes into the lateinit views that
 * createView assigns.
 */
class CompareHeadHolder(context: Context) : BaseHolder<CompareHeadModel>() {

    /**
     * Set in createView to the themed 200dp RelativeLayout; reading it before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentLayout: RelativeLayout
    /**
     * Built only on first read, which happens when createView sets the pill background. It casts
     * the application context to BaseApplication, so it throws ClassCastException if the
     * application is another class. The corner radius is 15dp converted to pixels, for example
     * 30px at density 2.0.
     */
    val backgroundDrawable by lazy {

        GradientDrawable().apply {
            setColor((context.applicationContext as BaseApplication).themeColor)
            cornerRadius = context.dip(15).toFloat()
        }
    }

    /**
     * All of these are assigned inside createView, and bind calls each of them.
     */
    lateinit var txTimeName: TextView
    lateinit var txTimeUnit: TextView
    lateinit var txTimeValue: TextView
    lateinit var txLossFatValue: TextView
    lateinit var txLossFatUnit: TextView
    lateinit var txLossFatName: TextView
    lateinit var txLossWeightName: TextView
    lateinit var txLossWeightUnit: TextView
    lateinit var txLossWeightValue: TextView
    lateinit var iconImage: CircleImageView
    lateinit var txDateStart: TextView
    lateinit var txDateEnd: TextView

    /**
     * The date pill is added after contentLayout, so the outer RelativeLayout draws it on top. Its
     * 190dp top margin against the block's 200dp height makes it overlap the block's bottom 10dp
     * and hang below it.
     */
    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                contentLayout = relativeLayout {
                    // Every view gets a generated id because RelativeLayout rules such as
                    // below(iconImage) can only point at views that have an id.
                    id = IdGenerator.generateId()
                    backgroundColor = (context.applicationContext as BaseApplication).themeColor
                    // As the block's first child, this full-size image is drawn behind the avatar
                    // and the text rows.
                    imageView {
                        backgroundResource = R.mipmap.compare_share_back
                    }.lparams(matchParent, matchParent)
                    iconImage = circleImageView {
                        id = IdGenerator.generateId()
                        imageResource = R.mipmap.ic_launcher
                    }.lparams(dip(65), dip(65)) {
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        topMargin = dip(25)
                    }

                    // This vertical stack sits 15dp below the avatar. Its first row holds the
                    // three names and its second row holds the value and unit pairs.
                    verticalLayout {

                        horizontalLayout {

                            txTimeName = textView {
                                id = IdGenerator.generateId()
                                textSize = 13f
                                textColor = 0xff999999.toInt()
                                gravity = Gravity.CENTER
                            }.lparams(dip(0), wrapContent) {

                                weight = 1f
                            }
                            txLossWeightName = textView {
                                id = IdGenerator.generateId()
                                textSize = 13f
                                textColor = 0xff999999.toInt()
                                gravity = Gravity.CENTER
                            }.lparams(dip(0), wrapContent) {

                                weight = 1f
                            }
                            txLossFatName = textView {
                                id = IdGenerator.generateId()
                                textSize = 13f
                                textColor = 0xff999999.toInt()
                                gravity = Gravity.CENTER
                            }.lparams(dip(0), wrapContent) {

                                weight = 1f
                            }
                        }

                        horizontalLayout {
                            // Each value and its unit share a nested row centred inside its
                            // weighted column, so the pair stays centred as one block whatever the
                            // lengths of its texts.
                            horizontalLayout {
                                gravity = Gravity.CENTER_HORIZONTAL
                                txTimeValue = textView {
                                    id = IdGenerator.generateId()
                                    textSize = 20f
                                    textColor = Color.BLACK
                                }
                                txTimeUnit = textView {
                                    id = IdGenerator.generateId()
                                    textSize = 13f
                                    textColor = Color.BLACK
                                }
                            }.lparams(dip(0), wrapContent) {
                                topMargin = dip(5)
                                weight = 1f
                            }

                            horizontalLayout {
                                gravity = Gravity.CENTER_HORIZONTAL
                                txLossWeightValue = textView {
                                    id = IdGenerator.generateId()
                                    textSize = 20f
                                    textColor = Color.BLACK
                                }
                                txLossWeightUnit = textView {
                                    id = IdGenerator.generateId()
                                    textSize = 13f
                                    textColor = Color.BLACK
                                }
                            }.lparams(dip(0), wrapContent) {
                                topMargin = dip(5)
                                weight = 1f
                            }
                            horizontalLayout {
                                gravity = Gravity.CENTER_HORIZONTAL
                                txLossFatValue = textView {
                                    id = IdGenerator.generateId()
                                    textSize = 20f
                                    textColor = 0xff4d4d4d.toInt()
                                }
                                txLossFatUnit = textView {
                                    id = IdGenerator.generateId()
                                    textSize = 13f
                                    textColor = Color.BLACK
                                }
                            }.lparams(dip(0), wrapContent) {
                                topMargin = dip(5)
                                weight = 1f
                            }
                        }
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(15)
                        below(iconImage)
                    }
                }.lparams(matchParent, dip(200))
                // Five spacers of equal weight share the free width equally between the pill's
                // edges, the two dates and the arrow. This keeps the arrow roughly centred when
                // the dates differ in width.
                linearLayout {
                    background = backgroundDrawable
                    gravity = Gravity.CENTER
                    padding = dip(5)
                    view().lparams {
                        width = dip(0)
                        height = matchParent
                        weight = 1f
                    }
                    txDateStart = textView {
                        id = IdGenerator.generateId()
                        gravity = Gravity.CENTER_VERTICAL
                        textColor = Color.WHITE
                        textSize = 12f
                    }
                    view().lparams {
                        width = dip(0)
                        height = matchParent
                        weight = 1f
                    }
                    imageView {
                        imageResource = R.mipmap.compare_share_white
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    view().lparams {
                        width = dip(0)
                        height = matchParent
                        weight = 1f
                    }
                    txDateEnd = textView {
                        id = IdGenerator.generateId()
                        gravity = Gravity.CENTER_VERTICAL
                        textColor = Color.WHITE
                        textSize = 12f
                    }
                    view().lparams {
                        width = dip(0)
                        height = matchParent
                        weight = 1f
                    }
                }.lparams(matchParent, wrapContent) {
                    // The 50dp margins on both sides shorten the pill, and centerHorizontally
                    // keeps it in the middle of the root.
                    marginStart = dip(50)
                    marginEnd = dip(50)
                    topMargin = dip(190)
                    centerHorizontally()
                }


            }
        }
    }

    /**
     * Copies the model's strings into the views built by createView; the position argument is not
     * used.
     */
    override fun bind(data: CompareHeadModel, position: Int) {
        txTimeName.text = data.timeName
        txTimeValue.text = data.timeValue
        txTimeUnit.text = data.timeUnit
        txLossWeightName.text = data.weightName
        // the weight change is shown without its minus sign
        txLossWeightValue.text = data.weightValue.replace("-", "")
        txLossWeightUnit.text = data.weightUnit
        txLossFatName.text = data.fatName
        txLossFatValue.text = data.fatValue
        txLossFatUnit.text = data.fatUnit
        // The avatar always comes from the signed-in user rather than from the model. The !!
        // throws NullPointerException when getCurrentUser returns null.
        UserManager.getCurrentUser()!!.loadAvatar(iconImage)
        // vsMeasureDate fills the left (start) side and measureDate the right (end) side. Both are
        // formatted with the date_format_day pattern string, which is looked up again on every
        // bind.
        txDateStart.text = LocaleUtils.formatDateWithPattern(data.vsMeasureDate, context.resources.getString(R.string.date_format_day))
        txDateEnd.text = LocaleUtils.formatDateWithPattern(data.measureDate, context.resources.getString(R.string.date_format_day))
    }
}
