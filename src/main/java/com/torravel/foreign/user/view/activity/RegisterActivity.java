/*
 * Collects a new user's profile on a registration screen (avatar, name, birthday, height, sex and
 * an athlete flag) into one UserInfo. It then either hands the profile to RegisterPresenter2 or
 * saves it locally and opens the main screen. initViews reads the email and password from the
 * launching Intent, and also the user-model flag and jump type when BaseApplication.isEnabled() is
 * true; the pickers and click handlers then fill userProfile field by field, and onClickRegister
 * validates it. The isEnabled() switch also decides whether the GDPR text shows and where back
 * navigation leads. The height unit is kept in SpHelper under "unit_height", so the picker reopens
 * in the unit last used.
 */
package com.torravel.foreign.user.view.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.base.config.AppConfig;
import com.torravel.foreign.domain.util.date.DateUtil;
import com.torravel.foreign.domain.util.log.LogUtil;
import com.torravel.foreign.domain.util.unit.UnitConverter;
import com.torravel.foreign.domain.util.preference.SpHelper;
import com.torravel.foreign.domain.util.text.StringUtils;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.domain.user.repository.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.theme.DrawableUtils;
import com.torravel.foreign.other.image.AvatarLoader;
import com.torravel.foreign.other.image.ImagePicker;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.converter.UserConverter;
import com.torravel.foreign.user.model.UserInfo;
import com.torravel.foreign.user.presenter.RegisterPresenter2;
import com.torravel.foreign.user.view.contract.RegisterView2;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

import java.util.Calendar;
import java.util.Date;

public class RegisterActivity extends BaseActivity implements RegisterView2 {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.registerIv)
    CircleImageView registerIv;
    @Bind(R.id.usernameEt)
    EditTextWithClear usernameEt;
    @Bind(R.id.birthdayEt)
    EditText birthdayEt;
    @Bind(R.id.heightEt)
    EditText heightEt;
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
    @Bind(R.id.registerBtn)
    Button registerBtn;
    @Bind(R.id.registerLy)
    LinearLayout registerLy;
    @Bind(R.id.gdprDescTv)
    TextView gdprDescTv;
    private UserRepositoryImpl userManager;
    /**
     * Holds "cm" or "inch" as written by the height picker, read with "inch" as the fallback.
     */
    String unitHeight; // 单位
    /**
     * Set only when the picker returns feet and inches, so the picker can reopen on the same
     * values; userProfile holds the height in centimetres.
     */
    int heightFeet, heightInches;//身高，英尺，英寸
    RegisterPresenter2 registerPresenter;
    private boolean athlete;//是否运动员
    private AvatarLoader photoSelector;
    private ImagePicker photoPicker;
    UserInfo userProfile;
    SpHelper settings;
    /**
     * 1 stands for man and 0 for woman, matching what selectSexMan and selectSexWoman write.
     */
    private int sex = 1; // 默认男
    private boolean approved = true; // 是否同意Terms of Service
    /**
     * Stays an empty string when the Intent has no "key_email" extra, as with newIntentForUser.
     */
    private String email = "";
    private String password = "";
    /**
     * Milliseconds of the last click that isRapidClick accepted; zero until the first accepted
     * click.
     */
    private long lastClickTime;
    /**
     * Stays -1 unless the Intent sets it. navigateAfterRegister treats 1 as "just close" and any
     * other value as a return to the welcome screen.
     */
    private int jumpType = -1;
    /**
     * When true and isEnabled() holds, registration goes through the presenter; when false, the
     * profile is stored locally instead.
     */
    private boolean isUserModel;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_activity;
    }

    public static Intent newIntent(Context ctx, String email, String password) {
        Intent intent = new Intent(ctx, RegisterActivity.class)
                .putExtra("key_email", email)
                .putExtra("key_password", password);
        return intent;
    }

    /**
     * initViews reads these extras back only when BaseApplication.isEnabled() is true; otherwise
     * the user-model flag and jump type are ignored.
     */
    public static Intent newIntentWithUser(Context ctx, String email, String password, boolean isUserModel, int jumpType) {
        Intent intent = new Intent(ctx, RegisterActivity.class)
                .putExtra("key_email", email)
                .putExtra("key_password", password)
                .putExtra("key_user_model", isUserModel)
                .putExtra("key_jump_type", jumpType);
        return intent;
    }

    /**
     * Carries no email or password extras, so those fields keep their empty defaults.
     */
    public static Intent newIntentForUser(Context ctx, boolean isUserModel, int jumpType) {
        Intent intent = new Intent(ctx, RegisterActivity.class)
                .putExtra("key_user_model", isUserModel)
                .putExtra("key_jump_type", jumpType);
        return intent;
    }

    @Override
    protected void initViews() {
        BaseApplication.getCountryAreaCode();
        Intent intent = getIntent();
        if (intent != null) {
            // password is read only under the same "key_email" check, so an Intent that carries
            // just a password leaves password empty.
            if (intent.hasExtra("key_email")) {
                email = intent.getStringExtra("key_email");
                password = intent.getStringExtra("key_password");
            }
        }

        if (BaseApplication.isEnabled()) {
            if (intent != null) {
                isUserModel = intent.getBooleanExtra("key_user_model", false);
            }
            if (intent != null && intent.hasExtra("key_jump_type")) {
                jumpType = intent.getIntExtra("key_jump_type", -1);
            }
            gdprDescTv.setVisibility(View.VISIBLE);
        } else {
            gdprDescTv.setVisibility(View.GONE);
        }
        // The presenter, preferences and repository are created before selectSexMan runs and
        // before any click can reach them. attachView links this activity to the presenter as its
        // view.
        registerPresenter = new RegisterPresenter2();
        settings = SpHelper.getInstance();
        userManager = new UserRepositoryImpl();
        //运动员
        initAthleteSwitch();
        this.photoSelector = new AvatarLoader.AvatarLoaderBuilder(this, registerIv);
        photoPicker = new ImagePicker(this);
        userProfile = new UserInfo();
        registerPresenter.attachView(this);
        // Sets sex to 1 and paints the man option as selected, so the icons and the sex field
        // agree from the start.
        selectSexMan();//初始化选中man
    }

    private void initAthleteSwitch() {
        // The switch starts off, matching athlete being false. The listener then mirrors every
        // change into athlete, which onClickRegister turns into 1 or 0.
        athleteSb.setChecked(false);
        athleteSb.setChangeListener(new SwitchButton.SwitchListener() {
            @Override
            public void onChecked(boolean built_in) {
                athlete = built_in;
            }

            @Override
            public void onTargetChecked(int targetIndex, boolean built_in) {

            }
        });
    }

    @Override
    protected void applyTheme() {
        /*设置背景色*/
        mTitleBar.setThemeColorAndApply(getThemeColor());
        mTitleBar.setCaption(getResources().getString(R.string.LoginAndRegister_register));
        mTitleBar.getBackBtn().setImageResource(R.mipmap.title_bar_logo_back_gray);
        if (BaseApplication.isEnabled()) {
            // jumpType is copied into a final local, so the title-bar back action uses the value
            // held when applyTheme runs.
            final int type = jumpType;
            getTitleBar().setBackClickListener(new Runnable() {
                @Override
                public void run() {
                    navigateAfterRegister(type);
                }
            });
        }
        registerBtn.setBackground(DrawableUtils.createRoundBackground(getThemeColor()));
        athleteSb.setThemeColor(getThemeColor());
    }

    private void navigateAfterRegister(int type) {
        // Example: an Intent from newIntentWithUser with jump type 1 ends in a plain finish, while
        // -1 or 2 restart at WelcomeActivity with NEW_TASK and CLEAR_TASK, which empties the back
        // stack.
        if (type == 1) {
            finish();
            return;
        }
        Intent intent = WelcomeActivity.newIntent(RegisterActivity.this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoPicker.handleResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.registerIv)
    public void onClickPhoto() {
        // photoSelector is built on registerIv, and onClickRegister later asks it for
        // getAvatarId(); onActivityResult passes every activity result back to photoPicker.
        photoPicker.pick(photoSelector);
    }

    @OnClick(R.id.birthdayEt)
    public void onClickBirthday() {
        showBirthdayPicker(userProfile.birthday);
    }

    private void showBirthdayPicker(Date birthday) {
        // Without a chosen birthday the dialog opens on 1 January 1990; once a date is picked,
        // userProfile.birthday makes it reopen on that date.
        if (birthday == null) {
            birthday = DateUtil.parseDate("1990-01-01");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(birthday);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        DatePickerDialog birthdayDialog = new DatePickerDialog(this, dateSetListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        birthdayDialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            LogUtil.debug("RegisterActivity", "onDateSetListener--year:" + year + ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth);
            // The dialog reports months from 0, so 1 is added: picking March 5 gives monthOfYear 2
            // and createDate(year, 3, 5).
            Date date = DateUtil.createDate(year, monthOfYear + 1, dayOfMonth);
            // Ages under 10 and under 18 only raise different warning toasts; in both cases the
            // date is still written to the field and to userProfile.
            if (DateUtil.getAge(date) < 10) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.RegisterViewController_lowAge10));
            } else if (DateUtil.getAge(date) < 18) {
                ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.RegisterViewController_lowAge18));
            }
            birthdayEt.setText(DateUtil.formatDate(date, getContext().getResources().getString(R.string.date_format_day)));
            userProfile.birthday = date;
        }
    };

    @OnClick(R.id.heightEt)
    public void onClickHeight() {
        //身高更改按钮
        HeightPickerDialog.HeightPickerBuilder heightPickerBuilder = new HeightPickerDialog.HeightPickerBuilder()
                .setListener(new HeightPickerDialog.HeightSelectListener() {
                    @Override
                    public void onHeightSelected(int value1, int value2) {
                        // Values above 11 are taken as centimetres, and anything else as feet with
                        // value2 inches. 170 gives "170cm" with heightUnit 0, while 5 and 9 give
                        // 5'9" with heightUnit 1 and a height converted to whole centimetres by
                        // the int cast.
                        if (value1 > 11) {
                            heightEt.setText(value1 + "cm");
                            userProfile.height = value1;
                            userProfile.heightUnit = 0;
                        } else {
                            heightFeet = value1;
                            heightInches = value2;
                            heightEt.setText(value1 + "'" + value2 + "\"");
                            userProfile.height = (int) UnitConverter.feetInchesToCm(value1, value2);
                            userProfile.heightUnit = 1;
                        }
                        /*记住当前选择的身高单位*/
                        String unit = value1 > 11 ? "cm" : "inch";
                        SharedPreferences.Editor editor = settings.getEditor();
                        editor.putString("unit_height", unit);
                        editor.commit();
                    }
                });

        unitHeight = settings.getString("unit_height", "inch", true);
        // With no height yet the picker only gets the unit. Once a height is set, it also gets
        // feet and inches or centimetres, depending on the stored unit.
        if (userProfile.height != 0) {
            if (unitHeight.equals("inch")) {
                heightPickerBuilder.setFeetInches(heightFeet, heightInches);
            } else {
                heightPickerBuilder.setHeight(userProfile.height);
            }
            heightPickerBuilder.setUnit(unitHeight);
        }

        heightPickerBuilder.setUnit(unitHeight).setThemeColor(getThemeColor()).setContext(this).build().show();
    }

    @OnClick(R.id.manLy)
    public void selectSexMan() {
        sex = 1;
        registerManIv.setImageResource(R.drawable.register_choice_man);
        registerWomanIv.setImageResource(R.drawable.register_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.sex_blue_man));
        registerWomanTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
    }

    @OnClick(R.id.womanLy)
    public void selectSexWoman() {
        sex = 0;
        registerManIv.setImageResource(R.drawable.register_man);
        registerWomanIv.setImageResource(R.drawable.register_choice_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
        registerWomanTv.setTextColor(getResources().getColor(R.color.sex_blue_woman));
    }

    @OnClick(R.id.registerBtn)
    public void onClickRegister() {
        // The checks run in order and only the first failure is shown: an empty name is reported
        // before a missing birthday, and a missing birthday before a zero height.
        String errorToast = null;
        userProfile.email = email;
        userProfile.username = usernameEt.getText().toString();
        userProfile.sex = sex;
        userProfile.avatarId = photoSelector.getAvatarId();
        if (StringUtils.isEmpty(userProfile.username)) {
            errorToast = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (userProfile.birthday == null) {
            errorToast = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userProfile.height == 0) {
            errorToast = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        } else if (!approved) {
            errorToast = getResources().getString(R.string.RegisterViewController_approval);
        }

        if (errorToast != null) {
            ToastUtils.showToast((Context) this, errorToast);
        } else if (!isRapidClick()) {
            userProfile.athlete = athlete ? 1 : 0;
            // With the feature on and isUserModel false, the profile skips the presenter: the
            // repository is emptied, the converted User is saved, the app version code is recorded
            // and the main screen opens.
            if (BaseApplication.isEnabled()) {
                if (isUserModel) {
                    registerPresenter.registerUser(userProfile, password, 0);
                } else {
                    User mineUser = UserConverter.toUser(userProfile);
                    userManager.clear();
                    userManager.save(mineUser);
                    settings.getEditor().putString("key_version_code", AppConfig.versionCode).apply();
                    navigateToMain();
                }
            } else {
                registerPresenter.registerUser(userProfile, password, 0);
            }
            com.d.a.b_2.c(email);
        }
    }

    private void navigateToMain() {
        Intent intent = MainActivity.createLoginIntent(this, Boolean.valueOf(true));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Example: taps at 1000 ms and 1500 ms give an interval of 500, so the second tap is rapid and
     * lastClickTime stays 1000; a tap at 2100 then gives 1100 and is accepted. An interval of 0 or
     * less also counts as accepted.
     */
    public boolean isRapidClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        long interval = curClickTime - lastClickTime;
        // 1秒内的重复点击视为快速点击，不更新上次点击时间
        if (0L < interval && interval < 1000L) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
            flag = false;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // With the feature on, back first runs the same navigation as the title-bar back button,
        // then the default back handling.
        if (BaseApplication.isEnabled()) {
            navigateAfterRegister(jumpType);
        }
        super.onBackPressed();
    }

}
