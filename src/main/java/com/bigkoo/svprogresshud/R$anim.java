/*
 * Holds twelve integer identifiers as static fields, every value beginning with 0x7f01; the
 * private constructor leaves no way to create an instance from outside.
 */
package com.bigkoo.svprogresshud;

public final class R$anim {
	private R$anim() {
	}

	public static int abc_fade_in = 0x7f010000;
	public static int abc_fade_out = 0x7f010001;
	/**
	 * The jump from 0x7f010001 to 0x7f010006 shows the values are not contiguous and cannot be
	 * walked by adding one.
	 */
	public static int abc_slide_in_bottom = 0x7f010006;
	public static int abc_slide_in_top = 0x7f010007;
	public static int abc_slide_out_bottom = 0x7f010008;
	public static int abc_slide_out_top = 0x7f010009;

	public static int svfade_in_center = 0x7f01003e;
	public static int svfade_out_center = 0x7f01003f;
	public static int svslide_in_bottom = 0x7f010040;
	public static int svslide_in_top = 0x7f010041;
	public static int svslide_out_bottom = 0x7f010042;
	public static int svslide_out_top = 0x7f010043;
}
