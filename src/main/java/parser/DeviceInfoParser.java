/*
 * Turns the server's scale model JSON into DeviceInfo rows. The array overload walks the elements
 * in order and hands each object to the single-object parse, which copies the fields onto one new
 * DeviceInfo. Two text fields, ble_profile_version and method, map an empty value to 0 and
 * otherwise parse a number. One model name then overrides the sort index read from the JSON.
 */
package parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import base.BaseParser;
import model.DeviceInfo;

/**
 * Builds a DeviceInfo (a scale model row) from one scale JSON object. Every key read with get() and no has() check is
 * required: a missing key throws NullPointerException, and a JSON null throws from getAsString or
 * getAsInt.
 */
public class DeviceInfoParser extends BaseParser<DeviceInfo> {
    /** Each object of the server's scale model array, in order. */
    public List<DeviceInfo> parse(JsonArray array) {
        // An empty array gives an empty list. An element that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException, so one bad element fails the whole list.
        List<DeviceInfo> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(parse(element.getAsJsonObject()));
        }
        return list;
    }

    @Override
    public DeviceInfo parse(JsonObject jsonObject) {
        DeviceInfo info = new DeviceInfo();

        info.setName(jsonObject.get("scale_name").getAsString());
        info.setSerialNumber(jsonObject.get("internal_model").getAsString());

        // getAsJsonObject returns null when brand_info is absent, so the next line throws
        // NullPointerException; a brand_info that is not an object throws ClassCastException.
        JsonObject brandInfoJson = jsonObject.getAsJsonObject("brand_info");
        info.setProductName(brandInfoJson.get("logo").getAsString());
        info.setFirmwareVersion(brandInfoJson.get("logo_ico").getAsString());
        info.setDescription(brandInfoJson.get("company_name").getAsString());

        // The value is read as text first so an empty string can become 0. Any other text goes
        // through getAsInt, which parses it, e.g. "3" gives 3, and throws NumberFormatException
        // when it is not a whole number.
        boolean empty = jsonObject.get("ble_profile_version").getAsString().equals("");
        if (!empty){
            info.setProtocolType(jsonObject.get("ble_profile_version").getAsInt());
        }else {
            info.setProtocolType(0);
        }
        info.setImageUrl(jsonObject.get("model").getAsString());


        // Same rule as above, done by hand: Integer.parseInt throws NumberFormatException for text
        // such as "2a", and spaces are not trimmed.
        String methodString = jsonObject.get("method").getAsString();

        if (methodString.length() == 0) {
            info.setGroupCount(0);  // 如果长度为0，直接设置分区数量为0
        } else {
            info.setGroupCount(Integer.parseInt(methodString));  // 解析字符串为整数，并设置分区数量
        }


        info.setModelType(jsonObject.get("body_shape").getAsInt());
        // Set before the name check below, so that check's value replaces the server's for that
        // one model.
        info.setSortIndex(jsonObject.get("fat_free_weight").getAsInt());
        // This model always gets a sort index of 1
        if (info.getName().equals("Yolanda-CS10C")){
            info.setSortIndex(1);
        }


        info.setBatteryLevel(jsonObject.get("weight").getAsInt());
        info.setUnitType(jsonObject.get("bmi").getAsInt());

        info.setColorIndex(jsonObject.get("bodyfat").getAsInt());
        info.setBrandId(jsonObject.get("subfat").getAsInt());
        info.setRank(jsonObject.get("visfat").getAsInt());
        info.setBodyType(jsonObject.get("water").getAsInt());
        info.setMeasureMode(jsonObject.get("muscle").getAsInt());
        info.setHwLevel(jsonObject.get("bone").getAsInt());
        info.setSortOrder(jsonObject.get("bone_percentage").getAsInt());
        info.setPairState(jsonObject.get("sinew").getAsInt());
        info.setSensorType(jsonObject.get("sinew_percentage").getAsInt());
        info.setDeviceCode(jsonObject.get("protein").getAsInt());
        info.setSceneId(jsonObject.get("bmr").getAsInt());
        info.setPairCount(jsonObject.get("bodyage").getAsInt());
        // Read as a long, unlike the int fields around it, so values past Integer.MAX_VALUE fit.
        info.setCreateTime(jsonObject.get("updated_stamp").getAsLong());

        // These three keys are optional. When one is absent, its setter is skipped and DeviceInfo
        // keeps its own default.
        if (jsonObject.has("force_flag")) {
            info.setSensorCount(jsonObject.get("force_flag").getAsInt());
        }
        if (jsonObject.has("category")) {
            info.setCategory(jsonObject.get("category").getAsInt());
        }

        if (jsonObject.has("enable_flag")) {
            info.setEnableFlag(jsonObject.get("enable_flag").getAsInt());
        }

        // From here every key is required again.
        info.setScaleType(jsonObject.get("scale_type").getAsInt());
        info.setReportType(jsonObject.get("report_type").getAsInt());
        info.setHwBleVersion(jsonObject.get("hw_ble_version").getAsInt());
        info.setHwSoftwareVersion(jsonObject.get("hw_software_version").getAsInt());
        info.setBleBroadcastVersion(jsonObject.get("ble_broadcast_version").getAsInt());

        info.setWhr(jsonObject.get("whr").getAsInt());
        info.setDeviceType(jsonObject.get("device_type").getAsInt());
        info.setDeviceLogo(jsonObject.get("device_logo").getAsString());

        info.setMuscleStorageLevel(jsonObject.get("muscle_storage_level").getAsInt());
        info.setSkeletalMuscleRate(jsonObject.get("skeletal_muscle_rate").getAsInt());
        info.setGirth(jsonObject.get("girth").getAsInt());
        info.setAllowBindFlag(jsonObject.get("allow_bind_flag").getAsInt());

        return info;
    }
}
