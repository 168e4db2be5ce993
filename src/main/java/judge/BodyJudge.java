package judge;

import com.dravanex.scale.model.BleScaleData;

/**
 * DefaultBodyJudge returns 1 below its threshold and 2 otherwise.
 */
public abstract class BodyJudge {

    /**
     * BMI判断
     *
     * @param scaleData 数据计算后BleScaleData对象
     * @return 判断结果
     */
    public abstract int judgeBmi(BleScaleData scaleData);

    /**
     * 体脂判断
     *
     * @param scaleData 数据计算后BleScaleData对象
     * @return 判断结果
     */
    public abstract int judgeBodyfat(BleScaleData scaleData);
}
