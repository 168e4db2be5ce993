/*
 * Shows five support phone numbers and opens the dialer with the one whose button is pressed.
 * initView writes the numbers into their text views. Each button handler reads its text view back,
 * trims it, stores it in phoneNumber and passes it through dial to dialNumber, which starts an
 * ACTION_DIAL intent. The permission callback for request code 10 also dials the stored
 * phoneNumber. setupTitleBar gives every button a background built from the theme.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

import drawable.DrawableUtils;

import activity.BaseBindingActivity;

import databinding.ServiceHotLineBinding;

public class ServiceHotLineActivity extends BaseBindingActivity<ServiceHotLineBinding> {


    /**
     * The dial methods and the permission callback share this field. It holds the last number
     * chosen, and is null before any button is pressed.
     */
    private String phoneNumber; //phoneNumber是用于存储录入电话信息

    /** The rows and labels as ServiceHotLineActivity_ViewBinding binds them (en = UK, au = 1800). */
    LinearLayout callPhoneLl_en, callPhoneLl_us, callPhoneLl_jp, callPhoneLl_de, callPhoneLl_au;
    LinearLayout phoneUsLL, phoneEnLL, phoneJpLL, phoneDeLL, phoneAuLL;
    TextView phoneTvEn, phoneTvUs, phoneTvJp, phoneTvDe, phoneTvAu;

    void viewClickEn(View view) {
        dialUk();
    }

    void viewClickUs(View view) {
        dialUs844();
    }

    void viewClickJp(View view) {
        dialJp();
    }

    /**
     * This row goes to dialEnteredNumber, which reads the phoneDe view.
     */
    void viewClickDe(View view) {
        dialEnteredNumber();
    }

    /**
     * This row dials the number shown in the phoneUs1800 view.
     */
    void viewClickAu(View view) {
        dialUs1800();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ServiceHotLineActivity.class);
    }

    @Override
    protected void setupTitleBar() {
        getTitleBar().applyStyle(getThemeConfig());
        // Each button gets its own drawable from a separate createBackground call.
        getBinding().btnUk.setBackground(DrawableUtils.createBackground(getThemeConfig()));
        getBinding().btnUs844.setBackground(DrawableUtils.createBackground(getThemeConfig()));
        getBinding().btnJp.setBackground(DrawableUtils.createBackground(getThemeConfig()));
        getBinding().btnDe.setBackground(DrawableUtils.createBackground(getThemeConfig()));
        getBinding().btnUs1800.setBackground(DrawableUtils.createBackground(getThemeConfig()));
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.system_service_line));
        // The dial methods read the numbers back from these views, so editing a string here
        // changes what is dialed.
        getBinding().phoneUs844.setText("+1(555)555-0100");
        getBinding().phoneUk.setText("+44 7700 900000");
        getBinding().phoneJp.setText("+050-0000-0000");
        getBinding().phoneDe.setText("+49 40 00000000");
        getBinding().phoneUs1800.setText("+1800 00 0000");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_hot_line;
    }
    @Override
    public void inflateContent() {
        setBinding(ServiceHotLineBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }


    @Override
    public void bindListeners() {
        super.bindListeners();
        // Each button calls a private handler that forwards to its public dial method.
        getBinding().btnUk.setOnClickListener(view -> ServiceHotLineActivity.this.onUkClick(view));
        getBinding().btnUs844.setOnClickListener(view -> ServiceHotLineActivity.this.onUs844Click(view));
        getBinding().btnJp.setOnClickListener(view -> ServiceHotLineActivity.this.onJpClick(view));
        getBinding().btnDe.setOnClickListener(view -> ServiceHotLineActivity.this.onDeClick(view));
        getBinding().btnUs1800.setOnClickListener(view -> ServiceHotLineActivity.this.onUs1800Click(view));
    }

    private void onUkClick(View view) {
        dialUk();
    }

    public void dialUk() {
        // trim removes surrounding spaces only. Inner spaces, brackets and dashes stay in the
        // number passed to the dialer.
        phoneNumber = getBinding().phoneUk.getText().toString().trim();  //获取电话
        dial(phoneNumber); //跳转到拨号页面
    }

    private void onUs844Click(View view) {
        dialUs844();
    }

    public void dialUs844() {
        phoneNumber = getBinding().phoneUs844.getText().toString().trim();
        dial(phoneNumber); //拨号
    }

    private void onJpClick(View view) {
        dialJp();
    }

    public void dialJp() {
        phoneNumber = getBinding().phoneJp.getText().toString().trim();
        dial(phoneNumber);

    }

    private void onDeClick(View view) {
        dialEnteredNumber();
    }

    /**
     * Reads the phoneDe view.
     */
    public void dialEnteredNumber() {
        phoneNumber = getBinding().phoneDe.getText().toString().trim();
        dial(phoneNumber);
    }

    private void onUs1800Click(View view) {
        dialUs1800();
    }

    public void dialUs1800() {
        phoneNumber = getBinding().phoneUs1800.getText().toString().trim();
        dial(phoneNumber);

    }


    //拨号
    public void dial(String phone) {
        dialNumber(phone);
    }

    /**
     * 跳转到拨号界面，用户手动点击拨打
     *
     * @param phoneNumber 电话号码
     */
    private void dialNumber(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call. This intent therefore needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Adds the tel: scheme, e.g. "+44 7700 900000" becomes "tel:+44 7700 900000".
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handleCallPermission(requestCode, grantResults);
    }

    /**
     * 处理请求码为 10 的权限请求结果
     *
     * @param requestCode  请求码 10
     * @param grantResults 请求结果
     */
    private void handleCallPermission(int requestCode, int[] grantResults) {
        // Only request code 10 is handled here. Other codes are left to the superclass call above.
        if (requestCode == 10) {
            // Both branches open the dialer with the stored phoneNumber, since ACTION_DIAL works
            // without the call permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有可用的权限，拨打电话
                dialNumber(phoneNumber);
            } else {
                //没有用户没有授予权限
                dialNumber(phoneNumber);
            }
        }
    }

}
