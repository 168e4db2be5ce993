package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One reading of a body scale as the scale parsers build it: weight, impedances (whole body and
 * per segment, at 20 and 100 kHz), the body composition values, girth points and the reading's
 * time, device mac and measure method. Stand-in for the vendor SDK's: its body-composition
 * computation (init) uses published estimates, not the vendor's algorithm.
 */
public class BleScaleData implements Parcelable, Cloneable {
    private double weight;
    private double bmi;
    private double bodyfat;
    private double water;
    private double bmr;
    private double subfat;
    private double bone;
    private double protein;
    private double lbm;
    private double score;
    private double muscle;
    private double muscleMass;
    private double heartIndex;
    private double height;
    private double leftWeight;
    private double fatLH;
    private double fatLF;
    private double fatRH;
    private double fatRF;
    private double fatT;
    private double muscleLH;
    private double muscleLF;
    private double muscleRH;
    private double muscleRF;
    private double muscleT;
    private double resistanceLH20;
    private double resistanceLF20;
    private double resistanceRH20;
    private double resistanceRF20;
    private double resistanceT20;
    private double resistanceLH100;
    private double resistanceLF100;
    private double resistanceRH100;
    private double resistanceRF100;
    private double resistanceT100;
    private double waistline;
    private double hip;
    private double bust;
    private double neck;
    private double paunch;
    private double whr;
    private double leftUpperArm;
    private double rightUpperArm;
    private double leftThigh;
    private double rightThigh;
    private int visfat;
    private int bodyAge;
    private int bodyShape;
    private int heartRate;
    private int resistance50;
    private int resistance500;
    private int resistanceState;
    private int trueResistance50;
    private int trueResistance500;
    private int method;
    private int lbPrecision;
    private boolean pregnantWoman;
    private String mac;
    private String originResistances = "";
    private Date measureTime;
    private boolean hasMeasured;
    private int heightMode;

    public BleScaleData() {
    }

    protected BleScaleData(Parcel in) {
        weight = in.readDouble();
        bmi = in.readDouble();
        bodyfat = in.readDouble();
        water = in.readDouble();
        bmr = in.readDouble();
        subfat = in.readDouble();
        bone = in.readDouble();
        protein = in.readDouble();
        lbm = in.readDouble();
        score = in.readDouble();
        muscle = in.readDouble();
        muscleMass = in.readDouble();
        heartIndex = in.readDouble();
        height = in.readDouble();
        leftWeight = in.readDouble();
        fatLH = in.readDouble();
        fatLF = in.readDouble();
        fatRH = in.readDouble();
        fatRF = in.readDouble();
        fatT = in.readDouble();
        muscleLH = in.readDouble();
        muscleLF = in.readDouble();
        muscleRH = in.readDouble();
        muscleRF = in.readDouble();
        muscleT = in.readDouble();
        resistanceLH20 = in.readDouble();
        resistanceLF20 = in.readDouble();
        resistanceRH20 = in.readDouble();
        resistanceRF20 = in.readDouble();
        resistanceT20 = in.readDouble();
        resistanceLH100 = in.readDouble();
        resistanceLF100 = in.readDouble();
        resistanceRH100 = in.readDouble();
        resistanceRF100 = in.readDouble();
        resistanceT100 = in.readDouble();
        waistline = in.readDouble();
        hip = in.readDouble();
        bust = in.readDouble();
        neck = in.readDouble();
        paunch = in.readDouble();
        whr = in.readDouble();
        leftUpperArm = in.readDouble();
        rightUpperArm = in.readDouble();
        leftThigh = in.readDouble();
        rightThigh = in.readDouble();
        visfat = in.readInt();
        bodyAge = in.readInt();
        bodyShape = in.readInt();
        heartRate = in.readInt();
        resistance50 = in.readInt();
        resistance500 = in.readInt();
        resistanceState = in.readInt();
        trueResistance50 = in.readInt();
        trueResistance500 = in.readInt();
        method = in.readInt();
        lbPrecision = in.readInt();
        mac = in.readString();
        originResistances = in.readString();
        long time = in.readLong();
        measureTime = time == -1 ? null : new Date(time);
        hasMeasured = in.readByte() != 0;
        heightMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeDouble(bmi);
        dest.writeDouble(bodyfat);
        dest.writeDouble(water);
        dest.writeDouble(bmr);
        dest.writeDouble(subfat);
        dest.writeDouble(bone);
        dest.writeDouble(protein);
        dest.writeDouble(lbm);
        dest.writeDouble(score);
        dest.writeDouble(muscle);
        dest.writeDouble(muscleMass);
        dest.writeDouble(heartIndex);
        dest.writeDouble(height);
        dest.writeDouble(leftWeight);
        dest.writeDouble(fatLH);
        dest.writeDouble(fatLF);
        dest.writeDouble(fatRH);
        dest.writeDouble(fatRF);
        dest.writeDouble(fatT);
        dest.writeDouble(muscleLH);
        dest.writeDouble(muscleLF);
        dest.writeDouble(muscleRH);
        dest.writeDouble(muscleRF);
        dest.writeDouble(muscleT);
        dest.writeDouble(resistanceLH20);
        dest.writeDouble(resistanceLF20);
        dest.writeDouble(resistanceRH20);
        dest.writeDouble(resistanceRF20);
        dest.writeDouble(resistanceT20);
        dest.writeDouble(resistanceLH100);
        dest.writeDouble(resistanceLF100);
        dest.writeDouble(resistanceRH100);
        dest.writeDouble(resistanceRF100);
        dest.writeDouble(resistanceT100);
        dest.writeDouble(waistline);
        dest.writeDouble(hip);
        dest.writeDouble(bust);
        dest.writeDouble(neck);
        dest.writeDouble(paunch);
        dest.writeDouble(whr);
        dest.writeDouble(leftUpperArm);
        dest.writeDouble(rightUpperArm);
        dest.writeDouble(leftThigh);
        dest.writeDouble(rightThigh);
        dest.writeInt(visfat);
        dest.writeInt(bodyAge);
        dest.writeInt(bodyShape);
        dest.writeInt(heartRate);
        dest.writeInt(resistance50);
        dest.writeInt(resistance500);
        dest.writeInt(resistanceState);
        dest.writeInt(trueResistance50);
        dest.writeInt(trueResistance500);
        dest.writeInt(method);
        dest.writeInt(lbPrecision);
        dest.writeString(mac);
        dest.writeString(originResistances);
        dest.writeLong(measureTime == null ? -1 : measureTime.getTime());
        dest.writeByte((byte) (hasMeasured ? 1 : 0));
        dest.writeInt(heightMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel in) {
            return new BleScaleData(in);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };

    /**
     * Computes the body metrics of this reading (weight and resistances already set) for the user.
     * The vendor's algorithm is not in the tree; this uses published formulas: BMI = w / h^2;
     * fat-free mass from the impedance index h^2 / R, by Deurenberg et al. 1991 (methods 2 and 4)
     * or by Kushner and Schoeller 1986 total body water / 0.732 (methods 3 and 5); methods 4 and 5
     * use the 500 kHz resistance when the scale sent one, the others the 50 kHz one. Body fat % =
     * (w - FFM) / w; water % = 0.732 FFM / w; BMR by Mifflin-St Jeor. Bone mass is the bone
     * mineral, 5.7 % of FFM; muscle mass = FFM - bone; protein % = what FFM holds besides its water
     * and bone (0.268 FFM - bone) / w; muscle % is skeletal muscle by Janssen et al. 2000
     * (0.401 h^2 / R + 3.825 for men - 0.071 age + 5.102) / w; about a tenth of the fat lies around
     * the organs: subcutaneous fat % = 0.9 body fat %, visceral fat level = fat mass (kg) / 2, at
     * least 1; body age = age + half the body fat points above the middle of the normal range (15 %
     * men, 25 % women), or less below it. protocolType is not used.
     * Without a resistance only BMI and BMR are set.
     */
    public void init(int method, BleUser user, int protocolType) {
        initHeightScale(method, user, user.getHeight());
    }

    /**
     * As init, but with the height the scale measured (cm) in place of the user's stored one.
     */
    public void initHeightScale(int method, BleUser user, double heightCm) {
        this.method = method;
        double heightM = heightCm / 100;
        int age = user.getAge();
        boolean male = user.getGender() == 1;
        if (heightM <= 0 || weight <= 0) {
            return;
        }
        bmi = Math.round(weight / (heightM * heightM) * 10) / 10.0;
        bmr = Math.round(10 * weight + 6.25 * heightCm - 5 * age + (male ? 5 : -161));
        int resistance = (method == 4 || method == 5) && resistance500 > 0 ? resistance500 : resistance50;
        if (resistance <= 0) {
            return;
        }
        double index = heightCm * heightCm / resistance;
        double ffm;
        if (method == 3 || method == 5) {
            double tbw = male ? 0.396 * index + 0.143 * weight + 8.399 : 0.382 * index + 0.105 * weight + 8.315;
            ffm = tbw / 0.732;
        } else {
            ffm = 0.340 * index + 15.34 * heightM + 0.273 * weight - 0.127 * age + (male ? 4.56 : 0) - 12.44;
        }
        ffm = Math.max(0, Math.min(ffm, weight));
        bodyfat = Math.round((weight - ffm) / weight * 1000) / 10.0;
        lbm = Math.round(ffm * 10) / 10.0;
        water = Math.round(0.732 * ffm / weight * 1000) / 10.0;
        bone = Math.round(0.057 * ffm * 10) / 10.0;
        muscleMass = Math.round((ffm - bone) * 10) / 10.0;
        protein = Math.round((0.268 * ffm - bone) / weight * 1000) / 10.0;
        muscle = Math.round((0.401 * index + (male ? 3.825 : 0) - 0.071 * age + 5.102) / weight * 1000) / 10.0;
        subfat = Math.round(bodyfat * 9) / 10.0;
        visfat = (int) Math.max(1, Math.round((weight - ffm) / 2));
        bodyAge = (int) Math.round(age + (bodyfat - (male ? 15 : 25)) / 2);
        bodyShape = calcBodyShape(bodyfat, bmi, user.getGender());
    }

    /**
     * Body shape 1..9 from body fat (%) and BMI, each graded low / normal / high; sex 1 is male.
     * Rows are fat high, normal, low; columns BMI low, normal, high:
     * 1 invisible obese, 2 lack of exercise, 6 obese; 3 slim, 4 normal, 7 overweight;
     * 5 slim muscular, 8 normal muscular, 9 very muscular.
     */
    /**
     * Cardiac index (L/min/m^2) = cardiac output / body surface area: output = heart rate x a
     * textbook resting stroke volume (70 mL men, 60 mL women; sex 1 is male), surface area by
     * Du Bois (0.007184 w^0.425 h^0.725). age is not used. 0 without height, weight or rate.
     */
    public double calcHeartIndex(int height, int age, int sex, double weight, int heartRate) {
        if (height <= 0 || weight <= 0 || heartRate <= 0) {
            return 0;
        }
        double bsa = 0.007184 * Math.pow(weight, 0.425) * Math.pow(height, 0.725);
        double output = heartRate * (sex == 1 ? 70 : 60) / 1000.0;
        return Math.round(output / bsa * 10) / 10.0;
    }

    /**
     * Whether the reading came from an eight-electrode scale: all five 20 kHz segment resistances
     * (both hands, both feet, trunk) are set.
     */
    public boolean isEightData() {
        return resistanceLH20 > 0 && resistanceRH20 > 0 && resistanceLF20 > 0 && resistanceRF20 > 0
                && resistanceT20 > 0;
    }

    /**
     * 0 normal; 1 height-scale reading (only BMI is computed); 2 height-scale reading with a
     * resistance.
     */
    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
    }

    public int calcBodyShape(double bodyfat, double bmi, int sex) {
        double fatLow = sex == 1 ? 10 : 20;
        double fatHigh = sex == 1 ? 20 : 30;
        int fatLevel = bodyfat < fatLow ? 0 : (bodyfat <= fatHigh ? 1 : 2);
        int bmiLevel = bmi < 18.5 ? 0 : (bmi < 25 ? 1 : 2);
        int[][] shapes = {{5, 8, 9}, {3, 4, 7}, {1, 2, 6}};
        return shapes[fatLevel][bmiLevel];
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public double getBmr() {
        return bmr;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public double getSubfat() {
        return subfat;
    }

    public void setSubfat(double subfat) {
        this.subfat = subfat;
    }

    public double getBone() {
        return bone;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getLbm() {
        return lbm;
    }

    public void setLbm(double lbm) {
        this.lbm = lbm;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double heartIndex) {
        this.heartIndex = heartIndex;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    public double getFatLH() {
        return fatLH;
    }

    public void setFatLH(double fatLH) {
        this.fatLH = fatLH;
    }

    public double getFatLF() {
        return fatLF;
    }

    public void setFatLF(double fatLF) {
        this.fatLF = fatLF;
    }

    public double getFatRH() {
        return fatRH;
    }

    public void setFatRH(double fatRH) {
        this.fatRH = fatRH;
    }

    public double getFatRF() {
        return fatRF;
    }

    public void setFatRF(double fatRF) {
        this.fatRF = fatRF;
    }

    public double getFatT() {
        return fatT;
    }

    public void setFatT(double fatT) {
        this.fatT = fatT;
    }

    public double getMuscleLH() {
        return muscleLH;
    }

    public void setMuscleLH(double muscleLH) {
        this.muscleLH = muscleLH;
    }

    public double getMuscleLF() {
        return muscleLF;
    }

    public void setMuscleLF(double muscleLF) {
        this.muscleLF = muscleLF;
    }

    public double getMuscleRH() {
        return muscleRH;
    }

    public void setMuscleRH(double muscleRH) {
        this.muscleRH = muscleRH;
    }

    public double getMuscleRF() {
        return muscleRF;
    }

    public void setMuscleRF(double muscleRF) {
        this.muscleRF = muscleRF;
    }

    public double getMuscleT() {
        return muscleT;
    }

    public void setMuscleT(double muscleT) {
        this.muscleT = muscleT;
    }

    public double getResistanceLH20() {
        return resistanceLH20;
    }

    public void setResistanceLH20(double resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public double getResistanceLF20() {
        return resistanceLF20;
    }

    public void setResistanceLF20(double resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public double getResistanceRH20() {
        return resistanceRH20;
    }

    public void setResistanceRH20(double resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public double getResistanceRF20() {
        return resistanceRF20;
    }

    public void setResistanceRF20(double resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public double getResistanceT20() {
        return resistanceT20;
    }

    public void setResistanceT20(double resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public double getResistanceLH100() {
        return resistanceLH100;
    }

    public void setResistanceLH100(double resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public double getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceLF100(double resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public double getResistanceRH100() {
        return resistanceRH100;
    }

    public void setResistanceRH100(double resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    public double getResistanceRF100() {
        return resistanceRF100;
    }

    public void setResistanceRF100(double resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public double getResistanceT100() {
        return resistanceT100;
    }

    public void setResistanceT100(double resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public double getWaistline() {
        return waistline;
    }

    public void setWaistline(double waistline) {
        this.waistline = waistline;
    }

    public double getHip() {
        return hip;
    }

    public void setHip(double hip) {
        this.hip = hip;
    }

    public double getBust() {
        return bust;
    }

    public void setBust(double bust) {
        this.bust = bust;
    }

    public double getNeck() {
        return neck;
    }

    public void setNeck(double neck) {
        this.neck = neck;
    }

    public double getPaunch() {
        return paunch;
    }

    public void setPaunch(double paunch) {
        this.paunch = paunch;
    }

    public double getWhr() {
        return whr;
    }

    public void setWhr(double whr) {
        this.whr = whr;
    }

    public double getLeftUpperArm() {
        return leftUpperArm;
    }

    public void setLeftUpperArm(double leftUpperArm) {
        this.leftUpperArm = leftUpperArm;
    }

    public double getRightUpperArm() {
        return rightUpperArm;
    }

    public void setRightUpperArm(double rightUpperArm) {
        this.rightUpperArm = rightUpperArm;
    }

    public double getLeftThigh() {
        return leftThigh;
    }

    public void setLeftThigh(double leftThigh) {
        this.leftThigh = leftThigh;
    }

    public double getRightThigh() {
        return rightThigh;
    }

    public void setRightThigh(double rightThigh) {
        this.rightThigh = rightThigh;
    }

    public int getVisfat() {
        return visfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getResistanceState() {
        return resistanceState;
    }

    public void setResistanceState(int resistanceState) {
        this.resistanceState = resistanceState;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int trueResistance50) {
        this.trueResistance50 = trueResistance50;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int trueResistance500) {
        this.trueResistance500 = trueResistance500;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getLbPrecision() {
        return lbPrecision;
    }

    public void setLbPrecision(int lbPrecision) {
        this.lbPrecision = lbPrecision;
    }

    /** Whether the reading was taken in the scale's pregnancy mode. */
    public void setPregnantWoman(boolean pregnantWoman) {
        this.pregnantWoman = pregnantWoman;
    }

    /**
     * Recomputes the body values of an eight-electrode reading from its resistances: the whole-body
     * (foot to foot) resistance from the segments where the scale sent none, then the values as init
     * computes them for the user. isStored is not used.
     */
    public void calcEightData(BleUser user, boolean isStored) {
        if (resistance50 <= 0) {
            resistance50 = (int) (resistanceLF20 + resistanceRF20);
        }
        if (resistance500 <= 0) {
            resistance500 = (int) (resistanceLF100 + resistanceRF100);
        }
        init(method, user, 0);
    }

    /** A copy whose fields can change without touching this reading (the time is shared). */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOriginResistances() {
        return originResistances;
    }

    public void setOriginResistances(String originResistances) {
        this.originResistances = originResistances;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public boolean isHasMeasured() {
        return hasMeasured;
    }

    public void setHasMeasured(boolean hasMeasured) {
        this.hasMeasured = hasMeasured;
    }
}
