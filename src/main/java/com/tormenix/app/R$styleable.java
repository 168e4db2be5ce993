/*
 * Maps custom view attributes to styleable lookups. Each int[] lists attribute resource ids in
 * ascending order, and each companion int is a position in that array, so the value read from a
 * TypedArray at that position belongs to that attribute. Every group's positions run from 0 up to
 * its array length minus one, with no gaps.
 */
package com.tormenix.app;

/**
 * Arrays and positions must change together, since a position that no longer matches its array
 * slot reads another attribute's value.
 */
public final class R$styleable {
    /**
     * Two ids: CircleImageView_border_color is 0 and CircleImageView_border_width is 1, so a
     * TypedArray obtained with this array yields the border width at index 1.
     */
    public static int[] CircleImageView = {2130903111, 2130903112};
    public static int CircleImageView_border_color =0;
    public static int CircleImageView_border_width =1;

    /**
     * Fourteen ids in consecutive ascending order, and the fourteen CircleSeekBar_ positions below
     * cover 0 to 13; for example, CircleSeekBar_wheel_max_process at 5 is the sixth id.
     */
    public static int[] CircleSeekBar = {
            2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802,
            2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808,
            2130903809, 2130903810
    };
    /**
     * The position names run in alphabetical order, and that order is also the order of their ids
     * in the array above.
     */
    public static int CircleSeekBar_wheel_can_touch =0;
    public static int CircleSeekBar_wheel_cur_process =1;
    public static int CircleSeekBar_wheel_has_cache =2;
    public static int CircleSeekBar_wheel_has_pointer_shadow =3;
    public static int CircleSeekBar_wheel_has_wheel_shadow =4;
    public static int CircleSeekBar_wheel_max_process =5;
    public static int CircleSeekBar_wheel_pointer_color =6;
    public static int CircleSeekBar_wheel_pointer_radius =7;
    public static int CircleSeekBar_wheel_pointer_shadow_radius =8;
    public static int CircleSeekBar_wheel_reached_color =9;
    public static int CircleSeekBar_wheel_reached_width =10;
    public static int CircleSeekBar_wheel_shadow_radius =11;
    public static int CircleSeekBar_wheel_unreached_color =12;
    public static int CircleSeekBar_wheel_unreached_width =13;
    /**
     * Six ids, with CropImageView_cropStyle at 5 reading the last slot.
     */
    public static int[] CropImageView = {
            2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256
    };
    public static int CropImageView_cropBorderColor =0;
    public static int CropImageView_cropBorderWidth =1;
    public static int CropImageView_cropFocusHeight =2;
    public static int CropImageView_cropFocusWidth =3;
    public static int CropImageView_cropMaskColor =4;
    public static int CropImageView_cropStyle =5;
    /**
     * Seven ids that are not consecutive, so a position cannot be worked out from an id by
     * subtraction; use the named constant, for example MySwitchButton_textSize at 5.
     */
    public static int[] MySwitchButton = {
            2130903092, 2130903461, 2130903590, 2130903748, 2130903755, 2130903757,
            2130903759
    };
    public static int MySwitchButton_backRectColor =0;
    public static int MySwitchButton_leftText =1;
    public static int MySwitchButton_rightText =2;
    public static int MySwitchButton_textCheckedColor =3;
    public static int MySwitchButton_textPadding =4;
    public static int MySwitchButton_textSize =5;
    public static int MySwitchButton_textUnCheckedColor =6;
    /**
     * Ten ids, with NumberPicker_virtualButtonPressedDrawable at 9 reading the last one.
     */
    public static int[] NumberPicker = {
            2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903652,
            2130903653, 2130903654, 2130903669, 2130903795
    };
    public static int NumberPicker_internalLayout =0;
    public static int NumberPicker_internalMaxHeight =1;
    public static int NumberPicker_internalMaxWidth =2;
    public static int NumberPicker_internalMinHeight =3;
    public static int NumberPicker_internalMinWidth =4;
    public static int NumberPicker_selectionDivider =5;
    public static int NumberPicker_selectionDividerHeight =6;
    public static int NumberPicker_selectionDividersDistance =7;
    public static int NumberPicker_solidColor =8;
    public static int NumberPicker_virtualButtonPressedDrawable =9;
    /**
     * Fourteen non-consecutive ids matched by positions 0 to 13; ProgressWheel_text at 11 is the
     * twelfth id.
     */
    public static int[] ProgressWheel = {
            2130903098, 2130903100, 2130903101, 2130903196, 2130903242, 2130903243,
            2130903259, 2130903585, 2130903591, 2130903592, 2130903672, 2130903725,
            2130903749, 2130903756
    };
    public static int ProgressWheel_barColor =0;
    public static int ProgressWheel_barProgressLength =1;
    public static int ProgressWheel_barWidth =2;
    public static int ProgressWheel_circleColor =3;
    public static int ProgressWheel_contourColor =4;
    public static int ProgressWheel_contourSize =5;
    public static int ProgressWheel_delayMillis =6;
    public static int ProgressWheel_radius =7;
    public static int ProgressWheel_rimColor =8;
    public static int ProgressWheel_rimWidth =9;
    public static int ProgressWheel_spinSpeed =10;
    public static int ProgressWheel_text =11;
    public static int ProgressWheel_textColor =12;
    public static int ProgressWheel_textProgressSize =13;
    /**
     * Eleven consecutive ids, and the RulerView_rv_ positions 0 to 10 follow them one to one.
     */
    public static int[] RulerView = {
            2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616,
            2130903617, 2130903618, 2130903619, 2130903620, 2130903621
    };
    public static int RulerView_rv_item_cell_count =0;
    public static int RulerView_rv_item_font_color =1;
    public static int RulerView_rv_item_font_size =2;
    public static int RulerView_rv_item_value =3;
    public static int RulerView_rv_item_width =4;
    public static int RulerView_rv_rule_color =5;
    public static int RulerView_rv_rule_default_cell =6;
    public static int RulerView_rv_rule_default_value =7;
    public static int RulerView_rv_short_height =8;
    public static int RulerView_rv_value_font_color =9;
    public static int RulerView_rv_value_font_size =10;
    /**
     * Eighteen consecutive ids, the largest group here; SwitchButton_sb_uncheckcircle_width at 17
     * is the final slot.
     */
    public static int[] SwitchButton = {
            2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627,
            2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633,
            2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639
    };
    public static int SwitchButton_sb_background =0;
    public static int SwitchButton_sb_border_width =1;
    public static int SwitchButton_sb_button_color =2;
    public static int SwitchButton_sb_checked =3;
    public static int SwitchButton_sb_checked_color =4;
    public static int SwitchButton_sb_checkline_color =5;
    public static int SwitchButton_sb_checkline_width =6;
    public static int SwitchButton_sb_effect_duration =7;
    public static int SwitchButton_sb_enable_effect =8;
    public static int SwitchButton_sb_shadow_color =9;
    public static int SwitchButton_sb_shadow_effect =10;
    public static int SwitchButton_sb_shadow_offset =11;
    public static int SwitchButton_sb_shadow_radius =12;
    public static int SwitchButton_sb_show_indicator =13;
    public static int SwitchButton_sb_uncheck_color =14;
    public static int SwitchButton_sb_uncheckcircle_color =15;
    public static int SwitchButton_sb_uncheckcircle_radius =16;
    public static int SwitchButton_sb_uncheckcircle_width =17;

    /**
     * The private constructor keeps the class from being instantiated, so its members are reached
     * through the static fields.
     */
    private R$styleable() {}
}
