/*
 * Collects gender, birthday and height on the second screen of account retrieval, saves them to
 * preferences and hands them to RetrievePresenter. initViews sends every click to onClick and
 * installs callbacks on the two picker builders. Those callbacks fill the birthday text and the
 * height field, and the height callback also sets the height property that submission reads. Each
 * picker is built into a dialog on the first tap of its field and then reused. openNextStep opens
 * the third step.
 */
package com.torravel.foreign.retrieve.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.torravel.foreign.domain.util.date.DateUtil
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.domain.util.unit.UnitConverter
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.other.widget.datapicker.DatePickerDialog
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog
import com.torravel.foreign.retrieve.presenter.RetrieveParam
import com.torravel.foreign.retrieve.presenter.RetrievePresenter
import com.torravel.foreign.retrieve.presenter.RetrieveStepView
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.retrieve_step2_activity.*
import org.jetbrains.anko.textColor

class RetrieveStepSecondActivity : BaseActivity(), View.OnClickListener, RetrieveStepView {

    /**
     * Builders live as long as the activity; each is turned into a Dialog at most once, on the
     * first tap of its field.
     */
    private var birthdayPicker = DatePickerDialog.DatePickerBuilder()
    private val heightPicker = HeightPickerDialog.HeightPickerBuilder()

    private var birthdayDialog: Dialog? = null
    private var heightDialog: Dialog? = null

    private val presenter = RetrievePresenter(this)
    private val spHelper = SpHelper.getInstance()
    /**
     * Height in centimetres as text; it stays empty until the height picker reports a value, and
     * the empty check on submit relies on that.
     */
    var height: String = ""

    /**
     * Gives the presenter, through RetrieveStepView, this activity's context.
     */
    override fun getContext(): Context {
        return activityContext()
    }

    override fun handleIntent(intent: Intent) {

    }


    override fun getLayoutId(): Int {
        return R.layout.retrieve_step2_activity
    }

    override fun setupButtonBackground() {
        retrieve_step2_btn.background = DrawableUtils.getButtonBackground(themeColor())
    }

    override fun initViews() {
        titleBar()!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_second))

        step2_manLay.setOnClickListener(this)
        step2_womanLay.setOnClickListener(this)
        birthday_tv.setOnClickListener(this)
        heightEt.setOnClickListener(this)
        retrieve_step2_btn.setOnClickListener(this)
        // Shows the picked date formatted by DateUtil; submit later reads this text back as the
        // birthday value.
        birthdayPicker.setListener { date ->
            birthday_tv.text = DateUtil.formatDate(date)
        }

        // Values above 11 are taken as a plain centimetre reading and smaller ones as feet plus
        // inches; e.g. 170 shows "170cm" and stores "170", while 5 and 9 show 5'9" and store the
        // converted centimetres cut to an integer by toInt().
        heightPicker.setListener { feet, inches ->
            if (feet > 11) {
                heightEt.text = feet.toString() + "cm"
                height = feet.toString()
            } else {
                heightEt.text = feet.toString() + "'" + inches + "\""
                height = UnitConverter.feetInchesToCm(feet, inches).toInt().toString()
            }
        }
        // Male is preselected, so a gender is set before any submit.
        selectGender(true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.birthday_tv ->{
                //出生日期
            if (birthdayDialog == null) {
                // Built once and reused on later taps, so the theme colour is fixed at first use.
                birthdayDialog = birthdayPicker.setContext(this).setThemeColor(themeColor()).build()
            }
                birthdayDialog!!.show()
            }
            R.id.retrieve_step2_btn ->{
                //提交
            val birthday = birthday_tv.text.toString()
               // Gender is encoded as "1" when the male icon is selected and "0" otherwise.
               val  gender = if (step2_man_iv.isSelected) "1" else "0"
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.showToast(getContext(), getString(R.string.RegisterViewController_birthdayIsEmpty))
                } else if (TextUtils.isEmpty(height)) {
                    ToastUtils.showToast(getContext(), getString(R.string.RegisterViewController_heightIsEmpty))
                } else {

                    val params = mutableListOf(RetrieveParam("gender", gender), RetrieveParam("birthday", birthday), RetrieveParam("height", height))
                        // The three values are written to preferences before the presenter is
                        // called, independent of the submission's result.
                        spHelper.getEditor().putString("KEY_USER_GENDER",gender).putString(
                    "KEY_USER_BIRTHDAY", birthday).putString("KEY_USER_HEIGHT", height).apply()
                    // Passes 1 as the first argument together with the three parameters; the third
                    // activity passes 2 for its own weight.
                    presenter.submit(1, params)

                }
            }
            R.id.step2_manLay ->{
                //男
            selectGender(true)
            }
            R.id.step2_womanLay ->{
                //女
            selectGender(false)
            }
            R.id.heightEt ->{
            //身高
            val unit = spHelper.getString("unit_height", "inch", true)
            if (heightDialog == null) {
                heightDialog = heightPicker.setUnit(unit).setThemeColor(themeColor()).setContext(this).build()
            }
                heightDialog!!.show()
            }
            else ->{
                LogUtil.log("StepSecond", "null")
            }
        }
    }

    override fun openNextStep() {
        // Called through RetrieveStepView; opens the third step's screen.
        launchActivity(RetrieveStepThirdActivity.createIntent(this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Keeps the two options exclusive: one label gets its colour and a selected icon, the other
     * goes grey and unselected; submit reads the male icon's selected state.
     */
    fun selectGender(isMale: Boolean) {
        if (isMale) {
            step2_man_tv.textColor = resources.getColor(R.color.sex_blue_man)
            step2_woman_tv.textColor = resources.getColor(R.color.color_gray_999999)
            step2_man_iv.isSelected = true
            step2_woman_iv.isSelected = false
        } else {
            step2_man_tv.textColor = resources.getColor(R.color.color_gray_999999)
            step2_woman_tv.textColor = resources.getColor(R.color.sex_blue_woman)
            step2_man_iv.isSelected = false
            step2_woman_iv.isSelected = true
        }
    }

    companion object Launcher{
        /**
         * No extras are put on the intent, matching the empty handleIntent.
         */
        fun createIntent(context:Context):Intent{
            val intent = Intent(context,RetrieveStepSecondActivity::class.java)
            return intent
        }
    }
}
