/*
 * Maps color names to integer identifiers in static, non-final fields whose values all begin with
 * 0x7f05. The values rise strictly from the first field to the last, matching the order of the
 * names. The private constructor blocks instantiation, and each value is set once when the class
 * is initialised.
 */
package com.bigkoo.svprogresshud;

public final class R$color {
	private R$color() {
	}

	/**
	 * Dark and light variants sit in adjacent pairs with dark first, here 0x7f050000 and
	 * 0x7f050001.
	 */
	public static int abc_background_cache_hint_selector_material_dark = 0x7f050000;
	public static int abc_background_cache_hint_selector_material_light = 0x7f050001;
	/**
	 * The step from 0x7f050001 to 0x7f050009 passes over seven values, so the identifiers here are
	 * not contiguous.
	 */
	public static int abc_primary_text_disable_only_material_dark = 0x7f050009;
	public static int abc_primary_text_disable_only_material_light = 0x7f05000a;
	public static int abc_primary_text_material_dark = 0x7f05000b;
	public static int abc_primary_text_material_light = 0x7f05000c;
	/**
	 * abc_search_url_text and its normal, pressed and selected forms take four consecutive values,
	 * 0x7f05000d to 0x7f050010.
	 */
	public static int abc_search_url_text = 0x7f05000d;
	public static int abc_search_url_text_normal = 0x7f05000e;
	public static int abc_search_url_text_pressed = 0x7f05000f;
	public static int abc_search_url_text_selected = 0x7f050010;
	public static int abc_secondary_text_material_dark = 0x7f050011;
	public static int abc_secondary_text_material_light = 0x7f050012;
	public static int accent_material_dark = 0x7f050019;
	public static int accent_material_light = 0x7f05001a;
	public static int background_floating_material_dark = 0x7f050020;
	public static int background_floating_material_light = 0x7f050021;
	public static int background_material_dark = 0x7f050022;
	public static int background_material_light = 0x7f050023;
	/**
	 * bgColor_overlay, bgColor_overlay_black and bgColor_svprogressdefaultview follow
	 * background_material_light directly, at 0x7f050024 to 0x7f050026, continuing its run that
	 * begins at 0x7f050020.
	 */
	public static int bgColor_overlay = 0x7f050024;
	public static int bgColor_overlay_black = 0x7f050025;
	public static int bgColor_svprogressdefaultview = 0x7f050026;
	public static int bright_foreground_disabled_material_dark = 0x7f050031;
	public static int bright_foreground_disabled_material_light = 0x7f050032;
	public static int bright_foreground_inverse_material_dark = 0x7f050033;
	public static int bright_foreground_inverse_material_light = 0x7f050034;
	public static int bright_foreground_material_dark = 0x7f050035;
	public static int bright_foreground_material_light = 0x7f050036;
	/**
	 * The jump from 0x7f050036 to 0x7f05006d is 55, the widest gap up to this point in the class.
	 */
	public static int button_material_dark = 0x7f05006d;
	public static int button_material_light = 0x7f05006e;
	public static int dim_foreground_disabled_material_dark = 0x7f0500d0;
	public static int dim_foreground_disabled_material_light = 0x7f0500d1;
	public static int dim_foreground_material_dark = 0x7f0500d2;
	public static int dim_foreground_material_light = 0x7f0500d3;
	public static int highlighted_text_material_dark = 0x7f0500e0;
	public static int highlighted_text_material_light = 0x7f0500e1;
	/**
	 * The five material_ entries run consecutively from 0x7f0500e7 to 0x7f0500eb.
	 */
	public static int material_blue_grey_800 = 0x7f0500e7;
	public static int material_blue_grey_900 = 0x7f0500e8;
	public static int material_blue_grey_950 = 0x7f0500e9;
	public static int material_deep_teal_200 = 0x7f0500ea;
	public static int material_deep_teal_500 = 0x7f0500eb;
	public static int primary_dark_material_dark = 0x7f050119;
	public static int primary_dark_material_light = 0x7f05011a;
	public static int primary_material_dark = 0x7f05011b;
	public static int primary_material_light = 0x7f05011c;
	public static int primary_text_default_material_dark = 0x7f05011d;
	public static int primary_text_default_material_light = 0x7f05011e;
	public static int primary_text_disabled_material_dark = 0x7f05011f;
	public static int primary_text_disabled_material_light = 0x7f050120;
	public static int ripple_material_dark = 0x7f05012d;
	public static int ripple_material_light = 0x7f05012e;
	/**
	 * roundColor_svprogresshuddefault and roundProgressColor_svprogresshuddefault, at 0x7f05012f
	 * and 0x7f050130, slot between ripple_material_light (0x7f05012e) and
	 * secondary_text_default_material_dark (0x7f050131) with no gaps on either side.
	 */
	public static int roundColor_svprogresshuddefault = 0x7f05012f;
	public static int roundProgressColor_svprogresshuddefault = 0x7f050130;
	public static int secondary_text_default_material_dark = 0x7f050131;
	public static int secondary_text_default_material_light = 0x7f050132;
	public static int secondary_text_disabled_material_dark = 0x7f050133;
	public static int secondary_text_disabled_material_light = 0x7f050134;
	public static int switch_thumb_normal_material_dark = 0x7f050142;
	public static int switch_thumb_normal_material_light = 0x7f050143;
	/**
	 * textColor_svprogresshuddefault_msg holds the highest value, 0x7f050148, which is 2131034440
	 * in decimal.
	 */
	public static int textColor_svprogresshuddefault_msg = 0x7f050148;
}
