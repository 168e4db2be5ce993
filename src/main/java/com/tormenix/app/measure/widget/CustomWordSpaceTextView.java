/*
 * Shows text with adjustable letter spacing by putting a no-break space after every character but
 * the last and scaling those spaces horizontally. The caller's text is kept in the text field and
 * returned by getText, while the spaced copy is what gets displayed. Both setText and setSpacing
 * rebuild that copy.
 */
package com.tormenix.app.measure.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomWordSpaceTextView extends AppCompatTextView {

    private float spacing = 0;

    private CharSequence text;

    public CustomWordSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 在字符之间插入不换行空格，并按字间距缩放这些空格
     */
    private void applySpacing() {
        if (text == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            // No space follows the last character, so "abc" becomes a, space, b, space, c, and the
            // spaces sit at the odd indices 1 and 3.
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // Each space is scaled to (spacing + 1) / 10 of its width: spacing 0 gives 0.1,
                // and spacing 9 gives its normal width.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // super.setText is called because the overridden setText would store the spaced copy as
        // text and run applySpacing again.
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public CharSequence getText() {
        return this.text;
    }

    /**
     * 设置字间距
     *
     * @param spacing
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;

        applySpacing();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.text = text;

        applySpacing();
    }

}
