/*
 * Holds named int values as public static fields of a final class whose only constructor is
 * private, so the class is never instantiated outside itself and acts purely as a namespace for
 * these numbers. Every value shares the high half 0x7f06, and the low half rises as the field
 * names go up in character order, so the two orders match. No method reads or combines the fields
 * here. Callers read them directly, and since none is final, each read fetches the field's current
 * value when the code runs.
 */
package org.jetbrains.anko.generated.appcompatV7.listeners;

/**
 * The dollar sign is an ordinary identifier character here: R$dimen is a top-level class declared
 * in this file, so other code names it R$dimen rather than reaching it through an enclosing class.
 */
public final class R$dimen {
  /**
   * The field is static but not final, so it is not a constant expression: it cannot serve as a
   * switch case label or an annotation element value, and any class may assign it, changing what
   * every later reader sees.
   */
  public static int abc_action_bar_content_inset_material = 0x7f060000;

  /**
   * Name order decides position: abc_action_bar_content_inset_material sorts before
   * abc_action_bar_content_inset_with_nav because 'm' precedes 'w', and its value is one lower,
   * 0x7f060000 against 0x7f060001.
   */
  public static int abc_action_bar_content_inset_with_nav = 0x7f060001;

  public static int abc_action_bar_default_height_material = 0x7f060002;

  public static int abc_action_bar_default_padding_end_material = 0x7f060003;

  public static int abc_action_bar_default_padding_start_material = 0x7f060004;

  public static int abc_action_bar_elevation_material = 0x7f060005;

  public static int abc_action_bar_icon_vertical_padding_material = 0x7f060006;

  public static int abc_action_bar_overflow_padding_end_material = 0x7f060007;

  public static int abc_action_bar_overflow_padding_start_material = 0x7f060008;

  public static int abc_action_bar_stacked_max_height = 0x7f060009;

  public static int abc_action_bar_stacked_tab_max_width = 0x7f06000a;

  public static int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000b;

  public static int abc_action_bar_subtitle_top_margin_material = 0x7f06000c;

  public static int abc_action_button_min_height_material = 0x7f06000d;

  public static int abc_action_button_min_width_material = 0x7f06000e;

  public static int abc_action_button_min_width_overflow_material = 0x7f06000f;

  public static int abc_alert_dialog_button_bar_height = 0x7f060010;

  public static int abc_alert_dialog_button_dimen = 0x7f060011;

  public static int abc_button_inset_horizontal_material = 0x7f060012;

  public static int abc_button_inset_vertical_material = 0x7f060013;

  public static int abc_button_padding_horizontal_material = 0x7f060014;

  public static int abc_button_padding_vertical_material = 0x7f060015;

  public static int abc_cascading_menus_min_smallest_width = 0x7f060016;

  public static int abc_config_prefDialogWidth = 0x7f060017;

  public static int abc_control_corner_material = 0x7f060018;

  public static int abc_control_inset_material = 0x7f060019;

  public static int abc_control_padding_material = 0x7f06001a;

  public static int abc_dialog_corner_radius_material = 0x7f06001b;

  public static int abc_dialog_fixed_height_major = 0x7f06001c;

  public static int abc_dialog_fixed_height_minor = 0x7f06001d;

  public static int abc_dialog_fixed_width_major = 0x7f06001e;

  public static int abc_dialog_fixed_width_minor = 0x7f06001f;

  public static int abc_dialog_list_padding_bottom_no_buttons = 0x7f060020;

  public static int abc_dialog_list_padding_top_no_title = 0x7f060021;

  public static int abc_dialog_min_width_major = 0x7f060022;

  public static int abc_dialog_min_width_minor = 0x7f060023;

  public static int abc_dialog_padding_material = 0x7f060024;

  public static int abc_dialog_padding_top_material = 0x7f060025;

  public static int abc_dialog_title_divider_material = 0x7f060026;

  public static int abc_disabled_alpha_material_dark = 0x7f060027;

  public static int abc_disabled_alpha_material_light = 0x7f060028;

  public static int abc_dropdownitem_icon_width = 0x7f060029;

  public static int abc_dropdownitem_text_padding_left = 0x7f06002a;

  public static int abc_dropdownitem_text_padding_right = 0x7f06002b;

  public static int abc_edit_text_inset_bottom_material = 0x7f06002c;

  public static int abc_edit_text_inset_horizontal_material = 0x7f06002d;

  public static int abc_edit_text_inset_top_material = 0x7f06002e;

  public static int abc_floating_window_z = 0x7f06002f;

  /**
   * The low half jumps from 0x002f to 0x0033 here, skipping three values, so the numbers are not a
   * dense count of the fields in this class and a value cannot be worked out from a field's
   * position.
   */
  public static int abc_list_item_padding_horizontal_material = 0x7f060033;

  public static int abc_panel_menu_list_width = 0x7f060034;

  public static int abc_progress_bar_height_material = 0x7f060035;

  public static int abc_search_view_preferred_height = 0x7f060036;

  public static int abc_search_view_preferred_width = 0x7f060037;

  public static int abc_seekbar_track_background_height_material = 0x7f060038;

  public static int abc_seekbar_track_progress_height_material = 0x7f060039;

  public static int abc_select_dialog_padding_start_material = 0x7f06003a;

  /**
   * Another gap: from 0x003a to 0x003e, again skipping three values.
   */
  public static int abc_switch_padding = 0x7f06003e;

  public static int abc_text_size_body_1_material = 0x7f06003f;

  public static int abc_text_size_body_2_material = 0x7f060040;

  public static int abc_text_size_button_material = 0x7f060041;

  public static int abc_text_size_caption_material = 0x7f060042;

  public static int abc_text_size_display_1_material = 0x7f060043;

  public static int abc_text_size_display_2_material = 0x7f060044;

  public static int abc_text_size_display_3_material = 0x7f060045;

  public static int abc_text_size_display_4_material = 0x7f060046;

  public static int abc_text_size_headline_material = 0x7f060047;

  public static int abc_text_size_large_material = 0x7f060048;

  public static int abc_text_size_medium_material = 0x7f060049;

  public static int abc_text_size_menu_header_material = 0x7f06004a;

  public static int abc_text_size_menu_material = 0x7f06004b;

  public static int abc_text_size_small_material = 0x7f06004c;

  public static int abc_text_size_subhead_material = 0x7f06004d;

  public static int abc_text_size_subtitle_material_toolbar = 0x7f06004e;

  public static int abc_text_size_title_material = 0x7f06004f;

  /**
   * abc_text_size_title_material_toolbar comes right after abc_text_size_title_material (0x004f,
   * then 0x0050) because a name sorts after any name that is its own prefix.
   */
  public static int abc_text_size_title_material_toolbar = 0x7f060050;

  /**
   * The low half leaps here from 0x0050 to 0x00b2, the largest jump so far, while the character
   * order of the names simply moves on from the abc_ group to compat_.
   */
  public static int compat_button_inset_horizontal_material = 0x7f0600b2;

  public static int compat_button_inset_vertical_material = 0x7f0600b3;

  public static int compat_button_padding_horizontal_material = 0x7f0600b4;

  public static int compat_button_padding_vertical_material = 0x7f0600b5;

  public static int compat_control_corner_material = 0x7f0600b6;

  public static int compat_notification_large_icon_max_height = 0x7f0600b7;

  public static int compat_notification_large_icon_max_width = 0x7f0600b8;

  /**
   * disabled_alpha_material_dark and abc_disabled_alpha_material_dark differ only by prefix yet
   * hold distinct values, 0x7f0600e7 and 0x7f060027, so one cannot stand in for the other.
   */
  public static int disabled_alpha_material_dark = 0x7f0600e7;

  public static int disabled_alpha_material_light = 0x7f0600e8;

  public static int highlight_alpha_material_colored = 0x7f060103;

  public static int highlight_alpha_material_dark = 0x7f060104;

  public static int highlight_alpha_material_light = 0x7f060105;

  public static int hint_alpha_material_dark = 0x7f060106;

  public static int hint_alpha_material_light = 0x7f060107;

  public static int hint_pressed_alpha_material_dark = 0x7f060108;

  public static int hint_pressed_alpha_material_light = 0x7f060109;

  public static int notification_action_icon_size = 0x7f060141;

  public static int notification_action_text_size = 0x7f060142;

  public static int notification_big_circle_margin = 0x7f060143;

  public static int notification_content_margin_start = 0x7f060144;

  public static int notification_large_icon_height = 0x7f060145;

  public static int notification_large_icon_width = 0x7f060146;

  public static int notification_main_column_padding_top = 0x7f060147;

  public static int notification_media_narrow_margin = 0x7f060148;

  public static int notification_right_icon_size = 0x7f060149;

  public static int notification_right_side_padding_top = 0x7f06014a;

  public static int notification_small_icon_background_padding = 0x7f06014b;

  public static int notification_small_icon_size_as_large = 0x7f06014c;

  public static int notification_subtext_size = 0x7f06014d;

  public static int notification_top_pad = 0x7f06014e;

  public static int notification_top_pad_large_text = 0x7f06014f;

  public static int subtitle_corner_radius = 0x7f06015f;

  public static int subtitle_outline_width = 0x7f060160;

  public static int subtitle_shadow_offset = 0x7f060161;

  public static int subtitle_shadow_radius = 0x7f060162;

  public static int tooltip_corner_radius = 0x7f060166;

  public static int tooltip_horizontal_padding = 0x7f060167;

  public static int tooltip_margin = 0x7f060168;

  public static int tooltip_precise_anchor_extra_offset = 0x7f060169;

  public static int tooltip_precise_anchor_threshold = 0x7f06016a;

  public static int tooltip_vertical_padding = 0x7f06016b;

  public static int tooltip_y_offset_non_touch = 0x7f06016c;

  public static int tooltip_y_offset_touch = 0x7f06016d;

  /**
   * The private constructor is the only one declared, so no other class can create an instance,
   * and the final class cannot be extended, which leaves the static fields as its whole use. The
   * field initializers above run once, when the class is first initialized, for example on the
   * first read of any of these fields.
   */
  private R$dimen() {
  }
}
