/*
 * Shows a user profile and lets the user edit it; the title depends on the action type passed in
 * the intent (0 shows the modify-info title, anything else the new-user title). initViews reads
 * the saved height unit, attaches a RegisterWeightPresenter and calls initData, and showProfile
 * stores the UserInfo it receives and lays out the screen by userType. Click handlers change
 * profile in place through pickers and the sex selectors. onClickEdit validates the form and
 * passes profile with the chosen height unit to presenter.saveUser, while onClickRegister
 * validates it and forwards it to FromUserRegisterActivity. Every handler except onClickChangePwd
 * dereferences profile, so they rely on showProfile having run first.
 */
package com.torravel.foreign.user.view.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.user.repository.UserRepositoryImpl;
import com.torravel.foreign.domain.util.date.DateUtil;
import com.torravel.foreign.domain.util.log.LogUtil;
import com.torravel.foreign.domain.util.sp.SpHelper;
import com.torravel.foreign.domain.util.string.StringUtils;
import com.torravel.foreign.domain.util.unit.UnitConverter;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.image.AvatarLoader;
import com.torravel.foreign.other.image.ImagePicker;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.UserInfo;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.presenter.RegisterWeightPresenter;
import com.torravel.foreign.user.view.behavior.UserEditView;
import com.dravanex.tormenix.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 用户信息控制器
 */
public class UserEditActivity extends BaseActivity implements UserEditView {

    /**
     * Created in initViews; every activity result is forwarded to it.
     */
    private ImagePicker imagePicker;
    private AvatarLoader avatarLoader;


    /**
     * Read from the "action_type" extra; it picks the title and is passed to presenter.initData.
     */
    private int actionType;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;
    @Bind(R.id.gdpr_desc_tv)
    TextView gdprDescTv;
    /**
     * Holds "inch" or "cm". It starts from the "unit_height" setting, is overwritten by each
     * height selection, and is sent to saveUser.
     */
    private String heightUnit;
    /**
     * Re-read from settings each time the height picker opens; it decides which unit the picker
     * shows and how the current height is preset.
     */
    private String unitHeight;
    /**
     * Supplied by showProfile and changed in place by the handlers before it is saved or
     * forwarded.
     */
    private UserInfo profile;

    @Bind(R.id.user_head)
    CircleImageView userHead;
    @Bind(R.id.l_user_head)
    RelativeLayout lUserHead;
    @Bind(R.id.nameEt)
    EditText nameEt;
    @Bind(R.id.nameLly)
    LinearLayout nameLly;
    @Bind(R.id.ageTv)
    TextView ageTv;
    @Bind(R.id.l_age)
    LinearLayout lAge;
    @Bind(R.id.heightTv)
    TextView heightTv;
    @Bind(R.id.l_height)
    LinearLayout lHeight;
    @Bind(R.id.l_pwd)
    RelativeLayout lPwd;
    @Bind(R.id.l_reg)
    LinearLayout lReg;
    @Bind(R.id.registerManIv)
    ImageView registerManIv;
    @Bind(R.id.registerManTv)
    TextView registerManTv;
    @Bind(R.id.manLy)
    LinearLayout manLy;
    @Bind(R.id.registerWomanIv)
    ImageView registerWomanIv;
    @Bind(R.id.registerWomanTv)
    TextView registerWomanTv;
    @Bind(R.id.womanLy)
    LinearLayout womanLy;

    @Bind(R.id.athleteSb)
    SwitchButton athleteSb;


    /**
     * Mirrors the athlete switch. The switch listener and bindProfileToViews update it, and
     * onClickEdit turns it into 1 or 0.
     */
    private boolean athleteChecked;

    RegisterWeightPresenter presenter = new RegisterWeightPresenter();

    UserRepositoryImpl userStore = new UserRepositoryImpl();

    SpHelper settings = SpHelper.getInstance();

    UserManager userConfig = UserManager.INSTANCE;
    private int heightFeet;
    private int heightInches;

    /**
     * Stores the action type under the same "action_type" key that initViews reads.
     */
    public static Intent createIntent(Context context, int actionType) {
        return new Intent(context, UserEditActivity.class).putExtra("action_type", actionType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_edit_activity;
    }

    @Override
    protected void initViews() {
        TextView tv = (TextView) findViewById(R.id.create_account);
        tv.setText(StringUtils.formatString(this, R.string.UserInfoViewController_accountRegistration,R.string.app_name));
        // Defaults to "inch" when no height unit has been saved yet.
        heightUnit = settings.getString("unit_height", "inch", true);
        // A missing extra yields 0, which selects the modify-info title.
        actionType = getIntent().getIntExtra("action_type", 0);
        if (actionType == 0) {
            getTitleBar().setCaptionText(getResources().getString(R.string.user_modify_user_info));
        }else {
            getTitleBar().setCaptionText(getResources().getString(R.string.MyViewController_newUser));
        }

        getTitleBar();
        initAthleteSwitch();

        avatarLoader = (new AvatarLoader.AvatarLoaderBuilder(this, userHead));
        imagePicker = new ImagePicker(this);

        // The view is attached before initData so that any callback triggered by loading already
        // has a target.
        presenter.attachView(this);
        presenter.initData(actionType);
    }

    private void initAthleteSwitch() {
        // Only onChecked updates state; onTargetChecked is left empty.
        athleteSb.setChangeListener(new SwitchButton.OnSwitchChangeListener() {
            @Override
            public void onChecked(boolean isChecked) {
                athleteChecked = isChecked;
            }

            @Override
            public void onTargetChecked(int id, boolean isChecked) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to imagePicker.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.user_head)
    public void onClickUserHead() {
        // userType 2 marks a read-only profile: this handler and the other editing handlers do
        // nothing for it.
        if (profile.userType != 2) {
            imagePicker.pickImage(avatarLoader);
        }
    }

    @OnClick(R.id.manLy)
    public void selectSexMan() {
        if (profile.userType != 2) {
            setSexMan();
        }
    }

    /**
     * Sets gender 1, highlights the man icon and text, and greys the woman ones. It is public and
     * has no userType guard, so refreshViewsByState can call it directly.
     */
    public void setSexMan() {
        profile.gender = 1;
        registerManIv.setImageResource(R.drawable.register_choice_man);
        registerWomanIv.setImageResource(R.drawable.register_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.sex_blue_man));
        registerWomanTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
    }

    @OnClick(R.id.womanLy)
    public void selectSexWoman() {
        if (profile.userType != 2) {
            setSexWoman();
        }
    }

    /**
     * Mirror of setSexMan that sets gender 0 and highlights the woman option.
     */
    public void setSexWoman() {
        profile.gender = 0;
        registerManIv.setImageResource(R.drawable.register_man);
        registerWomanIv.setImageResource(R.drawable.register_choice_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
        registerWomanTv.setTextColor(getResources().getColor(R.color.sex_blue_woman));
    }

    @OnClick({R.id.l_age, R.id.ageTv})
    public void onClickChangeAge() {
        if (profile.userType != 2) {
            this.showBirthdayPicker(profile.birthday);
        }
    }

    /**
     * DatePicker months are zero-based, so 1 is added before DateUtil.createDate. Age below 10
     * shows only the under-10 toast (else-if), and age 10 to 17 shows the under-18 toast. Neither
     * rejects the date: for example, an age of 8 still stores the birthday and updates ageTv.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            LogUtil.log("UserEditActivity", new Object[]{"onDateSetListener--year:" + year + ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth});
            Date birthday = DateUtil.createDate(year, monthOfYear + 1, dayOfMonth);
            if (DateUtil.getAge(birthday) < 10) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.RegisterViewController_lowAge10));
            } else if (DateUtil.getAge(birthday) < 18) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.RegisterViewController_lowAge18));
            }
            profile.birthday = birthday;
            String age = profile.getAgeText(getContext());
            ageTv.setText(age);
        }
    };

    /**
     * A profile without a birthday opens the picker at 1990-01-01. Calendar.MONTH is zero-based,
     * which is the form DatePickerDialog expects.
     */
    private void showBirthdayPicker(Date date) {
        if (date == null) {
            date = DateUtil.parseDate("1990-01-01");
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    @OnClick({R.id.l_height, R.id.heightTv})
    public void onClickHeight() {
        if (profile.userType != 2) {
            // The listener tells the two units apart by value: a first argument above 11 is
            // centimetres, otherwise feet plus inches.
            HeightPickerDialog.HeightPickerBuilder builder = new HeightPickerDialog.HeightPickerBuilder().setListener(new HeightPickerDialog.OnHeightSetListener() {
                @Override
                public void onHeightSelected(int feetOrHeight, int inches) {
                    // Example: 170 shows "170cm" and stores height 170 with heightUnit 0, while
                    // (5, 9) shows 5'9", stores feetInchToCm(5, 9) truncated to int, and sets
                    // heightUnit 1.
                    if (feetOrHeight > 11) {
                        heightTv.setText(feetOrHeight + "cm");
                        profile.height = feetOrHeight;
                        profile.heightUnit = 0;
                    } else {
                        heightFeet = feetOrHeight;
                        heightInches = inches;
                        heightTv.setText(feetOrHeight + "'" + inches + "\"");
                        profile.height = (int) UnitConverter.feetInchToCm(feetOrHeight, inches);
                        profile.heightUnit = 1;
                    }
                    // The same threshold sets the unit string that is later sent to saveUser.
                    heightUnit = feetOrHeight > 11 ? "cm" : "inch";
                }
            });

            // The current height is preset only when it is non-zero. In inch mode the stored
            // centimetres are split by cmToFeetInch into [feet, inches].
            unitHeight = settings.getString("unit_height", "inch", true);
            if (profile.height != 0) {
                if (unitHeight.equals("inch")) {
                    int feetInches[] = UnitConverter.cmToFeetInch(profile.height);
                    builder.setFeetInches(feetInches[0], feetInches[1]);
                } else {
                    builder.setHeight(profile.height);
                }
                builder.setUnit(unitHeight);
            }
            // The unit is set here on every path, so the picker knows its unit even when no height
            // was preset.
            builder.setUnit(unitHeight).setThemeColor(getThemeColor()).setContext(this).build().show();
        }
    }

    @OnClick(R.id.l_pwd)
    public void onClickChangePwd() {
        Intent intent = new Intent(this, ModifyUserPwdActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.l_reg)
    public void onClickRegister() {
        // The avatar is copied into profile before validation, so it is kept even when a check
        // fails.
        profile.avatar = avatarLoader.getAvatar();

        // Checks run in order (name, birthday, height), and only the first failure is shown.
        String msg = null;
        if (StringUtils.isEmpty(nameEt.getText().toString())) {
            msg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (profile.birthday == null) {
            msg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (profile.height == 0) {
            msg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }
        if (msg != null) {
            ToastUtils.showToast(this, msg);
            return;
        }

        // The name goes to memberName, and the whole profile is handed to the registration screen
        // instead of being saved here.
        profile.memberName = nameEt.getText().toString();
        startActivity(FromUserRegisterActivity.newIntent(this,profile));
    }

    @OnClick(R.id.confirmBtn)
    public void onClickEdit() {
        //获取用户头像信息
        profile.avatar = avatarLoader.getAvatar();
        // The name check is a separate if, so a later birthday or height failure replaces its
        // message: an empty name together with a missing birthday shows only the birthday message.
        String msg = null;
        if (StringUtils.isEmpty(nameEt.getText().toString())) {
            msg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        }
        if (profile.birthday == null) {
            msg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (profile.height == 0) {
            msg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }
        if (msg != null) {
            ToastUtils.showToast(this, msg);
            return;
        }

        // userType 0 keeps the name in accountName; every other type keeps it in memberName.
        if (profile.userType == 0) {
            profile.accountName = nameEt.getText().toString();
        } else {
            profile.memberName = nameEt.getText().toString();
        }
        profile.athlete = athleteChecked ? 1 : 0;
        // The weight unit comes from the "unit_weight" setting, defaulting to 2, since this screen
        // has no weight input.
        profile.weightUnit = SpHelper.getInstance().getInt("unit_weight", 2, true);
        presenter.saveUser(profile, heightUnit);
    }


    @Override
    protected void applyTheme() {
        // The title bar, confirm button background and athlete switch all take the same theme
        // colour.
        getTitleBar().setThemeColor(getThemeColor());
        confirmBtn.setBackground(DrawableUtils.getButtonDrawable(getThemeColor()));
        athleteSb.setThemeColor(getThemeColor());
    }

    @Override
    public void showProfile(UserInfo userInfo) {
        // Replaces the whole profile and rebuilds the visibility and contents of the views from
        // it.
        this.profile = userInfo;
        refreshViewsByState();
    }

    @Override
    public void onPresenterReset() {

    }

    /**
     * 按当前用户状态与配置刷新视图
     */
    private void refreshViewsByState() {
        // userType -1 hides the password row and shows registration only when accounts are
        // enabled. Man is preselected before binding, and bindProfileToViews then overrides it
        // only for gender 0 or 1.
        if (profile.userType == -1) {
            lPwd.setVisibility(View.GONE);
            if (userStore.isAccountEnabled()) {
                lReg.setVisibility(View.VISIBLE);
            } else {
                lReg.setVisibility(View.GONE);
            }
            setSexMan();
            bindProfileToViews();
        } else if (profile.userType == 0) {
            lReg.setVisibility(View.GONE);
            if (userStore.isAccountEnabled()) {
                lPwd.setVisibility(View.VISIBLE);
            } else {
                lPwd.setVisibility(View.GONE);
            }
            bindProfileToViews();
        } else if (profile.userType==2){
            // 不可编辑且没有密码修改入口
            lReg.setVisibility(View.GONE);
            lPwd.setVisibility(View.GONE);
            nameEt.setEnabled(false);
            athleteSb.setEnabled(false);
            confirmBtn.setVisibility(View.GONE);
            bindProfileToViews();
        }
        else {
            // Any other userType behaves like -1 for the rows but does not preselect a sex.
            if (userStore.isAccountEnabled()) {
                lReg.setVisibility(View.VISIBLE);
            } else {
                lReg.setVisibility(View.GONE);
            }
            lPwd.setVisibility(View.GONE);
            bindProfileToViews();
        }
        // The GDPR description follows the application-wide flag, whatever the user type.
        if (BaseApplication.isEnabled()) {
            gdprDescTv.setVisibility(View.VISIBLE);
        } else {
            gdprDescTv.setVisibility(View.GONE);
        }
    }

    /**
     * 将数据绑定到用户界面视图
     */
    public void bindProfileToViews() {
        // The cursor is moved to the end of the name; a null name skips this.
        LogUtil.log("userShow", new Object[]{profile.toString()});
        nameEt.setText(profile.getName());
        if(profile.getName()!=null){
            nameEt.setSelection(profile.getName().length());
        }
        // Read-only profiles do not load an avatar into userHead.
        if(profile.userType!=2){
            profile.showAvatar(userHead);
        }
        heightTv.setText(profile.getHeightText());
        ageTv.setText(profile.getAgeText(getContext()));
        // A gender other than 0 or 1 leaves the sex selectors as they were, such as the man
        // default from the -1 branch.
        if (profile.gender == 0) {
            setSexWoman();
        } else if (profile.gender == 1) {
            setSexMan();
        }
        athleteChecked = profile.athlete == 1;
        athleteSb.setChecked(athleteChecked);
    }
}
