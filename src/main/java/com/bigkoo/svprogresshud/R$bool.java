/*
 * Holds two integer identifiers, both starting with 0x7f04, as static fields.
 */
package com.bigkoo.svprogresshud;

public final class R$bool {
	private R$bool() {
	}

	public static int abc_action_bar_embed_tabs = 0x7f040000;
	public static int abc_config_actionMenuItemAllCaps = 0x7f040001;
}
