/*
 * Builds SpannableStringBuilder copies of text with foreground color and absolute size spans,
 * placed over keywords or over two joined strings. Keywords are found with String.indexOf on the
 * text's string form, so each marks only its first occurrence, and keywords absent from the text
 * are skipped. Sizes are passed with the dip flag. A nested span swaps a paint's typeface and
 * fakes any bold or italic style the old typeface had but the new one lacks, for both measuring
 * and drawing.
 */
package com.yolanda.health.qnbaselibrary.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.Spanned;

//字体修改的工具类
public final class QNSpanUtils{
    private static final String lineSeparator = System.getProperty("line.separator");
    //给关键字设置颜色，其中keyword可以为Stirng也可以是CharSequence
    public static SpannableStringBuilder setKeywordColor(CharSequence text, CharSequence keyword, int keywordColor, int normalColor) {
        //创建一个SpannableStringBuilder对象，这样可以给一个字符串的不同位置设置不同的格式（文字的大小颜色等）
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //判断keyword在text中是否存在
        if (text.toString().contains(keyword)){
            //创建ForegroundColorSpan,设置关键字颜色
            ForegroundColorSpan textSpan = new ForegroundColorSpan(normalColor);
            //indexOf是String的，所以这里将charsequence转为String
            int index = text.toString().indexOf(keyword.toString());
            // Only the first occurrence gets the span, since indexOf returns the first match.
            builder.setSpan(textSpan,index,index+keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            //使整个字符串颜色一样
            ForegroundColorSpan textSpan = new ForegroundColorSpan(keywordColor);
            builder.setSpan(textSpan,0,text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    //给关键字设置颜色，其中keywords可以为Stirng也可以是CharSequence
    public static SpannableStringBuilder setKeywordsColor(CharSequence text, CharSequence[] keywords, int keywordsColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // An empty array gives back the builder with no spans added; a null array would throw here
        // when its length is read.
        if (keywords.length!=0){
            for (CharSequence keyword:keywords){
                //判断keyword在text中是否存在
                if (text.toString().contains(keyword)){
                    //创建ForegroundColorSpan,设置关键字颜色
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(keywordsColor);
                    //indexOf是String的，所以这里将charsequence转为String
                    int index = text.toString().indexOf(keyword.toString());
                    // Each matched keyword gets its own span object, so keywords that overlap in
                    // the text each keep their span over the shared characters.
                    builder.setSpan(textSpan,index,index+keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }


    //字体修改
    //起始字符串字号为beginFontSize，后面字符串字号为endFontSize
    public static SpannableStringBuilder buildTwoSizeText(String beginStr, String endStr, int beginFontSize, int endFontSize){
        // Example: beginStr "72" and endStr "kg" give "72kg", with beginFontSize over [0,2) and
        // endFontSize over [2,4).
        StringBuilder first = new StringBuilder(beginStr);
        first.append(endStr);
        SpannableStringBuilder span = new SpannableStringBuilder(first);
        // INCLUSIVE_INCLUSIVE lets text later inserted at either edge take that span's size; true
        // makes the size a dip value rather than raw pixels.
        span.setSpan(new AbsoluteSizeSpan(beginFontSize, true),0,beginStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(endFontSize, true),beginStr.length(),first.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    //给关键字设置颜色，其中keywords可以为Stirng也可以是CharSequence
    public static SpannableStringBuilder setKeywordsColorAndSize(CharSequence text, CharSequence[] keywords, int keywordsColor, int spsize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (keywords.length!=0){
            for (CharSequence keyword:keywords){
                //判断keyword在text中是否存在
                if (text.toString().contains(keyword)){
                    //创建ForegroundColorSpan,设置关键字颜色
                    ForegroundColorSpan textSpan = new ForegroundColorSpan(keywordsColor);
                    //indexOf是String的，所以这里将charsequence转为String
                    int index = text.toString().indexOf(keyword.toString());
                    builder.setSpan(textSpan,index,index+keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The size span covers exactly the color span's range; true makes spsize a dip
                    // value.
                    AbsoluteSizeSpan integerSpan = new AbsoluteSizeSpan(spsize,true);
                    builder.setSpan(integerSpan,index,index+keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Inner non-static class, so creating one needs an enclosing QNSpanUtils instance; the
     * suppression silences lint's demand for a Parcelable CREATOR on this span subclass.
     */
    @SuppressLint("ParcelCreator")
    class CustomTypefaceSpan extends TypefaceSpan {
        protected CustomTypefaceSpan(Typeface typeface){
            // The cast selects the String-family constructor with a null family; the stored
            // typeface, not a family name, is what applyTypeface sets.
            super((String) null);
            this.typeface = typeface;
        }

        private void applyTypeface(Paint paint,Typeface typeface){
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                // A paint with no typeface counts as plain style, so nothing needs faking.
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Example: old BOLD_ITALIC (3) and new ITALIC (2) give 3 & ~2 = 1, so only bold is
            // faked.
            int fake = oldStyle & ~typeface.getStyle();
            //判断是否需要模拟粗体
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            //判断是否需要模拟斜体
            if ((fake & Typeface.ITALIC) != 0) {
                // A negative horizontal skew leans glyphs right to imitate italics.
                paint.setTextSkewX(-0.25f);
            }
            paint.getShader();
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring with the same typeface as drawing keeps the laid-out width equal to the
            // drawn text's width.
            applyTypeface(paint, typeface);
            }

        private Typeface typeface;
    }

}
