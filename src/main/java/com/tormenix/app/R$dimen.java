/*
 * Pairs dimension names with int identifiers, all starting 0x7f06 and rising down the list; a
 * field is an identifier, not a size.
 */
package com.tormenix.app;

public final class R$dimen {
    public static int activity_horizontal_margin = 0x7f060051;
    public static int activity_vertical_margin = 0x7f060052;
    /**
     * The seven chart_ and circular_progress_ names take the unbroken run 0x7f0600ab to
     * 0x7f0600b1.
     */
    public static int chart_indicator_height = 0x7f0600ab;
    public static int chart_indicator_img_padding = 0x7f0600ac;
    public static int chart_margin_titlebar_top = 0x7f0600ad;
    public static int circular_progress_border_width = 0x7f0600ae;
    public static int circular_progress_large_size = 0x7f0600af;
    public static int circular_progress_normal_size = 0x7f0600b0;
    public static int circular_progress_small_size = 0x7f0600b1;
    /**
     * font_size12_3 lies between font_size12 and font_size13 because the order is by text; the
     * nineteen font_size names run without a gap from 0x7f0600f0 to 0x7f060102.
     */
    public static int font_size10 = 0x7f0600f0;
    public static int font_size11 = 0x7f0600f1;
    public static int font_size12 = 0x7f0600f2;
    public static int font_size12_3 = 0x7f0600f3;
    public static int font_size13 = 0x7f0600f4;
    public static int font_size13_3 = 0x7f0600f5;
    public static int font_size14 = 0x7f0600f6;
    public static int font_size14_6 = 0x7f0600f7;
    public static int font_size15 = 0x7f0600f8;
    public static int font_size15_3 = 0x7f0600f9;
    public static int font_size16 = 0x7f0600fa;
    public static int font_size17 = 0x7f0600fb;
    public static int font_size18 = 0x7f0600fc;
    public static int font_size19 = 0x7f0600fd;
    public static int font_size20 = 0x7f0600fe;
    public static int font_size21 = 0x7f0600ff;
    public static int font_size22 = 0x7f060100;
    public static int font_size23 = 0x7f060101;
    public static int font_size25 = 0x7f060102;
    public static int text_btn_height = 0x7f060164;
    public static int title_bar_height = 0x7f060165;

    /**
     * Private; the class is never instantiated.
     */
    private R$dimen() {
    }
}
