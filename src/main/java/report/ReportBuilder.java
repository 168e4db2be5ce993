/*
 * Builds the list of analysis entries for one measurement in its constructor and then serves it to
 * views. It chooses which analyses apply from the device flags and the global standard setting,
 * runs each on the measurement, stamps name, icon, type, level names and pointer on the result,
 * decides validity, and keeps or drops the entry by measuring method and scale type. The order
 * analyses are added is the order of the final list, and the getters only read what the
 * constructor stored.
 */
package report;

import android.content.Context;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import files.FileUtils;

import app.measure.analysis.BmrReport;
import app.measure.analysis.BodyAgeReport;
import analysis.BodyShapeReport;
import app.measure.analysis.FatFreeMassReport;
import app.measure.analysis.HeartIndexReport;
import analysis.HeartRateReport;
import app.measure.analysis.MetricAnalysis;
import app.measure.analysis.MuscleReport;
import app.measure.analysis.ProteinAnalysis;
import app.measure.analysis.SinewAnalysis;
import app.measure.analysis.SubfatAnalysis;

import config.AgeLimits;

import indicator.BmiIndicator;
import indicator.BodyfatIndicator;
import indicator.BoneIndicator;
import indicator.VisfatIndicator;
import indicator.WaterIndicator;
import indicator.WeightIndicator;

import scale.BmiScale;
import scale.TwoLevelScale;
import scale.BodyAgeScale;
import scale.BodyfatScale;
import scale.BoneScale;
import scale.SinewScale;
import scale.VisfatScale;
import scale.WaterScale;
import scale.WeightScale;

import logging.LogUtils;

import settings.ScaleSettings;

public class ReportBuilder {
    public final List<AnalysisItem> reports = new ArrayList<AnalysisItem>();
    public MeasuredDataModel measuredData;
    public DeviceInfoModel deviceInfo;

    public ReportBuilder(MeasuredDataModel data, DeviceInfoModel info, Context context) {
        // When this branch runs, the rebuilt model rather than the one passed in drives every show
        // flag below and is the one stored in deviceInfo.
        if (data.getMethod() != 1 && data.getWeight() != 0) {
            //若测量方法不是1且体重不为0的话 那么 按秤名和内部型号重新实例化设备信息model
            //保留原有的骨量和骨骼肌率的百分比设置
            int bonePP = info.bonePercentage;
            int sMusclePP = info.skeletalMusclePercentage;
            info = DeviceInfoModel.defaultModel(data.getScaleName(), data.getInternalModel());
            info.bonePercentage = bonePP;
            info.skeletalMusclePercentage = sMusclePP;
        }
        Collection<DeviceInfoModel> items = new HashMap<String, DeviceInfoModel>().values();
        List<ReportBuilder> builders = new ArrayList<ReportBuilder>();
        for (DeviceInfoModel m : items) {
            builders.add(new ReportBuilder(data, m, context));
        }
        List<AnalysisItem> allReports = new ArrayList<AnalysisItem>();
        for (ReportBuilder b : builders) {
            allReports = FileUtils.mergeLists(b.reports, allReports);
        }
        List<MetricAnalysis> analyses = new ArrayList<MetricAnalysis>();
        // One global setting picks between the indicator classes and the scale classes for weight,
        // BMI, body fat, visceral fat, water, skeletal muscle, bone, BMR and body age.
        boolean isNewStandard = ScaleSettings.standard.isNewStandard();
        if (isNewStandard) {
            LogUtils.log("ReportData", "使用第一套指标");
        } else {
            LogUtils.log("ReportData", "使用第二套指标");
        }

        if (info.showWeight()) {
            if (isNewStandard) {
                analyses.add(new WeightIndicator(context));
            } else {
                analyses.add(new WeightScale(context));
            }
        }
        // Heart rate and heart index are added from the measured values alone, without a device
        // flag.
        if (data.getHeartRate() > 0) analyses.add(new HeartRateReport(context));
        if (data.getHeartIndex() > 0) analyses.add(new HeartIndexReport(context));
        if (info.showBmi()) {
            if (isNewStandard) {
                analyses.add(new BmiIndicator(context));
            } else {
                analyses.add(new BmiScale(context));
            }
        }
        if (info.showBodyfat()) {
            if (isNewStandard) {
                analyses.add(new BodyfatIndicator(context));
            } else {
                analyses.add(new BodyfatScale(context));
            }
        }
        if (info.showBodyshape()) analyses.add(new BodyShapeReport(context));
        if (info.showFfm()) analyses.add(new FatFreeMassReport(context));
        if (info.showSubfat()) {
            analyses.add(new SubfatAnalysis(context));
        }
        if (info.showVisfat()) {
            if (isNewStandard) {
                analyses.add(new VisfatIndicator(context));
            } else {
                analyses.add(new VisfatScale(context));
            }
        }
        if (info.showWater()) {
            if (isNewStandard) {
                analyses.add(new WaterIndicator(context));

            } else {
                analyses.add(new WaterScale(context));
            }
        }
        if (info.showMuscle()) analyses.add(new MuscleReport(context));
        if (info.showSkeletalMuscle()) {
            MetricAnalysis a;
            if (isNewStandard) {
                a = new SinewAnalysis(context);
            } else {
                a = new SinewScale(context);
            }

            // Set before the analysis runs so analyze can use it.
            a.showOppositeValue = info.showSkeletalMusclePercentage();
            analyses.add(a);
        }

        if (info.showBone()) {
            MetricAnalysis a;
            if (isNewStandard) {
                a = new BoneIndicator(context);
            } else {
                a = new BoneScale(context);
            }
            a.showOppositeValue = info.showBonePercentage();
            analyses.add(a);
        }
        if (info.showProtein()) analyses.add(new ProteinAnalysis(context));
        if (info.showBmr()) {
            if (isNewStandard) {
                analyses.add(new BmrReport(context));
            } else {
                analyses.add(new TwoLevelScale(context));
            }
        }
        if (info.showBodyage()) {
            if (isNewStandard) {
                analyses.add(new BodyAgeReport(context));
            } else {
                analyses.add(new BodyAgeScale(context));
            }
        }
        // With no birthday the age stays 0, so any analysis that reaches an age check with a
        // positive getMinAge is marked invalid.
        int age = 0;
        if (data.getBirthday() != null) age = data.calcAge();
        for (MetricAnalysis rep : analyses) {
            // A null result, such as from BodyShapeReport when no shape is found, leaves that
            // analysis out of the report.
            AnalysisItem entry = rep.analyze(data, info);
            if (null == entry) continue;
            entry.setName(rep.getName());
            entry.setNameRes(rep.getNameRes());
            entry.setLogoResId(rep.getIconRes());
            entry.setType(rep.getType());
            // This overwrites any level names analyze set.
            entry.setLevelNames(rep.getLevelNames());
            // Only non-zero pointers override what analyze set.
            if (rep.getBarRes() != 0) {
                entry.setPointerResId(rep.getBarRes());
                // applyColors runs only with a bar pointer, so entries such as the body shape keep
                // the color set in analyze.
                MetricAnalysis.applyColors(entry, context);
            }
            // Validity order: always-valid analyses first; then type 3 by age range alone, types
            // 15 and 16 by whether their measured value is above zero, and every other type by age
            // range and then data.isValid.
            if (rep.isAlwaysValid()) {
                entry.setValid(true);
            } else {
                if (rep.getType() == 3) {
                    if (age >= rep.getMinAge() && age <= AgeLimits.maxAge()) {
                        entry.setValid(true);
                    } else {
                        entry.setValid(false);
                    }
                } else if (rep.getType() == 15) {
                    entry.setValid(data.getHeartRate() > 0);
                } else if (rep.getType() == 16) {
                    entry.setValid(data.getHeartIndex() > 0);
                } else {
                    if (age < rep.getMinAge() || age > AgeLimits.maxAge()) {
                        entry.setValid(false);
                    } else {
                        if (data.isValid()) {
                            entry.setValid(true);
                        } else {
                            entry.setValid(false);
                        }
                    }
                }
            }
            // A method-1 measurement keeps only type 2 and 3 entries, marked as weight-scale data,
            // and the continue skips the scale-type filter below.
            if (data.getMethod() == 1) {
                if (rep.getType() == 2
                        || rep.getType() == 3) {
                    entry.setWeightScaleData(true);
                    reports.add(entry);
                }

                continue;
            }
            // A scale type of -1 keeps only types 2, 3 and 4; any other scale type keeps every
            // entry that reached here.
            if (data.getScaleType() == -1) {
                if (rep.getType() == 2
                        || rep.getType() == 3
                        || rep.getType() == 4)
                    reports.add(entry);
            }else{
                reports.add(entry);
            }

        }

        // Stored after the loop, so deviceInfo is the rebuilt model whenever the first branch ran.
        this.measuredData = data;
        this.deviceInfo = info;
    }

    /** The measurement the report is for (Kotlin: md / measured). */
    public MeasuredDataModel getMd() {
        return measuredData;
    }

    public MeasuredDataModel getMeasured() {
        return measuredData;
    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    /** The report's entries, in report order. */
    public List<AnalysisItem> getList() {
        return reports;
    }

    /** The entries as the list rows and comparisons show them. */
    public List<ReportItemData> getItems() {
        // Copies each entry field by field into a new ReportItemData, turning a null unit into an
        // empty string; the returned list is new, so adding to or removing from it leaves reports
        // unchanged.
        List<ReportItemData> items = new ArrayList<ReportItemData>();
        for (AnalysisItem e : reports) {
            ReportItemData item = new ReportItemData(e.getData());
            item.setType(e.getType());
            item.setLevel(e.getLevel());
            item.setLevelNames(e.getLevelNames());
            item.setTextInfo(e.getTextInfo());
            item.setName(e.getName());
            item.setNameRes(e.getNameRes());
            item.setValid(e.isValid());
            item.setUnit(e.getUnit() == null ? "" : e.getUnit());
            item.setValue(e.getValue());
            item.setValueType(e.getValueType());
            item.setLogoResId(e.getLogoResId());
            item.setPointerResId(e.getPointerResId());
            item.setPointerColor(e.getPointerColor());
            item.setOverrideValue(e.isOverrideValue());
            item.setWeightScaleData(e.isWeightScaleData());
            items.add(item);
        }
        return items;
    }

    /**
     * Linear scan returning the first entry of the type, or null if none was kept; e.g. 15 finds
     * the heart-rate entry only when a heart rate was measured and the entry passed the method and
     * scale-type filters.
     */
    public AnalysisItem findReport(int type) {
        for (AnalysisItem e : reports)
            if (e.getType() == type) return e;
        return null;
    }

    /** The entry (indicator) of the given type, as the weight page header reads it. */
    public AnalysisItem getIndicator(int type) {
        return findReport(type);
    }
}
