/*
 * Each method passes its arguments unchanged to the static method of the same name in MathOpsBase
 * and returns that result. The int and long overloads of max and min resolve to the base overload
 * with the matching parameter types. The class is final, so no further subclass can change these
 * forwards.
 */
package math;

import random.RandomSource;

/**
 * Static forwards to {@link MathOpsBase}.
 */
public final class MathOps extends MathOpsBase {

    public static int max(int x, int y) {
        return MathOpsBase.max(x, y);
    }

    public static int min(int x, int y) {
        return MathOpsBase.min(x, y);
    }

    public static long max(long x, long y) {
        return MathOpsBase.max(x, y);
    }

    public static long min(long x, long y) {
        return MathOpsBase.min(x, y);
    }

    public static int clamp(int v, int lo, int hi) {
        return MathOpsBase.clamp(v, lo, hi);
    }

    public static Progression createProgression(int type, int value){
        return MathOpsBase.createProgression(type, value);
    }

    public static int compare(NumberRange a, RandomSource b){
        return MathOpsBase.compare(a, b);
    }

    public static NumberRange createRange(int i, int i1){
        return MathOpsBase.createRange(i, i1);
    }

    public static Progression withValue(Progression t, int v){
        return MathOpsBase.withValue(t, v);
    }

}
