/*
 * Groups eight independent boolean flags, each with its own getter and setter and each starting
 * false, plus three static mode numbers. Nothing in the class ties the mode numbers to the flags,
 * so callers read or write each flag on its own.
 */
package com.dravanex.scale.model;

public class SettingFlags {

    /**
     * Mode numbers 0, 1 and 2 are static and shared by all instances; no member of this class
     * reads them.
     */
    public static int MODE_ZERO = 0;
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    /**
     * flag1 to flag8 carry no meaning inside this class beyond true or false; an unset flag reads
     * false.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;
    private boolean flag8;

    public boolean isFlag8() {
        return this.flag8;
    }

    public void setFlag6(boolean flag6) {
        this.flag6 = flag6;
    }

    public boolean isFlag2() {
        return this.flag2;
    }

    public boolean isFlag3() {
        return this.flag3;
    }

    public boolean isFlag4() {
        return this.flag4;
    }

    public boolean isFlag5() {
        return this.flag5;
    }

    public boolean isFlag6() {
        return this.flag6;
    }

    public boolean isFlag7() {
        return this.flag7;
    }

    public void setFlag5(boolean flag5) {
        this.flag5 = flag5;
    }

    public void setFlag8(boolean flag8) {
        this.flag8 = flag8;
    }

    public void setFlag4(boolean flag4) {
        this.flag4 = flag4;
    }

    public void setFlag3(boolean flag3) {
        this.flag3 = flag3;
    }

    public void setFlag7(boolean flag7) {
        this.flag7 = flag7;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

    public boolean isFlag1() {
        return this.flag1;
    }

    public void setFlag1(boolean flag1) {
        this.flag1 = flag1;
    }
}
