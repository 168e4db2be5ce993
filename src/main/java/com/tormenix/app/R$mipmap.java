/*
 * Pairs eighteen image names with the consecutive int identifiers 0x7f0c0000 to 0x7f0c0011, each
 * one above the last.
 */
package com.tormenix.app;

public final class R$mipmap {
    public static int compare_share_back = 0x7f0c0000;
    public static int compare_share_white = 0x7f0c0001;
    public static int compare_to_gray = 0x7f0c0002;
    public static int go_to_user_message = 0x7f0c0003;
    public static int guest_flag = 0x7f0c0004;
    public static int history_delete = 0x7f0c0005;
    public static int history_share = 0x7f0c0006;
    /**
     * The five ic_launcher names are separate entries, 0x7f0c0007 to 0x7f0c000b, so each variant
     * must be referenced by its own field.
     */
    public static int ic_launcher = 0x7f0c0007;
    public static int ic_launcher_beta = 0x7f0c0008;
    public static int ic_launcher_demo = 0x7f0c0009;
    public static int ic_launcher_fir = 0x7f0c000a;
    public static int ic_launcher_rc = 0x7f0c000b;
    public static int icon_del_operator = 0x7f0c000c;
    public static int icon_operator = 0x7f0c000d;
    public static int icon_square = 0x7f0c000e;
    public static int title_bar_cur_tab = 0x7f0c000f;
    public static int title_bar_logo_back = 0x7f0c0010;
    public static int title_bar_logo_back_gray = 0x7f0c0011;

    /**
     * Private; the class only holds static fields.
     */
    private R$mipmap() {
    }
}
