/*
 * Bundles one scale reading (BleScaleData) with its user (BleUser) and lighter scale-side user
 * info, and turns the raw reading into finished metrics through generate. generate chooses an
 * impedance adjustment from the protocol type, the reading's method and its eight-electrode flag.
 * The adjustment runs through a caller-supplied AlgorithmProcessor or the one registered with
 * AlgorithmManager. It then subtracts clothes weight and has BleScaleData fill in its indices,
 * heart index and BMI. User and data must be set before generate runs. Parcel support copies data,
 * user, user info, protocol type, version and height-mode status in one fixed order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.heightscale.model.HeightModeStatus;

import java.math.BigDecimal;

import logging.Logger;

import algorithm.AlgorithmProcessor;
import algorithm.AlgorithmManager;

/**
 * 包含BleScaleData和BleUser的综合实体类。
 */
public class ScaleMeasuredBean implements Parcelable {

    /**
     * Only carried through the parcel and toString; generate does not read it.
     */
    private int bleScaleVersion;
    private BleScaleData bleScaleData;
    private BleUser bleUser;
    /**
     * Stored and parceled only; generate does not use it.
     */
    private SimpleScaleUserInfo simpleUserInfo;


    public ScaleMeasuredBean() {
    }

    /**
     * 蓝牙秤的协议类型
     */
    private int scaleProtocolType;
    /** 1 for a record the scale kept (stored) or a finished WSP measurement. */
    private int measureType;
    /**
     * Package-private, so classes in this package can set it directly; it is the last field in the
     * parcel.
     */
    HeightModeStatus heightModeStatus;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field.
     */
    protected ScaleMeasuredBean(Parcel in) {
        bleScaleData = (BleScaleData) in.readParcelable(BleScaleData.class.getClassLoader());
        bleUser = (BleUser) in.readParcelable(BleUser.class.getClassLoader());
        simpleUserInfo = in.readParcelable(SimpleScaleUserInfo.class.getClassLoader());
        scaleProtocolType = in.readInt();
        bleScaleVersion = in.readInt();
        heightModeStatus = in.readParcelable(HeightModeStatus.class.getClassLoader());
    }

    /**
     * Height is in centimetres and becomes metres before squaring, then the result is rounded
     * half-up to one decimal. Going through String.valueOf makes BigDecimal round the printed
     * double rather than its exact binary value. Example: 170 cm and 65 kg give 65 / 2.89 ≈ 22.49,
     * stored as 22.5. Callers only pass height above 0; zero would give an infinite quotient whose
     * string BigDecimal rejects.
     */
    private double calcBmi(double height, double weight) {
        double heightM = height / 100;
        double bmi = weight / Math.pow(heightM, 2);
        return new BigDecimal(String.valueOf(bmi)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 根据用户信息对阻抗做一次调整，并计算各项指标
     */
    public ScaleMeasuredBean generate() {
        // Same as generate(false), so dual-mode eight-electrode readings get no impedance
        // adjustment.
        return generate(false);
    }


    public ScaleMeasuredBean generate(Boolean isLocalCalc) {
        // A null processor means ordinary readings use the processor registered with
        // AlgorithmManager.
        return generate(isLocalCalc, null);
    }

    /**
     * @param isLocalCalc        双模八电极秤是否做阻抗调整
     * @param algorithmProcessor 非八电极数据时自定义的阻抗调整方式，为null时使用默认处理
     * @return 计算后的数据，未设置用户时返回null
     */
    public ScaleMeasuredBean generate(
            Boolean isLocalCalc,
            AlgorithmProcessor algorithmProcessor) {
        // Nothing can be computed without a user, so the call returns null instead of a partial
        // result and callers must check for it.
        if (bleUser == null) {
            Logger.error("生成测量数据时，没有设置用户信息");
            return null;
        }
        ScaleMeasuredBean vaEvsaNoDataBean = this;
        Logger.info("生成测量数据时对应的用户 生日" + bleUser.getBirthday());
        Logger.info("生成测量数据时对应的用户 身高" + bleUser.getHeight());
        Logger.info("生成测量数据时对应的用户 性别" + bleUser.getGender());

        // Height is taken here from the raw data and reused at the end, even if the adjustment
        // hands back a different data object.
        BleScaleData bleScaleData = vaEvsaNoDataBean.getBleScaleData();
        double height = bleScaleData.getHeight();
        // In this branch clothes weight is not subtracted and no adjustment or index calculation
        // runs.
        if (height > 0 && bleScaleData.getHeightMode() == 1) {
            // 身高一体机模式, 只计算bmi
            Logger.info("身高一体机模式");
            bleScaleData.setBmi(calcBmi(height, bleScaleData.getWeight()));
            // A positive resistance50 moves heightMode from 1 to 2, marking that the reading also
            // carries impedance.
            if (bleScaleData.getResistance50() > 0) {
                bleScaleData.setHeightMode(2);
            }

            Logger.info("generate 最终得到 " + vaEvsaNoDataBean);
            return vaEvsaNoDataBean;
        }

        // 算法: 体重身高秤
        int method = bleScaleData.getMethod();
        Logger.debug("算法: " + method);
        // 体重、阻抗
        if (bleScaleData.isEightData()) {
            // Single-Bluetooth eight-electrode scales always take their own adjustment path, while
            // others are adjusted only when isLocalCalc is true; isLocalCalc is unboxed there, so
            // it must not be null when this branch is reached.
            if (isSingleEightScale()) {
                //单蓝牙八电极不做isLocalCalc判断
                vaEvsaNoDataBean = adjustSingleEightElectrode(vaEvsaNoDataBean);
                Logger.info("单蓝牙八电极阻抗调整");
            } else {
                if (isLocalCalc) {
                    vaEvsaNoDataBean = adjustDualEightElectrode(vaEvsaNoDataBean);
                    Logger.info("双模八电极阻抗调整");
                }
            }
        } else {
            Logger.info("普通阻抗调整");
            // The returned bean is used from here on, so a custom processor must not return null.
            if (algorithmProcessor != null) {
                Logger.info("用户自定义此次电阻调整的处理方式");
                vaEvsaNoDataBean = algorithmProcessor.adjust(vaEvsaNoDataBean);
            } else {
                vaEvsaNoDataBean = adjustNormal(vaEvsaNoDataBean);
            }
        }

        // Re-read from the bean the adjustment returned, since a processor may hand back a
        // different object.
        bleScaleData = vaEvsaNoDataBean.getBleScaleData();
        BleUser bleUser = vaEvsaNoDataBean.getBleUser();

        double clothesWeightKg = bleUser.getClothesWeight();
        // Clothes weight is capped at half the measured weight. Example: 60 kg measured with 40 kg
        // of clothes caps at 30 and leaves 30 kg; with 1 kg of clothes the result is 59 kg.
        if (bleUser.getClothesWeight() > bleScaleData.getWeight() / 2f) {
            clothesWeightKg = bleScaleData.getWeight() / 2f;
            Logger.info("generate--生成测量数据时的衣物重量大于体重的一半");
        }
        double weightKg = bleScaleData.getWeight() - clothesWeightKg;
        // The stored weight becomes the net weight, so each further call to generate subtracts
        // clothes again.
        bleScaleData.setWeight(weightKg);
        // 单蓝牙八电极秤不在这里计算指标
        if (!isSingleEightScale()) {
            // A measured height selects initHeightScale with that height; without one, init
            // receives the protocol type instead.
            if (height > 0) {
                Logger.info("身高>0 计算指标");
                bleScaleData.initHeightScale(method, bleUser, height);
            } else {
                Logger.info("身高=0 计算指标");
                bleScaleData.init(method, bleUser, vaEvsaNoDataBean.getScaleProtocolType());
            }
        }

        // 心率指数
        if (bleScaleData.getHeartRate() > 0) {
            Logger.info("心率>0 计算指标");
            bleScaleData.setHeartIndex(bleScaleData.calcHeartIndex(bleUser.getHeight(),
                    bleUser.getAge(),
                    bleUser.getGender(),
                    bleScaleData.getWeight(),
                    bleScaleData.getHeartRate()));
        }

        // BMI is recomputed from the net weight so it reflects the clothes subtraction; a positive
        // resistance50 again sets heightMode to 2.
        if (height > 0) {
            Logger.info("身高>0 计算bmi (这里是公用的逻辑，不做修改，SDK或APP在调用此方法计算身高秤存储数据指标时，按【身高秤BMI计算公式统一方案】的结论自行重设旧bmi)");
            // bmi
            bleScaleData.setBmi(calcBmi(height, bleScaleData.getWeight()));
            if (bleScaleData.getResistance50() > 0) {
                bleScaleData.setHeightMode(2);
            }
        }
        Logger.info("generate 最终得到 " + vaEvsaNoDataBean);
        return vaEvsaNoDataBean;
    }

    public int getBleScaleVersion() {
        return bleScaleVersion;
    }

    public int getScaleProtocolType() {
        return scaleProtocolType;
    }

    public BleScaleData getBleScaleData() {
        return bleScaleData;
    }

    public SimpleScaleUserInfo getSimpleUserInfo() {
        return simpleUserInfo;
    }

    public BleUser getBleUser() {
        return bleUser;
    }

    public void setBleScaleVersion(int bleScaleVersion) {
        this.bleScaleVersion = bleScaleVersion;
    }

    public void setBleScaleData(BleScaleData bleScaleData) {
        this.bleScaleData = bleScaleData;
    }

    public void setScaleProtocolType(int scaleProtocolType) {
        this.scaleProtocolType = scaleProtocolType;
    }

    public void setSimpleUserInfo(SimpleScaleUserInfo simpleUserInfo) {
        this.simpleUserInfo = simpleUserInfo;
    }

    /**
     * 是否是单蓝牙八电极秤
     */
    public boolean isSingleEightScale() {
        // bleScaleData must be set first. True only for method 0x07 with protocol type 0 or 2;
        // generate uses it both to route the adjustment and to skip index calculation.
        return (scaleProtocolType == 0 || scaleProtocolType == 2) && (bleScaleData.getMethod() == 0x07);
    }


    public boolean isTypeOneEight() {
        // Counterpart for protocol type 1 with method 0x07; generate does not call it.
        return scaleProtocolType == 1 && (bleScaleData.getMethod() == 0x07);
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setBleUser(BleUser bleUser) {
        this.bleUser = bleUser;
    }

    @Override
    public String toString() {
        // Produces a JSON-shaped string for the log lines in generate; nested objects appear
        // through their own toString.
        return "{\"ScaleMeasuredBean\": {\"data\":" + bleScaleData + ", \"user\":" + bleUser
                + ", \"simpleScaleUserInfo\":" + simpleUserInfo
                + ", \"scaleProtocolType\":" + scaleProtocolType
                + ", \"bleScaleVersion\":" + bleScaleVersion
                + ", \"heightModeStatus\":" + heightModeStatus
                + "}}";
    }

    /**
     * 单蓝牙八电极秤算法调整
     *
     * @param vaEvsaNoDataBean 数据
     * @return 调整后的数据
     */
    private ScaleMeasuredBean adjustSingleEightElectrode(ScaleMeasuredBean vaEvsaNoDataBean) {
        Logger.info("单蓝牙八电极调整之前:" + vaEvsaNoDataBean);

        // The processor is looked up on each call; with none registered the bean passes through
        // unchanged.
        AlgorithmProcessor algorithmProcessor = AlgorithmManager.getInstance().getAlgorithmProcessor();

        if (null != algorithmProcessor && vaEvsaNoDataBean.isSingleEightScale()) {
            // The flag true marks the single-Bluetooth case, while adjustDualEightElectrode passes
            // false.
            vaEvsaNoDataBean = algorithmProcessor.adjustEightElectrode(vaEvsaNoDataBean, true, bleUser);
        }

        Logger.info("单蓝牙八电极调整之后:" + vaEvsaNoDataBean);
        return vaEvsaNoDataBean;
    }

    /**
     * 双模八电极秤算法调整
     *
     * @param vaEvsaNoDataBean 数据
     * @return 调整后的数据
     */
    private ScaleMeasuredBean adjustDualEightElectrode(ScaleMeasuredBean vaEvsaNoDataBean) {
        Logger.info("双模八电极调整之前:" + vaEvsaNoDataBean);
        BleScaleData bleScaleData = vaEvsaNoDataBean.getBleScaleData();

        AlgorithmProcessor algorithmProcessor = AlgorithmManager.getInstance().getAlgorithmProcessor();

        // The eight-data check is repeated here, so the call changes nothing for other readings
        // even if called directly.
        if (null != algorithmProcessor && bleScaleData.isEightData()) {
            vaEvsaNoDataBean = algorithmProcessor.adjustEightElectrode(vaEvsaNoDataBean, false, bleUser);
        }

        Logger.info("双模八电极调整之后:" + vaEvsaNoDataBean);
        return vaEvsaNoDataBean;
    }

    /**
     * 普通算法调整（除八电极秤外）
     *
     * @param vaEvsaNoDataBean 数据
     * @return 调整后的数据
     */
    private ScaleMeasuredBean adjustNormal(ScaleMeasuredBean vaEvsaNoDataBean) {
        Logger.info("调整之前:" + vaEvsaNoDataBean);

        AlgorithmProcessor algorithmProcessor = AlgorithmManager.getInstance().getAlgorithmProcessor();

        // With no processor registered the reading stays as measured and only the log output
        // differs.
        if (null != algorithmProcessor) {
            Logger.info("真正进行了调整");
            vaEvsaNoDataBean = algorithmProcessor.adjust(vaEvsaNoDataBean);
        }
        Logger.info("调整之后:" + vaEvsaNoDataBean);
        return vaEvsaNoDataBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; a new field must go at the same
        // position on both sides.
        dest.writeParcelable(bleScaleData, flags);
        dest.writeParcelable(bleUser, flags);
        dest.writeParcelable(simpleUserInfo, flags);
        dest.writeInt(scaleProtocolType);
        dest.writeInt(bleScaleVersion);
        dest.writeParcelable(heightModeStatus, flags);
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel in) {
            return new ScaleMeasuredBean(in);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };
}
