/*
 * Two int identifiers, both starting 0x7f09, keyed by name.
 */
package com.tormenix.app;

public final class R$integer {
    public static int circular_progress_max = 0x7f090006;
    public static int tip_animation_time = 0x7f090013;

    private R$integer() {
    }
}
