/*
 * Mutable record for one device found in a Bluetooth scan, holding its address, name, category
 * code, signal strength and optional scan result and device info. Category checks sort devices
 * into VA or WSP groups, and the display name falls back from alias to device info to a fixed
 * default.
 */
package com.tormenix.app.system.model.ble

import android.bluetooth.BluetoothDevice
import android.graphics.RectF
import com.dravanex.qnble.scanner.ScanResult
import com.tormenix.app.measure.model.DeviceInfoModel

class ScanDevice {
    var hasBind: Boolean = false
    var mac: String = ""
    var scaleName: String = ""
    var internalModel: String = "0000"
    var scaleCategory: Int = 100
    var wspToTalNumber: Int = 0
    var wspRegisterNumber: Int = 0
    var device : BluetoothDevice? = null
    var rssi : Int = 0

    var alias : String? = null
    var scaleType = 0
    var scanResult : ScanResult? = null
    //判断是否是VA的秤
    fun isVAScale():Boolean{
        return scaleCategory == 0x80 || scaleCategory == 0x81 || scaleCategory == 0x86
    }
    /**
     * x and y read this rect's left and top, so setting the rect is the only way to move the
     * point.
     */
    val rect : RectF = RectF()

    val x : Float
        get() = rect.left
    val y : Float
        get() = rect.top

    var is18888Screen : Boolean =false
    var deviceInfo : DeviceInfoModel? = null

    /**
     * A blank alias is skipped, so an alias of "  " falls through to the device info name, then to
     * "Yolanda".
     */
    val showName : String
        get() = if (!alias.isNullOrBlank()) alias!! else deviceInfo?.showName ?:"Yolanda"

    var needReadInternalModel  = false

    //判断是否是WSP的秤
    fun isWSPScale():Boolean{
        return scaleCategory == 0x83 || scaleCategory == 0x84
    }
}
