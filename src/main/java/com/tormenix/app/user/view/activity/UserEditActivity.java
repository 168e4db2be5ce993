/*
 * Edits an existing user profile or fills in a new one: name, avatar, birthday, height, gender and
 * athlete mode. initView reads the "action_type" extra, builds the photo handler and asks the
 * presenter to load the user, and the presenter answers through showUser. showUser keeps that
 * UserModel, and updateUserTypeViews then picks the buttons for its userType before
 * bindUserToViews fills the views. Pickers and gender taps write straight into the shared user
 * object and set the modified flag, which the back handlers check. save validates the object,
 * fills in derived fields and hands it with heightUnit to the presenter, while proceedToRegister
 * passes it on to the registration screen instead.
 */
package com.tormenix.app.user.view.activity;

import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.other.image.PhotoHandler;
import com.tormenix.app.other.image.SelectPhotoTaskAdapter;
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.model.UserModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import async.AsyncResult;
import cache.UserCache;
import app.callback.BooleanCallback;
import app.callback.ListenerHolder;
import app.callback.UserDetailView;
import databinding.UserEditBinding;
import date.DateUtil;
import datepicker.DatePickerDialog;
import userdialog.EditUserDialog;
import feature.FeatureChecker;
import units.WeightUtils;
import picker.HeightPicker;
import logging.LogUtil;
import permission.PermissionHelper;
import app.user.presenter.UserEditPresenter;
import app.settings.FeatureFlags;
import prefs.SpStore;
import strings.StringUtils;
import toast.ToastUtil;
import activity.BaseBindingActivity;
import settings.UnitSettings;

public class UserEditActivity extends BaseBindingActivity<UserEditBinding> implements UserDetailView {
    /**
     * Not read anywhere in this class; onActivityResult forwards the request code it receives, not
     * this field.
     */
    private final int requestCode = 1000;
    /**
     * Created with the activity but only usable after initView calls setView, because showUser is
     * how loaded data comes back.
     */
    UserEditPresenter presenter = new UserEditPresenter();
    SpStore settings;
    UserCache userCache;
    FeatureChecker featureChecker;
    /**
     * Comes from the "action_type" extra and defaults to 0. Value 0 is the modify flow, which sets
     * the modify title, guards back navigation and may show the confirm dialog in save; any other
     * value takes the new-user title and exits without asking.
     */
    private int actionType;
    /**
     * Set only in showUser; most handlers below dereference it without a null check, so they rely
     * on the presenter having delivered a user first.
     */
    private UserModel user;
    /**
     * Starts as the global height unit setting and is replaced on every height pick, so
     * saveUserInfo gets the unit of the last picked value.
     */
    private String heightUnit;

    // The views UserEditActivity_ViewBinding (ButterKnife) binds, and its click handlers.
    CircleImageView userHead;
    RelativeLayout lUserHead;
    EditText nameEt;
    LinearLayout nameLly;
    TextView ageTv;
    LinearLayout lAge;
    TextView heightTv;
    LinearLayout lHeight;
    RelativeLayout lPwd;
    LinearLayout lReg;
    Button confirmBtn;
    ImageView registerManIv;
    TextView registerManTv;
    LinearLayout manLy;
    ImageView registerWomanIv;
    TextView registerWomanTv;
    LinearLayout womanLy;
    XSwitchButton athleteSb;
    TextView gdprDescTv;
    RelativeLayout setAthleteModelRy;
    ImageView rigthtIconIv;
    Button testAddDataBtn;

    /**
     * Each wrapper forwards to the same private handler that initListener attaches, passing the
     * matching bound view.
     */
    void onClickUserHead() {
        onPickAvatarClick(userHead);
    }

    void onClickChangeAge() {
        onBirthdayClick(lAge);
    }

    void onClickHeight() {
        onHeightClick(lHeight);
    }

    void onClickChangePwd() {
        onModifyPwdClick(lPwd);
    }

    void onClickRegister() {
        onNextClick(lReg);
    }

    void onClickEdit() {
        onSaveClick(confirmBtn);
    }

    void selectSexMan() {
        onManClick(manLy);
    }

    void selectSexWoman() {
        onWomanClick(womanLy);
    }

    void onClickAthlete() {
        onAthleteClick(setAthleteModelRy);
    }
    private String measureUnit;
    /**
     * Set by every edit path; only the modify flow (actionType 0) reads it to decide whether
     * leaving needs the exit dialog.
     */
    private boolean modified;
    /**
     * Its target filename is copied into user.avatar at the start of save and proceedToRegister,
     * whether or not a new photo was picked.
     */
    private SelectPhotoTaskAdapter avatarSelectTask;
    private PhotoHandler photoHandler;
    /**
     * Written only by an imperial height pick; the saved values go into user.height and
     * user.stature instead.
     */
    private int heightFeet;
    private float heightInches;
    /**
     * Seeded from user.personType in bindUserToViews, then changed by the switch or the
     * ListenerHolder callback; save turns it back into personType 1 or 0.
     */
    private boolean athleteModeEnabled;

    public UserEditActivity() {
        featureChecker = new FeatureChecker();
        settings = SpStore.getInstance();
        userCache = UserCache.INSTANCE;
    }

    /**
     * Cancel finishes the activity and drops the edits; confirm does nothing, so the user stays on
     * the form.
     */
    private void showExitDialog() {
        EditUserDialog editUserDialog = new EditUserDialog(this, getThemeColor(), null, null, null);
        editUserDialog.setOnActionListener(new EditUserDialog.OnActionListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {

            }
        });
        editUserDialog.show();
    }

    private void onSaveClick(View view) {
        save();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoHandler is built in initView, so this forwarding expects initView to have run.
        photoHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A name differing from accountName counts as an edit even if nothing else was touched.
        if (user != null && !getBinding().etName.getText().toString().equals(user.accountName)) {
            modified = true;
        }
        // Only the modify flow can be held back by the dialog; the new-user flow always leaves
        // directly.
        if (actionType == 0) {
            if (modified) {
                showExitDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBack() {

    }

    @Override
    protected void applyTheme() {
        // Tints the title bar, the save button background and the athlete switch with the current
        // theme color.
        getTitleBar().setThemeColor(getThemeColor());
        getBinding().btnSave.setBackground(DrawableUtils.createBackground(getThemeColor()));
        getBinding().switchAthleteMode.setThemeColor(getThemeColor());
    }

    @Override
    protected void initView() {
        getBinding().layoutAthleteMode.setVisibility(View.VISIBLE);
        // The switch is hidden, so athlete mode changes here come through the button; initListener
        // also sets a listener on this button, and a view keeps only the last one set.
        getBinding().switchAthleteMode.setVisibility(View.GONE);
        getBinding().btnAthleteMode.setOnClickListener(v -> startActivity(SetAthleteModeActivity.createIntent(this, athleteModeEnabled, true)));
        ((TextView) (findViewById(R.id.create_account))).setText(StringUtils.getFormattedString(this, R.string.UserInfoViewController_accountRegistration, R.string.app_name));
        heightUnit = UnitSettings.getHeightUnit();
        Intent intent = getIntent();
        // A missing extra gives 0, so a plain start of the activity opens the modify flow.
        actionType = intent.getIntExtra("action_type", 0);
        TitleBar titleBar = getTitleBar();
        if (actionType == 0) {
            titleBar.setTitle(getResources().getString(R.string.user_modify_user_info));
            // Same check as onBackPressed but without the name comparison, so a name-only change
            // leaves through this button without the dialog.
            titleBar.setOnBackListener(() -> {
                if (modified) {
                    showExitDialog();
                } else {
                    finish();
                }
            });
        } else {
            titleBar.setTitle(getResources().getString(R.string.MyViewController_newUser));
        }
        setupSwitchListener();
        // The avatar task draws the chosen picture into ivAvatar and later reports the file name
        // saved with the user.
        avatarSelectTask = new SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, getBinding().ivAvatar);
        photoHandler = new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public boolean isPermissionGranted(String s) {
                // Permission checks and requests for photo picking are delegated to
                // PermissionHelper, whose result arrives as an AsyncResult.
                return PermissionHelper.INSTANCE.isGranted(UserEditActivity.this, s);
            }

            @Override
            public AsyncResult<Boolean> onGetPermissions(List<String> list) {
                return PermissionHelper.INSTANCE.requestPermissions(UserEditActivity.this, list.toArray(new String[]{}));
            }
        });
        // setView must come before loadUser, since the presenter reports the loaded user back
        // through showUser.
        presenter.setView(this);
        presenter.loadUser(actionType);
        if (FeatureFlags.INSTANCE.isNewUserInfoEnabled()) {
            getBinding().tvHint.setText("· " + getResources().getString(R.string.new_user_info_tips));
            getBinding().tvHint.setTextSize(15);
            getBinding().tvHint.setTextColor(Color.parseColor("#323333"));
        } else
            getBinding().tvHint.setText("· " + getResources().getString(R.string.user_info_hint));
        // A single shared callback slot; the boolean it receives becomes the athlete flag and
        // marks the form modified. onDestroy clears it so the holder no longer references this
        // activity.
        ListenerHolder.INSTANCE.setCallback(new BooleanCallback() {
            @Override
            public void onResult(boolean b) {
                athleteModeEnabled = b;
                modified = true;
            }
        });
    }


    @Override
    public void initContentView() {
        // Every getBinding call in this class depends on this inflation having happened first.
        setBinding(UserEditBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected void onDestroy() {
        ListenerHolder.INSTANCE.setCallback(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_edit_activity;
    }

    @Override
    public void showUser(UserModel userModel) {
        // The user must be stored before updateUserTypeViews, because that method and
        // bindUserToViews read it.
        user = userModel;
        updateUserTypeViews();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both the height row and its text, and both the birthday row and its text, lead to the
        // same picker.
        getBinding().ivAvatar.setOnClickListener(this::onPickAvatarClick);
        getBinding().layoutMan.setOnClickListener(this::onManClick);
        getBinding().btnAthleteMode.setOnClickListener(this::onAthleteClick);
        getBinding().layoutWoman.setOnClickListener(this::onWomanClick);
        getBinding().layoutHeight.setOnClickListener(this::onHeightClick);
        getBinding().tvHeight.setOnClickListener(this::onHeightTextClick);
        getBinding().btnModifyPassword.setOnClickListener(this::onModifyPwdClick);
        getBinding().btnNext.setOnClickListener(this::onNextClick);
        getBinding().btnSave.setOnClickListener(this::onSaveClick);
        getBinding().layoutBirthday.setOnClickListener(this::onBirthdayClick);
        getBinding().tvBirthday.setOnClickListener(this::onBirthdayTextClick);
    }

    private void onNextClick(View view) {
        goToNext();
    }

    private void onModifyPwdClick(View view) {
        openModifyPassword();
    }

    private void onHeightTextClick(View view) {
        pickHeight();
    }

    private void onHeightClick(View view) {
        pickHeight();
    }

    private void onAthleteClick(View view) {
        openAthleteMode();
    }

    private void onWomanClick(View view) {
        selectWoman();
    }

    private void onBirthdayTextClick(View view) {
        openBirthdayPicker();
    }

    private void onPickAvatarClick(View view) {
        pickAvatar();
    }

    private void onBirthdayClick(View view) {
        openBirthdayPicker();
    }

    private void onManClick(View view) {
        selectMan();
    }

    private void showBirthdayPicker(Date birthday) {
        // With no stored birthday, the picker opens on 1990-01-01.
        if (birthday == null) birthday = DateUtil.parseDate("1990-01-01");
        Date from = DateUtil.now();
        // from is now and to is 100 years earlier; only the year of to is used below, for the
        // picker's range.
        Date to = DateUtil.addYears(from, -100);

        DatePickerDialog dlg;
        // Calendar.MONTH is zero-based, which matches the listener's monthOfYear and is why
        // createDate gets monthOfYear + 1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthday);
        dlg = new DatePickerDialog.Builder(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                LogUtil.d("UserEditActivity", "onDateSetListener--year:" + year + ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth);
                // Picking March gives monthOfYear 2, which becomes createDate(year, 3, day).
                Date date = DateUtil.createDate(year, monthOfYear + 1, dayOfMonth);
                // Ages under 10 and under 18 only show a warning toast; the date is still stored
                // and the form marked modified.
                if (DateUtil.getAge(date) < 10) {
                    ToastUtil.show(UserEditActivity.this.getContext(), UserEditActivity.this.getContext().getResources().getString(R.string.RegisterViewController_lowAge10));
                } else if (DateUtil.getAge(date) < 18) {
                    ToastUtil.show(UserEditActivity.this.getContext(), UserEditActivity.this.getContext().getResources().getString(R.string.RegisterViewController_lowAge18));
                }
                modified = true;
                user.birthday = date;
                getBinding().tvBirthday.setText(user.getBirthdayText(UserEditActivity.this.getContext()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).build();
        // Reuses the calendar to read the year of to: with now in year Y the range is Y-100 to Y.
        calendar.setTime(to);
        int fromYear = calendar.get(Calendar.YEAR);
        dlg.setYearRange(fromYear, fromYear + 100);
        dlg.setAccentColor(getThemeColor());
        dlg.showDialog(getSupportFragmentManager(), "UserEditActivity");
    }

    /**
     * The pageMode goes into the "action_type" extra that initView reads; newIntent below returns
     * the same intent.
     */
    public static Intent createIntent(Context context, int pageMode) {
        return new Intent(context, UserEditActivity.class).putExtra("action_type", pageMode);
    }

    public static Intent newIntent(Context context, int pageMode) {
        return createIntent(context, pageMode);
    }

    public void showFemaleSelected() {
        // Gender code 0 is female and 1 is male; these methods also set the code, not only the
        // images and colors.
        user.gender = 0;
        getBinding().ivMan.setImageResource(R.drawable.register_man);
        getBinding().ivWoman.setImageResource(R.drawable.register_choice_woman);
        getBinding().tvMan.setTextColor(getResources().getColor(R.color.color_gray_999999));
        getBinding().tvWoman.setTextColor(getResources().getColor(R.color.sex_blue_woman));
    }

    public void showMaleSelected() {
        user.gender = 1;
        getBinding().ivMan.setImageResource(R.drawable.register_choice_man);
        getBinding().ivWoman.setImageResource(R.drawable.register_woman);
        getBinding().tvMan.setTextColor(getResources().getColor(R.color.sex_blue_man));
        getBinding().tvWoman.setTextColor(getResources().getColor(R.color.color_gray_999999));
    }

    public void proceedToRegister() {
        // Checks run in order name, birthday, height, and only the first failure is shown; on
        // success the nickname is set and the user object goes to FromUserRegisterActivity rather
        // than to the presenter.
        user.avatar = avatarSelectTask.getTargetFilename();
        String message = null;
        if (StringUtils.isEmpty(getBinding().etName.getText().toString())) {
            message = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (user.birthday == null) {
            message = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (user.height == 0) {
            message = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }
        if (message != null) {
            ToastUtil.show(this, message);
            return;
        }
        user.nickName = getBinding().etName.getText().toString();
        startActivity(FromUserRegisterActivity.createIntent(this, user));
    }


    public void goToNext() {
        proceedToRegister();
    }

    public void pickAvatar() {
        // userType 2 is read-only: avatar, gender, birthday and height handlers return early, and
        // updateUserTypeViews disables the name field and switch and hides save.
        if (user.userType == 2) return;
        photoHandler.beginSelectPhoto(avatarSelectTask);
    }

    public void selectWoman() {
        if (user.userType == 2) return;
        modified = true;
        showFemaleSelected();
    }

    public void selectMan() {
        if (user.userType == 2) return;
        modified = true;
        showMaleSelected();
    }

    public void bindUserToViews() {
        LogUtil.d("userShow", user.toString());
        // Moving the cursor to the end of the name needs a non-null display name, hence the guard.
        getBinding().etName.setText(user.getDisplayName());
        if (user.getDisplayName() != null)
            getBinding().etName.setSelection(user.getDisplayName().length());
        // The avatar is loaded for every userType except -1.
        if (user.userType != -1)
            user.loadAvatar(getBinding().ivAvatar);
        getBinding().tvHeight.setText(user.getHeightText());
        getBinding().tvBirthday.setText(user.getBirthdayText(getContext()));
        // Gender values other than 0 or 1 leave the gender views as they were.
        if (user.gender == 0)
            showFemaleSelected();
        else if (user.gender == 1)
            showMaleSelected();
        // personType 1 marks athlete mode; any other value leaves it off.
        athleteModeEnabled = user.personType == 1;
        getBinding().switchAthleteMode.setChecked(athleteModeEnabled);
    }

    public void openAthleteMode() {
        startActivity(SetAthleteModeActivity.createIntent(this, athleteModeEnabled, false));
    }

    public void openBirthdayPicker() {
        if (user.userType == 2) return;
        showBirthdayPicker(user.birthday);
    }

    public void openModifyPassword() {
        startActivity(new Intent(this, ModifyUserPwdActivity.class));
    }

    public void pickHeight() {
        if (user.userType == 2) return;
        HeightPicker.Builder builder = new HeightPicker.Builder().setListener(new HeightPicker.OnHeightSelectedListener() {
            @Override
            public void onHeightSelected(int i, int i2) {
                // A first value above 11 is read as centimeters and any other as feet. A 175 pick
                // stores height 175, stature 0 and unit 0. Feet 5 with second value 7 gives 3.5
                // inches, stature 5*12+3.5 = 63.5, unit 1, and a height converted to whole
                // centimeters.
                if (i > 11) {//cm
                    getBinding().tvHeight.setText(i + "cm");
                    user.height = i;
                    user.stature = 0;
                    user.heightUnit = 0;
                } else {
                    // feet, with the second value counting half inches
                    heightFeet = i;
                    heightInches = i2 / 2.0f;
                    getBinding().tvHeight.setText(i + "'" + WeightUtils.formatInches(WeightUtils.roundToHalf(heightInches)) + "\"");
                    user.height = (int) WeightUtils.feetInchesToCm(i, heightInches);
                    user.stature = ((float) i) * 12 + heightInches;
                    user.heightUnit = 1;
                }
                modified = true;
                // This unit comes from the picked value, not the global setting, and is what
                // saveUserInfo receives.
                heightUnit = i > 11 ? "cm" : "inch";
            }
        });
        // The global setting, not the user's stored unit, decides how the picker is preselected.
        measureUnit = UnitSettings.getHeightUnit();
        if (user.height != 0) {
            if (measureUnit.equals("inch")) {
                float inch1;
                float inch2;
                // Stored stature in inches is preferred: 63.5 gives feet 5 and a remainder of 63.5
                // - 60 = 3.5. Without stature the centimeter height is converted, with index 0 as
                // feet and index 1 as inches.
                if (user.stature != 0) {
                    inch1 = user.stature / 12;
                    inch2 = user.stature - ((int) inch1 * 12);
                } else {
                    float[] inches1 = WeightUtils.cmToFeetInches(user.height);
                    inch1 = inches1[0];
                    float[] inches2 = WeightUtils.cmToFeetInches(user.height);
                    inch2 = inches2[1];
                }
                float heightInch = WeightUtils.roundToHalf(inch2);
                // The second wheel counts half inches, so 3.5 inches preselects index 7.
                builder.setSelected((int) inch1, (int) (heightInch * 2));
            } else {
                builder.setDefaultHeight(user.height);
            }
            builder.setUnitName(measureUnit);
        }
        // The unit name is set even when the user has no height yet, when no value is preselected.
        builder.setUnitName(measureUnit)
                .setThemeColor(getThemeColor())
                .setContext(this)
                .build()
                .show();
    }

    private void updateUserTypeViews() {
        // userType -1 hides the password button and shows Next only when the feature check passes.
        if (user.userType == -1) {
            getBinding().btnModifyPassword.setVisibility(View.GONE);
            if (featureChecker.isEnabled())
                getBinding().btnNext.setVisibility(View.VISIBLE);
            else
                getBinding().btnNext.setVisibility(View.GONE);
            // This writes gender 1 before binding, so a userType -1 user always starts with male
            // selected, whatever gender it came with.
            showMaleSelected();
            bindUserToViews();
        } else if (user.userType == 0) {
            // userType 0 never shows Next; its password button depends on the feature check.
            getBinding().btnNext.setVisibility(View.GONE);
            if (featureChecker.isEnabled())
                getBinding().btnModifyPassword.setVisibility(View.VISIBLE);
            else
                getBinding().btnModifyPassword.setVisibility(View.GONE);
            bindUserToViews();
        } else if (user.userType == 2) {
            getBinding().btnNext.setVisibility(View.GONE);
            getBinding().btnModifyPassword.setVisibility(View.GONE);
            getBinding().etName.setEnabled(false);
            getBinding().switchAthleteMode.setEnabled(false);
            getBinding().btnSave.setVisibility(View.GONE);
            bindUserToViews();
        } else {
            // Any other userType behaves like -1 for the buttons but keeps its own gender.
            if (featureChecker.isEnabled())
                getBinding().btnNext.setVisibility(View.VISIBLE);
            else
                getBinding().btnNext.setVisibility(View.GONE);
            getBinding().btnModifyPassword.setVisibility(View.GONE);
            bindUserToViews();
        }
        // Hint visibility depends only on the application-level check, not on the userType.
        if (BaseApplication.shouldShowUserInfoHint()) {
            getBinding().tvHint.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvHint.setVisibility(View.GONE);
        }
    }

    private void setupSwitchListener() {
        getBinding().switchAthleteMode.setOnCheckedChangeListener(new XSwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(XSwitchButton view, boolean isChecked) {
                // Unlike the ListenerHolder callback, the switch does not set modified.
                athleteModeEnabled = isChecked;
            }
        });
    }

    public void save() {
        // The avatar file name is copied before validation, so it is set on the user even when
        // saving stops here.
        user.avatar = avatarSelectTask.getTargetFilename();
        String message = null;
        if (StringUtils.isEmpty(getBinding().etName.getText().toString())) {
            message = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        }
        // The birthday and height checks run after the name check and replace its message, so only
        // one toast appears; any message stops the save.
        if (user.birthday == null) {
            message = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (user.height == 0) {
            message = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }
        if (message != null) {
            ToastUtil.show(this, message);
            return;
        }

        // userType 0 keeps the typed name as accountName, every other type as nickName.
        if (user.userType == 0)
            user.accountName = getBinding().etName.getText().toString();
        else
            user.nickName = getBinding().etName.getText().toString();
        user.personType = athleteModeEnabled ? 1 : 0;
        // map the stored weight unit setting to the user's weight unit code
        int weightUnit = SpStore.getInstance().getInt("unit_weight", 2, true);
        if (weightUnit == 1) {
            user.weightUnit = 1;
        } else if (weightUnit == 2) {
            user.weightUnit = 2;
        } else if (weightUnit == 4) {
            user.weightUnit = 3;
        } else {
            user.weightUnit = 4;
        }
        // The flag comes from the cached current user when there is one; otherwise the loaded user
        // keeps its own value.
        UserModel userModel = userCache.getCurrentUser();
        if (userModel != null)
            user.newBodyageLogicFlag = userModel.newBodyageLogicFlag;
        if (user != null && !getBinding().etName.getText().toString().equals(user.accountName)) {
            modified = true;
        }
        // In the modify flow with the new user info feature on, saving waits for the confirm
        // button; cancel leaves the form unsaved and still open. Otherwise the user is saved at
        // once.
        if (FeatureFlags.INSTANCE.isNewUserInfoEnabled() && actionType == 0) {
            EditUserDialog editUserDialog = new EditUserDialog(this, getThemeColor(), getString(R.string.new_user_info_edit_msg),
                    getString(R.string.cancel), getString(R.string.sure));
            editUserDialog.setOnActionListener(new EditUserDialog.OnActionListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    presenter.saveUserInfo(user, heightUnit);
                }
            });
            editUserDialog.show();
        } else
            presenter.saveUserInfo(user, heightUnit);
    }
}
