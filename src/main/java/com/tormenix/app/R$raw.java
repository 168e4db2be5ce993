/*
 * Eight int identifiers starting 0x7f0d, listed by name; the values skip 0x7f0d0003 between four
 * and one.
 */
package com.tormenix.app;

public final class R$raw {
    public static int bai_gan_jiao_ji = 0x7f0d0000;
    public static int five = 0x7f0d0001;
    public static int four = 0x7f0d0002;
    public static int one = 0x7f0d0004;
    public static int seven = 0x7f0d0005;
    public static int six = 0x7f0d0006;
    public static int three = 0x7f0d0007;
    public static int two = 0x7f0d0008;

    private R$raw() {
    }
}
