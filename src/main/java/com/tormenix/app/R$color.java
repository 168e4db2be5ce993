/*
 * Pairs colour names with int identifiers, all starting 0x7f05 and rising strictly down the list,
 * so each is distinct and differs from every value in the sibling tables, whose second byte is
 * never 0x05. A field holds only this identifier: the hex text inside names such as color_0078CC
 * or theme_006baf is part of the name and never the field's value. The fields are static and
 * non-final, so a switch cannot use them as case labels and any assignment is seen by every later
 * reader.
 */
package com.tormenix.app;

public final class R$color {
    public static int abc_search_url_text_normal = 0x7f05007e;
    public static int abc_search_url_text_pressed = 0x7f05007f;
    public static int abc_search_url_text_selected = 0x7f050080;
    public static int alpha_color = 0x7f05008b;
    public static int analayze_line_color = 0x7f05008c;
    /**
     * area_color_2F2F89 holds 0x7f05008f, not 0x2F2F89, so the name alone cannot be used to
     * compute the value.
     */
    public static int area_color_2F2F89 = 0x7f05008f;
    public static int bind_device_help_blue = 0x7f050097;
    public static int bind_device_help_green = 0x7f050098;
    public static int bind_device_help_purple = 0x7f050099;
    public static int bind_device_help_red = 0x7f05009a;
    public static int bind_device_help_yellow = 0x7f05009b;
    public static int black = 0x7f05009c;
    public static int black_alpha_10 = 0x7f05009d;
    public static int black_alpha_80 = 0x7f05009e;
    public static int black_alpha_85 = 0x7f05009f;
    public static int blue = 0x7f0500a0;
    /**
     * btn_blue jumps to 0x7f0500db from blue at 0x7f0500a0, the widest gap in this list, so a
     * field's position says nothing about its value.
     */
    public static int btn_blue = 0x7f0500db;
    public static int btn_red = 0x7f0500dc;
    public static int button_not_normal = 0x7f0500df;
    public static int button_red = 0x7f0500e0;
    /**
     * circle_inner (0x7f0500e6) and measure_circle_inner (0x7f050163) are distinct entries, as are
     * the middle and outer pairs, so swapping one name for its look-alike changes which entry a
     * caller gets.
     */
    public static int circle_bg = 0x7f0500e5;
    public static int circle_inner = 0x7f0500e6;
    public static int circle_middle = 0x7f0500e7;
    public static int circle_outer = 0x7f0500e8;
    public static int color1 = 0x7f0500e9;
    public static int color4 = 0x7f0500ea;
    /**
     * Names with capital hex digits, from color_000000_85 to color_FFDDEBF9, sort before
     * color_aaaaaa because capitals come before lowercase letters, and their values, 0x7f0500eb to
     * 0x7f0500fd, follow that order.
     */
    public static int color_000000_85 = 0x7f0500eb;
    public static int color_0078CC = 0x7f0500ec;
    public static int color_0A79C3 = 0x7f0500ed;
    public static int color_190A79C3 = 0x7f0500ee;
    public static int color_323333 = 0x7f0500ef;
    public static int color_333333 = 0x7f0500f0;
    public static int color_767676 = 0x7f0500f1;
    public static int color_80000000 = 0x7f0500f2;
    public static int color_959595 = 0x7f0500f3;
    public static int color_979899 = 0x7f0500f4;
    public static int color_A5000000 = 0x7f0500f5;
    public static int color_EC9F15 = 0x7f0500f6;
    public static int color_F66D28 = 0x7f0500f7;
    public static int color_FE864A = 0x7f0500f8;
    public static int color_FEB411 = 0x7f0500f9;
    public static int color_FF2E7BCD = 0x7f0500fa;
    public static int color_FF949894 = 0x7f0500fb;
    public static int color_FFD7D7D7 = 0x7f0500fc;
    public static int color_FFDDEBF9 = 0x7f0500fd;
    public static int color_aaaaaa = 0x7f0500fe;
    public static int color_blue_5dbfef = 0x7f0500ff;
    public static int color_f4901e = 0x7f050100;
    public static int color_fefefe = 0x7f050101;
    /**
     * The thirty-six color_gray_ names occupy the unbroken run 0x7f050102 to 0x7f050125; names of
     * six or eight hex digits mix freely in it because the order is by text, not by colour.
     */
    public static int color_gray_15999999 = 0x7f050102;
    public static int color_gray_1a1a1a = 0x7f050103;
    public static int color_gray_333333 = 0x7f050104;
    public static int color_gray_4c4c4c = 0x7f050105;
    public static int color_gray_4d4d4d = 0x7f050106;
    public static int color_gray_50000000 = 0x7f050107;
    public static int color_gray_50c9c9c9 = 0x7f050108;
    public static int color_gray_5d5b5b = 0x7f050109;
    public static int color_gray_666666 = 0x7f05010a;
    public static int color_gray_7fc9c9c9 = 0x7f05010b;
    public static int color_gray_808080 = 0x7f05010c;
    public static int color_gray_888888 = 0x7f05010d;
    public static int color_gray_999999 = 0x7f05010e;
    public static int color_gray_9c9c9c = 0x7f05010f;
    public static int color_gray_acadae = 0x7f050110;
    public static int color_gray_b3b3b3 = 0x7f050111;
    public static int color_gray_c8c9c9c9 = 0x7f050112;
    public static int color_gray_cccccc = 0x7f050113;
    public static int color_gray_cdcdcd = 0x7f050114;
    public static int color_gray_ceccc9 = 0x7f050115;
    public static int color_gray_dfdfdf = 0x7f050116;
    public static int color_gray_e0e0e0 = 0x7f050117;
    public static int color_gray_e5e5e5 = 0x7f050118;
    public static int color_gray_e6e6e6 = 0x7f050119;
    public static int color_gray_ececec = 0x7f05011a;
    public static int color_gray_ededed = 0x7f05011b;
    public static int color_gray_eeeeee = 0x7f05011c;
    public static int color_gray_f0f0f0 = 0x7f05011d;
    public static int color_gray_f2f2f2 = 0x7f05011e;
    public static int color_gray_f3ffff = 0x7f05011f;
    public static int color_gray_f4f4f4 = 0x7f050120;
    public static int color_gray_f74c31 = 0x7f050121;
    public static int color_gray_f9f9f9 = 0x7f050122;
    public static int color_gray_fafafa = 0x7f050123;
    public static int color_gray_fbfbf9 = 0x7f050124;
    public static int color_gray_fbfbfb = 0x7f050125;
    public static int color_style = 0x7f050126;
    /**
     * Values stop being consecutive here: default_edgeeffect_color jumps to 0x7f050132 from
     * color_style at 0x7f050126.
     */
    public static int default_edgeeffect_color = 0x7f050132;
    public static int download_app_btn_blue = 0x7f050144;
    public static int edittext_bg_gray = 0x7f050145;
    public static int edittext_stroke_blue = 0x7f050146;
    public static int exam_text_color = 0x7f050149;
    public static int food_calory_show_progress_bg = 0x7f05014a;
    public static int goals_line_color = 0x7f05014d;
    public static int gray_divider_line = 0x7f05014e;
    public static int height_bg_color = 0x7f05014f;
    public static int hint_color = 0x7f050152;
    public static int history_lv_bg = 0x7f050153;
    public static int how_to_bind_device = 0x7f050154;
    public static int list_divider_color = 0x7f050155;
    public static int location = 0x7f050156;
    public static int measure_circle_inner = 0x7f050163;
    public static int measure_circle_middle = 0x7f050164;
    public static int measure_circle_outer = 0x7f050165;
    public static int measure_text_color = 0x7f050166;
    public static int measuretimetv_text_color = 0x7f050167;
    public static int migration_banner_btn = 0x7f050168;
    public static int qq_login_activity = 0x7f050199;
    public static int r_all_white = 0x7f05019a;
    /**
     * r_man_color and r_woman_color are adjacent at 0x7f05019b and 0x7f05019c, while sex_blue_man
     * and sex_blue_woman are a separate pair at 0x7f0501aa and 0x7f0501ab; the two pairs share no
     * values.
     */
    public static int r_man_color = 0x7f05019b;
    public static int r_woman_color = 0x7f05019c;
    public static int selected = 0x7f0501a5;
    public static int service_chart_month = 0x7f0501a6;
    public static int service_chart_season = 0x7f0501a7;
    public static int service_chart_week = 0x7f0501a8;
    public static int service_chart_year = 0x7f0501a9;
    public static int sex_blue_man = 0x7f0501aa;
    public static int sex_blue_woman = 0x7f0501ab;
    public static int sex_choice_woman = 0x7f0501ac;
    public static int stroke_bg = 0x7f0501ad;
    public static int system_set_background = 0x7f0501b4;
    public static int system_set_black = 0x7f0501b5;
    public static int system_set_line = 0x7f0501b6;
    public static int tab_font_color = 0x7f0501b7;
    public static int text_enable = 0x7f0501b9;
    /**
     * themeColor_0fbfef sorts before theme_006baf because capital C comes before the underscore,
     * and the fourteen theme entries from 0x7f0501ba to 0x7f0501c7 run without a gap.
     */
    public static int themeColor_0fbfef = 0x7f0501ba;
    public static int theme_006baf = 0x7f0501bb;
    public static int theme_0078cb = 0x7f0501bc;
    public static int theme_00ca9d = 0x7f0501bd;
    public static int theme_03a9f4 = 0x7f0501be;
    public static int theme_30308a = 0x7f0501bf;
    public static int theme_8682a5 = 0x7f0501c0;
    public static int theme_89ce5c = 0x7f0501c1;
    public static int theme_9b539c = 0x7f0501c2;
    public static int theme_d14683 = 0x7f0501c3;
    public static int theme_f194bd = 0x7f0501c4;
    public static int theme_f64c73 = 0x7f0501c5;
    public static int theme_ff7143 = 0x7f0501c6;
    public static int theme_ffa827 = 0x7f0501c7;
    /**
     * transparent and white hold 0x7f0501ca and 0x7f0501cc; as plain ints the compiler cannot tell
     * them from literal colour numbers, so only the field name marks them as identifiers.
     */
    public static int transparent = 0x7f0501ca;
    public static int unselected = 0x7f0501cb;
    public static int white = 0x7f0501cc;
    public static int white_alpha_20 = 0x7f0501cd;
    public static int yolanda_agreement_color_one = 0x7f0501ce;
    /**
     * yolanda_agreement_color_two, 0x7f0501cf, is the largest value in the table.
     */
    public static int yolanda_agreement_color_two = 0x7f0501cf;

    /**
     * Private so the class, which only holds static fields, is never instantiated.
     */
    private R$color() {
    }
}
