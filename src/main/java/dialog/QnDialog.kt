/*
 * Builds and shows a modal alert with an optional title, message and up to two buttons. Builder
 * only stores values; create() constructs a QnDialog, whose init inflates the layout, hides the
 * title, message, both buttons and divider, and sets the panel to 80% of screen width. create()
 * then pushes the stored values through the private setters and calls setLayout last, which makes
 * visible only the views that received content and picks button backgrounds. The caller must call
 * show() on the returned instance.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yolanda.health.qnbaselibrary.R

class QnDialog private constructor(private val context: Context) {

    private val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    private lateinit var dialog: Dialog

    private lateinit var bgLl: LinearLayout
    private lateinit var titleTv: TextView
    private lateinit var msgTv: TextView
    private lateinit var posBtn: Button
    private lateinit var negBtn: Button
    private lateinit var lineIv: ImageView

    /**
     * The display property is declared above this block, so it is already set when initView reads
     * its width.
     */
    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.qn_dialog, null)
        bgLl = view.findViewById(R.id.qn_dialog_bg_ll)
        titleTv = view.findViewById(R.id.qn_dialog_title_tv)
        msgTv = view.findViewById(R.id.qn_dialog_msg_tv)
        negBtn = view.findViewById(R.id.qn_dialog_neg_btn)
        posBtn = view.findViewById(R.id.qn_dialog_pos_btn)
        lineIv = view.findViewById(R.id.qn_dialog_line_iv)

        hideViews()
        dialog = Dialog(context, R.style.QNDialogStyle)
        dialog.setContentView(view)
        // Panel width is 80% of the display width, truncated, so a 1080 px wide screen gives 864
        // px; height wraps the content.
        bgLl.layoutParams = FrameLayout.LayoutParams((display.width * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun hideViews():QnDialog {
        titleTv.visibility = View.GONE
        msgTv.visibility = View.GONE
        negBtn.visibility = View.GONE
        posBtn.visibility = View.GONE
        lineIv.visibility = View.GONE

        return this
    }

    private fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    /**
     * A color of -1 keeps the layout's own text colour; opaque white is also -1 as an Int, so it
     * cannot be passed here.
     */
    private fun setTitle(title: String, color: Int) {
        titleTv.text = title
        if (color != -1) {
            titleTv.setTextColor(color)
        }
    }

    private fun setMessage(msg: String, color: Int) {
        msgTv.text = msg
        if (color != -1) {
            msgTv.setTextColor(color)
        }
    }

    /**
     * A null argument leaves the message text as it was.
     */
    private fun setMessage(spannableStringBuilder: SpannableStringBuilder?) {
        if (spannableStringBuilder != null)
            msgTv.text = spannableStringBuilder
    }

    private fun setNegativeButton(text: String, color: Int,
                                  listener: View.OnClickListener?) {
        if (color != -1) {
            negBtn.setTextColor(color)
        }
        negBtn.text = text
        // The caller's listener runs before dismiss(); with a null listener the tap only
        // dismisses.
        negBtn.setOnClickListener { listener?.onClick(it); dismiss() }
    }

    private fun setPositiveButton(text: String, color: Int,
                                  listener: View.OnClickListener?) {
        if (color != -1) {
            posBtn.setTextColor(color)
        }
        posBtn.text = text
        posBtn.setOnClickListener { listener?.onClick(it); dismiss() }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    companion object

    /**
     * Setters return the same Builder for chaining; nothing touches views until create().
     */
    class Builder(private val context: Context) {
        /**
         * The has* flags are recomputed in create() from whether the texts are empty, so setTitle
         * or setMessage setting them to true does not decide visibility on its own.
         */
        private var hasTitle = false
        private var title: String = ""
        /**
         * -1 means no colour override, matching the check in the private setters.
         */
        private var titleColor = -1

        private var hasMessage = false
        private var spannableStringBuilder: SpannableStringBuilder? = null
        private var message: String = ""
        private var messageColor = -1

        private var cancelable = true
        private var hasPositive = false
        private var positive: String = ""
        private var posColor = -1
        private var posListener: View.OnClickListener? = null
        private var hasNegative = false
        private var negative: String = ""
        private var negColor = -1
        private var negListener: View.OnClickListener? = null


        fun setMessage(msg: String, color: Int): Builder {
            hasMessage = true
            message = msg
            messageColor = color
            return this
        }

        /**
         * A non-empty color string goes through Color.parseColor, e.g. "#FF0000"; a string it
         * cannot parse throws IllegalArgumentException here, not at create().
         */
        fun setNegativeButton(text: String, color: String,
                              listener: View.OnClickListener?): Builder {
            negative = text
            negListener = listener
            if (color != "") {
                negColor = Color.parseColor(color)
            }
            return this
        }

        fun setPositiveButton(text: String, color: String,
                              listener: View.OnClickListener?): Builder {
            positive = text
            posListener = listener
            if (color != "") {
                posColor = Color.parseColor(color)
            }
            return this
        }

        /**
         * Color is taken as an Int, unlike the button setters, which take colour strings.
         */
        fun setTitle(title: String, color: Int): Builder {
            hasTitle = true
            this.title = title
            titleColor = color
            return this
        }

        fun create(): QnDialog {
            val customQnDialog = QnDialog(context)
            // Only a non-empty title counts, so setTitle("", c) results in no title.
            if (TextUtils.isEmpty(title)) {
                hasTitle = false
            } else {
                hasTitle = true
                customQnDialog.setTitle(title, titleColor)
            }
            // A message counts if either the plain text is non-empty or styled text is present.
            if (TextUtils.isEmpty(message) && spannableStringBuilder == null){
                hasMessage = false
            } else {
                hasMessage = true
                // setMessage returns Unit, which is non-null, so the elvis branch runs only when
                // spannableStringBuilder is null; styled text wins over plain text and its colour.
                spannableStringBuilder?.let { // 先判断是否已传入带格式的文本
                    customQnDialog.setMessage(it)
                }?:let {
                    customQnDialog.setMessage(message, messageColor)
                }
            }
            customQnDialog.setCancelable(cancelable)
            if (TextUtils.isEmpty(positive)) {
                hasPositive = false
            } else {
                hasPositive = true
                customQnDialog.setPositiveButton(positive,
                    posColor, posListener)
            }
            if (TextUtils.isEmpty(negative)) {
                hasNegative = false
            } else {
                hasNegative = true
                customQnDialog.setNegativeButton(negative,
                        negColor, negListener)
            }
            // Runs after all setters, so visibility reflects the final has* flags.
            setLayout(customQnDialog)
            return customQnDialog
        }

        /**
         * Only views that should appear are switched to VISIBLE, since initView left the title,
         * message, both buttons and divider hidden.
         */
        private fun setLayout(dialog: QnDialog) {
            // With neither title nor message, an empty title is still shown, so the panel keeps
            // its top area.
            if (!hasTitle && !hasMessage) {
                dialog.titleTv.text =""
                dialog.titleTv.visibility = View.VISIBLE
            }
            if (hasTitle) {
                dialog.titleTv.visibility = View.VISIBLE
            }
            if (hasMessage) {
                dialog.msgTv.visibility = View.VISIBLE
            }
            // With no buttons, the positive button is shown blank with a full-width background and
            // a click that only dismisses, giving the user a way out even when cancelable is
            // false.
            if (!hasPositive && !hasNegative) {
                dialog.posBtn.text = ""
                dialog.posBtn.visibility = View.VISIBLE
                dialog.posBtn
                        .setBackgroundResource(R.drawable.qn_dialog_selector)
                dialog.posBtn.setOnClickListener { dialog.dismiss() }
            }
            // With two buttons, negative sits on the left background, positive on the right, and
            // the divider image is shown between them.
            if (hasPositive && hasNegative) {
                dialog.posBtn.visibility = View.VISIBLE
                dialog.posBtn
                        .setBackgroundResource(R.drawable.qn_dialog_right_selector)
                dialog.negBtn.visibility = View.VISIBLE
                dialog.negBtn
                        .setBackgroundResource(R.drawable.qn_dialog_left_selector)
                dialog.lineIv.visibility = View.VISIBLE
            }
            // A single button uses the full-width background, whichever one it is.
            if (hasPositive && !hasNegative) {
                dialog.posBtn.visibility = View.VISIBLE
                dialog.posBtn.setBackgroundResource(R.drawable.qn_dialog_selector)
            }
            if (!hasPositive && hasNegative) {
                dialog.negBtn.visibility = View.VISIBLE
                dialog.negBtn.setBackgroundResource(R.drawable.qn_dialog_selector)
            }
        }
    }
}
