package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the app's text widgets (CustomWordSpaceTextView, HasBgButton) use for appcompat's
 * AppCompatTextView.
 */
public class OooO0o_2 extends AppCompatTextView {
    public OooO0o_2(Context context) {
        super(context);
    }

    public OooO0o_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OooO0o_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
