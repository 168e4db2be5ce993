/*
 * Maps dimension names to integer identifiers, each starting with 0x7f06, in static non-final
 * fields whose values rise strictly in field order. The private constructor leaves the fields as
 * the only way to use the class.
 */
package com.bigkoo.svprogresshud;

public final class R$dimen {
	private R$dimen() {
	}

	/**
	 * The first value is 0x7f060002 rather than the bare prefix, and later steps vary, as from
	 * 0x7f060002 to 0x7f060006, so no value can be computed from a field's position.
	 */
	public static int abc_action_bar_default_height_material = 0x7f060002;
	public static int abc_action_bar_icon_vertical_padding_material = 0x7f060006;
	/**
	 * Seven fields, from abc_action_bar_stacked_max_height to
	 * abc_action_button_min_width_overflow_material, hold the consecutive values 0x7f060009 to
	 * 0x7f06000f.
	 */
	public static int abc_action_bar_stacked_max_height = 0x7f060009;
	public static int abc_action_bar_stacked_tab_max_width = 0x7f06000a;
	public static int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000b;
	public static int abc_action_bar_subtitle_top_margin_material = 0x7f06000c;
	public static int abc_action_button_min_height_material = 0x7f06000d;
	public static int abc_action_button_min_width_material = 0x7f06000e;
	public static int abc_action_button_min_width_overflow_material = 0x7f06000f;
	public static int abc_config_prefDialogWidth = 0x7f060017;
	public static int abc_control_inset_material = 0x7f060019;
	public static int abc_control_padding_material = 0x7f06001a;
	public static int abc_dropdownitem_icon_width = 0x7f060029;
	public static int abc_dropdownitem_text_padding_left = 0x7f06002a;
	public static int abc_dropdownitem_text_padding_right = 0x7f06002b;
	public static int abc_panel_menu_list_width = 0x7f060034;
	public static int abc_search_view_preferred_width = 0x7f060037;
	/**
	 * The abc_text_size_ run is consecutive from 0x7f06003f to 0x7f060049, then passes over
	 * 0x7f06004a and resumes at 0x7f06004b.
	 */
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
	public static int abc_text_size_menu_material = 0x7f06004b;
	public static int abc_text_size_small_material = 0x7f06004c;
	public static int abc_text_size_subhead_material = 0x7f06004d;
	public static int abc_text_size_subtitle_material_toolbar = 0x7f06004e;
	public static int abc_text_size_title_material = 0x7f06004f;
	public static int abc_text_size_title_material_toolbar = 0x7f060050;
	/**
	 * After 0x7f060050 the values jump by 151, to 0x7f0600e7.
	 */
	public static int disabled_alpha_material_dark = 0x7f0600e7;
	public static int disabled_alpha_material_light = 0x7f0600e8;
	/**
	 * The svprogresshud-named dimensions sit at scattered values, from 0x7f06010d to 0x7f060163,
	 * placed among the others in name order.
	 */
	public static int margintop_svprogresshuddefault_msg = 0x7f06010d;
	public static int padding_svprogresshuddefault = 0x7f060150;
	public static int radius_svprogresshuddefault = 0x7f060158;
	/**
	 * size_image_bigloading, size_image_smallloading and size_minwidth_svprogresshuddefault take
	 * the adjacent values 0x7f060159 to 0x7f06015b.
	 */
	public static int size_image_bigloading = 0x7f060159;
	public static int size_image_smallloading = 0x7f06015a;
	public static int size_minwidth_svprogresshuddefault = 0x7f06015b;
	public static int textSize_svprogresshuddefault_msg = 0x7f060163;
}
