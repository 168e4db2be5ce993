/*
 * Declares named int values as public static, non-final fields of a final class that cannot be
 * instantiated from outside. Values share the high half 0x7f0b and rise with the character order
 * of the names. The abc_ group runs without a gap from 0x7f0b0000 to 0x7f0b001b, one step per
 * field.
 */
package org.jetbrains.anko.generated.appcompatV7.listeners;

public final class R$layout {
  public static int abc_action_bar_title_item = 0x7f0b0000;

  public static int abc_action_bar_up_container = 0x7f0b0001;

  public static int abc_action_menu_item_layout = 0x7f0b0002;

  public static int abc_action_menu_layout = 0x7f0b0003;

  public static int abc_action_mode_bar = 0x7f0b0004;

  public static int abc_action_mode_close_item_material = 0x7f0b0005;

  public static int abc_activity_chooser_view = 0x7f0b0006;

  public static int abc_activity_chooser_view_list_item = 0x7f0b0007;

  public static int abc_alert_dialog_button_bar_material = 0x7f0b0008;

  public static int abc_alert_dialog_material = 0x7f0b0009;

  public static int abc_alert_dialog_title_material = 0x7f0b000a;

  public static int abc_cascading_menu_item_layout = 0x7f0b000b;

  public static int abc_dialog_title_material = 0x7f0b000c;

  public static int abc_expanded_menu_layout = 0x7f0b000d;

  public static int abc_list_menu_item_checkbox = 0x7f0b000e;

  public static int abc_list_menu_item_icon = 0x7f0b000f;

  public static int abc_list_menu_item_layout = 0x7f0b0010;

  public static int abc_list_menu_item_radio = 0x7f0b0011;

  public static int abc_popup_menu_header_item_layout = 0x7f0b0012;

  public static int abc_popup_menu_item_layout = 0x7f0b0013;

  public static int abc_screen_content_include = 0x7f0b0014;

  public static int abc_screen_simple = 0x7f0b0015;

  public static int abc_screen_simple_overlay_action_mode = 0x7f0b0016;

  public static int abc_screen_toolbar = 0x7f0b0017;

  public static int abc_search_dropdown_item_icons_2line = 0x7f0b0018;

  public static int abc_search_view = 0x7f0b0019;

  public static int abc_select_dialog_material = 0x7f0b001a;

  public static int abc_tooltip = 0x7f0b001b;

  /**
   * The low half jumps from 0x001b to 0x00ff before the notification group, which again runs in
   * consecutive steps up to 0x7f0b010d.
   */
  public static int notification_action = 0x7f0b00ff;

  public static int notification_action_tombstone = 0x7f0b0100;

  public static int notification_media_action = 0x7f0b0101;

  public static int notification_media_cancel_action = 0x7f0b0102;

  public static int notification_template_big_media = 0x7f0b0103;

  public static int notification_template_big_media_custom = 0x7f0b0104;

  /**
   * notification_template_big_media_narrow comes after notification_template_big_media_custom
   * because 'c' precedes 'n', and before its own _custom extension.
   */
  public static int notification_template_big_media_narrow = 0x7f0b0105;

  public static int notification_template_big_media_narrow_custom = 0x7f0b0106;

  public static int notification_template_custom_big = 0x7f0b0107;

  public static int notification_template_icon_group = 0x7f0b0108;

  public static int notification_template_lines_media = 0x7f0b0109;

  public static int notification_template_media = 0x7f0b010a;

  public static int notification_template_media_custom = 0x7f0b010b;

  public static int notification_template_part_chronometer = 0x7f0b010c;

  public static int notification_template_part_time = 0x7f0b010d;

  public static int select_dialog_item_material = 0x7f0b0222;

  public static int select_dialog_multichoice_material = 0x7f0b0223;

  public static int select_dialog_singlechoice_material = 0x7f0b0224;

  public static int support_simple_spinner_dropdown_item = 0x7f0b0233;

  /**
   * The private constructor is the only one, so no instances are made outside the class; the
   * fields are set at class initialization.
   */
  private R$layout() {
  }
}
