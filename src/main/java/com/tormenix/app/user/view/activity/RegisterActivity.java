/*
 * Collects a new user's profile (name, birthday, height, gender, an optional avatar and an
 * athlete-mode choice) and then either hands it to RegisterPresenter or stores it on the device as
 * the local user before opening the home screen. The static builders put email, password, sell
 * flag, user-model flag, jump type and a tourist flag into the Intent. initView reads them back,
 * with defaults that depend on FeatureFlags and login state, and prefills the form from UserCache
 * on the tourist path. The pickers write straight into the shared userModel, and submitForm
 * validates it and chooses where it goes. initContentView and initView must run before any click
 * handler, because they create the binding, presenter, repository, photo handler and userModel
 * that the handlers use.
 */
package com.tormenix.app.user.view.activity;

import drawable.DrawableUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.other.image.PhotoHandler;
import com.tormenix.app.other.image.SelectPhotoTaskAdapter;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.user.model.UserModel;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import build.BuildInfo;
import cache.UserCache;
import app.callback.BooleanCallback;
import app.callback.ListenerHolder;
import app.callback.ProfileView;
import app.settings.FeatureFlags;
import units.UnitConverter;
import databinding.UserRegisterBinding;
import date.DateHelper;
import datepicker.DatePickerDialog;
import user.User;
import picker.HeightPicker;
import logging.Logger;
import user.scale.UserMapper;
import permission.PermissionUtils;
import prefs.SpStore;
import app.user.presenter.RegisterPresenter;
import repository.UserRepository;
import async.AsyncResult;
import strings.StringUtils;
import toast.ToastUtils;
import activity.BaseBindingActivity;
import settings.UnitSettings;
import datepicker.DatePickerDialog;

public class RegisterActivity extends BaseBindingActivity<UserRegisterBinding> implements ProfileView {
    // A screen used before signing in.
    @Override
    public boolean getRequiresLogin() {
        return false;
    }

  RegisterPresenter registerPresenter;
  private SelectPhotoTaskAdapter avatarTaskAdapter;
  SpStore preferenceStore;
  private UserRepository userSession;
  private PhotoHandler photoHandler;
  /**
   * Athlete-mode choice. It is updated by the switch, by the ListenerHolder callback and by the
   * tourist prefill, and becomes personType 1 or 0 at submit.
   */
  private boolean approvalChecked = false;
  /**
   * 1 for male and 0 for female, as set by selectMale and selectFemale and as read back from a
   * cached model's gender.
   */
  private int gender = 1;
  /**
   * submitForm refuses to proceed while this is false.
   */
  private boolean agreementAccepted = true;
  private String email = "";
  private String password = "";
  /**
   * Read from "key_sell_flag" (default 0) and passed unchanged to the presenter's register calls.
   */
  private int sellFlag = 0;
  private final int requestCode = 1000;
  UserModel userModel;
  /**
   * Time of the last submit that isRapidClick accepted.
   */
  private long lastClickTime;
  /**
   * Chooses in completeRegistration between registering through the presenter and saving a local
   * user.
   */
  private boolean userModelFlag;
  /**
   * Stays at -1 unless the Intent carries "key_jump_type"; navigateAfterBack treats only 1
   * specially.
   */
  private int jumpType = -1;

  /** Set by RegisterActivity_ViewBinding (the ButterKnife form of the same layout). */
  com.tormenix.app.titlebar.TitleBar mTitleBar;
  com.tormenix.app.other.widget.imageview.CircleImageView registerIv;
  com.tormenix.app.other.widget.edittext.EditTextWithClear usernameEt;
  android.widget.EditText birthdayEt;
  android.widget.EditText heightEt;
  android.widget.ImageView registerManIv;
  android.widget.TextView registerManTv;
  android.widget.LinearLayout manLy;
  android.widget.ImageView registerWomanIv;
  android.widget.TextView registerWomanTv;
  android.widget.LinearLayout womanLy;
  XSwitchButton athleteSb;
  android.widget.Button registerBtn;
  android.widget.LinearLayout registerLy;
  android.widget.TextView gdprDescTv;
  android.widget.RelativeLayout setAthleteModelRy;
  android.widget.ImageView rigthtIconIv;

  void onClickPhoto() {
    pickAvatar();
  }

  void onClickBirthday() {
    pickBirthday();
  }

  void onClickHeight() {
    pickHeight();
  }

  void selectSexMan() {
    selectMale();
  }

  void selectSexWoman() {
    selectFemale();
  }

  void onClickRegister() {
    submitForm();
  }

  public RegisterActivity() {
  }

  /**
   * Carries no sell flag, so initView leaves sellFlag at 0.
   */
  public static Intent buildIntentWithUserModel(Context context,
      String email, String password, boolean userModelFlag, int jumpType) {
    Intent intent = new Intent(context, RegisterActivity.class);
    intent.putExtra("key_email", email);
    intent.putExtra("key_password", password);
    intent.putExtra("key_user_model", userModelFlag);
    intent.putExtra("key_jump_type", jumpType);
    return intent;
  }

  public static Intent getCallIntent(Context context, String email, String password, boolean userModelFlag, int jumpType) {
    return buildIntentWithUserModel(context, email, password, userModelFlag, jumpType);
  }

  /**
   * The version code is stored before the branch, so both paths save it. On the local path the
   * model is marked accountType 1, mapped to an entity, and written only after clearLocalUsers, so
   * the new profile is left as the only local user.
   */
  private void completeRegistration() {
    preferenceStore.edit().putString("key_version_code", BuildInfo.VERSION_CODE).apply();
    if (userModelFlag) {
      registerPresenter.register(userModel, password, 0, sellFlag);
    } else {
      // A profile kept only on this device is the local (tourist) user: AccountType 1.
      userModel.accountType = 1;
      User userEntity = UserMapper.toEntity(userModel);
      userSession.clearLocalUsers();
      userSession.insertUser(userEntity);
      goToMain();
    }
  }

  /**
   * Carries no user-model or jump-type extra, so initView uses its defaults: userModelFlag true
   * under the new register flag and false otherwise.
   */
  public static Intent buildIntent(Context context, String email, String password) {
    Intent intent = new Intent(context, RegisterActivity.class);
    intent.putExtra("key_email", email);
    intent.putExtra("key_password", password);
    return intent;
  }

  /**
   * isTourist makes initView prefill the form from UserCache and makes submitForm call
   * registerFromTourist instead of the other paths.
   */
  public static Intent buildIntentWithSellFlag(
      Context context, String email, String password, int sellFlag, boolean isTourist) {
    Intent intent = new Intent(context, RegisterActivity.class);
    intent.putExtra("key_email", email);
    intent.putExtra("key_password", password);
    intent.putExtra("key_sell_flag", sellFlag);
    intent.putExtra("key_from_tourist_register", isTourist);
    return intent;
  }

  /**
   * Carries no "key_email", so initView leaves email and password as empty strings and sellFlag at
   * 0.
   */
  public static Intent buildIntentWithJumpType(Context context, boolean userModelFlag, int jumpType) {
    Intent intent = new Intent(context, RegisterActivity.class);
    intent.putExtra("key_user_model", userModelFlag);
    intent.putExtra("key_jump_type", jumpType);
    return intent;
  }

  public static Intent newIntent(Context context, boolean userModelFlag, int jumpType) {
      return buildIntentWithJumpType(context, userModelFlag, jumpType);
  }

  public static Intent buildFullIntent(Context context, String email, String password,
      boolean userModelFlag, int jumpType, int sellFlag) {
    Intent intent = new Intent(context, RegisterActivity.class);
    intent.putExtra("key_email", email);
    intent.putExtra("key_password", password);
    intent.putExtra("key_user_model", userModelFlag);
    intent.putExtra("key_sell_flag", sellFlag);
    intent.putExtra("key_jump_type", jumpType);
    return intent;
  }

  /**
   * The switch starts unchecked and its listener keeps approvalChecked in step with it. initView
   * hides the switch, so the athlete row's screen and the ListenerHolder callback are the visible
   * way to change the choice.
   */
  private void initApprovalSwitch() {
    getBinding().athleteSb.setChecked(false);
    getBinding().athleteSb.setOnCheckedChangeListener(new XSwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(XSwitchButton view, boolean isChecked) {
        approvalChecked = isChecked;
      }
    });
  }


  /**
   * Forwards every result to photoHandler so that a photo selection started by pickAvatar can
   * complete.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    photoHandler.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Only in the old register flow with a logged-in session does navigateAfterBack run first;
   * super.onBackPressed still runs afterwards in every case.
   */
  @Override
  public void onBackPressed() {
    if (!FeatureFlags.INSTANCE.isNewRegisterEnabled()) {
      if (BaseApplication.isLoggedIn()) {
        navigateAfterBack(jumpType);
      }
    }
    super.onBackPressed();
  }

  /**
   * Type 1 just closes this screen and returns to the caller. Any other value, including the
   * default -1, starts WelcomeActivity in a cleared task and then finishes.
   */
  private void navigateAfterBack(int type) {
    if (type == 1) {
      finish();
    } else {
      Intent intent = WelcomeActivity.createIntent(this);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      finish();
    }
  }

  /**
   * In the old flow with a logged-in session, the title-bar back button follows the same
   * navigation as the system back key, using jumpType as it is when the listener is set.
   */
  @Override
  protected void initTitleBar() {
    getTitleBar().setBarColor(getThemeColor());
    getTitleBar().setTitle(getResources().getString(R.string.LoginAndRegister_register));
    getTitleBar().getBackBtn().setImageResource(R.mipmap.title_bar_logo_back_gray);
    if (!FeatureFlags.INSTANCE.isNewRegisterEnabled()) {
      if (BaseApplication.isLoggedIn()) {
        final int savedJumpType = jumpType;
        getTitleBar().setBackListener(new Runnable() {
          @Override
          public void run() {
            navigateAfterBack(savedJumpType);
          }
        });
      }
    }
    getBinding().registerBtn.setBackground(DrawableUtils.createBackground(getThemeColor()));
    getBinding().athleteSb.setThemeColor(getThemeColor());
  }

  /**
   * Sets up the athlete row, reads the Intent extras, picks the hint text, creates the
   * collaborators and the model, and on the tourist path fills the form from the cached user.
   */
  @Override
  protected void initView() {
    getBinding().right_icon_iv.setVisibility(View.VISIBLE);
    getBinding().athleteSb.setVisibility(View.GONE);
    getBinding().set_athlete_model_ry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(SetAthleteModeActivity.createIntent(RegisterActivity.this, approvalChecked, true));
      }
    });
    BaseApplication.initSession();
    Intent intent = getIntent();
    // Email, password and sell flag are read only when an email extra exists; otherwise they keep
    // "", "" and 0.
    if (intent != null && intent.hasExtra("key_email")) {
      email = intent.getStringExtra("key_email");
      password = intent.getStringExtra("key_password");
      sellFlag = intent.getIntExtra("key_sell_flag", 0);
    }
    // Under the new register flow a missing user-model extra means true, so completeRegistration
    // goes through the presenter.
    if (FeatureFlags.INSTANCE.isNewRegisterEnabled()) {
      if (intent != null)
        userModelFlag = intent.getBooleanExtra("key_user_model", true);
      if (intent != null && intent.hasExtra("key_jump_type")) {
        jumpType = intent.getIntExtra("key_jump_type", 1);
      }
      getBinding().gdprDescTv.setVisibility(View.VISIBLE);
    } else {
      // In the old flow the extras are read only with a logged-in session. Without one,
      // userModelFlag stays false, jumpType stays -1 and the hint is hidden.
      if (BaseApplication.isLoggedIn()) {
        if (intent != null)
          userModelFlag = intent.getBooleanExtra("key_user_model", false);
        if (intent != null && intent.hasExtra("key_jump_type")) {
          jumpType = intent.getIntExtra("key_jump_type", -1);
        }
        getBinding().gdprDescTv.setVisibility(View.VISIBLE);
      } else {
        getBinding().gdprDescTv.setVisibility(View.GONE);
      }
    }

    if (FeatureFlags.INSTANCE.isNewUserTipEnabled()) {
      String str = getResources().getString(R.string.new_user_info_tips);
      getBinding().gdprDescTv.setText("\u00B7 " + str);
      getBinding().gdprDescTv.setTextSize(15);
      getBinding().gdprDescTv.setTextColor(Color.parseColor("#323333"));
    } else {
      getBinding().gdprDescTv.setText("\u00B7 " + getResources().getString(R.string.user_info_hint));
    }
    // These collaborators must exist before the tourist prefill below and before any handler runs.
    registerPresenter = new RegisterPresenter();
    preferenceStore = SpStore.getInstance();
    userSession = new UserRepository();
    initApprovalSwitch();
    // The adapter shows the chosen picture in registerIv, and its target file name becomes
    // userModel.avatar at submit.
    avatarTaskAdapter = new SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, getBinding().registerIv);
    // The photo handler's permission checks and requests are routed through PermissionUtils for
    // this activity.
    photoHandler = new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
      @Override
      public boolean isPermissionGranted(String permission) {
        return PermissionUtils.INSTANCE.hasPermission(RegisterActivity.this, permission);
      }

      @Override
      public AsyncResult<Boolean> onGetPermissions(List<String> permissions) {
        return PermissionUtils.INSTANCE.requestPermissions(RegisterActivity.this,
            permissions.toArray(new String[0]));
      }
    });

    // A fresh model is the default; the tourist path below replaces it with a clone of the cached
    // user.
    userModel = new UserModel();

    registerPresenter.attachView(RegisterActivity.this);
    // Male is preselected, which sets gender to 1 and highlights the male option.
    selectMale();

    // A result delivered through ListenerHolder overwrites approvalChecked, so the latest value
    // from either source is what submitForm uses.
    ListenerHolder.INSTANCE.setCallback(new BooleanCallback() {
      @Override
      public void onResult(boolean home) {
        approvalChecked = home;
      }
    });
    if (getIntent().getBooleanExtra("key_from_tourist_register", false)) {
      UserModel cachedUser = UserCache.INSTANCE.getCachedUser();
      if (cachedUser != null) {
        // The form works on a clone, so edits here change that copy and not the cached object
        // itself.
        UserModel newUserModel = (UserModel) cachedUser.clone();
        getBinding().usernameEt.setText(newUserModel.accountName);
        getBinding().birthdayEt.setText(DateHelper.formatDate(newUserModel.birthday,
            getContext().getResources().getString(R.string.date_format_day)));
        // Height is shown in the unit from UnitSettings. In inches, the feet and inch parts are
        // also kept in heightFeet and heightInches so that pickHeight can preselect them.
        if (UnitSettings.getHeightUnit().equals("cm")) {
          getBinding().heightEt.setText(newUserModel.height + "cm");
        } else {
          heightFeet = (int) UnitConverter.cmToFeetInches(newUserModel.height)[0];
          heightInches = (int) UnitConverter.cmToFeetInches(newUserModel.height)[1];
          getBinding().heightEt.setText(heightFeet + "'" +
              UnitConverter.formatInches(UnitConverter.roundInches(heightInches)) + "\"");
        }
        if (newUserModel.gender == 0) {
          selectFemale();
        } else {
          selectMale();
        }
        // personType 1 corresponds to athlete mode being on.
        approvalChecked = newUserModel.personType == 1;
        // A null avatar becomes an empty path, whose File does not exist, so no image is loaded.
        File file = new File(newUserModel.avatar == null ? "" : newUserModel.avatar); // the avatar is optional
        if (file.exists()) {
          avatarTaskAdapter.prepareTargetFile(file);
          getBinding().registerIv.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        userModel = newUserModel;
      }
    }
  }

  /**
   * Must run before anything calls getBinding, which every view access in this class does.
   */
  @Override
  public void initContentView() {
    setBinding(UserRegisterBinding.inflate(getLayoutInflater()));
    setContentView(getBinding().getRoot());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_register_activity;
  }

  /**
   * Wires each view's click to the same action methods that the older named handlers call.
   */
  @Override
  public void initListener() {
    super.initListener();
    getBinding().registerIv.setOnClickListener(view -> onAvatarClick(view));
    getBinding().birthdayEt.setOnClickListener(view -> onBirthdayClick(view));
    getBinding().heightEt.setOnClickListener(view -> onHeightClick(view));
    getBinding().manLy.setOnClickListener(view -> onMaleClick(view));
    getBinding().womanLy.setOnClickListener(view -> onFemaleClick(view));
    getBinding().registerBtn.setOnClickListener(view -> onSubmitClick(view));
  }

  private void onSubmitClick(View v) {

    submitForm();
  }

  private void onFemaleClick(View v) {

    selectFemale();
  }

  private void onMaleClick(View v) {

    selectMale();
  }

  private void onHeightClick(View v) {

    pickHeight();
  }

  private void onBirthdayClick(View v) {

    pickBirthday();
  }

  private void onAvatarClick(View v) {

    pickAvatar();
  }

  /**
   * Returns true when the previous accepted click was less than 1000 ms ago, and moves the
   * timestamp only on accepted clicks. For example, with an accepted click at 5000, a click at
   * 5600 (diff 600) is rejected and the timestamp stays 5000; a click at 6100 (diff 1100) is
   * accepted. A diff of zero or less counts as accepted.
   */
  public boolean isRapidClick() {
    long currentTime = System.currentTimeMillis();
    long timeDiff = currentTime - lastClickTime;
    if (0 < timeDiff && timeDiff < 1000L) {
      return true;
    }
    lastClickTime = currentTime;
    return false;
  }

  public void pickAvatar() {
    photoHandler.beginSelectPhoto(avatarTaskAdapter);
  }

  /**
   * Opens the picker on the current birthday, or on the picker's default when none is set.
   */
  public void pickBirthday() {
    showBirthdayPicker(userModel.birthday);
  }

  /**
   * Copies the text, gender and avatar fields into userModel on every call; birthday and height
   * are already in it from the pickers. Checks run in the order name, birthday, height, agreement,
   * and only the first failure is shown.
   */
  public void submitForm() {
    userModel.email = email;
    userModel.accountName = getBinding().usernameEt.getText().toString();
    userModel.gender = gender;
    userModel.avatar = avatarTaskAdapter.getTargetFilename();
    String msg = null;
    if (StringUtils.isEmpty(userModel.accountName)) {
      msg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
    } else if (userModel.birthday == null) {
      msg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
    } else if (userModel.height == 0) {
      msg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
    } else if (!agreementAccepted) {
      msg = getResources().getString(R.string.RegisterViewController_approval);
    }
    if (msg != null) {
      ToastUtils.showToast(this, msg);
      return;
    }
    // The rapid-click check comes after validation, so a failed validation does not move
    // lastClickTime.
    if (isRapidClick()) {
      return;
    }
    userModel.personType = approvalChecked ? 1 : 0;
    // The tourist flag wins first. Otherwise the new flow, or the old flow with a session, goes to
    // completeRegistration, and the remaining case registers through the presenter.
    if (getIntent().getBooleanExtra("key_from_tourist_register", false)) {
      registerPresenter.registerFromTourist(userModel, password, sellFlag);
    } else {
      if (FeatureFlags.INSTANCE.isNewRegisterEnabled()) {
        completeRegistration();
      } else {
        if (BaseApplication.isLoggedIn()) {
          completeRegistration();
        } else {
          registerPresenter.register(userModel, password, 0, sellFlag);
        }
      }
    }
  }

  /**
   * Clearing the task removes this screen and any earlier ones, so back does not return to
   * registration.
   */
  private void goToMain() {
    Intent intent = MainActivity.createHomeIntent(this, true, true);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  /**
   * With no birthday yet, the picker opens at 1990-01-01.
   */
  private void showBirthdayPicker(Date initialDate) {
    if (initialDate == null) initialDate = DateHelper.parseDate("1990-01-01");
    Date minDate = DateHelper.addYears(DateHelper.now(), -100);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(initialDate);
    DatePickerDialog picker = new DatePickerDialog.Builder(new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Logger.debug(RegisterActivity.class.getSimpleName(), "onDateSetListener--year:" + year +
            ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth);
        // The picker's month uses the same zero-based numbering as the Calendar.MONTH it was
        // opened with, so one is added. For example, March arrives as 2 and is passed on as 3.
        Date d = DateHelper.createDate(year, monthOfYear + 1, dayOfMonth);
        // Age warnings only show a toast. The date is still shown and stored, so an under-age
        // birthday does not block submission here.
        if (DateHelper.getAge(d) < 10) {
          ToastUtils.showToast(getContext(),
              getContext().getResources().getString(R.string.RegisterViewController_lowAge10));
        } else if (DateHelper.getAge(d) < 18) {
          ToastUtils.showToast(getContext(),
              getContext().getResources().getString(R.string.RegisterViewController_lowAge18));
        }
        getBinding().birthdayEt.setText(DateHelper.formatDate(d,
            getContext().getResources().getString(R.string.date_format_day)));
        userModel.birthday = d;
      }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)).build();
    // The calendar is reused only after the builder has read the initial date from it. With
    // current year Y, minYear is Y-100 and the allowed range runs from Y-100 to Y.
    calendar.setTime(minDate);
    int minYear = calendar.get(Calendar.YEAR);
    picker.setYearRange(minYear, minYear + 100);
    picker.setAccentColor(getThemeColor());
    picker.show(getSupportFragmentManager(), RegisterActivity.class.getSimpleName());
  }

  String heightUnit;
  int heightFeet;
  float heightInches;

  /**
   * The listener tells the units apart by value: above 11 is centimetres, and 11 or less is feet
   * with inch as a half-inch index. For example, 175 gives "175cm", height 175 and heightUnit 0.
   * Feet 5 with index 15 gives 7.5 inches, stature 5*12+7.5 = 67.5, heightUnit 1, and a height
   * converted to cm and truncated to an int.
   */
  public void pickHeight() {
    HeightPicker.Builder builder = new HeightPicker.Builder()
        .setListener(new HeightPicker.OnHeightSelectedListener() {
          @Override
          public void onHeightSelected(int height, int inch) {
            String s;
            String unit = "cm";
            if (height > 11) {
              s = height + "cm";
              getBinding().heightEt.setText(s);
              userModel.height = height;
              userModel.heightUnit = 0;
            } else {
              heightFeet = height;
              heightInches = inch / 2f;
              s = heightFeet + "'" + UnitConverter.formatInches(UnitConverter.roundInches(heightInches)) + "\"";
              getBinding().heightEt.setText(s);
              userModel.height = (int) UnitConverter.feetInchesToCm(height, heightInches);
              userModel.stature = heightFeet * 12 + heightInches;
              userModel.heightUnit = 1;
            }
            if (height <= 11) {
              unit = "inch";
            }
            // The chosen unit is saved under "unit_height" with a synchronous commit.
            SharedPreferences.Editor editor = preferenceStore.edit();
            editor.putString("unit_height", unit);
            editor.commit();
          }
        });
    heightUnit = UnitSettings.getHeightUnit();
    // Preselection happens only once a height exists. In inches, the stored half inches are turned
    // back into the picker's index, for example 7.5 to 15.
    if (userModel.height != 0) {
      if (heightUnit.equals("inch")) {
        // the picker's inch index counts half inches
        builder.setSelected(heightFeet, (int) (heightInches * 2));
      } else {
        builder.setDefaultHeight(userModel.height);
      }
      builder.setUnitName(heightUnit);
    }
    builder.setUnitName(heightUnit).setThemeColor(getThemeColor()).setContext(this).build().show();
  }


  /**
   * Sets gender to 1 and swaps the icons and text colours so that only the male option is
   * highlighted.
   */
  public void selectMale() {
    gender = 1;
    getBinding().registerManIv.setImageResource(R.drawable.register_choice_man);
    getBinding().registerWomanIv.setImageResource(R.drawable.register_woman);
    getBinding().registerManTv.setTextColor(getResources().getColor(R.color.sex_blue_man));
    getBinding().registerWomanTv.setTextColor(getResources().getColor(R.color.color_gray_999999));

  }

  /**
   * Sets gender to 0 and swaps the icons and text colours so that only the female option is
   * highlighted.
   */
  public void selectFemale() {
    gender = 0;
    getBinding().registerManIv.setImageResource(R.drawable.register_man);
    getBinding().registerWomanIv.setImageResource(R.drawable.register_choice_woman);
    getBinding().registerManTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
    getBinding().registerWomanTv.setTextColor(getResources().getColor(R.color.sex_blue_woman));
  }
}
