/*
 * A minimal Android screen that only inflates its single layout resource when created and holds no
 * other state or behaviour.
 */
package cn.tormenix.ui.zgtdrm12;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.tormenix.R;

public class Eynyza0Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tormenix_cn_tormenix_ui_zgtdrm12_activity_eynyza0);
    }
}
