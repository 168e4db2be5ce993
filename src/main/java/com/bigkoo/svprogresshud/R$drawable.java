package com.bigkoo.svprogresshud;

/**
 * Maps drawable names to integer identifiers in static non-final fields, every value beginning
 * with 0x7f07 and rising strictly in field order across both groups. Nothing can instantiate the
 * class because its only constructor is private.
 */
public final class R$drawable {
	private R$drawable() {
	}

	/**
	 * The lowest value here is 0x7f0701fd, and the next is 0x7f0701ff, one value apart, so
	 * positions in this list do not map to value offsets.
	 */
	public static int abc_btn_check_material = 0x7f0701fd;
	public static int abc_btn_check_to_on_mtrl_000 = 0x7f0701ff;
	public static int abc_btn_check_to_on_mtrl_015 = 0x7f070200;
	public static int abc_btn_radio_material = 0x7f070203;
	/**
	 * From abc_btn_radio_to_on_mtrl_000 to abc_cab_background_top_mtrl_alpha, seven fields take
	 * the consecutive values 0x7f070205 to 0x7f07020b.
	 */
	public static int abc_btn_radio_to_on_mtrl_000 = 0x7f070205;
	public static int abc_btn_radio_to_on_mtrl_015 = 0x7f070206;
	public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070207;
	public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070208;
	public static int abc_cab_background_internal_bg = 0x7f070209;
	public static int abc_cab_background_top_material = 0x7f07020a;
	public static int abc_cab_background_top_mtrl_alpha = 0x7f07020b;
	public static int abc_edit_text_material = 0x7f07020e;
	public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f070212;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070214;
	public static int abc_ic_menu_cut_mtrl_alpha = 0x7f070215;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070217;
	public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070218;
	public static int abc_ic_menu_share_mtrl_alpha = 0x7f070219;
	public static int abc_item_background_holo_dark = 0x7f07021c;
	public static int abc_item_background_holo_light = 0x7f07021d;
	/**
	 * From abc_list_divider_mtrl_alpha to abc_popup_background_mtrl_mult, thirteen fields take the
	 * consecutive values 0x7f07021f to 0x7f07022b, the longest such run here.
	 */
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
	public static int abc_spinner_mtrl_am_alpha = 0x7f070237;
	public static int abc_switch_thumb_material = 0x7f07023b;
	public static int abc_switch_track_mtrl_alpha = 0x7f07023c;
	public static int abc_tab_indicator_material = 0x7f07023d;
	public static int abc_tab_indicator_mtrl_alpha = 0x7f07023e;
	public static int abc_textfield_activated_mtrl_alpha = 0x7f070243;
	public static int abc_textfield_default_mtrl_alpha = 0x7f070244;
	public static int abc_textfield_search_activated_mtrl_alpha = 0x7f070245;
	public static int abc_textfield_search_default_mtrl_alpha = 0x7f070246;
	public static int abc_textfield_search_material = 0x7f070247;

	/**
	 * The second group starts at 0x7f070287, 64 above the first group's last value of 0x7f070247,
	 * so the split between field groups matches a split in the values too.
	 */
	public static int bg_overlay_gradient = 0x7f070287;
	public static int bg_svprogresshuddefault = 0x7f070288;
	/**
	 * The four ic_svstatus_ drawables take the consecutive values 0x7f070373 to 0x7f070376, and
	 * the last of these is the highest in the class.
	 */
	public static int ic_svstatus_error = 0x7f070373;
	public static int ic_svstatus_info = 0x7f070374;
	public static int ic_svstatus_loading = 0x7f070375;
	public static int ic_svstatus_success = 0x7f070376;
}
