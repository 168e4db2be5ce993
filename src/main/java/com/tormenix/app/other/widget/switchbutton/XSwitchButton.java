package com.tormenix.app.other.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track in the theme colour when on (light grey when off) with a white
 * round thumb. A tap toggles it, unless an {@link OnCheckInterceptor} holds the change back.
 */
public class XSwitchButton extends View {

    /** Told after the checked state changed, by a tap or by {@link #setChecked}. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(XSwitchButton view, boolean isChecked);
    }

    /** Asked before a tap changes the state; returning true keeps the old state. */
    public interface OnCheckInterceptor {
        boolean onCheckIntercept(XSwitchButton view, boolean checked);
    }

    private static final int OFF_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int themeColor = Color.parseColor("#2E7BCD");
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnCheckInterceptor onCheckInterceptor;

    public XSwitchButton(Context context) {
        this(context, null);
    }

    public XSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** A tap: asks the interceptor, then flips the state. */
    public void toggle() {
        boolean target = !checked;
        if (onCheckInterceptor != null && onCheckInterceptor.onCheckIntercept(this, target)) {
            return;
        }
        setChecked(target);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /** The track colour when on. */
    public void setThemeColor(int color) {
        this.themeColor = color;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setOnCheckInterceptor(OnCheckInterceptor interceptor) {
        this.onCheckInterceptor = interceptor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? themeColor : OFF_COLOR);
        if (!isEnabled()) paint.setAlpha(128);
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = h * 0.08f;
        float cx = checked ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
