package com.bigkoo.svprogresshud;

/**
 * Holds one integer identifier, 0x7f090012, in a static non-final field.
 */
public final class R$integer {
	private R$integer() {
	}

	public static int svanimation_default_duration = 0x7f090012;
}
