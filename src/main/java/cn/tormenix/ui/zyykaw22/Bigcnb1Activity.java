/*
 * A plain Android activity that does nothing beyond inflating its single layout resource as
 * content during onCreate.
 */
package cn.tormenix.ui.zyykaw22;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.tormenix.R;

public class Bigcnb1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tormenix_cn_tormenix_ui_zyykaw22_activity_bigcnb1);
    }
}
