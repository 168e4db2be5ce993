/*
 * Collects gender, birthday and height on the second step of account retrieval and submits them to
 * RetrievePresenter as step 1. initView wires the tappable views to onClick and gives each picker
 * builder a listener; those listeners write the chosen date into the birthday text and the chosen
 * height into both the height text and heightValue. On submit, onClick reads the birthday text,
 * the man icon's selected state and heightValue, saves them in SpStore under KEY_USER_* keys, and
 * passes them to the presenter. toNextStep, part of RetrieveView, opens the third step.
 */
package com.tormenix.app.retrieve.activity

import drawable.DrawableUtils
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import activity.BaseBindingActivity
import collection.CollectionUtils
import com.tormenix.app.R
import units.UnitConverter
import databinding.RetrieveStep2Binding
import logging.LogUtils
import picker.DatePicker
import picker.HeightPicker
import presenter.RequestParam
import presenter.RetrievePresenter
import presenter.RetrieveView
import settings.UnitSettings
import prefs.SpStore
import toast.ToastUtil
import utils.LocaleUtils
import viewutil.ViewUtils
import java.util.Date

class RetrieveStepSecondActivity : BaseBindingActivity<RetrieveStep2Binding>(), View.OnClickListener,
    RetrieveView {
    // A screen used before signing in.
    override val requiresLogin get() = false

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, RetrieveStepSecondActivity::class.java)
    }

    /**
     * Each dialog is built on its first tap and reused on later taps. The theme colour, and for
     * height the unit, are read into it only at that first build.
     */
    private var birthdayDialog: Dialog? = null
    private var heightDialog: Dialog? = null
    private var birthdayPicker: DatePicker.Builder = DatePicker.Builder()
    private val heightPicker: HeightPicker.Builder = HeightPicker.Builder()
    private val presenter: RetrievePresenter = RetrievePresenter(this)
    private val preferences: SpStore = SpStore.getInstance()
    /**
     * Height in whole centimetres as a string, whatever unit was picked. It stays empty until the
     * height picker reports a value, and submission is blocked while it is empty.
     */
    private var heightValue: String = ""

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id == R.id.birthday_tv -> {
                if (birthdayDialog == null) {
                    birthdayDialog = birthdayPicker.setContext(this).setThemeColor(themeColor()).create()
                }
                birthdayDialog!!.show()
            }
            id == R.id.retrieve_step2_btn -> {
                val birthday = binding?.birthdayTv?.text.toString()

                // Gender is "1" when the man icon is selected and "0" otherwise. setGender keeps
                // one icon selected, and initView selects man by default.
                var gender = "0"
                if (binding?.step2ManIv?.isSelected == true) {
                    gender = "1"
                }

                // Validation stops at the first missing field, so only one toast shows and nothing
                // is stored or submitted.
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtil.show(getViewContext(),
                        getString(R.string.RegisterViewController_birthdayIsEmpty))
                    return
                }

                if (TextUtils.isEmpty(heightValue)) {
                    ToastUtil.show(getViewContext(),
                        getString(R.string.RegisterViewController_heightIsEmpty))
                    return
                }

                val dataMap = CollectionUtils.listOf(arrayOf(
                    RequestParam("gender",gender),
                    RequestParam("birthday",birthday),
                    RequestParam("height",heightValue))
                )
                // The values are written before submit is called, so they are kept whatever the
                // submission leads to.
                preferences.edit()
                    .putString("KEY_USER_GENDER",gender)
                    .putString("KEY_USER_BIRTHDAY",birthday)
                    .putString("KEY_USER_HEIGHT",heightValue)
                    .apply()
                // Step number 1 marks this screen's data for the presenter; the third step submits
                // 2.
                presenter.submit(1, dataMap)
            }
            id == R.id.step2_manLay -> {
                setGender(true)
            }
            id == R.id.step2_womanLay -> {
                setGender(false)
            }
            id == R.id.heightEt -> {
                // The unit is read on every tap but used only when the dialog is first built, so a
                // unit change does not reach a dialog that already exists.
                val useUnit : String = UnitSettings.getHeightUnit()
                if (heightDialog == null) {
                    heightDialog =
                        heightPicker.setUnitName(useUnit)
                            .setThemeColor(themeColor())
                            .setContext(this).create()
                }
                heightDialog!!.show()
            }
            else -> {
                LogUtils.d("StepSecond", "null")
            }
        }
    }

    override fun initTheme() {
        binding?.retrieveStep2Btn?.background =
            DrawableUtils.createBackground(themeColor())
    }

    override fun initView() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_second))
        binding?.step2ManLay?.setOnClickListener(this)
        binding?.step2WomanLay?.setOnClickListener(this)
        binding?.birthdayTv?.setOnClickListener(this)
        binding?.heightEt?.setOnClickListener(this)
        binding?.retrieveStep2Btn?.setOnClickListener(this)
        // The listeners are set on the builders here, before onClick can call create on them.
        birthdayPicker.setListener { date -> formatBirthday(date) }
        heightPicker.setListener { ft, `in` -> formatHeight(ft, `in`) }
        setGender(true)
    }

    private fun formatBirthday(date: Date) {
        binding?.birthdayTv?.text = LocaleUtils.formatDate(date)
    }

    // Values above 11 are centimetres, otherwise feet with the second value in half inches
    private fun formatHeight(ft: Int, `in`: Int) {
        if (ft > 11) {
            // For example, 170 shows "170cm" and stores heightValue "170".
            binding?.heightEt?.text = ft.toString() + "cm"
            heightValue = ft.toString()
        } else {
            // For example, ft=5 and in=7 gives in/2 = 3 by integer division, so an odd half-inch
            // count is rounded down. The text shows 5' and the formatted inch value, and
            // heightValue becomes height_Ft_In_to_cm(5, 3) truncated to an Int.
            binding?.heightEt?.text = ft.toString() + "'" + UnitConverter.format(UnitConverter.toInch(`in` / 2)) + "\""
            heightValue = "" + UnitConverter.height_Ft_In_to_cm(ft, `in` / 2).toInt()
        }
    }

    override fun setupContentView() {
        // The views that initView, initTheme and onClick reach through binding come from this
        // inflation.
        val binding = RetrieveStep2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun getLayoutId(): Int = R.layout.retrieve_step2_activity

    /**
     * Only step2ManIv.isSelected is read at submit; the text colours are display only.
     */
    fun setGender(showman : Boolean) {
        if (showman) {
            binding?.step2ManTv?.let { ViewUtils.setTextColor(it, resources.getColor(R.color.sex_blue_man)) }
            binding?.step2WomanTv?.let { ViewUtils.setTextColor(it, resources.getColor(R.color.color_gray_999999)) }
            binding?.step2ManIv?.isSelected = true
            binding?.step2WomanIv?.isSelected = false
        } else {
            binding?.step2ManTv?.let { ViewUtils.setTextColor(it, resources.getColor(R.color.color_gray_999999)) }
            binding?.step2WomanTv?.let { ViewUtils.setTextColor(it, resources.getColor(R.color.sex_blue_woman)) }
            binding?.step2ManIv?.isSelected = false
            binding?.step2WomanIv?.isSelected = true
        }
    }

    override fun toNextStep() {
        launchActivity(RetrieveStepThirdActivity.newIntent(this))
    }

    override fun getViewContext(): Context = getContext()
}
