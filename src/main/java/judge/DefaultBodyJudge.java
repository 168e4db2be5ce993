/*
 * Grades BMI and body fat with one threshold each: a value below 10 gives 1, anything else gives
 * 2.
 */
package judge;

import com.dravanex.scale.model.BleScaleData;

public class DefaultBodyJudge extends BodyJudge {

    /**
     * For example, body fat 9.5 gives 1, while 10.0 gives 2.
     */
    private static final double BODYFAT_BOTTOM = 10.0f;
    private static final double BMI_BOTTOM = 10.0f;

    // bmi判断
    @Override
    public int judgeBmi(BleScaleData scaleData) {
        return scaleData.getBmi() < BMI_BOTTOM ? 1 : 2;
    }

    // bodyfat判断
    @Override
    public int judgeBodyfat(BleScaleData scaleData) {
        return scaleData.getBodyfat() < BODYFAT_BOTTOM ? 1 : 2;
    }
}
