/*
 * Declares named int values as public static, non-final fields of a final class that cannot be
 * instantiated from outside, so the fields are its whole content. Each value has the high half
 * 0x7f07, and values climb with the character order of the names, though not one step at a time.
 * Code that uses them reads each field at run time, so an assignment anywhere would change the
 * value every reader sees.
 */
package org.jetbrains.anko.generated.appcompatV7.listeners;

/**
 * R$dimen declares fields laid out the same way, but every value here starts 0x7f07 instead of
 * 0x7f06, so a value from one class never equals a value from the other.
 */
public final class R$drawable {
  /**
   * The first value here is 0x7f0701fa, not 0x7f070000, so in this class the low half does not
   * start at zero.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f0701fa;

  public static int abc_action_bar_item_background_material = 0x7f0701fb;

  public static int abc_btn_borderless_material = 0x7f0701fc;

  public static int abc_btn_check_material = 0x7f0701fd;

  /**
   * 0x7f0701fd to 0x7f0701ff skips 0x7f0701fe, one of several gaps, so neighbouring names need not
   * hold neighbouring values.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f0701ff;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f070200;

  public static int abc_btn_colored_material = 0x7f070201;

  public static int abc_btn_default_mtrl_shape = 0x7f070202;

  public static int abc_btn_radio_material = 0x7f070203;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f070205;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f070206;

  /**
   * Numeric suffixes compare as characters, not numbers: 00001 sorts before 00012 because '0'
   * precedes '1' at the fourth digit, matching the values 0x7f070207 and 0x7f070208.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070207;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070208;

  public static int abc_cab_background_internal_bg = 0x7f070209;

  public static int abc_cab_background_top_material = 0x7f07020a;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f07020b;

  public static int abc_control_background_material = 0x7f07020c;

  public static int abc_dialog_material_background = 0x7f07020d;

  public static int abc_edit_text_material = 0x7f07020e;

  public static int abc_ic_ab_back_material = 0x7f07020f;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f070210;

  public static int abc_ic_clear_material = 0x7f070211;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f070212;

  public static int abc_ic_go_search_api_material = 0x7f070213;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070214;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f070215;

  public static int abc_ic_menu_overflow_material = 0x7f070216;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070217;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070218;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f070219;

  public static int abc_ic_search_api_material = 0x7f07021a;

  public static int abc_ic_voice_search_api_material = 0x7f07021b;

  public static int abc_item_background_holo_dark = 0x7f07021c;

  public static int abc_item_background_holo_light = 0x7f07021d;

  public static int abc_list_divider_material = 0x7f07021e;

  public static int abc_list_divider_mtrl_alpha = 0x7f07021f;

  public static int abc_list_focused_holo = 0x7f070220;

  public static int abc_list_longpressed_holo = 0x7f070221;

  public static int abc_list_pressed_holo_dark = 0x7f070222;

  public static int abc_list_pressed_holo_light = 0x7f070223;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f070224;

  public static int abc_list_selector_background_transition_holo_light = 0x7f070225;

  public static int abc_list_selector_disabled_holo_dark = 0x7f070226;

  public static int abc_list_selector_disabled_holo_light = 0x7f070227;

  public static int abc_list_selector_holo_dark = 0x7f070228;

  public static int abc_list_selector_holo_light = 0x7f070229;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f07022a;

  public static int abc_popup_background_mtrl_mult = 0x7f07022b;

  public static int abc_ratingbar_indicator_material = 0x7f07022c;

  public static int abc_ratingbar_material = 0x7f07022d;

  public static int abc_ratingbar_small_material = 0x7f07022e;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f07022f;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070230;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070231;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f070232;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f070233;

  public static int abc_seekbar_thumb_material = 0x7f070234;

  public static int abc_seekbar_tick_mark_material = 0x7f070235;

  public static int abc_seekbar_track_material = 0x7f070236;

  public static int abc_spinner_mtrl_am_alpha = 0x7f070237;

  public static int abc_spinner_textfield_background_material = 0x7f070238;

  public static int abc_switch_thumb_material = 0x7f07023b;

  public static int abc_switch_track_mtrl_alpha = 0x7f07023c;

  public static int abc_tab_indicator_material = 0x7f07023d;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f07023e;

  public static int abc_text_cursor_material = 0x7f07023f;

  /**
   * Three values, 0x7f070240 to 0x7f070242, are skipped between abc_text_cursor_material and this
   * field.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f070243;

  public static int abc_textfield_default_mtrl_alpha = 0x7f070244;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f070245;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f070246;

  public static int abc_textfield_search_material = 0x7f070247;

  public static int abc_vector_test = 0x7f070248;

  /**
   * From 0x7f070248 the values jump to 0x7f070431 with no field declared in between, so the
   * notification group sits far above the abc_ group.
   */
  public static int notification_action_background = 0x7f070431;

  public static int notification_bg = 0x7f070432;

  public static int notification_bg_low = 0x7f070433;

  public static int notification_bg_low_normal = 0x7f070434;

  public static int notification_bg_low_pressed = 0x7f070435;

  public static int notification_bg_normal = 0x7f070436;

  public static int notification_bg_normal_pressed = 0x7f070437;

  public static int notification_icon_background = 0x7f070438;

  public static int notification_template_icon_bg = 0x7f070439;

  public static int notification_template_icon_low_bg = 0x7f07043a;

  public static int notification_tile_bg = 0x7f07043b;

  public static int notify_panel_notification_icon_bg = 0x7f07043c;

  /**
   * Another large jump, from 0x7f07043c to 0x7f070720, leads to the two highest values in the
   * class.
   */
  public static int tooltip_frame_dark = 0x7f070720;

  public static int tooltip_frame_light = 0x7f070721;

  /**
   * The only constructor is private, so instances can't be made elsewhere; the static fields are
   * set once, when the class is first initialized.
   */
  private R$drawable() {
  }
}
