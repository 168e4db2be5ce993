/*
 * Pairs attribute names with int identifiers, all starting 0x7f03 and rising down the list. The
 * fields are static but not final, so they are not compile-time constants: each read fetches the
 * current value at run time, a switch cannot use them as case labels, and a write from any class
 * changes the number for every later reader.
 */
package com.tormenix.app;

public final class R$attr {
    public static int backRectColor = 0x7f03005c;
    public static int barColor = 0x7f030062;
    public static int barProgressLength = 0x7f030064;
    public static int barWidth = 0x7f030065;
    public static int border_color = 0x7f03006f;
    public static int border_width = 0x7f030070;
    public static int circleColor = 0x7f0300c4;
    public static int contourColor = 0x7f0300f2;
    public static int contourSize = 0x7f0300f3;
    public static int cropBorderColor = 0x7f0300fb;
    public static int cropBorderWidth = 0x7f0300fc;
    public static int cropFocusHeight = 0x7f0300fd;
    public static int cropFocusWidth = 0x7f0300fe;
    public static int cropMaskColor = 0x7f0300ff;
    public static int cropStyle = 0x7f030100;
    public static int delayMillis = 0x7f030103;
    public static int internalLayout = 0x7f030167;
    public static int internalMaxHeight = 0x7f030168;
    public static int internalMaxWidth = 0x7f030169;
    public static int internalMinHeight = 0x7f03016a;
    public static int internalMinWidth = 0x7f03016b;
    public static int leftText = 0x7f0301cd;
    public static int numberPickerStyle = 0x7f030210;
    public static int radius = 0x7f030249;
    public static int rightText = 0x7f03024e;
    public static int rimColor = 0x7f03024f;
    public static int rimWidth = 0x7f030250;
    /**
     * The eleven rv_ names take the unbroken run 0x7f030263 to 0x7f03026d; still look each one up
     * by name, since nothing here ties a name to its offset in the run.
     */
    public static int rv_item_cell_count = 0x7f030263;
    public static int rv_item_font_color = 0x7f030264;
    public static int rv_item_font_size = 0x7f030265;
    public static int rv_item_value = 0x7f030266;
    public static int rv_item_width = 0x7f030267;
    public static int rv_rule_color = 0x7f030268;
    public static int rv_rule_default_cell = 0x7f030269;
    public static int rv_rule_default_value = 0x7f03026a;
    public static int rv_short_height = 0x7f03026b;
    public static int rv_value_font_color = 0x7f03026c;
    public static int rv_value_font_size = 0x7f03026d;
    /**
     * The eighteen sb_ names continue straight on from 0x7f03026e to 0x7f03027f, so every sb_
     * value is above every rv_ value.
     */
    public static int sb_background = 0x7f03026e;
    public static int sb_border_width = 0x7f03026f;
    public static int sb_button_color = 0x7f030270;
    public static int sb_checked = 0x7f030271;
    public static int sb_checked_color = 0x7f030272;
    public static int sb_checkline_color = 0x7f030273;
    public static int sb_checkline_width = 0x7f030274;
    public static int sb_effect_duration = 0x7f030275;
    public static int sb_enable_effect = 0x7f030276;
    public static int sb_shadow_color = 0x7f030277;
    public static int sb_shadow_effect = 0x7f030278;
    public static int sb_shadow_offset = 0x7f030279;
    public static int sb_shadow_radius = 0x7f03027a;
    public static int sb_show_indicator = 0x7f03027b;
    public static int sb_uncheck_color = 0x7f03027c;
    public static int sb_uncheckcircle_color = 0x7f03027d;
    public static int sb_uncheckcircle_radius = 0x7f03027e;
    public static int sb_uncheckcircle_width = 0x7f03027f;
    /**
     * selectionDividerHeight comes before selectionDividersDistance because capital H sorts before
     * lowercase s, and the values 0x7f03028d and 0x7f03028e follow that order.
     */
    public static int selectionDivider = 0x7f03028c;
    public static int selectionDividerHeight = 0x7f03028d;
    public static int selectionDividersDistance = 0x7f03028e;
    public static int solidColor = 0x7f03029d;
    public static int spinSpeed = 0x7f0302a0;
    /**
     * text (0x7f0302d5) and textColor (0x7f0302ed) are separate entries; a name that is a prefix
     * of another still gets its own value.
     */
    public static int text = 0x7f0302d5;
    public static int textCheckedColor = 0x7f0302ec;
    public static int textColor = 0x7f0302ed;
    public static int textPadding = 0x7f0302f3;
    public static int textProgressSize = 0x7f0302f4;
    public static int textSize = 0x7f0302f5;
    public static int textUnCheckedColor = 0x7f0302f7;
    public static int virtualButtonPressedDrawable = 0x7f03031b;
    /**
     * The fourteen wheel_ names hold the largest values in the table, 0x7f03031d to 0x7f03032a, in
     * one unbroken run.
     */
    public static int wheel_can_touch = 0x7f03031d;
    public static int wheel_cur_process = 0x7f03031e;
    public static int wheel_has_cache = 0x7f03031f;
    public static int wheel_has_pointer_shadow = 0x7f030320;
    public static int wheel_has_wheel_shadow = 0x7f030321;
    public static int wheel_max_process = 0x7f030322;
    public static int wheel_pointer_color = 0x7f030323;
    public static int wheel_pointer_radius = 0x7f030324;
    public static int wheel_pointer_shadow_radius = 0x7f030325;
    public static int wheel_reached_color = 0x7f030326;
    public static int wheel_reached_width = 0x7f030327;
    public static int wheel_shadow_radius = 0x7f030328;
    public static int wheel_unreached_color = 0x7f030329;
    public static int wheel_unreached_width = 0x7f03032a;

    /**
     * Private constructor: the class is only a holder of static fields and is never instantiated.
     */
    private R$attr() {
    }
}
