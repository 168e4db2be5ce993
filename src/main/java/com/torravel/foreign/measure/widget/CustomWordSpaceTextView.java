/*
 * Widens the gaps between the characters of a text view by rebuilding the shown text with a
 * non-breaking space after every character but the last, then scaling each of those spaces
 * horizontally. Both setText and setSpacing store their value and call applySpacing, which hands
 * the spaced spannable to the superclass. As a result, getText returns the raw text, not the text
 * on screen.
 */
package com.torravel.foreign.measure.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

/**
 * 自定义TextView
 * 主要实现文字间距的控制
 */
public class CustomWordSpaceTextView extends AppCompatTextView {

    private float mSpacing = 0;
    private CharSequence mText;

    public CustomWordSpaceTextView(Context context) {
        super(context);
    }

    public CustomWordSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomWordSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the spacing between characters
     */
    public float getSpacing() {
        return mSpacing;
    }

    /**
     * Sets the spacing between characters
     */
    public void setSpacing(float spacing) {
        this.mSpacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the unspaced text so that changing the spacing later can rebuild from it;
        // super.setText is only called from applySpacing.
        mText = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        // Returns the raw text without the inserted spaces, even though the view displays the
        // spaced version.
        return mText;
    }

    // Inserts a non-breaking space between characters and scales it horizontally by the spacing
    private void applySpacing() {
        if (this == null || mText == null)
            return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mText.length(); i++) {
            builder.append(mText.charAt(i));
            if (i + 1 < mText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        // A single character gives a builder of length 1 with no inserted space, so no span is
        // needed.
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // The scale factor is (spacing + 1) / 10. Spacing 0 draws each space at one tenth
                // of its normal width, and spacing 9 draws it at full width.
                finalText.setSpan(new ScaleXSpan((mSpacing + 1) / 10), i, i + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
