/*
 * Inflates the tips layout, looks up its close icon and pager, and binds a new pager adapter, all
 * in the constructor; the one-argument constructor passes the dialogActivity style.
 */
package girth;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tormenix.app.R;

/**
 * Pages of girth tips, closed by back, outside tap or the close icon.
 */
public class GirthRecordTipsDialog extends Dialog {

    private ViewPager viewPager;
    private ImageView closeIv;
    private GirthPagerAdapter adapter;

    public GirthRecordTipsDialog(@NonNull Context context) {
        this(context, R.style.dialogActivity);
    }

    /**
     * Each dialog gets its own pager adapter.
     */
    public GirthRecordTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content view must be set before the lookups below, since both views are found in
        // this layout and would be null otherwise.
        setContentView(R.layout.girth_record_tips_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        closeIv = findViewById(R.id.closeIv);
        viewPager = findViewById(R.id.girth_tips_viewpager);

        adapter = new GirthPagerAdapter();
        viewPager.setAdapter(adapter);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
