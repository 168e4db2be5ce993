/*
 * Pairs each animation name with a fixed int identifier and does nothing else: callers read a
 * field such as R$anim.alpha_in and hand the number on. Every value starts 0x7f01 and each is
 * larger than the one above it, so no two collide.
 */
package com.tormenix.app;

public final class R$anim {
    public static int activity_bottom_enter = 0x7f01000c;
    public static int activity_bottom_exit = 0x7f01000d;
    public static int activity_goback_enter_anim = 0x7f01000e;
    public static int activity_goback_exit_anim = 0x7f01000f;
    public static int activity_gonext_enter_anim = 0x7f010010;
    public static int activity_gonext_exit_anim = 0x7f010011;
    public static int alpha_in = 0x7f010012;
    public static int alpha_out = 0x7f010013;
    public static int anim_default_none = 0x7f010014;
    public static int anim_measure_alpha_delay = 0x7f010015;
    public static int anim_measure_inner_circle_rotate = 0x7f010016;
    public static int anim_measure_out_circle_rotate = 0x7f010017;
    public static int anim_measure_sun_rotate = 0x7f010018;
    public static int bottom_enter = 0x7f010019;
    public static int bottom_exit = 0x7f01001a;
    /**
     * Values jump from 0x7f01001a to 0x7f01002f here, so no identifier can be found by adding one
     * to its neighbour.
     */
    public static int dialog_bottom_enter = 0x7f01002f;
    public static int dialog_bottom_exit = 0x7f010030;
    public static int dialog_enter_anim = 0x7f010031;
    public static int dialog_exit_anim = 0x7f010032;
    public static int find_tip_in = 0x7f010033;
    public static int find_tip_out = 0x7f010034;
    public static int in = 0x7f010036;
    public static int loading_animation = 0x7f010037;
    public static int measure_anim = 0x7f010038;
    public static int measure_state_warn_hidden = 0x7f010039;
    public static int measure_state_warn_show = 0x7f01003a;
    public static int measure_tip_in = 0x7f01003b;
    public static int measure_tip_out = 0x7f01003c;
    public static int out = 0x7f01003d;
    public static int user_delete_shaking = 0x7f010044;

    /**
     * Private, so with the final class no instance or subclass can exist.
     */
    private R$anim() {
    }
}
