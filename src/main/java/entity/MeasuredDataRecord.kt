package entity

/**
 * One measurement as it is stored and sent: the body-composition values, the eight-electrode
 * per-limb values, the scale and user it belongs to, and its time. Every value may be absent
 * (null); [MeasuredDataConverter][converter.MeasuredDataConverter] maps it to and from the
 * screens' MeasuredDataModel.
 */
class MeasuredDataRecord {
    var localId: Long? = null
    var serverId: Long? = null
    var userId: Long? = null
    var scaleName: String? = null
    var internalModel: String? = null
    var weight: Float? = null
    var bodyFat: Float? = null
    var subFat: Float? = null
    var visceralFat: Int? = null
    var water: Float? = null
    var bmr: Float? = null
    var bodyAge: Int? = null
    var muscle: Float? = null
    var bmi: Float? = null
    var bone: Float? = null
    var score: Float? = null
    var gender: Int? = null
    var birthday: String? = null
    var height: Int? = null
    var categoryType: Int? = null
    var waistline: Int? = null
    var hip: Int? = null
    var mac: String? = null
    var resistance: Int? = null
    var secResistance: Int? = null
    var protein: Float? = null
    var fatFreeWeight: Float? = null
    var sinew: Float? = null
    var bodyShape: Int? = null
    var timeStamp: Long? = null
    var timeZone: String? = null
    var actualResistance: Int? = null
    var actualSecResistance: Int? = null
    var heartRate: Int? = null
    var cardiacIndex: Float? = null
    var dataType: Int? = null
    var scaleType: Int? = null
    var sportFlag: Int? = null
    var method: Int? = null
    var remark: String? = null
    var seaWaist: Float? = null
    var seaHip: Float? = null
    var seaNeck: Float? = null
    var seaRightArm: Float? = null
    var seaLeftArm: Float? = null
    var seaRightThigh: Float? = null
    var seaLeftThigh: Float? = null
    var seaAbdomen: Float? = null
    var seaChest: Float? = null
    var seaWhrValue: Float? = null
    var stature: Float? = null
    var leftWeight: Float? = null
    var bodyFatLeftArm: Float? = null
    var bodyFatLeftLeg: Float? = null
    var bodyFatRightArm: Float? = null
    var bodyFatRightLeg: Float? = null
    var bodyFatTrunk: Float? = null
    var sinewLeftArm: Float? = null
    var sinewLeftLeg: Float? = null
    var sinewRightArm: Float? = null
    var sinewRightLeg: Float? = null
    var sinewTrunk: Float? = null
    var resistance20LeftArm: Float? = null
    var resistance20LeftLeg: Float? = null
    var resistance20RightArm: Float? = null
    var resistance20RightLeg: Float? = null
    var resistance20Trunk: Float? = null
    var resistance100LeftArm: Float? = null
    var resistance100LeftLeg: Float? = null
    var resistance100RightArm: Float? = null
    var resistance100RightLeg: Float? = null
    var resistance100Trunk: Float? = null
    var originResistances: String? = null
    var accuracyFlag: Int? = null
    var category: Int? = null
    var scaleFlag: Int? = null
}
