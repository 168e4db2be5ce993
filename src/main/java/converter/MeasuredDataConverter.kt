/*
 * Converts body-measurement data between MeasuredDataModel, the stored MeasuredData row and a flat
 * snake_case key map. toRecord builds a row from a model and sets scaleFlag from whether an
 * account user exists. toModel goes the other way and fills defaults for missing values, and
 * toModels and loadRecords apply it to whole lists. toModelsForUser is a separate path from rows
 * to models: it looks up the user's devices and zeroes each metric the matching device does not
 * show. toMap flattens a model into keys, with the timestamp divided by 1000 and dates as
 * formatted strings. The only state held is the lazily created UserRepository, which only toRecord
 * uses.
 */
package converter

import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.domain.measure.MeasuredData
import util.DateUtils
import unit.WeightUnitConverter
import repository.UserRepository
import deviceinfo.DeviceInfoRepository
import repository.MeasuredDataRepository
import base.BaseConverter

/**
 * Converts between MeasuredDataModel, the stored MeasuredData and a snake_case key map.
 * Throughout, a null in the record becomes 0, 0F or "" in the model, so after conversion a missing
 * value cannot be told apart from a real zero.
 */
class MeasuredDataConverter : BaseConverter<MeasuredDataModel, MeasuredData>() {

    // 延迟初始化 UserRepository 实例
    private val userRepository: UserRepository by lazy { UserRepository() }

    /**
     * 将 MeasuredDataModel 转换为 Map
     * @param model 测量数据模型对象
     * @return 转换后的 Map 对象
     */
    fun toMap(model: MeasuredDataModel): Map<String, Any?> {
        // Every key is put even when its value is null, because the map is typed Any?. A HashMap
        // does not keep insertion order, so readers must look values up by key, not by position.
        val map = HashMap<String, Any?>()
        // actual_resistance and actual_sec_resistance take the true-value fields, while resistance
        // and sec_resistance further down take the plain ones. Keep the two pairs apart when
        // renaming.
        map["actual_resistance"] = model.resistanceTrueValue
        map["actual_sec_resistance"] = model.resistance500TrueValue
        map["b_user_id"] = model.userId
        // The birthday is written as a date-only yyyy-MM-dd string. local_created_at at the end
        // uses the same helper with a time part added.
        map["birthday"] = DateUtils.dateToChinaString(model.birthday, "yyyy-MM-dd")
        map["bmi"] = model.bmi
        map["bmr"] = model.bmr
        map["bodyage"] = model.bodyage
        map["body_shape"] = model.bodyShapeType
        map["bodyfat"] = model.bodyfat
        map["bone"] = model.bone
        // Several keys differ from the model names: cardiac_index holds heartIndex,
        // fat_free_weight holds ffm, sinew holds skeletalMuscle and category_type holds userType.
        // A search by model name will not find these keys.
        map["cardiac_index"] = model.heartIndex
        map["category_type"] = model.userType
        map["fat_free_weight"] = model.ffm
        map["gender"] = model.gender
        map["heart_rate"] = model.heartRate
        map["height"] = model.height
        map["internal_model"] = model.internalModel
        map["mac"] = model.mac
        map["muscle"] = model.muscle
        map["method"] = model.method
        map["person_type"] = model.personType
        map["protein"] = model.protein
        map["resistance"] = model.resistance
        map["scale_name"] = model.scaleName
        map["scale_type"] = model.scaleType
        map["sec_resistance"] = model.resistance500
        map["sinew"] = model.skeletalMuscle
        map["sport_flag"] = model.personType
        map["subfat"] = model.subfat
        // The value is divided by 1000 before it goes into the map. With an integer timestamp the
        // remainder is dropped, e.g. 1700000000123 gives 1700000000.
        map["time_stamp"] = model.timeStamp / 1000
        map["time_zone"] = model.timeZone
        map["visfat"] = model.visfat
        map["water"] = model.water
        map["weight"] = model.weight
        map["weight_unit"] = model.weightUnit
        map["bodyfat_left_arm"] = model.bodyfat_left_arm
        map["bodyfat_left_leg"] = model.bodyfat_left_leg
        map["bodyfat_right_arm"] = model.bodyfat_right_arm
        map["bodyfat_right_leg"] = model.bodyfat_right_leg
        map["bodyfat_trunk"] = model.bodyfat_trunk
        map["sinew_left_arm"] = model.sinew_left_arm
        map["sinew_left_leg"] = model.sinew_left_leg
        map["sinew_right_arm"] = model.sinew_right_arm
        map["sinew_right_leg"] = model.sinew_right_leg
        map["sinew_trunk"] = model.sinew_trunk
        map["resistance20_left_arm"] = model.resistance20_left_arm
        map["resistance20_left_leg"] = model.resistance20_left_leg
        map["resistance20_right_arm"] = model.resistance20_right_arm
        map["resistance20_right_leg"] = model.resistance20_right_leg
        map["resistance20_trunk"] = model.resistance20_trunk
        map["resistance100_left_arm"] = model.resistance100_left_arm
        map["resistance100_left_leg"] = model.resistance100_left_leg
        map["resistance100_right_arm"] = model.resistance100_right_arm
        map["resistance100_right_leg"] = model.resistance100_right_leg
        map["resistance100_trunk"] = model.resistance100_trunk
        map["remark"] = model.remark
        map["score"] = model.score
        map["pregnant_flag"] = model.pregnant_flag
        map["stature"] = model.stature
        map["sea_waist"] = model.seaWaist
        map["sea_hip"] = model.seaHip
        map["sea_whr_value"] = model.seaWhrValue
        map["sea_chest"] = model.seaChest
        map["sea_abdomen"] = model.seaAbdomen
        map["sea_neck"] = model.seaNeck
        map["sea_left_arm"] = model.seaLeftArm
        map["sea_right_arm"] = model.seaRightArm
        map["sea_left_thigh"] = model.seaLeftThigh
        map["sea_right_thigh"] = model.seaRightThigh
        map["origin_resistances"] = model.originResistances
        map["accuracy_flag"] = model.accuracyFlag
        map["category"] = model.category
        // 格式化 createdAt 日期
        map["local_created_at"] = DateUtils.dateToChinaString(model.getDate(), "yyyy-MM-dd HH:mm:ss")
        // localId, serverId, leftWeight, waistline, hip and dataType are not written to the map,
        // so they cannot be read back from it.
        return map
    }

    /**
     * 将 MeasuredDataModel 转换为 MeasuredData
     * @param model 测量数据模型对象
     * @return 转换后的 MeasuredData 对象
     */
    fun toRecord(model: MeasuredDataModel): MeasuredData {
        // A fresh row is filled field by field, and anything not assigned here keeps the
        // MeasuredData default.
        val r = MeasuredData()
        // A localId or serverId of 0 (none yet) is not copied: the row gets its own id, and a null
        // server id marks it for upload.
        if (model.localId != 0L) {
            r.id = model.localId
        }
        if (model.serverId != 0L) {
            r.serverId = model.serverId
        }
        r.userId = model.userId
        r.scaleName = model.scaleName
        r.internalModel = model.internalModel
        r.weight = model.weight
        r.bodyfat = model.bodyfat
        r.subfat = model.subfat
        r.visfat = model.visfat
        // Water is stored exactly as the model holds it. toModel passes the stored value through
        // WeightUnitConverter.toWaterValue on the way back, so the write and the read are not
        // symmetric for this field.
        r.water = model.water
        r.bmr = model.bmr
        r.bodyage = model.bodyage
        r.muscle = model.muscle
        r.bmi = model.bmi
        r.bone = model.bone
        r.score = model.score
        r.gender = model.gender
        // The birthday is written through DateUtils.formatBirthday. toModel and toModelsForUser
        // read it back with DateUtils.parseDate, so the two helpers must agree on the format.
        r.birthday = DateUtils.formatBirthday(model.birthday)
        r.height = model.height
        r.userType = model.userType
        r.waistline = model.waistline
        r.hip = model.hip
        r.mac = model.mac
        r.resistance = model.resistance
        r.resistance500 = model.resistance500
        r.protein = model.protein
        r.ffm = model.ffm
        r.skeletalMuscle = model.skeletalMuscle
        r.bodyShapeType = model.bodyShapeType
        r.timeStamp = model.timeStamp
        r.timeZone = model.timeZone
        r.resistanceTrueValue = model.resistanceTrueValue
        r.resistance500TrueValue = model.resistance500TrueValue
        r.heartRate = model.heartRate
        r.heartIndex = model.heartIndex
        r.dataType = model.dataType
        r.scaleType = model.scaleType
        r.personType = model.personType
        r.method = model.method
        // A null remark is stored as an empty string, so this path never writes a null remark.
        r.remark = model.remark ?: ""
        r.seaWaist = model.seaWaist
        r.seaHip = model.seaHip
        r.seaNeck = model.seaNeck
        r.seaRightArm = model.seaRightArm
        r.seaLeftArm = model.seaLeftArm
        r.seaRightThigh = model.seaRightThigh
        r.seaLeftThigh = model.seaLeftThigh
        r.seaAbdomen = model.seaAbdomen
        r.seaChest = model.seaChest
        r.seaWhrValue = model.seaWhrValue
        r.stature = model.stature
        r.leftWeight = model.leftWeight
        
        r.bodyfatLeftArm = model.bodyfat_left_arm
        r.bodyFatLeftLeg = model.bodyfat_left_leg
        r.bodyFatRightArm = model.bodyfat_right_arm
        r.bodyFatRightLeg = model.bodyfat_right_leg
        r.bodyFatTrunk = model.bodyfat_trunk
        
        r.sinewLeftArm = model.sinew_left_arm
        r.sinewLeftLeg = model.sinew_left_leg
        r.sinewRightArm = model.sinew_right_arm
        r.sinewRightLeg = model.sinew_right_leg
        r.sinewTrunk = model.sinew_trunk
        
        r.resistance20LeftArm = model.resistance20_left_arm
        r.resistance20LeftLeg = model.resistance20_left_leg
        r.resistance20RightArm = model.resistance20_right_arm
        r.resistance20RightLeg = model.resistance20_right_leg
        r.resistance20Trunk = model.resistance20_trunk
        
        r.resistance100LeftArm = model.resistance100_left_arm
        r.resistance100LeftLeg = model.resistance100_left_leg
        r.resistance100RightArm = model.resistance100_right_arm
        r.resistance100RightLeg = model.resistance100_right_leg
        r.resistance100Trunk = model.resistance100_trunk
        r.originResistances = model.originResistances
        r.accuracyFlag = model.accuracyFlag
        r.category = model.category
        // scaleFlag comes from user state at call time, not from the model: it is 1 when
        // UserRepository reports an account user and 0 otherwise. The same model can therefore
        // give different rows at different times. The first call here creates the lazy repository.
        if (userRepository.hasAccountUser()) {
            r.scaleFlag = 1
        }else{
            r.scaleFlag = 0
        }
        return r
    }

    /**
     * Builds models for one user's rows with metrics masked by device. userId only chooses which
     * devices are looked up; the rows' own userId is not copied. Unlike toModel, this sets only
     * measurements, timestamp, heart data, data type, birthday, remark and the segment, sea and
     * flag fields. So localId, serverId, scaleName, internalModel, gender, height, mac and
     * timeZone keep model defaults. An empty list still runs the device lookup and returns an
     * empty list.
     */
    fun toModelsForUser(userId: Long, list: List<MeasuredData>): List<MeasuredDataModel> {
        val result = ArrayList<MeasuredDataModel>()
        // Devices are loaded once per call, not once per record. When several devices share an
        // internalModel, the first one in the returned list wins.
        // The user's devices: one per internal model the user measured with, found in the local device table.
        val deviceInfoList = MeasuredDataRepository.getLatestInternalModelMap(userId).mapNotNull { (model, name) ->
            DeviceInfoRepository().findDeviceInfo(name, model)?.let { DeviceInfoConverter().toDeviceInfo(it) }
        }
        list.forEach {
            // Each row gets a new model, so any field not set in this loop keeps the
            // MeasuredDataModel default.
            val data = MeasuredDataModel()
            // The match compares internalModel only. A device whose internalModel equals the row's
            // is used even if the scale name differs.
            var deviceInfo = deviceInfoList.firstOrNull { device ->
                device.internalModel == it.internalModel
            }
            // The default device is built from this row's own scaleName and internalModel. For
            // example, a method-1 row with internalModel X uses defaultModel(scaleName, X), not
            // the user's device X.
            if (it.method == 1 || deviceInfo == null) {
                //method 为 1 或找不到匹配设备时，使用默认设备配置
                deviceInfo = DeviceInfoModel.defaultModel(it.scaleName, it.internalModel)
            }
            
            // The !! cannot fail here, because the branch above replaces a null match. A metric is
            // kept only when the device's show flag allows it; otherwise it becomes 0, so a hidden
            // metric reads like a measured zero. Water is the raw stored value, without the
            // conversion toModel applies.
            data.weight = if (deviceInfo!!.showWeight()) it.weight.toFloat() else 0f
            data.bodyfat = if (deviceInfo.showBodyfat()) it.bodyfat.toFloat() else 0f
            data.subfat = if (deviceInfo.showSubfat()) it.subfat.toFloat() else 0f
            data.visfat = if (deviceInfo.showVisfat()) it.visfat.toInt() else 0
            data.water = if (deviceInfo.showWater()) it.water.toFloat() else 0f
            data.bmr = if (deviceInfo.showBmr()) it.bmr.toFloat() else 0f
            data.bodyage = if (deviceInfo.showBodyage()) it.bodyage.toInt() else 0
            data.muscle = if (deviceInfo.showMuscle()) it.muscle.toFloat() else 0f
            data.bmi = if (deviceInfo.showBmi()) it.bmi.toFloat() else 0f
            data.bone = if (deviceInfo.showBone()) it.bone.toFloat() else 0f
            data.protein = if (deviceInfo.showProtein()) it.protein.toFloat() else 0f
            data.ffm = if (deviceInfo.showFfm()) it.ffm.toFloat() else 0f
            data.skeletalMuscle = if (deviceInfo.showSkeletalMuscle()) it.skeletalMuscle.toFloat() else 0f
            // Timestamp, heart data and data type are copied without device masking. Unlike
            // toModel, a zero heart rate or heart index is written as 0 rather than skipped.
            data.timeStamp = it.timeStamp
            data.heartRate = it.heartRate.toInt()
            data.heartIndex = it.heartIndex.toFloat()
            data.dataType = it.dataType.toInt()
            // The birthday is parsed back from the stored string form that toRecord wrote.
            data.birthday = DateUtils.parseDate(it.birthday)
            data.remark = it.remark ?: ""
            // 设置左侧重量字段
            data.leftWeight = it.leftWeight ?: 0F
            // 设置四肢部位字段映射
            data.bodyfat_left_arm = it.bodyfatLeftArm ?: 0F
            data.bodyfat_left_leg = it.bodyFatLeftLeg ?: 0F
            data.bodyfat_right_arm = it.bodyFatRightArm ?: 0F
            data.bodyfat_right_leg = it.bodyFatRightLeg ?: 0F
            data.bodyfat_trunk = it.bodyFatTrunk ?: 0F
            
            data.sinew_left_arm = it.sinewLeftArm ?: 0F
            data.sinew_left_leg = it.sinewLeftLeg ?: 0F
            data.sinew_right_arm = it.sinewRightArm ?: 0F
            data.sinew_right_leg = it.sinewRightLeg ?: 0F
            data.sinew_trunk = it.sinewTrunk ?: 0F
            
            data.resistance20_left_arm = it.resistance20LeftArm ?: 0F
            data.resistance20_left_leg = it.resistance20LeftLeg ?: 0F
            data.resistance20_right_arm = it.resistance20RightArm ?: 0F
            data.resistance20_right_leg = it.resistance20RightLeg ?: 0F
            data.resistance20_trunk = it.resistance20Trunk ?: 0F
            
            data.resistance100_left_arm = it.resistance100LeftArm ?: 0F
            data.resistance100_left_leg = it.resistance100LeftLeg ?: 0F
            data.resistance100_right_arm = it.resistance100RightArm ?: 0F
            data.resistance100_right_leg = it.resistance100RightLeg ?: 0F
            data.resistance100_trunk = it.resistance100Trunk ?: 0F
            //Sea数据
            data.seaWaist = it.seaWaist ?: 0F
            data.seaHip = it.seaHip ?: 0F
            data.seaWhrValue = it.seaWhrValue ?: 0F
            data.seaChest = it.seaChest ?: 0F
            data.seaAbdomen = it.seaAbdomen ?: 0F
            data.seaNeck = it.seaNeck ?: 0F
            data.seaLeftArm = it.seaLeftArm ?: 0F
            data.seaRightArm = it.seaRightArm ?: 0F
            data.seaLeftThigh = it.seaLeftThigh ?: 0F
            data.seaRightThigh = it.seaRightThigh ?: 0F
            //原始阻抗字符串、准确性标记、类别
            data.originResistances = it.originResistances ?: ""
            data.accuracyFlag = it.accuracyFlag ?: 0
            data.category = it.category ?: 0
            result.add(data)
        }
        return result
    }

    /** The models of the stored rows, in their order. */
    fun loadRecords(rows: List<MeasuredData>): List<MeasuredDataModel> = rows.mapNotNull { toModel(it) }

    /** The model as a MEASURED_DATA row. */
    fun toEntity(model: MeasuredDataModel): MeasuredData = toRecord(model)

    /**
     * 将 MeasuredData 转换为 MeasuredDataModel
     * @param record 测量数据记录对象
     * @return 转换后的 MeasuredDataModel 对象，如果 record 为 null，则返回 null
     */
    override fun toModel(record: MeasuredData?): MeasuredDataModel? {
        // Only a null record gives null. Every non-null record yields a model, which is why the
        // list converters return one model per row.
        if (record == null) return null
        val md = MeasuredDataModel()
        
        // 设置基本字段
        record.id?.let { md.localId = it }
        // The local id is copied whenever present. A serverId of 0 is treated like none and leaves
        // the model default, which matches toRecord not copying a zero serverId.
        record.serverId?.let { 
            if (it != 0L) {
                md.serverId = it
            }
        }
        md.scaleName = record.scaleName
        md.internalModel = record.internalModel
        // Numeric row values are widened or narrowed with toLong, toFloat and toInt to fit the
        // model's types.
        md.userId = record.userId.toLong()
        
        // 设置体重相关字段
        md.weight = record.weight.toFloat()
        md.bodyfat = record.bodyfat.toFloat()
        md.subfat = record.subfat.toFloat()
        md.visfat = record.visfat.toInt()
        
        // 设置身体指标字段
        md.water = WeightUnitConverter.toWaterValue(record.water!!)
        md.bmr = record.bmr.toFloat()
        md.bodyage = record.bodyage.toInt()
        md.muscle = record.muscle.toFloat()
        md.bmi = record.bmi.toFloat()
        md.bone = record.bone.toFloat()
        // score, resistance500, heartRate and heartIndex are copied only when present and nonzero.
        // A stored 0 or null leaves the model's own default in place, e.g. a stored score of 0f
        // does not overwrite it.
        record.score?.let {
            if (it != 0f) {
                md.score = it
            }
        }
        
        // 设置用户信息字段
        md.gender = record.gender.toInt()
        // Parsed with the same DateUtils.parseDate used by toModelsForUser.
        md.birthday = DateUtils.parseDate(record.birthday)
        md.height = record.height.toInt()
        md.userType = record.userType.toInt()
        // A missing waistline or hip becomes 0, matching the 0 default toMap never sends for these
        // fields.
        md.waistline = record.waistline ?: 0
        md.hip = record.hip ?: 0
        md.mac = record.mac
        
        // 设置体脂相关字段
        md.resistance = record.resistance.toInt()
        record.resistance500?.let {
            if (it != 0) {
                md.resistance500 = it
            }
        }
        md.protein = record.protein.toFloat()
        md.ffm = record.ffm.toFloat()
        md.skeletalMuscle = record.skeletalMuscle.toFloat()
        md.bodyShapeType = record.bodyShapeType.toInt()
        
        // 设置时间戳字段
        md.timeStamp = record.timeStamp
        // A null or empty zone becomes "+00:00", so the model never carries an empty zone. For
        // example, null turns into "" on this line and then "+00:00" below, while "+08:00" is
        // kept.
        md.timeZone = record.timeZone ?: ""
        if (md.timeZone.isNullOrEmpty()) {
            md.timeZone = "+00:00"
        }
        // 设置可选字段
        record.resistanceTrueValue?.let {
            md.resistanceTrueValue = it
        }
        record.resistance500TrueValue?.let {
            md.resistance500TrueValue = it
        }
        record.heartRate?.let {
            if (it != 0) {
                md.heartRate = it
            }
        }
        record.heartIndex?.let {
            if (it != 0f) {
                md.heartIndex = it
            }
        }
        record.dataType?.let {
            md.dataType = it
        }
        record.scaleType?.let {
            md.scaleType = it
        }
        record.personType?.let {
            md.personType = it
      
        }
        record.method?.let {
            md.method = it
        }
        // A null remark becomes an empty string, the same rule toRecord applies when writing.
        md.remark = record.remark ?: ""
        // 设置左侧重量字段
        md.leftWeight = record.leftWeight ?: 0F
        // 设置四肢部位字段映射
        md.bodyfat_left_arm = record.bodyfatLeftArm ?: 0F
        md.bodyfat_left_leg = record.bodyFatLeftLeg ?: 0F
        md.bodyfat_right_arm = record.bodyFatRightArm ?: 0F
        md.bodyfat_right_leg = record.bodyFatRightLeg ?: 0F
        md.bodyfat_trunk = record.bodyFatTrunk ?: 0F
        
        md.sinew_left_arm = record.sinewLeftArm ?: 0F
        md.sinew_left_leg = record.sinewLeftLeg ?: 0F
        md.sinew_right_arm = record.sinewRightArm ?: 0F
        md.sinew_right_leg = record.sinewRightLeg ?: 0F
        md.sinew_trunk = record.sinewTrunk ?: 0F
        
        md.resistance20_left_arm = record.resistance20LeftArm ?: 0F
        md.resistance20_left_leg = record.resistance20LeftLeg ?: 0F
        md.resistance20_right_arm = record.resistance20RightArm ?: 0F
        md.resistance20_right_leg = record.resistance20RightLeg ?: 0F
        md.resistance20_trunk = record.resistance20Trunk ?: 0F
        
        md.resistance100_left_arm = record.resistance100LeftArm ?: 0F
        md.resistance100_left_leg = record.resistance100LeftLeg ?: 0F
        md.resistance100_right_arm = record.resistance100RightArm ?: 0F
        md.resistance100_right_leg = record.resistance100RightLeg ?: 0F
        md.resistance100_trunk = record.resistance100Trunk ?: 0F
        //Sea数据
        md.seaWaist = record.seaWaist ?: 0F
        md.seaHip = record.seaHip ?: 0F
        md.seaWhrValue = record.seaWhrValue ?: 0F
        md.seaChest = record.seaChest ?: 0F
        md.seaAbdomen = record.seaAbdomen ?: 0F
        md.seaNeck = record.seaNeck ?: 0F
        md.seaLeftArm = record.seaLeftArm ?: 0F
        md.seaRightArm = record.seaRightArm ?: 0F
        md.seaLeftThigh = record.seaLeftThigh ?: 0F
        md.seaRightThigh = record.seaRightThigh ?: 0F
        //原始阻抗字符串、准确性标记、类别
        md.originResistances = record.originResistances ?: ""
        md.accuracyFlag = record.accuracyFlag ?: 0
        md.category = record.category ?: 0
        return md
    }

    /**
     * 将 MeasuredData 列表转换为 MeasuredDataModel 列表
     * @param dataList 测量数据记录列表
     * @return 转换后的 MeasuredDataModel 列表
     */
    fun toModels(dataList: List<MeasuredData>): List<MeasuredDataModel> {
        // Gives the same result as loadRecords. Rows are converted in order, and because toModel
        // returns null only for a null record, no element of this non-null list is dropped.
        val result = ArrayList<MeasuredDataModel>()
        for (r in dataList) {
            val m = toModel(r)
            if (m != null) {
                result.add(m)
            }
        }

        return result
    }

}
