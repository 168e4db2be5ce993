/*
 * Lets the user create a new baby profile or edit an existing one, chosen by the baby id in the
 * launching intent. initData reads the id, loads or creates a UserModel, fills the views and wires
 * the listeners. The gender buttons, birthday picker and name field then write into that shared
 * model. The confirm button checks the name and birthday and hands the model to UserPresenter,
 * whose onSaveSuccess callback broadcasts a list update and then either opens the main screen or
 * closes this page.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import activity.BaseBindingActivity
import broadcast.LocalBroadcaster
import callback.UserCallback
import com.tormenix.app.R
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.other.image.PhotoHandler
import com.tormenix.app.other.image.SelectPhotoTaskAdapter
import com.tormenix.app.user.model.UserModel
import datepicker.DatePickerDialog
import drawable.DrawableUtils
import app.fitbit.FitbitManager
import utils.LocaleUtils
import permission.PermissionUtils
import app.user.presenter.UserPresenter
import prefs.SpStore
import strings.StringUtils
import toast.ToastUtils
import app.account.UserManager
import userdialog.EditUserDialog
import databinding.BabyEditBinding
import java.util.Calendar
import java.util.Date

class BabyEditActivity : BaseBindingActivity<BabyEditBinding>(), View.OnClickListener, UserCallback {

    companion object {

        private const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * Passing 0 as babyId opens the page in create mode, because initData treats id 0 as "no
         * existing baby".
         */
        fun newIntent(context: Context, babyId: Long): Intent{
            return Intent(context, BabyEditActivity::class.java).apply {
                putExtra(EXTRA_BABY_ID, babyId)
            }
        }
    }

    /**
     * Set by a birthday pick, a name that differs from the stored nickname, or a chosen avatar
     * file; read only by onBackPressed to decide whether to ask before leaving.
     */
    private var dataChanged = false

    private var babyId = 0L

    private var userModel: UserModel? = null

    private var avatarTaskAdapter: SelectPhotoTaskAdapter? = null

    private var photoHandler: PhotoHandler? = null

    /**
     * True when the intent carried no id or id 0. This decides the title, the userType written on
     * save, the page shown after saving, and whether leaving asks for confirmation.
     */
    private var isCreateMode = true

    /**
     * Created on first use; initData attaches this activity as its view so saveUser results come
     * back through onSaveSuccess or onError.
     */
    private val presenter: UserPresenter by lazy { UserPresenter() }

    protected override fun getLayoutId(): Int = R.layout.activity_baby_edit

    override fun initContentView() {
        val binding = BabyEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun initData() {
        super.initData()
        // 传递进来的 ID
        babyId = intent.getLongExtra(EXTRA_BABY_ID, 0)
        // id = 0 是创建模式
        isCreateMode = 0L == babyId
        userModel = if (isCreateMode) {
            UserModel()
        } else {
            // Edit mode uses the stored user for this id; every later view update and save works
            // on this same object.
            UserManager.getUser(babyId)
        }
        presenter.attachView(this)
        // Must run after userModel is assigned, since selectMan and selectWoman write the gender
        // into the model.
        setupViews()
        binding?.nameEt?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN
            ) {
                // 保存，支持回车键
                binding?.confirmBtn?.performClick()
                // Send, Done, or an Enter key-down all save through the confirm button, so the
                // checks in onClick apply; returning true consumes the key event.
                return@OnEditorActionListener true
            }
            false
        })
        // The adapter keeps the picked avatar file; onBackPressed and onClick read its targetFile
        // and targetFilename.
        avatarTaskAdapter = SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, binding?.babyHeadIv)
        photoHandler = PhotoHandler(this, object : PhotoHandler.OnPhotoPermissionListener {
            override fun isPermissionGranted(permission: String): Boolean {
                return PermissionUtils.hasPermission(
                    this@BabyEditActivity,
                    permission
                )
            }

            override fun onGetPermissions(permissions: List<String>): io.reactivex.Observable<Boolean> {
                return PermissionUtils.requestPermissions(
                    this@BabyEditActivity,
                    *permissions.toTypedArray()
                ).map { it == true }
            }
        })
        // All six views share onClick, which branches on the view id.
        binding?.babyHeadIv?.setOnClickListener(this)
        binding?.registerBabyManLly?.setOnClickListener(this)
        binding?.registerBabyWomanLly?.setOnClickListener(this)
        binding?.babyAgeLLy?.setOnClickListener(this)
        binding?.babyAgeTv?.setOnClickListener(this)
        binding?.confirmBtn?.setOnClickListener(this)
    }

    override fun applyThemeBackground() {
        // The confirm button background follows the current theme color.
        binding?.confirmBtn?.background = DrawableUtils.createBackground(themeColor())
    }

    override fun setupViews() {
        val title = if (isCreateMode) {
            getString(R.string.baby_create_user)
        } else {
            getString(R.string.baby_edit_user)
        }
        titleBar()?.apply {
            setTitle(title)
            setOnLeftClickListener { onBackPressed() }
        }
        if (isCreateMode) {
            // A new profile starts with gender 1 selected.
            selectMan()
        } else {
            val model = userModel
            if (model != null) {
                model.loadAvatar(binding?.babyHeadIv)

                // Only gender 1 shows the first option; 0 or any other stored value shows the
                // second.
                if (model.gender == 1) {
                    selectMan()
                } else {
                    selectWoman()
                }
                // 设置名字
                val nickName = model.displayName
                if (!nickName.isNullOrEmpty()) {
                    binding?.nameEt?.setText(nickName)
                    binding?.nameEt?.setSelection(nickName.length)
                }
                // 设置年龄
                binding?.babyAgeTv?.text = model.getBirthdayText(this@BabyEditActivity)
            }
        }
    }

    private fun selectMan() {
        // The selected option is kept only in userModel.gender (1 here, 0 in selectWoman); the
        // icons just show the choice.
        userModel?.gender = 1
        binding?.manIv?.setImageBitmap(
            ImageUtils.replaceColorPix(
                this@BabyEditActivity, R.drawable.register_baby_choice_man,
                themeColor()
            )
        )
        binding?.womanIv?.setImageResource(R.drawable.register_baby_woman)
        binding?.womanTv?.setTextColor(themeColor())
        binding?.manTv?.setTextColor(Color.parseColor("#999999"))
    }

    private fun selectWoman() {
        userModel?.gender = 0
        binding?.manIv?.setImageResource(R.drawable.register_baby_man)
        binding?.womanIv?.setImageBitmap(
            ImageUtils.replaceColorPix(
                this@BabyEditActivity,
                R.drawable.register_baby_choice_woman, themeColor()
            )
        )
        binding?.womanTv?.setTextColor(Color.parseColor("#999999"))
        binding?.manTv?.setTextColor(themeColor())
    }

    /**
     * 弹出选择生日对话框
     */
    private fun showBirthdayPicker(date: Date?) {
        // The picker allows years from 100 years before today through the current year. For
        // example, if today falls in 2024, the range is 1924 to 2024.
        val today = LocaleUtils.today()
        val minDate = LocaleUtils.addYears(today, -100)
        val fromDate = Calendar.getInstance()
        // With no saved birthday, the picker opens on a fixed default date.
        fromDate.time = date ?: LocaleUtils.parseDate("2021-05-20")
        val datePicker = DatePickerDialog.Builder(
            { view, year, month, day ->
                onBirthdaySet(view, year, month, day)
            },
            fromDate[Calendar.YEAR],
            fromDate[Calendar.MONTH],
            fromDate[Calendar.DAY_OF_MONTH]
        )
            .build()
        // fromDate is reused only after the builder has already read its year, month and day, so
        // overwriting it here does not change the picker's starting date.
        fromDate.time = minDate
        val startYear = fromDate[Calendar.YEAR]
        fromDate.time = today
        val endYear = fromDate[Calendar.YEAR]

        datePicker.setYearRange(startYear, endYear)
        datePicker.setAccentColor(themeColor())
        datePicker.show(supportFragmentManager, "BabyEditActivity")
    }

    private fun onBirthdaySet(
        view: DatePickerDialog?,
        year: Int, month: Int, day: Int
    ) {
        // DatePickerDialog 的月份从 0 开始
        val birthday = LocaleUtils.makeDate(year, month + 1, day)
        userModel?.birthday = birthday
        binding?.babyAgeTv?.text = LocaleUtils.formatDate(
            birthday,
            this@BabyEditActivity.resources.getString(R.string.date_format_day)
        )
        // Picking a date counts as a change even when it matches the old birthday.
        dataChanged = true
    }

    /**
     * Save failures are ignored, so the page stays open with the user's input.
     */
    override fun onError() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets PhotoHandler finish a photo pick started from the avatar
        // click.
        photoHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (userModel != null) {
            val inputName = binding?.nameEt?.text.toString()
            // Any difference between the typed text and the stored nickname counts as an edit.
            if (inputName != (userModel!!.nickName)) {
                dataChanged = true
            }
        }
        // A non-null targetFile means a new avatar was chosen during this visit.
        if (avatarTaskAdapter != null && avatarTaskAdapter!!.targetFile != null) {
            dataChanged = true
        }
        // 非创建模式且有数据改变
        if (!isCreateMode && dataChanged) {
            // Create mode never asks; it leaves directly even with unsaved input.
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showExitDialog() {
        val editUserDialog = EditUserDialog(this, themeColor())
        editUserDialog.listener = object : EditUserDialog.Listener {
            override fun onCancel() {
                // The dialog's cancel action discards the edits and closes the page without
                // saving.
                finish()
            }
        }
        editUserDialog.show()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.confirmBtn) {
            // 判空
            var msg: String? = null
            val name = binding?.nameEt?.text.toString()
            if (StringUtils.isEmpty(name)) {
                msg =
                    resources.getString(R.string.RegisterViewController_usernameIsEmpty)
            }
            // This check runs after the name check, so when both are missing the birthday message
            // overwrites the name message and is the one shown.
            if (userModel?.birthday == null) {
                msg =
                    resources.getString(R.string.RegisterViewController_birthdayIsEmpty)
            }
            if (msg != null) {
                ToastUtils.showToast(this, msg)
                return
            }
            // 设置头像文件名字
            userModel?.avatar = avatarTaskAdapter?.targetFilename
            userModel?.nickName = binding?.nameEt?.text.toString()
            if (isCreateMode) {
                // New babies are saved with userType -1 and edited ones with 1.
                userModel?.userType = -1
            } else {
                userModel?.userType = 1
            }
            // The result comes back asynchronously through onSaveSuccess or onError.
            userModel?.let { presenter.saveUser(it) }
        } else if (v.id == R.id.babyHeadIv) {
            // 选择头像操作
            photoHandler?.beginSelectPhoto(avatarTaskAdapter!!)
        } else if (v.id == R.id.registerBabyManLly) {
            // 选择男性
            selectMan()
        } else if (v.id == R.id.registerBabyWomanLly) {
            // 选择女性
            selectWoman()
        } else if (v.id == R.id.babyAgeTv || v.id == R.id.babyAgeLLy) {
            // 设置生日
            var date: Date? = null
            if (userModel != null) {
                date = userModel!!.birthday
            }
            // A null date opens the picker on its default date.
            showBirthdayPicker(date)
        }
    }

    override fun onSaveSuccess(userModel: UserModel) {
        // Local broadcast so other screens can reload the user list.
        val intent = Intent("action_user_list_update")
        LocalBroadcaster.getInstance(this).sendBroadcast(intent)
        SpStore.getInstance().edit().commit()
        if (isCreateMode) {
            // 创建成功，跳到主界面
            val intent2 = MainActivity.newIntent(this, 0)
            // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
            // stacking a new copy on top.
            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent2)
            finish()
        } else {
            ToastUtils.showToast(this, getString(R.string.change_data))
            // finish() does not stop this method, so the Fitbit sync below still runs after the
            // page is marked to close.
            finish()
            val isOpen: Boolean =
                SpStore.getInstance().getBoolean("fit_bit_switch", false)
            // The sync runs only when the stored "fit_bit_switch" flag is true; it defaults to
            // false when the flag was never saved.
            if (isOpen) {
                FitbitManager.connect(this)
                FitbitManager.sync()
            }
        }
    }
}
