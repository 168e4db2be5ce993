/*
 * Decodes notifications from a Bluetooth body-composition scale and drives its WiFi provisioning
 * over the same link. onCharacteristicChanged sorts data by characteristic UUID. A support bitmask
 * sets capability fields, and a weight packet builds a BleScaleData for either a live or a stored
 * record. Later body-composition packets are queued, joined, and parsed into that same record. Any
 * other notification goes to handleCommand, which handles vendor opcodes, including the
 * acknowledgement chain of WiFi provisioning: setWifiConfig splits the name, password, server URL
 * and OTA URL into chunks, and each scale reply triggers the next chunk or stage through the
 * shared counters wifiChunkIndex and wifiSendIndex. Stored records collect in pendingStoredBeans
 * until sendStoredData hands them to the callback as one list.
 */
package decoder;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Base64;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.DeviceSupport;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSession;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ByteUtil;
import util.ByteUtils;

import config.ScaleConfig;

import wsp.BodyDataProcessor;
import wsp.WspDecoder;
import wsp.WspManager;
import wsp.WspProcessors;

import protocol.WspBaseDecoder;
import command.CommandBuilder;

import logging.LogUtils;

import helper.ScaleHelper;

/**
 * WSP 协议秤的数据解析与 WiFi 配网实现
 */
public class WspDoubleDecoderImpl extends WspBaseDecoder implements WspDecoder {
    /**
     * Holds the result only when eight-electrode data came without body fat and had to be
     * recomputed. The 0x20/0x16 reply in handleCommand later reports this bean, so that reply
     * relies on the recalculation path in parseBodyData having run first.
     */
    private ScaleMeasuredBean lastMeasuredBean;
    private WspCallback callback;
    private ScaleSession session;

    private boolean isSupportDisSwitch;
    /**
     * Index passed to ScaleHelper.getWeightRatio to decode weight packets; weightRatioIndex below
     * does the same for the mass fields of body packets. Both start at 4, and nothing in this
     * class changes them.
     */
    private int kgWeightRatioIndex = 4;
    private int unusedCounter = 0;
    private int weightRatioIndex = 4;
    /**
     * Built by the latest live weight packet and later filled by its body packets. parseBodyData
     * uses whatever objects the most recent weight packet built, so the weight packet must come
     * before the body data it belongs to.
     */
    private BleScaleData scaleData;
    private BleUser bleUser;
    /**
     * Stored-record counterpart of scaleData/bleUser. It is chosen instead of them when the weight
     * packet's flag byte has bit 4 set.
     */
    private BleScaleData storedScaleData;

    private BleUser storedUser;
    /**
     * Accumulates stored records (measure type 1) until the last record of a batch arrives, a live
     * body result arrives, or onDestroy runs. Each of these calls sendStoredData, which empties
     * the list.
     */
    private final CopyOnWriteArrayList<ScaleMeasuredBean> pendingStoredBeans = new CopyOnWriteArrayList<>();
    /**
     * 接收到存储数据的总数
     */
    private int storeTotal;
    /**
     * 当前是第几条存储数据
     */
    private int storeIndex;
    /**
     * 是否是存储数据
     */
    private boolean isStoredData;


    /**
     * Besides the base-class setup, creates a session carrying the scale's MAC address and the
     * token from the WspManager configuration.
     */
    public WspDoubleDecoderImpl(BleScale bleScale, BleUser user, WspCallback callback) {
        super(bleScale, user, callback);
        this.callback = callback;
        this.scale = bleScale;
        session = new ScaleSession();
        session.setMac(bleScale.getMac());
        session.setToken(WspManager.getInstance().getConfig().getToken());
    }

    /**
     * Assigned only when the 0x20/0x10 settings reply is decoded. Before that, the WiFi retry task
     * always uses the normal router mode.
     */
    private DeviceSupport deviceSupport;

    /**
     * 设备收到的异常时间戳判断值
     */
    private static final long MAX_VALID_TIME_DIFFERENCE_MS = 365L * 24L * 60L * 60L * 1000L;
    /**
     * 设备的支持属性
     */
    private int supportBitsLength,
            supportBit0 = 1,
            supportBit1 = 1,
            supportBit2 = 1,
            supportBit3 = 1,
            supportBit4 = 1,
            supportBit5 = 1,
            supportBit6 = 0,
            supportBit7 = 1,
            supportBit8 = 1,
            supportBit9 = 0,
            supportBit10 = 0,
            supportBit18 = 1,
            supportBit19 = 1,
            supportBit20 = 1,
            supportBit21 = 1,
            supportBit22 = 1,
            supportBit23 = 1,
            supportBit24 = 1,
            supportBit25 = 0,
            supportBit26 = 1,
            supportBit27 = 1;
    /**
     * Capability flags filled from the 0x20/0x10 reply, except isRealTime, which each weight
     * packet sets from bit 5 of its flag byte (0 means real-time).
     */
    private boolean isSupportKG,
            isSupportLB,
            isSupportStAndLb,
            isSupportJin,
            isSupportSt,
            isSupportReset,
            isSupportCloseHeartRate,
            isSupportHideWeight,
            isRealTime,
            isSupportBleTransfer;

    // 是否孕妇秤
    private boolean isPregnantWoman;
    // 左重量
    private double leftWeight;

    //加密秘钥
    private String encryptKey;
    //wifi名称、密码、fotaUrl、serverUrl数据包
    private ArrayList<byte[]> wifiNameChunks, wifiPasswordChunks, fotaUrlChunks, serverUrlChunks;
    //服务器地址数据包和wifi数据包的发送序号
    private int wifiSendIndex, wifiChunkIndex;

    //启动配网命令剩余的重发次数
    private int resendCount = 3;

    /**
     * 有效位数
     */
    private int lbPrecision;


    /**
     * Raw body-composition notifications waiting to be joined. Every weight packet clears it, so
     * leftover packets from an earlier measurement are never merged with a new one.
     */
    private ConcurrentLinkedQueue<byte[]> bodyDataQueue = new ConcurrentLinkedQueue<>();
    /**
     * Base64 fragments of a WiFi SSID reported by opcode 0x56. They are merged once the fragment
     * whose index equals the total arrives.
     */
    private ConcurrentLinkedQueue<byte[]> wifiInfoQueue = new ConcurrentLinkedQueue<>();

    /**
     * Makes onWeightUpdate fire once per measurement. It is reset only by a real-time weight
     * packet that starts neither fat nor heart-rate measurement, which marks a new weighing.
     */
    private boolean measureSent = false;


    /**
     * 通过特征值收到的数据
     */
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, int method) {
        // A notification without a payload is ignored before any branch reads bytes from it.
        byte[] value = characteristic.getValue();
        if (value == null) {
            return;
        }
        // UUID.toString yields lowercase hex, so each literal here must stay lowercase to match.
        // These are the standard 16-bit GATT characteristic IDs expanded with the Bluetooth base
        // UUID.
        if (characteristic.getUuid().toString().equals("00002a9b-0000-1000-8000-00805f9b34fb")) {  //人体成分支持属性
            // 按位解析秤端支持的属性
            long mask = ByteUtils.bytesToLong(value[3], value[2], value[1], value[0]);
            // The mask is assembled from bytes 3..0, and each supportBitN keeps a single bit. Bits
            // 11 to 17 are not kept.
            supportBit0 = (int) ((mask) & 0x01);
            supportBit1 = (int) ((mask >> 1) & 0x01);
            supportBit2 = (int) ((mask >> 2) & 0x01);
            supportBit3 = (int) (((mask >> 3) & 0x01));
            supportBit4 = (int) ((mask >> 4) & 0x01);
            supportBit5 = (int) ((mask >> 5) & 0x01);
            supportBit6 = (int) ((mask >> 6) & 0x01);
            supportBit7 = (int) ((mask >> 7) & 0x01);
            supportBit8 = (int) ((mask >> 8) & 0x01);
            supportBit9 = (int) ((mask >> 9) & 0x01);
            supportBit10 = (int) ((mask >> 10) & 0x01);

            supportBit18 = (int) ((mask >> 18) & 0x01);
            supportBit19 = (int) ((mask >> 19) & 0x01);
            supportBit20 = (int) ((mask >> 20) & 0x01);
            supportBit21 = (int) ((mask >> 21) & 0x01);
            supportBit22 = (int) ((mask >> 22) & 0x01);
            supportBit23 = (int) ((mask >> 23) & 0x01);
            supportBit24 = (int) ((mask >> 24) & 0x01);
            supportBit25 = (int) ((mask >> 25) & 0x01);
            supportBit26 = (int) ((mask >> 26) & 0x01);
            supportBit27 = (int) ((mask >> 27) & 0x01);

            // Sums the byte widths of the fields that the flagged features add to a record. Bits
            // 6, 9, 10 and 25 add nothing. With the default field values the sum is 39; with an
            // all-zero mask it is the base 4.
            supportBitsLength = 4 + supportBit0 * 7 + supportBit1 + supportBit2 * 2 + supportBit3 * 2 + supportBit4 * 2 + supportBit5 * 2 + supportBit7 * 2 + supportBit8 * 4 + supportBit18 * 2 + supportBit19 + supportBit20 * 2 + supportBit21 * 2 + supportBit22 + supportBit23 + supportBit24 * 2 + supportBit26 + supportBit27;

            LogUtils.logDebug("人体成分支持属性回复结果=" + ByteUtil.bytesToHex(value));
            // After the feature mask is read, the callback is told the scale is ready and the
            // state moves to 5.
            callback.onReadyToMeasure();
            callback.onOtaFailed();
            setState(5);
        } else if (characteristic.getUuid().toString().equals("00002a9d-0000-1000-8000-00805f9b34fb")) //体重数据
        {
            // Flag byte: bit 4 marks a stored record, bit 5 clear marks real-time data, bit 6
            // starts fat measurement, bit 7 starts heart-rate measurement. For example, 0x40 is a
            // live, real-time packet that starts fat measurement.
            byte mark = value[0];
            //本次传输是否为存贮数据
            isStoredData = ((mark >> 4) & 0x01) == 1;
            LogUtils.logInfo("是否是存储数据：" + isStoredData);
            isRealTime = ((mark >> 5) & 0x01) == 0;
            LogUtils.logInfo("是否是实时数据：" + isRealTime);
            //1 启动测脂
            boolean isFat = ((mark >> 6) & 0x01) == 1;
            LogUtils.logInfo("是否启动测脂：" + isFat);
            //1 启动心率
            boolean isHeart = ((mark >> 7) & 0x01) == 1;
            LogUtils.logInfo("是否启动心率：" + isHeart);
            // A plain real-time packet re-arms measureSent, so the next settled weight triggers
            // onWeightUpdate again.
            if (isRealTime && !isFat && !isHeart) {
                measureSent = false;
            }
            double realWeightRatio;
            // A zero ratio means the index gave no usable resolution. The weight is then reported
            // as 0 instead of dividing or scaling by it.
            double mWeightRatio = ScaleHelper.getWeightRatio(kgWeightRatioIndex);
            if (mWeightRatio != 0) {
                // The raw weight is the 16-bit value formed from bytes 2 and 1.
                // ScaleHelper.convertWeight scales it by the ratio.
                int weightUnsigned = ByteUtils.bytesToInt(value[2], value[1]);
                realWeightRatio = ScaleHelper.convertWeight(weightUnsigned, mWeightRatio);
            } else {
                LogUtils.logError("KG体重分辨率错误，realWeightRatio=" + mWeightRatio + "，weightRatio" + kgWeightRatioIndex);
                realWeightRatio = 0;
            }
            //启动测量脂肪
            if (isFat) {
                // During fat measurement the weight is always pushed to the UI, but onWeightUpdate
                // is sent only the first time. The method returns before the body queue is
                // cleared.
                callback.onWeightMeasured(realWeightRatio, isPregnantWoman, false, lbPrecision, leftWeight);
                if (!measureSent) {
                    measureSent = true;
                    callback.onWeightUpdate(realWeightRatio, lbPrecision);
                }
                setState(7);
                return;
            } else if (isHeart) {      //启动心率

                // Heart-rate packets report the weight only when it is positive, then move the
                // state to 8 and also return early.
                if (realWeightRatio > 0) {
                    //把体重回传给界面
                    callback.onWeightMeasured(realWeightRatio, isPregnantWoman, false, lbPrecision, leftWeight);
                    if (!measureSent) {
                        measureSent = true;
                        callback.onWeightUpdate(realWeightRatio, lbPrecision);
                    }
                }
                setState(8);
                return;
            } else {
                int length = value.length;
                byte[] bytes = new byte[length];
                // Packets shorter than 13 bytes are dropped, because the BMI (bytes 11 and 12) and
                // user index (byte 10) are read below.
                if (length < 13) {
                    return;
                }
                System.arraycopy(value, 0, bytes, 0, value.length);
                // Extended fields need at least 18 bytes. Bit 0 of byte 15 is the pregnancy flag,
                // and bit 1 of byte 15 is the lb precision. Bytes 17 and 16 give the left weight
                // in tenths; 255 means absent and keeps the previous value. For example, 523
                // becomes 52.3.
                if (length > 17) {
                    isPregnantWoman = (bytes[15] & 0x01) == 1;
                    int weightLeft = ByteUtils.bytesToInt(bytes[17], bytes[16]);
                    LogUtils.logInfo("左重量为：" + weightLeft);
                    if (weightLeft != 255) {
                        leftWeight = weightLeft * 0.1;
                    }
                    lbPrecision = ((bytes[15] >> 1) & 0x01);
                }
                //存储数据的总条数和当前序号
                if (length >= 20 && isStoredData) {
                    storeTotal = ByteUtils.toUnsignedByte(value[18]);
                    storeIndex = ByteUtils.toUnsignedByte(value[19]);
                }
                LogUtils.logInfo("isPregnantWoman=" + isPregnantWoman + ",leftWeight=" + leftWeight);
                // Real-time packets only refresh the displayed weight. Only settled packets build
                // a record that body data will complete.
                if (isRealTime) {
                    setState(6);
                    callback.onWeightMeasured(realWeightRatio, isPregnantWoman, false, lbPrecision, leftWeight);
                } else {
                    // BMI comes in tenths, so a raw 215 becomes 21.5.
                    double bmi = ByteUtils.bytesToInt(bytes[12], bytes[11]) * 0.1;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, ByteUtils.bytesToInt(bytes[4], bytes[3]));
                    calendar.set(Calendar.MONTH, bytes[5] - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, bytes[6]);
                    calendar.set(Calendar.HOUR_OF_DAY, bytes[7]);
                    calendar.set(Calendar.MINUTE, bytes[8]);
                    calendar.set(Calendar.SECOND, bytes[9]);
                    // Shifts the clock fields by the local zone and DST offsets. In UTC+8, for
                    // example, the time moves 28,800,000 ms later. The same shift is applied in
                    // parseBodyData.
                    calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
                    int userIndex = bytes[10] & 0xff;
                    long currentTimeMillis = System.currentTimeMillis();
                    long targetTimeMillis = calendar.getTimeInMillis();
                    Date date;
                    // A device time is used only if it is not in the future and at most 365 days
                    // old (31,536,000,000 ms; the long literal avoids int overflow). Otherwise the
                    // phone's current time is used.
                    if (targetTimeMillis <= currentTimeMillis && (currentTimeMillis - targetTimeMillis) <= MAX_VALID_TIME_DIFFERENCE_MS) {
                        date = calendar.getTime();
                    } else {
                        date = new Date(currentTimeMillis);
                    }
                    // Stored and live records are built into separate objects, so a stored batch
                    // arriving during a live weighing does not overwrite the live record. The user
                    // is cloned so that setting the packet's user index does not change the shared
                    // user.
                    if (isStoredData) {
                        storedScaleData = createBleScaleData(realWeightRatio, Calendar.getInstance().getTime(), 0, 0, true);
                        storedUser = copyUser();
                        storedScaleData.setBmi(bmi);
                        storedScaleData.setPregnantWoman(isPregnantWoman);
                        storedScaleData.setLeftWeight(leftWeight);
                        storedScaleData.setMeasureTime(date);
                        storedUser.setUserIndex(userIndex);
                    } else {
                        scaleData = createBleScaleData(realWeightRatio, Calendar.getInstance().getTime(), 0, 0, true);
                        bleUser = copyUser();
                        scaleData.setBmi(bmi);
                        scaleData.setPregnantWoman(isPregnantWoman);
                        scaleData.setLeftWeight(leftWeight);
                        scaleData.setMeasureTime(date);
                        bleUser.setUserIndex(userIndex);
                        // isFat is always false at this point, because fat packets returned
                        // earlier. Only measureSent decides whether onWeightUpdate fires.
                        if (!isFat && !measureSent) {
                            measureSent = true;
                            callback.onWeightUpdate(realWeightRatio, lbPrecision);
                        }
                    }
                }
            }
            LogUtils.logInfo("体重返回数据：" + ByteUtil.bytesToHex(value));
            LogUtils.logInfo("清除bodyDatas数据");
            // Clearing here gives each measurement's body packets a fresh queue.
            bodyDataQueue.clear();
        } else if (characteristic.getUuid().toString().equals("00002a9c-0000-1000-8000-00805f9b34fb")) //人体成分数据
        {
            bodyDataQueue.offer(value);
            LogUtils.logInfo("人体成分返回数据：" + ByteUtil.bytesToHex(value) + "---数据包数---" + bodyDataQueue.size());
            // The packet count per body record depends on the scale: 4 for the newer protocol with
            // original resistances, 3 for the newer protocol without them, and 2 otherwise.
            if (scale.isNewWspSupportFunction()) {
                if (scale.isFourPacketBodyData()) {
                    if (bodyDataQueue.size() == 4) {
                        // The packets are removed from the queue before the length check. A set
                        // that is too short is therefore discarded, not kept for a retry.
                        byte[] firstPacket = bodyDataQueue.poll();
                        byte[] secondPacket = bodyDataQueue.poll();
                        byte[] thirdPacket = bodyDataQueue.poll();
                        byte[] fourPacket = bodyDataQueue.poll();

                        int totalLength = firstPacket.length + secondPacket.length + thirdPacket.length + fourPacket.length;
                        byte[] concatenatedData = new byte[totalLength];
                        System.arraycopy(firstPacket, 0, concatenatedData, 0, firstPacket.length);
                        System.arraycopy(secondPacket, 0, concatenatedData, firstPacket.length, secondPacket.length);
                        System.arraycopy(thirdPacket, 0, concatenatedData, firstPacket.length + secondPacket.length, thirdPacket.length);
                        System.arraycopy(fourPacket, 0, concatenatedData, firstPacket.length + secondPacket.length + thirdPacket.length, fourPacket.length);
                        //异常的不解析
                        if (totalLength < 79) {
                            return;
                        }
                        parseBodyData(concatenatedData, true, true);
                    }
                } else {
                    if (bodyDataQueue.size() == 3) {
                        byte[] firstPacket = bodyDataQueue.poll();
                        byte[] secondPacket = bodyDataQueue.poll();
                        byte[] thirdPacket = bodyDataQueue.poll();

                        int totalLength = firstPacket.length + secondPacket.length + thirdPacket.length;
                        byte[] concatenatedData = new byte[totalLength];
                        System.arraycopy(firstPacket, 0, concatenatedData, 0, firstPacket.length);
                        System.arraycopy(secondPacket, 0, concatenatedData, firstPacket.length, secondPacket.length);
                        System.arraycopy(thirdPacket, 0, concatenatedData, firstPacket.length + secondPacket.length, thirdPacket.length);
                        //异常的不解析
                        if (totalLength < 59) {
                            return;
                        }
                        parseBodyData(concatenatedData, true, false);
                    }
                }

            } else {
                if (bodyDataQueue.size() == 2) {
                    byte[] firstPacket = bodyDataQueue.poll();
                    byte[] secondPacket = bodyDataQueue.poll();

                    int totalLength = firstPacket.length + secondPacket.length;
                    byte[] concatenatedData = new byte[totalLength];
                    System.arraycopy(firstPacket, 0, concatenatedData, 0, firstPacket.length);
                    System.arraycopy(secondPacket, 0, concatenatedData, firstPacket.length, secondPacket.length);
                    //异常的不解析
                    if (totalLength < 39) {
                        return;
                    }
                    parseBodyData(concatenatedData, false, false);
                }
            }
        } else if (characteristic.getUuid().toString().equals("00002a9f-0000-1000-8000-00805f9b34fb")) //命令的特征值
        {
            // Vendor replies on the control-point characteristic. Sub-type 0x01 is a registration
            // result and 0x02 a user visit result; other payloads here are ignored.
            if (value[0] == 0x20) {
                if (value[1] == 0x01) {
                    UserRegisterResult userRegisterResult = new UserRegisterResult();
                    // On success, byte 3 is the slot the scale assigned. It is written back to the
                    // shared user, which is flagged so its info gets synced. The token is always
                    // the user's ID, whether or not registration succeeded.
                    boolean registerSuccess = value[2] == 0x01;
                    userRegisterResult.setSuccess(registerSuccess);
                    if (registerSuccess) {
                        userRegisterResult.setUserIndex(value[3] & 0xff);
                        userRegisterResult.setToken(user.getUserId());
                        user.setUserIndex(value[3] & 0xff);
                        user.setNeedSyncUserInfo(true);
                        callback.onOtaUpgrading();
                        LogUtils.logInfo("注册用户成功,userIndex=" + (value[3] & 0xff));
                    } else {
                        userRegisterResult.setToken(user.getUserId());
                        LogUtils.logInfo("注册用户失败，超过秤端最大用户");
                    }
                    callback.onUserRegisterData(userRegisterResult);
                } else if (value[1] == 0x02) {
                    UserVisitResult userVisitResult = new UserVisitResult();
                    // The visit reply carries no user index, so the caller's method argument is
                    // reported as the index. Byte 2 is the status code.
                    userVisitResult.setUserIndex(method);
                    userVisitResult.setVisitCount(value[2] & 0xff);
                    callback.onUserVisitData(userVisitResult);
                    LogUtils.logInfo("用户(" + method + ")访问结果：" + (value[2] & 0xff) + "，1-访问成功 4-访问失败(UserIndex 错误）5-访问失败（Key错误）");
                }
            }
        } else if (characteristic.getUuid().toString().equals("00002a25-0000-1000-8000-00805f9b34fb")) {
            // 秤的SN
            String sn = ByteUtils.bytesToAscii(value);
            LogUtils.logInfo("读取的SN=" + sn);
            // The serial number is decoded byte by byte as ASCII and passed to the callback.
            callback.onBowSerialNumber(sn);
        } else {
            // Notifications from any other characteristic are treated as vendor opcodes.
            handleCommand(value, method);
        }

    }

    /**
     * Dispatches on byte 0 as the opcode. Each provisioning step sends the next command only after
     * the scale acknowledges the previous one, so the chunk counters also record how far the
     * exchange has progressed. Most branches read byte 2 as the status, with 0x01 meaning success.
     */
    public void handleCommand(byte[] data, int method) {
        if (data == null) {
            return;
        }
        switch (data[0]) {
            case 0x69:
                // 0x69 acknowledges the start of server setup. On success the first server URL
                // chunk is sent; on failure the state becomes 31 and error 1243 is reported.
                if (data[2] != 0x01) {
                    LogUtils.logInfo("server ip设置失败");
                    setState(31);
                    callback.onError(1243);
                    return;
                }
                sendServerUrlCommand(0);
                break;
            case 0x6b: {
                // A zero counter means no server chunk is in flight, so stray 0x6b
                // acknowledgements are ignored.
                if (serverUrlChunks == null || wifiSendIndex == 0) {
                    return;
                }
                // The counter holds the number of chunks already sent. With three chunks,
                // acknowledgements at 1 and 2 send the next chunk, and the one at 3 resets the
                // counter and starts the OTA URL stage with the chunk count.
                if (wifiSendIndex == serverUrlChunks.size()) {
                    wifiSendIndex = 0;
                    LogUtils.logInfo("serverURL数据发送完成");
                    //启动设置fotaUrl
                    callback.sendCommand(CommandBuilder.build(0x6e, fotaUrlChunks.size()));
                } else {
                    sendServerUrlCommand(0);
                }
                break;
            }
            case 0x6f:
                if (data[2] != 0x01) {
                    LogUtils.logInfo("启动fotaurl设置失败");
                    setState(31);
                    callback.onError(1243);
                    return;
                }
                // The OTA URL chunks reuse wifiSendIndex, which the 0x6b branch reset to 0
                // beforehand.
                sendServerUrlCommand(1);
                break;
            case 0x71: {
                if (fotaUrlChunks == null || wifiSendIndex == 0) {
                    return;
                }
                // After the last OTA chunk is acknowledged, the encryption key is sent in one 0x72
                // command as packet 1.
                if (wifiSendIndex == fotaUrlChunks.size()) {
                    wifiSendIndex = 0;
                    LogUtils.logInfo("fotaurl数据发送完成");
                    //加密秘钥
                    int[] encryptKeyData = ByteUtils.toIntArray(ByteUtils.stringToBytes(encryptKey));
                    callback.sendCommand(CommandBuilder.build(0x72, 1, encryptKeyData));
                } else {
                    sendServerUrlCommand(1);
                }
                break;
            }
            case 0x73: {
                if (data[2] != 0x01) {
                    LogUtils.logInfo("加密密钥设置失败");
                    setState(31);
                    callback.onError(1243);
                    return;
                }
                // State 32 marks the end of provisioning, after name, password, server URL, OTA
                // URL and key were all accepted.
                setState(32);
                LogUtils.logInfo("加密密钥设置成功");
                LogUtils.logInfo("WIFI服务器配置完成");
            }
            break;

            case 0x63:
                // Name-chunk acknowledgement. A zero counter or no name chunks means nothing is
                // pending, so the packet is ignored.
                if (wifiNameChunks == null || wifiChunkIndex == 0) {
                    return;
                }
                if (wifiChunkIndex == wifiNameChunks.size()) {
                    LogUtils.logInfo("发送设置wifi名字的命令完成");
                    if (wifiPasswordChunks != null) {
                        // The counter is reset before password setup starts. 0x64 carries the
                        // password chunk count, which is 0 for an open network.
                        wifiChunkIndex = 0;
                        callback.sendCommand(CommandBuilder.build(0x64, wifiPasswordChunks.size()));
                    } else {
                        setState(21);
                        callback.onError(1243);
                    }
                } else {
                    sendWifiChunk(true);
                }
                break;

            case 0x65:
                // 0x65 acknowledges password setup. On success the first password chunk, or an
                // empty packet for no password, goes out.
                if (data[2] != 0x01) {
                    setState(21);
                    callback.onError(1243);
                    return;
                }
                sendWifiChunk(false);
                break;

            case 0x61:
                //收到回复后停止重发
                resendCount = 3;
                handler.removeCallbacks(wifiConfigRetryTask);
                if (data[2] != 0x01) {
                    setState(21);
                    callback.onError(1243);
                    return;
                }
                sendWifiChunk(true);
                break;

            case 0x67: {
                if (wifiPasswordChunks == null || wifiChunkIndex == 0) {
                    return;
                }
                // The >= test also ends the password stage when an empty password was sent as one
                // data-less packet: the counter is then 1 while the list is empty.
                if (wifiChunkIndex == wifiPasswordChunks.size() || wifiChunkIndex > wifiPasswordChunks.size()) {
                    LogUtils.logInfo("发送设置wifi秘钥命令完成");

                    setState(30);

                    // wifiSendIndex is reset so server URL chunks count from the first. 0x68
                    // announces how many server chunks will follow.
                    wifiSendIndex = 0;

                    callback.sendCommand(CommandBuilder.build(0x68, serverUrlChunks.size()));
                    LogUtils.logInfo("启动服务器配置的命令");
                } else {
                    sendWifiChunk(false);
                }
                break;
            }
            case 0x74: {
                // The final result is handled 3 seconds later, while 0x75 is sent at once. The
                // 0x77 reply to it reports whether the scale is connected to WiFi.
                handler.postDelayed(() -> handleWifiConfigResult(data), 3000);
                callback.sendCommand(CommandBuilder.build(0x75, 1));
                break;
            }
            case 0x77:
                if (data[2] != 0x01) {
                    LogUtils.logInfo("秤端与wifi未连接");
                } else {
                    LogUtils.logInfo("秤端与wifi已连接");
                }
                callback.onWifiConnected(data[2] == 0x01);
                break;
            case 0x20: {
                int type = data[1];
                if (type == 0x03) {
                    LogUtils.logInfo("秤体改变单位数据返回，weightUnit=" + (data[2] & 0xff));
                } else if (type == 0x04) {
                    // Byte 2 is the OTA result code. The log text states its meaning.
                    LogUtils.logInfo("OTA 升级结果：" + data[2] + ",0 未执行，1 已执OWs行");
                } else if (type == 0x05) {
                    //自定义删除用户
                    boolean success = data[2] == 0;
                    // For this delete reply, 0 in byte 2 means success; several other sub-types
                    // below instead use 1 for success.
                    LogUtils.logInfo("自定义协议删除用户，result=" + success);
                    UserDefinedDeleteResult deleteResult = new UserDefinedDeleteResult();
                    deleteResult.setSuccess(success);
                    callback.onUserDefinedDeleteData(deleteResult);
                } else if (type == 0x06) {
                    //自定义协议通知秤延迟息屏时间
                    LogUtils.logInfo("自定义协议通知秤延迟息屏时间，result=" + data[2] + ", 0为成功，1为失败");
                } else if (type == 0x07) {
                    //自定义更新用户测量最新数据
                    boolean success = data[2] == 0;
                    LogUtils.logInfo("自定义更新用户测量最新数据，result=" + data[2] + ", 0为成功，1为失败");
                    // Weight write-back result. Success moves the write sequence to step 1;
                    // failure ends it with step -1, so the resistance write that would follow is
                    // skipped.
                    callback.onWeightWriteResult(success);
                    if (success) {
                        callback.onWriteStep(1);
                    } else {
                        LogUtils.logInfo("反写体重失败，直接结束反写阻抗的任务");
                        callback.onWriteStep(-1);
                    }
                } else if (type == 0x08) {
                    //自定义APP设置秤位置信息,0为成功，1为失败
                    LogUtils.logInfo("自定义APP设置秤位置信息，result=" + data[2] + ", 0为成功，1为失败");
                    callback.onSwitchStatus(data[2] == 0);
                } else if (type == 0x09) {
                    //自定义APP设置秤用户名
                    LogUtils.logInfo("自定义APP设置秤用户名，result=" + data[2] + ", 0为成功，1为失败");
                } else if (type == 0x0A) {
                    //自定义APP设置/读取秤控制显示指标
                    int state = ByteUtils.bytesToInt(data[3], data[2]);
                    LogUtils.logInfo("自定义APP设置/读取秤控制显示指标，回复的指标为=" + state);
                } else if (type == 0x0E) {
                    //自定义APP控制固定语音播放
                    LogUtils.logInfo("自定义APP控制固定语音播放，result=" + data[2] + ", 1为成功，0为失败");
                } else if (type == 0x0F) {
                    //自定义APP设置用户语音功能
                    LogUtils.logInfo("自定义APP设置用户语音功能，result=" + data[2] + ", 1为成功，0为失败");
                } else if (type == 0x10) {//app读取设备可支持的单位信息
                    // Each feature byte is read only if the reply is long enough, so shorter
                    // replies from older firmware keep the previous flag values. Byte 2 holds the
                    // unit bits: 0 kg, 1 lb, 2 st+lb, 3 jin, 4 st.
                    if (data.length > 2) {
                        byte b = data[2];
                        LogUtils.logInfo("app读取设备可支持的单位信息 => " + b);
                        isSupportKG = (b & 0x01) == 1;
                        isSupportLB = ((b >> 1) & 0x01) == 1;
                        isSupportStAndLb = ((b >> 2) & 0x01) == 1;
                        isSupportJin = (b >> 3 & 0x01) == 1;
                        isSupportSt = ((b >> 4) & 0x01) == 1;
                    }
                    if (data.length > 4) {
                        isSupportReset = (data[3] & 0x01) == 1;
                        isSupportDisSwitch = (data[4] & 0x01) == 1;

                    }
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportKG => " + isSupportKG);
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportLB => " + isSupportLB);
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportStAndLb => " + isSupportStAndLb);
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportJIN => " + isSupportJin);
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportST => " + isSupportSt);
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportReset => " + isSupportReset);
                    LogUtils.logInfo("app读取设备可支持的信息 isSupportDisSwitch => " + isSupportDisSwitch);
                    if (data.length > 6) {
                        isSupportHideWeight = (data[5] & 0x01) == 1;
                        isSupportCloseHeartRate = (data[6] & 0x01) == 1;
                        LogUtils.logInfo("app读取设备可支持的信息 isSupportHideWeight => " + isSupportHideWeight);
                        LogUtils.logInfo("app读取设备可支持的信息 isSupportCloseHeartRate => " + isSupportCloseHeartRate);
                    }
                    DeviceSupport deviceSupport = new DeviceSupport();
                    deviceSupport.setSupportSt(isSupportSt);
                    deviceSupport.setSupportReset(isSupportReset);
                    deviceSupport.setSupportDisSwitch(isSupportDisSwitch);
                    deviceSupport.setSupportHideWeight(isSupportHideWeight);
                    deviceSupport.setSupportCloseHeartRate(isSupportCloseHeartRate);
                    // Byte 7 is read only when the reply is longer than 8 bytes. Bit 0 is the
                    // Japan router mode, bit 2 fat-measure control, bit 3 BLE transfer. The
                    // fat-measure flag is also written to the scale object.
                    if (data.length > 8) {
                        boolean isJapanRouter = (data[7] & 0x01) == 1;
                        deviceSupport.setSupportJapanRouter(isJapanRouter);
                        LogUtils.logInfo("app读取设备可支持的信息 isSupportJapanRouter => " + deviceSupport.isSupportJapanRouter());
                        boolean isMeasureFat = (data[7] >> 2 & 0x01) == 1;
                        deviceSupport.setSupportMeasureFat(isMeasureFat);
                        LogUtils.logInfo("app读取设备可支持的信息 isSupportMeasureFatControl => " + deviceSupport.isSupportMeasureFat());
                        scale.setSupportSwitchMeasureFat(isMeasureFat);

                        boolean isBleTransfer = (data[7] >> 3 & 0x01) == 1;
                        isSupportBleTransfer = isBleTransfer;
                        deviceSupport.setSupportBleTransfer(isBleTransfer);
                        LogUtils.logInfo("app读取设备可支持的信息 isSupportBleTransfer => " + deviceSupport.isSupportBleTransfer());
                    }
                    // Stored so the WiFi retry task can choose the router mode for the 0x60
                    // command.
                    this.deviceSupport = deviceSupport;
                    callback.onScaleSettings(deviceSupport);
                } else if (data[1] == 0x11) {
                    //reset 设置结果
                    boolean isSuccess = (data[2] & 0xff) == 0x01;
                    LogUtils.logInfo("reset设置结果 => " + isSuccess);
                    callback.onIdentifyWeightUpdate(isSuccess);
                } else if (data[1] == 0x12) {
                    //startBleOTA 设置结果
                    boolean isSuccess = (data[2] & 0xff) == 0x01;
                    LogUtils.logInfo("startBleOTA设置结果 => " + isSuccess);
                    callback.onControlFatSupport(isSuccess);
                } else if (data[1] == 0x15) {
                    callback.onOtaStart();
                } else if (data[1] == 0x16) {
                    boolean isSuccess = (data[2] & 0xff) == 0x01;
                    LogUtils.logInfo("访客模式平滑结果 => " + isSuccess);
                    // Smoothed visitor-mode result. It reports lastMeasuredBean, which only the
                    // recalculation branch of parseBodyData assigns, and sets state 9 so that body
                    // results received later are not reported again.
                    setState(9);
                    lastMeasuredBean.getBleScaleData().setLbPrecision(lbPrecision);
                    callback.onBodyData(lastMeasuredBean, scale);
                    callback.onMeasuredDataResult(lastMeasuredBean, true);
                } else if (data[1] == 0x17) {
                    //反写阻抗结果
                    byte step = data[2];
                    // Impedance write-back runs in two packets: 0x21 moves the sequence to step 2,
                    // and 0x22 ends it with step 0.
                    if (step == 0x21) {
                        LogUtils.logInfo("反写阻抗第一包完成");
                        callback.onWriteStep(2);
                    } else if (step == 0x22) {
                        LogUtils.logInfo("反写阻抗第二包完成");
                        callback.onWriteStep(0);
                    }
                } else if (data[1] == 0x19) {
                    //测脂功能设置结果
                    boolean deviceResult = data[2] == 0x01;
                    LogUtils.logInfo("测脂功能设置结果 => " + deviceResult);
                    callback.onFatMeasureFlag(deviceResult);
                } else if (data[1] == 0x20) {
                    callback.onDataSyncStart();
                }
                break;
            }
            case 0x56: {
                byte deviceWifi = data[1];
                byte packetInfo = data[2];
                // The packet-info byte packs two counts. 0x32, for example, means fragment 2 of 3.
                int packetTotalCount = (packetInfo >> 4) & 0x0F;  // 高4位为总包数
                int packetCurrentIndex = packetInfo & 0x0F;     // 低4位当前第几包
                // Bytes 0..2 are header, and the last byte is excluded from the payload. A 20-byte
                // packet, for example, yields 16 payload bytes, indices 3..18.
                int len = data.length - 4;
                byte[] newPacket = new byte[len];
                System.arraycopy(data, 3, newPacket, 0, len);
                wifiInfoQueue.offer(newPacket);
                callback.onByteCommand(data[2]);
                if (packetTotalCount == packetCurrentIndex) {
                    // 合并所有包的数据
                    StringBuilder completeData = new StringBuilder();
                    // If the number of queued fragments differs from the announced total,
                    // everything is dropped and no WiFi info is reported. A later, complete
                    // sequence starts from an empty queue.
                    if (wifiInfoQueue.isEmpty() || wifiInfoQueue.size() != packetTotalCount) {
                        wifiInfoQueue.clear();
                    } else {
                        List<Byte> mergedList = new ArrayList<>();
                        for (int i = 0; i < packetTotalCount; i++) {
                            byte[] currentPacket = wifiInfoQueue.poll();
                            for (byte packetByte : currentPacket) {
                                mergedList.add(packetByte);
                            }
                        }
                        Byte[] bytes = mergedList.toArray(new Byte[mergedList.size()]);
                        byte[] mergedData = new byte[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            mergedData[i] = bytes[i];
                        }
                        // The merged fragments form one Base64 string, decoded without line
                        // wrapping and turned into text with the platform default charset.
                        completeData.append(new String(Base64.decode(mergedData, Base64.NO_WRAP)));
                    }

                    String ssid = completeData.toString();
                    // Empty or dropped names are not reported. The RSSI field carries byte 1 of
                    // the last fragment.
                    if (!TextUtils.isEmpty(ssid)) {
                        WSPWiFIInfo wiFIInfo = new WSPWiFIInfo();
                        wiFIInfo.setRssi(deviceWifi);
                        wiFIInfo.setWifiName(ssid);
                        callback.onWifiInfo(wiFIInfo);
                        LogUtils.logInfo("收到WiFi信息：" + wiFIInfo);
                    }
                }
                break;
            }
            case 0x58:
                callback.onOtaCompleted();
                break;

            default:
                break;
        }
    }


    /**
     * Sends the 0x60 start-provisioning command and re-posts itself every 2 seconds until a 0x61
     * reply cancels it. With a budget of 3, there are three sends at 0, 2 and 4 seconds; the
     * fourth run, at 6 seconds, reports error 1242 and sets state 21.
     */
    private Runnable wifiConfigRetryTask = new Runnable() {
        @Override
        public void run() {
            if (resendCount <= 0) {
                LogUtils.logError("已经发送了三次启动wifi配网的命令了");
                callback.onError(1242);
                setState(21);

                return;
            }
            // Each attempt restarts name-chunk numbering, because the scale answers 0x61 by
            // requesting the first chunk.
            wifiChunkIndex = 0;
            //构建开启wifi配网命令
            byte[] data;
            int routerMode = DeviceSupport.ROUTER_MODE_NORMAL;
            // The third argument is 2 to try Japan router mode, or 1 to force it; it is sent only
            // when the settings reply announced support. Normal mode omits it.
            if (deviceSupport != null && deviceSupport.isSupportJapanRouter()) {
                if (scale.isTryJapanRouterMode()) {
                    routerMode = DeviceSupport.ROUTER_MODE_TRY_JAPAN;
                } else {
                    routerMode = DeviceSupport.ROUTER_MODE_JAPAN;
                }
            }
            if (routerMode == DeviceSupport.ROUTER_MODE_TRY_JAPAN) {
                data = CommandBuilder.build(0x60, wifiNameChunks.size(), 2);
            } else if (routerMode == DeviceSupport.ROUTER_MODE_JAPAN) {
                data = CommandBuilder.build(0x60, wifiNameChunks.size(), 1);
            } else {
                data = CommandBuilder.build(0x60, wifiNameChunks.size());
            }
            callback.sendCommand(data);
            resendCount--;
            LogUtils.logWarn("发送开启wifi配网命令 RouterMode: " + routerMode);
            //未收到回复时2秒后重发
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Runs 3 seconds after the 0x74 reply. Status 0x01 sets state 22 and asks the caller to read
     * weight and body data; any other value sets state 21 and reports error 1240.
     */
    private void handleWifiConfigResult(byte[] data) {
        if (data[2] != 0x01) {
            setState(21);
            LogUtils.logInfo("秤端配网失败");
            callback.onError(1240);
        } else {
            LogUtils.logInfo("秤端配网成功");
            setState(22);
            callback.onReadyReadWeightBody();
        }

    }

    /**
     * Shared sender for the server URL (index 0, opcode 0x6a) and the OTA URL (index 1, opcode
     * 0x70). It sends the chunk at wifiSendIndex and increments it first, so packet numbers start
     * at 1.
     */
    private void sendServerUrlCommand(int index) {
        ArrayList<byte[]> serverChunks;
        int command;
        if (index == 0) {
            serverChunks = serverUrlChunks;
            LogUtils.logInfo("发送设置server URL命令");
            //服务器配置
            command = 0x6a;
        } else {
            serverChunks = fotaUrlChunks;
            //fota地址配置
            command = 0x70;
            LogUtils.logInfo("发送设置fota lUrl命令");
        }
        byte[] data;

        if (serverChunks == null || serverChunks.isEmpty()) {
            LogUtils.logError("构建配置服务器命令数据异常");
            return;
        }

        // An index past the last chunk means every chunk was already sent, so nothing goes out.
        if (wifiSendIndex > serverChunks.size() - 1) {
            LogUtils.logError("构建配置服务器命令条数异常");
            return;
        }
        int[] ssids = ByteUtils.toIntArray(serverChunks.get(wifiSendIndex));
        data = CommandBuilder.build(command, ++wifiSendIndex, ssids);
        callback.sendCommand(data);
    }


    @Override
    public void onDestroy() {
        LogUtils.logError("WspDoubleDecoderImpl doOnDestroy");
        // Records still pending when the decoder is torn down are handed over instead of being
        // lost.
        sendStoredData();
    }


    /**
     * 校验并设置配网信息，开始发送配网命令
     *
     * @param wiFiConfig 配网信息
     * @return 是否开始配网
     */
    @Override
    public boolean setWifiConfig(WSPWiFIInfo wiFiConfig) {
        String wifiName = wiFiConfig.getWifiName();
        String wifiPass = wiFiConfig.getWifiPassword();
        String serverUrl = wiFiConfig.getServerUrl();
        String fotaUrl = wiFiConfig.getFotaUrl();
        String securityKey = wiFiConfig.getEncryptionKey();
        LogUtils.logInfo("设置的wifi名称为：" + wifiName + "，密码为：" + (TextUtils.isEmpty(wifiPass) ? "" : "******") + ",serverUrl:" + serverUrl + ",fotaUrl:" + fotaUrl);
        // Checks run in this order, and each failure sets its own state: 201 name, 202 password,
        // 26 server URL, 28 OTA URL, 29 key. A rejected config leaves the earlier chunk lists
        // unchanged.
        if (wifiName == null) {
            LogUtils.logError("WIFI名称为空，不能设置");
            setState(201);
            return false;
        }
        byte[] wifiPwd;
        if (TextUtils.isEmpty(wifiPass)) {
            wifiPwd = new byte[0];
        } else {
            wifiPwd = ByteUtils.stringToBytes(wifiPass);
        }
        // The name is Base64 encoded before chunking, matching the decoding of SSIDs in the 0x56
        // reply. The password is sent as raw bytes.
        byte[] bytes = ByteUtils.stringToBytes(Base64.encodeToString(wifiName.getBytes(), Base64.NO_WRAP));
        //最多32个字节
        if (wiFiConfig.getWifiName().length() > 32) {
            LogUtils.logError("WIFI名称超过32位");
            setState(201);
            return false;
        }
        //最多64字节
        if (wifiPwd.length > 64) {
            LogUtils.logError("WIFI密钥超过64位");
            setState(202);
            return false;
        }
        if (TextUtils.isEmpty(serverUrl)) {
            LogUtils.logError("WIFI配置服务器地址为空");
            setState(26);
            return false;
        }
        if (TextUtils.isEmpty(fotaUrl)) {
            LogUtils.logError("WIFI配置OTA地址为空");
            setState(28);
            return false;
        }
        if (TextUtils.isEmpty(securityKey)) {
            LogUtils.logError("WIFI配置加密密钥为空");
            setState(29);
            return false;
        }

        // The name, password, server URL and OTA URL are each split with the same 16, 16 arguments
        // to ByteUtils.splitChunks. The password list stays empty when there is no password.
        ArrayList<byte[]> wifiNameChunks = ByteUtils.splitChunks(bytes, 16, 16);
        ArrayList<byte[]> wifiPasswordChunks = new ArrayList<>();
        if (wifiPwd.length > 0) {
            wifiPasswordChunks = ByteUtils.splitChunks(wifiPwd, 16, 16);
        }
        this.wifiNameChunks = wifiNameChunks;
        this.wifiPasswordChunks = wifiPasswordChunks;
        this.encryptKey = securityKey;
        byte[] serverUrlByte = ByteUtils.stringToBytes(serverUrl);
        byte[] fotaUrlByte = ByteUtils.stringToBytes(fotaUrl);
        ArrayList<byte[]> serverUrlChunks = ByteUtils.splitChunks(serverUrlByte, 16, 16);
        ArrayList<byte[]> fotaUrlChunks = ByteUtils.splitChunks(fotaUrlByte, 16, 16);

        this.serverUrlChunks = serverUrlChunks;
        this.fotaUrlChunks = fotaUrlChunks;
        // The server counter and the resend count are reset here; the retry task resets the name counter.
        wifiSendIndex = 0;
        resendCount = 3;
        // State 20 marks provisioning as started. The first 0x60 is sent on the handler thread,
        // not inside this call.
        setState(20);
        handler.post(wifiConfigRetryTask);
        return true;
    }

    private BleUser copyUser() {
        // Clones the current user so per-record changes, such as the user index read from a weight
        // packet, do not reach the shared user.
        return user.clone();
    }

    /**
     * 发送设置wifi数据
     *
     * @param isName wifi名称还是密码
     */
    private void sendWifiChunk(boolean isName) {
        ArrayList<byte[]> chunks;

        int command;
        if (isName) {
            chunks = wifiNameChunks;
            LogUtils.logInfo("发送设置wifi名称命令");
            command = 0x62;
        } else {
            chunks = wifiPasswordChunks;
            LogUtils.logInfo("发送设置wifi密码命令");
            command = 0x66;
        }
        byte[] data;
        if (chunks == null) {
            LogUtils.logInfo("构建WIFI配网命令数据异常");
            return;
        }
        // An empty list sends one packet that carries only the packet number. This is how an open
        // network's missing password is announced.
        if (!chunks.isEmpty()) {
            if (wifiChunkIndex > chunks.size() - 1) {
                LogUtils.logInfo("构建WIFI配网命令条数异常");
                return;
            }
            int[] ssids = ByteUtils.toIntArray(chunks.get(wifiChunkIndex));
            data = CommandBuilder.build(command, ++wifiChunkIndex, ssids);
        } else {
            data = CommandBuilder.build(command, ++wifiChunkIndex);
        }
        callback.sendCommand(data);

    }

    @Override
    public void onNotify(UUID characteristic, byte[] value) {
    }

    /**
     * Copies the decoded fields into data. The scale's resistances become both the true and the
     * working resistance values. The method field is set to the scale category here and may be
     * changed later.
     */
    private void fillScaleData(BleScaleData data, Date measureTime, int bmr, double muscle, double muscleMass, double lbm, double water, int trueResistance50, int trueResistance500, double bodyfat, double bone, int visfat, double subfat, double protein, int bodyAge, int heartRate, double score, int bodyShape, double heartIndex, int method) {
        data.setBodyfat(bodyfat);
        data.setMeasureTime(measureTime);
        data.setBmr(bmr);
        data.setMuscle(muscle);
        data.setMuscleMass(muscleMass);
        data.setLbm(lbm);
        data.setWater(water);
        data.setTrueResistance50(trueResistance50);
        data.setTrueResistance500(trueResistance500);
        data.setResistance50(trueResistance50);
        data.setResistance500(trueResistance500);
        data.setBone(bone);
        data.setVisfat(visfat);
        data.setSubfat(subfat);
        data.setProtein(protein);
        data.setBodyAge(bodyAge);
        data.setHeartRate(heartRate);
        data.setScore(score);
        data.setBodyShape(bodyShape);
        data.setHeartIndex(heartIndex);
        data.setMethod(method);
    }

    private void parseBodyData(final byte[] value, boolean hasPartFour, boolean hasOriginResistance) {
        // Muscle mass, lean mass and bone are scaled by the weight ratio. Percentages,
        // subcutaneous fat, protein, score and heart index use tenths, so raw 235 fat becomes
        // 23.5%.
        double realWeightRatio = ScaleHelper.getWeightRatio(weightRatioIndex);
        int bodyfat = ByteUtils.bytesToInt(value[3], value[2]);
        double realBodyfat = bodyfat * 0.1;
        Calendar mCalendar = Calendar.getInstance();
        // Bytes 4..10 hold the device time in the same layout as the weight packet, one byte
        // later. It is checked by the same 365-day rule.
        mCalendar.set(Calendar.YEAR, ByteUtils.bytesToInt(value[5], value[4]));
        mCalendar.set(Calendar.MONTH, value[6] - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, value[7]);
        mCalendar.set(Calendar.HOUR_OF_DAY, value[8]);
        mCalendar.set(Calendar.MINUTE, value[9]);
        mCalendar.set(Calendar.SECOND, value[10]);
        mCalendar.add(Calendar.MILLISECOND, mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET));
        Date deviceTime;
        long currentTimeMillis = System.currentTimeMillis();
        long targetTimeMillis = mCalendar.getTimeInMillis();
        if (targetTimeMillis <= currentTimeMillis && (currentTimeMillis - targetTimeMillis) <= MAX_VALID_TIME_DIFFERENCE_MS) {
            deviceTime = mCalendar.getTime();
        } else {
            deviceTime = new Date(currentTimeMillis);
            LogUtils.logInfo("秤返回的异常时间戳：" + mCalendar.getTime().toString());
        }
        LogUtils.logInfo("收到数据时间戳:", deviceTime.getTime() + "");
        int bmr = ByteUtils.bytesToInt(value[13], value[12]);
        double realMuscle = ByteUtils.bytesToInt(value[15], value[14]) * 0.1;
        double realMuscleMass = ByteUtils.bytesToInt(value[17], value[16]) * realWeightRatio;
        double realLbm = ByteUtils.bytesToInt(value[19], value[18]) * realWeightRatio;
        double realWater = ByteUtils.bytesToInt(value[21], value[20]) * 0.1;
        int resistance50;
        int resistance500;
        // Scrambled resistances are unscrambled as r50 = 3*raw1 - 1.5*raw0 and r500 = 1.5*raw0 -
        // raw1, each rounded half up. For example, raw0 333 and raw1 200 give 100.5 → 101 and
        // 299.5 → 300. String.valueOf keeps BigDecimal from picking up binary rounding noise.
        if (scale.isResistanceDisrupt()) {
            int resistanceRAW = ByteUtils.bytesToInt(value[23], value[22]);
            int resistanceRAW1 = ByteUtils.bytesToInt(value[25], value[24]);
            LogUtils.logInfo(" 收到阻抗resistance50=" + resistanceRAW + ",resistance500=" + resistanceRAW1);
            //还原被扰乱的阻抗
            double p1 = resistanceRAW * 1.5;
            BigDecimal bdR1 = new BigDecimal(String.valueOf((resistanceRAW1 * 3) - p1));
            resistance50 = bdR1.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            double p2 = p1 - resistanceRAW1;
            BigDecimal bdR2 = new BigDecimal(String.valueOf(p2));
            resistance500 = bdR2.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            resistance50 = ByteUtils.bytesToInt(value[23], value[22]);
            resistance500 = ByteUtils.bytesToInt(value[25], value[24]);
        }
        LogUtils.logInfo("阻抗是否扰乱:" + scale.isResistanceDisrupt() + "收到阻抗:resistance50=" + resistance50 + ",resistance500=" + resistance500);
        double realBone = ByteUtils.bytesToInt(value[27], value[26]) * realWeightRatio;
        int visfat = value[28] & 0xff;
        double realSubfat = ByteUtils.bytesToInt(value[30], value[29]) * 0.1;
        double realProtein = ByteUtils.bytesToInt(value[32], value[31]) * 0.1;
        int bodyAge = value[33] & 0xff;
        int realHeartRate = value[34] & 0xFF;
        double score = ByteUtils.bytesToInt(value[36], value[35]) * 0.1;
        int bodyShape = value[37] & 0x0ff;//体型
        double heartIndex = ((value[38] & 0xFF) * 0.1);
        // Stored records go into storedScaleData, which the preceding stored weight packet built,
        // and queue for the batch flush instead of being reported one by one.
        if (isStoredData) {
            fillScaleData(storedScaleData, deviceTime, bmr, realMuscle, realMuscleMass, realLbm, realWater, resistance50, resistance500, realBodyfat, realBone, visfat, realSubfat, realProtein, bodyAge, realHeartRate, score, bodyShape, heartIndex, scale.getScaleCategory());
            if (hasPartFour) {
                parseResistanceData(storedScaleData, value, hasOriginResistance);
            }
            ScaleMeasuredBean mBean = createMeasuredBean(storedScaleData, storedUser);
            mBean.setMeasureType(1);
            mBean.getBleScaleData().setLbPrecision(lbPrecision);
            pendingStoredBeans.add(mBean);
            LogUtils.logInfo("人体成分返回存储数据：" + ByteUtil.bytesToHex(value));
            // A total of 0 (no counters in the weight packet) never triggers this flush. Such
            // records wait for a live result or onDestroy.
            if (storeTotal > 0 && storeTotal == storeIndex) {
                LogUtils.logInfo("共有" + storeTotal + "条存储数据");
                sendStoredData();
            }
        } else {
            boolean isUpdateToCloud = false;
            //SDK模式下坑位为0xFF的测量数据按存储数据处理
            if (!TextUtils.isEmpty(ScaleConfig.secretKey) && bleUser.getUserIndex() == 255) {
                fillScaleData(scaleData, deviceTime, bmr, realMuscle, realMuscleMass, realLbm, realWater, resistance50, resistance500, realBodyfat, realBone, visfat, realSubfat, realProtein, bodyAge, realHeartRate, score, bodyShape, heartIndex, scale.getScaleCategory());
                if (hasPartFour) {
                    parseResistanceData(scaleData, value, hasOriginResistance);
                }
                ScaleMeasuredBean mBean = createMeasuredBean(scaleData, bleUser);
                mBean.setMeasureType(1);
                mBean.getBleScaleData().setLbPrecision(lbPrecision);
                pendingStoredBeans.add(mBean);
                LogUtils.logDebug("SDK模式 坑位0XFF的测量完成数据返回为存储数据：" + ByteUtil.bytesToHex(value));
                isUpdateToCloud = true;
            }
            // Any stored records still pending are flushed before the live result, so the caller
            // gets them first.
            sendStoredData();
            if (isUpdateToCloud) return;
            // On eight-electrode scales that support quad fitting, visitor measurements keep
            // weight and resistances but zero every derived metric. Muscle mass, lean mass and
            // bone are included, so that body fat can later be computed from resistances.
            if (scale.isEightScaleSupportQuadMethod() && bleUser.isVisitorMode()) {
                LogUtils.logInfo("当前为八电极支持游客拟合设备，在游客模式下测量!");
                realBodyfat = 0;
                realMuscle = 0;
                realMuscleMass = 0;
                realLbm = 0;
                realWater = 0;
                realBone = 0;
                visfat = 0;
                realSubfat = 0;
                realProtein = 0;
                bodyAge = 0;
                realHeartRate = 0;
                score = 0;
                bmr = 0;
                bodyShape = 0;
                heartIndex = 0;
                fillScaleData(scaleData, deviceTime, bmr, realMuscle, realMuscleMass, realLbm, realWater, resistance50, resistance500, realBodyfat, realBone, visfat, realSubfat, realProtein, bodyAge, realHeartRate, score, bodyShape, heartIndex, scale.getScaleCategory());
            } else {
                fillScaleData(scaleData, deviceTime, bmr, realMuscle, realMuscleMass, realLbm, realWater, resistance50, resistance500, realBodyfat, realBone, visfat, realSubfat, realProtein, bodyAge, realHeartRate, score, bodyShape, heartIndex, scale.getScaleCategory());
            }
            ScaleMeasuredBean mBean = new ScaleMeasuredBean();
            boolean reCalculate = false;
            if (hasPartFour) {
                parseResistanceData(scaleData, value, hasOriginResistance);
                // The clones keep the scale-reported values. calcEightData below changes only
                // scaleData, so mBean still reflects what the scale sent.
                mBean = createMeasuredBean((BleScaleData) scaleData.clone(), bleUser.clone());
                // Body fat of 0 with a positive left-hand resistance means the scale sent
                // resistances but no result, so the eight-electrode values are computed locally.
                if (scaleData.getBodyfat() == 0 && scaleData.getResistanceLH20() > 0) {
                    reCalculate = true;
                    LogUtils.logInfo("八电极秤端测量数据没有体脂率但有阻抗！");
                    scaleData.calcEightData(bleUser, false);
                }
            }

            ScaleMeasuredBean result = createMeasuredBean(scaleData, bleUser);
            result.setMeasureType(1);
            // State 9 means this measurement was already reported, so repeated body data in the
            // same session is ignored.
            if (currentState != 9) {
                //八电极秤端未算出体脂时交给处理器重新计算
                if (reCalculate && scale.isEightScaleSupportQuadMethod()) {
                    // In the recalculation path the bean is stored and sent to the optional
                    // processor. The final report waits for the 0x20/0x16 reply, which also sets
                    // state 9.
                    lastMeasuredBean = result;
                    BodyDataProcessor bodyDataProcessor = WspProcessors.getInstance().getBodyDataProcessor();
                    if (bodyDataProcessor != null) {
                        lastMeasuredBean = bodyDataProcessor.processBodyData(scale.getDeviceName(), mBean, false);
                    }
                    callback.onMeasuredData(lastMeasuredBean);

                } else {
                    // In the normal path, the scale-reported copy goes out as body data for
                    // eight-electrode records, then the final result, each with the lb precision
                    // from the weight packet.
                    setState(9);
                    if (hasPartFour) {
                        mBean.getBleScaleData().setLbPrecision(lbPrecision);
                        callback.onBodyData(mBean, scale);
                    }
                    result.getBleScaleData().setLbPrecision(lbPrecision);
                    callback.onMeasuredDataResult(result, reCalculate);
                }

            }
            LogUtils.logInfo("人体成分返回测量数据：" + ByteUtil.bytesToHex(value));
        }

    }

    /**
     * Copies and clears the list before calling back, so records added while the callback runs are
     * kept for the next flush.
     */
    public void sendStoredData() {
        if (pendingStoredBeans.size() > 0) {
            LogUtils.logError("待发送的存储数据 " + pendingStoredBeans.size() + "条");
            ArrayList<ScaleMeasuredBean> sendBeans = new ArrayList<>(pendingStoredBeans);
            pendingStoredBeans.clear();
            callback.onMeasured(sendBeans);

        } else {
            LogUtils.logError("没有待发送的存储数据");
        }
    }

    private void parseResistanceData(BleScaleData scaleInfo, byte[] value, boolean hasOriginResistance) {
        // 59 bytes is needed because the ten segment resistances occupy bytes 39..58.
        if (value.length < 59) {
            LogUtils.logError("八电极收到的数据有误");
            return;
        }
        // Each resistance is the 16-bit value formed from its byte pair and scaled by 0.1. The
        // read order is left foot, right foot, left hand, right hand, trunk, at 20 and then 100.
        double resistanceLF20 = ByteUtils.toScaledWeight(value[40], value[39], 0.1);
        double resistanceLF100 = ByteUtils.toScaledWeight(value[42], value[41], 0.1);
        double resistanceRF20 = ByteUtils.toScaledWeight(value[44], value[43], 0.1);
        double resistanceRF100 = ByteUtils.toScaledWeight(value[46], value[45], 0.1);
        double resistanceLH20 = ByteUtils.toScaledWeight(value[48], value[47], 0.1);
        double resistanceLH100 = ByteUtils.toScaledWeight(value[50], value[49], 0.1);
        double resistanceRH20 = ByteUtils.toScaledWeight(value[52], value[51], 0.1);
        double resistanceRH100 = ByteUtils.toScaledWeight(value[54], value[53], 0.1);
        double resistanceT20 = ByteUtils.toScaledWeight(value[56], value[55], 0.1);
        double resistanceT100 = ByteUtils.toScaledWeight(value[58], value[57], 0.1);
        LogUtils.logInfo("resistanceLF20: " + resistanceLF20);
        LogUtils.logInfo("resistanceLF100: " + resistanceLF100);
        LogUtils.logInfo("resistanceRF20: " + resistanceRF20);
        LogUtils.logInfo("resistanceRF100: " + resistanceRF100);
        LogUtils.logInfo("resistanceLH20: " + resistanceLH20);
        LogUtils.logInfo("resistanceLH100: " + resistanceLH100);
        LogUtils.logInfo("resistanceRH20: " + resistanceRH20);
        LogUtils.logInfo("resistanceRH100: " + resistanceRH100);
        LogUtils.logInfo("resistanceT20: " + resistanceT20);
        LogUtils.logInfo("resistanceT100: " + resistanceT100);
        scaleInfo.setResistanceLF20(resistanceLF20);
        scaleInfo.setResistanceLF100(resistanceLF100);
        scaleInfo.setResistanceRF20(resistanceRF20);
        scaleInfo.setResistanceRF100(resistanceRF100);
        scaleInfo.setResistanceLH20(resistanceLH20);
        scaleInfo.setResistanceLH100(resistanceLH100);
        scaleInfo.setResistanceRH20(resistanceRH20);
        scaleInfo.setResistanceRH100(resistanceRH100);
        scaleInfo.setResistanceT20(resistanceT20);
        scaleInfo.setResistanceT100(resistanceT100);
        // Derived values are computed as soon as the ten resistances are set, before the original
        // resistances are read.
        calcDerivedData(scaleInfo);
        // The original resistances follow in bytes 59..78. They are stored in hand, hand, foot,
        // foot, trunk order per frequency, which differs from the read order above.
        if (hasOriginResistance && value.length >= 79) {
            //原始阻抗
            double originLF20 = ByteUtils.toScaledWeight(value[60], value[59], 0.1);
            double originLF100 = ByteUtils.toScaledWeight(value[62], value[61], 0.1);
            double originRF20 = ByteUtils.toScaledWeight(value[64], value[63], 0.1);
            double originRF100 = ByteUtils.toScaledWeight(value[66], value[65], 0.1);
            double originLH20 = ByteUtils.toScaledWeight(value[68], value[67], 0.1);
            double originLH100 = ByteUtils.toScaledWeight(value[70], value[69], 0.1);
            double originRH20 = ByteUtils.toScaledWeight(value[72], value[71], 0.1);
            double originRH100 = ByteUtils.toScaledWeight(value[74], value[73], 0.1);
            double originT20 = ByteUtils.toScaledWeight(value[76], value[75], 0.1);
            double originT100 = ByteUtils.toScaledWeight(value[78], value[77], 0.1);
            scaleInfo.setOriginResistances(formatTenValues(originLH20, originRH20, originLF20, originRF20, originT20, originLH100, originRH100, originLF100, originRF100, originT100));
            LogUtils.logInfo("originLF20: " + originLF20);
            LogUtils.logInfo("originLF100: " + originLF100);
            LogUtils.logInfo("originRF20: " + originRF20);
            LogUtils.logInfo("originRF100: " + originRF100);
            LogUtils.logInfo("originLH20: " + originLH20);
            LogUtils.logInfo("originLH100: " + originLH100);
            LogUtils.logInfo("originRH20: " + originRH20);
            LogUtils.logInfo("originRH100: " + originRH100);
            LogUtils.logInfo("originT20: " + originT20);
            LogUtils.logInfo("originT100: " + originT100);
        }
        // Overrides the scale category that fillScaleData set, for every record that carries
        // segment resistances.
        scaleInfo.setMethod(7);
    }
}
