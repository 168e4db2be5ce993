/*
 * Declares named int values as public static, non-final fields of a final class that cannot be
 * instantiated from outside, each value sharing the high half 0x7f0e. The abc_ group runs in
 * consecutive steps from 0x7f0e0091 to 0x7f0e00ab, and the remaining two fields sit well above it.
 */
package org.jetbrains.anko.generated.appcompatV7.listeners;

public final class R$string {
  public static int abc_action_bar_home_description = 0x7f0e0091;

  public static int abc_action_bar_up_description = 0x7f0e0092;

  public static int abc_action_menu_overflow_description = 0x7f0e0093;

  public static int abc_action_mode_done = 0x7f0e0094;

  public static int abc_activity_chooser_view_see_all = 0x7f0e0095;

  public static int abc_activitychooserview_choose_application = 0x7f0e0096;

  /**
   * abc_capital_off precedes abc_capital_on because 'f' precedes 'n', which gives it the lower
   * value, 0x7f0e0097.
   */
  public static int abc_capital_off = 0x7f0e0097;

  public static int abc_capital_on = 0x7f0e0098;

  public static int abc_menu_alt_shortcut_label = 0x7f0e0099;

  public static int abc_menu_ctrl_shortcut_label = 0x7f0e009a;

  public static int abc_menu_delete_shortcut_label = 0x7f0e009b;

  public static int abc_menu_enter_shortcut_label = 0x7f0e009c;

  public static int abc_menu_function_shortcut_label = 0x7f0e009d;

  public static int abc_menu_meta_shortcut_label = 0x7f0e009e;

  public static int abc_menu_shift_shortcut_label = 0x7f0e009f;

  public static int abc_menu_space_shortcut_label = 0x7f0e00a0;

  public static int abc_menu_sym_shortcut_label = 0x7f0e00a1;

  public static int abc_prepend_shortcut_label = 0x7f0e00a2;

  public static int abc_search_hint = 0x7f0e00a3;

  public static int abc_searchview_description_clear = 0x7f0e00a4;

  public static int abc_searchview_description_query = 0x7f0e00a5;

  public static int abc_searchview_description_search = 0x7f0e00a6;

  public static int abc_searchview_description_submit = 0x7f0e00a7;

  public static int abc_searchview_description_voice = 0x7f0e00a8;

  public static int abc_shareactionprovider_share_with = 0x7f0e00a9;

  public static int abc_shareactionprovider_share_with_application = 0x7f0e00aa;

  public static int abc_toolbar_collapse_description = 0x7f0e00ab;

  public static int search_menu_title = 0x7f0e063c;

  public static int status_bar_notification_info_overflow = 0x7f0e0668;

  /**
   * The private constructor is the only one, so the class is never instantiated elsewhere; its
   * static fields are set once, at class initialization.
   */
  private R$string() {
  }
}
