/*
 * Maps layout names to integer identifiers beginning with 0x7f0b, stored in static non-final
 * fields whose values rise strictly in field order.
 */
package com.bigkoo.svprogresshud;

public final class R$layout {
	private R$layout() {
	}

	/**
	 * The first eight fields take the consecutive values 0x7f0b0000 to 0x7f0b0007; the next one
	 * jumps to 0x7f0b000d.
	 */
	public static int abc_action_bar_title_item = 0x7f0b0000;
	public static int abc_action_bar_up_container = 0x7f0b0001;
	public static int abc_action_menu_item_layout = 0x7f0b0002;
	public static int abc_action_menu_layout = 0x7f0b0003;
	public static int abc_action_mode_bar = 0x7f0b0004;
	public static int abc_action_mode_close_item_material = 0x7f0b0005;
	public static int abc_activity_chooser_view = 0x7f0b0006;
	public static int abc_activity_chooser_view_list_item = 0x7f0b0007;
	public static int abc_expanded_menu_layout = 0x7f0b000d;
	public static int abc_list_menu_item_checkbox = 0x7f0b000e;
	public static int abc_list_menu_item_icon = 0x7f0b000f;
	public static int abc_list_menu_item_layout = 0x7f0b0010;
	public static int abc_list_menu_item_radio = 0x7f0b0011;
	public static int abc_popup_menu_item_layout = 0x7f0b0013;
	public static int abc_screen_content_include = 0x7f0b0014;
	public static int abc_screen_simple = 0x7f0b0015;
	public static int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
	public static int abc_screen_toolbar = 0x7f0b0017;
	public static int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
	public static int abc_search_view = 0x7f0b0019;

	/**
	 * layout_svprogresshud, at 0x7f0b00de, stands apart from the abc_ run, which ends at
	 * 0x7f0b0019.
	 */
	public static int layout_svprogresshud = 0x7f0b00de;

	public static int support_simple_spinner_dropdown_item = 0x7f0b0233;
	/**
	 * view_svprogressdefault holds the highest value, 0x7f0b025b, which is 40 above
	 * support_simple_spinner_dropdown_item.
	 */
	public static int view_svprogressdefault = 0x7f0b025b;
}
