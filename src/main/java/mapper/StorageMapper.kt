package mapper

import com.tormenix.app.measure.bean.StorageBean
import model.StorageData

object StorageMapper {
    /**
     * Field for field copy with no unit conversion. Resistances are taken at both the 20 and the
     * 100 level for each arm, leg and the trunk. Any field not listed keeps StorageData's
     * default.
     */
    fun fromStorage(bean: StorageBean): StorageData = StorageData().apply {
        macAddress = bean.mac
        weight = bean.weight
        timestamp = bean.timestamp
        resistance = bean.resistance
        secResistance = bean.secResistance
        heartRate = bean.heartRate
        receive = bean.receive
        eightFlag = bean.eightFlag
        resistance20LeftArm = bean.resistance20LeftArm
        resistance20LeftLeg = bean.resistance20LeftLeg
        resistance20RightArm = bean.resistance20RightArm
        resistance20RightLeg = bean.resistance20RightLeg
        resistance20Trunk = bean.resistance20Trunk
        resistance100LeftArm = bean.resistance100LeftArm
        resistance100LeftLeg = bean.resistance100LeftLeg
        resistance100RightArm = bean.resistance100RightArm
        resistance100RightLeg = bean.resistance100RightLeg
        resistance100Trunk = bean.resistance100Trunk
        pregnantFlag = bean.pregnantFlag
        stature = bean.stature
        category = bean.category
        leftWeight = bean.leftWeight
        accuracyFlag = bean.accuracyFlag
    }
}
