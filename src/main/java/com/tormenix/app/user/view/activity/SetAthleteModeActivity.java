/*
 * Lets the user turn athlete mode on or off with a switch whose starting state comes from the
 * ISATHLETE extra. Turning it on is intercepted and a confirmation dialog is shown instead;
 * confirming checks the switch through AthleteDialogListener. A change that reaches the
 * checked-change listener is passed to the callback held in ListenerHolder and closes the screen.
 * The learn-more line and the title bar back button are wired in initListener and initTheme.
 */
package com.tormenix.app.user.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.titlebar.TitleBar;

import app.callback.BooleanCallback;

import app.callback.ListenerHolder;

import dialog.AthleteModeDialog;

import app.base.ui.BaseBindingFragment;

import databinding.SetAthleteModeBinding;

public class SetAthleteModeActivity extends BaseBindingFragment<SetAthleteModeBinding> {
    /**
     * Extra keys written by createIntent; FROM is read in initTheme and ISATHLETE in initData.
     */
    public static String EXTRA_ATHLETE = "ISATHLETE";
    public static String EXTRA_FROM = "FROM";
    /**
     * Built on the first attempt to switch on and kept, so later attempts reuse the same dialog
     * instead of stacking new ones.
     */
    private Dialog dialog;
    private boolean fromExtra = false;
    private boolean isAthlete = false;
    private boolean wasAthlete = false;

    /** The views as SetAthleteModeActivity_ViewBinding binds them. */
    TitleBar mTitleBar;
    XSwitchButton athleteSb;
    TextView desc1, matchingDesc1, matchingDesc2, matchingDesc3, desc2, desc3, learnMoreTv;

    void onClick(View view) {
        openLearnMore();
    }

    private void onLearnMoreClicked(View view) {
        openLearnMore();
    }

    /**
     * The two flags are stored under EXTRA_FROM and EXTRA_ATHLETE; a missing extra reads back as
     * false.
     */
    public static Intent createIntent(Context context, boolean athlete, boolean from) {
        return new Intent(context, SetAthleteModeActivity.class).putExtra(EXTRA_FROM, from).putExtra(EXTRA_ATHLETE, athlete);
    }

    // Switching on is held back until the confirmation dialog is accepted
    private boolean onCheckIntercept(XSwitchButton xSwitchButton, boolean checked) {
        // Returning true stops the switch from changing, so a switch-on attempt leaves it off
        // while the dialog is up; returning false lets switching off through at once.
        if (checked) {
            Dialog existing = this.dialog;
            if (existing == null) {
                // The listener is tied to this switch, so confirming checks exactly the switch
                // that was intercepted.
                this.dialog = new AthleteModeDialog.Builder().selection(getThemeColor()).listener(new AthleteDialogListener(this, xSwitchButton)).create(this);
                this.dialog.show();
            } else if (!existing.isShowing()) {
                this.dialog.show();
            }
            return true;
        }
        return false;
    }

    private void onCheckedChanged(BooleanCallback booleanCallback, XSwitchButton xSwitchButton, boolean checked) {
        // The callback may be absent when ListenerHolder holds none, so it is called only when
        // non-null; the screen closes either way.
        if (booleanCallback != null) {
            booleanCallback.onResult(checked);
        }
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initTheme() {
        getBinding().athleteSwitch.setThemeColor(getThemeColor());
        this.fromExtra = getIntent().getBooleanExtra(EXTRA_FROM, false);
        getTitleBar().setTitle(getResources().getString(R.string.athlete_modle));
        getTitleBar().getBackBtn().setImageResource(R.mipmap.title_bar_logo_back_gray);
        getTitleBar().getBackBtn().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SetAthleteModeActivity.this.onBackClicked(view);
            }
        });
    }

    @Override
    protected void initData() {
        // The switch gets its starting state before the interceptor and change listener are
        // attached, so this setChecked neither opens the dialog nor reports a change and closes
        // the screen.
        this.wasAthlete = getIntent().getBooleanExtra(EXTRA_ATHLETE, false);
        this.isAthlete = this.wasAthlete;
        // Fetched once here and captured by the change listener for the life of the screen.
        final BooleanCallback callback = ListenerHolder.INSTANCE.getCallback();
        getBinding().athleteSwitch.setChecked(this.isAthlete);
        getBinding().athleteSwitch.setOnCheckInterceptor(new XSwitchButton.OnCheckInterceptor() {
            @Override
            public final boolean onCheckIntercept(XSwitchButton xSwitchButton, boolean checked) {
                return SetAthleteModeActivity.this.onCheckIntercept(xSwitchButton, checked);
            }
        });
        getBinding().athleteSwitch.setOnCheckedChangeListener(new XSwitchButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(XSwitchButton xSwitchButton, boolean checked) {
                SetAthleteModeActivity.this.onCheckedChanged(callback, xSwitchButton, checked);
            }
        });
        // Top-level points start with a bullet; the three criteria lines are indented by two
        // spaces as sub-points.
        getBinding().headerText.setText("· " + getResources().getString(R.string.athlete_mode_suitable_with_below_criteria));
        getBinding().ageText.setText("  · " + getResources().getString(R.string.aged_18_or_above));
        getBinding().exerciseText.setText("  · " + getResources().getString(R.string.more_than_6h_exercise_weekly));
        getBinding().heartRateText.setText("  · " + getResources().getString(R.string.heartbeat_below_60_per_minute));
        getBinding().recalibrateText.setText("· " + getResources().getString(R.string.recalibrate_for_athlete));
        getBinding().bodyFatText.setText("· " + getResources().getString(R.string.recalibrate_bodyfat_only));
        getBinding().learnMoreText.setText("· " + getResources().getString(R.string.learn_more_about_athlete_mode));
        getBinding().learnMoreText.setTextColor(getThemeColor());
        getBinding().learnMoreText.setPaintFlags(9);
    }

    @Override
    public void initBinding() {
        setBinding(SetAthleteModeBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_athlete_mode;
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().learnMoreText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SetAthleteModeActivity.this.onLearnMoreClicked(view);
            }
        });
    }

    public void openLearnMore() {
        // Opens the page with a generic VIEW intent, leaving the choice of app to the system.
        if (!"".equals("https://www.scales.example/blogs/wellness/body-fat-scale-normal-mode-or-athlete-mode")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.scales.example/blogs/wellness/body-fat-scale-normal-mode-or-athlete-mode"));
            startActivity(intent);
        }
    }
}
