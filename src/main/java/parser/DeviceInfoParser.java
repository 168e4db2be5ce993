package parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import model.DeviceInfo;

/**
 * Builds the device (scale model) list from the server's scale JSON array, with the same key
 * mapping as ScaleInfoParser. Keys that are absent or JSON null leave the field unset; an empty
 * ble_profile_version or method counts as 0.
 */
public class DeviceInfoParser {

    public List<DeviceInfo> parse(JsonArray array) {
        List<DeviceInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                list.add(parse(element.getAsJsonObject()));
            }
        }
        return list;
    }

    public DeviceInfo parse(JsonObject json) {
        DeviceInfo info = new DeviceInfo();
        if (has(json, "scale_name")) info.setName(json.get("scale_name").getAsString());
        if (has(json, "internal_model")) info.setSerialNumber(json.get("internal_model").getAsString());
        if (has(json, "model")) info.setImageUrl(json.get("model").getAsString());
        if (has(json, "body_shape")) info.setModelType(json.get("body_shape").getAsInt());
        if (has(json, "fat_free_weight")) info.setSortIndex(json.get("fat_free_weight").getAsInt());
        if (has(json, "weight")) info.setBatteryLevel(json.get("weight").getAsInt());
        if (has(json, "bmi")) info.setUnitType(json.get("bmi").getAsInt());
        if (has(json, "bodyfat")) info.setColorIndex(json.get("bodyfat").getAsInt());
        if (has(json, "visfat")) info.setRank(json.get("visfat").getAsInt());
        if (has(json, "water")) info.setBodyType(json.get("water").getAsInt());
        if (has(json, "muscle")) info.setMeasureMode(json.get("muscle").getAsInt());
        if (has(json, "bone")) info.setHwLevel(json.get("bone").getAsInt());
        if (has(json, "bone_percentage")) info.setSortOrder(json.get("bone_percentage").getAsInt());
        if (has(json, "sinew")) info.setPairState(json.get("sinew").getAsInt());
        if (has(json, "sinew_percentage")) info.setSensorType(json.get("sinew_percentage").getAsInt());
        if (has(json, "protein")) info.setDeviceCode(json.get("protein").getAsInt());
        if (has(json, "bmr")) info.setSceneId(json.get("bmr").getAsInt());
        if (has(json, "bodyage")) info.setPairCount(json.get("bodyage").getAsInt());
        if (has(json, "updated_stamp")) info.setCreateTime(json.get("updated_stamp").getAsLong());
        if (has(json, "force_flag")) info.setSensorCount(json.get("force_flag").getAsInt());
        if (has(json, "category")) info.setCategory(json.get("category").getAsInt());
        if (has(json, "enable_flag")) info.setEnableFlag(json.get("enable_flag").getAsInt());
        if (has(json, "scale_type")) info.setScaleType(json.get("scale_type").getAsInt());
        if (has(json, "report_type")) info.setReportType(json.get("report_type").getAsInt());
        if (has(json, "hw_ble_version")) info.setHwBleVersion(json.get("hw_ble_version").getAsInt());
        if (has(json, "hw_software_version")) info.setHwSoftwareVersion(json.get("hw_software_version").getAsInt());
        if (has(json, "ble_broadcast_version")) info.setBleBroadcastVersion(json.get("ble_broadcast_version").getAsInt());
        if (has(json, "whr")) info.setWhr(json.get("whr").getAsInt());
        if (has(json, "device_type")) info.setDeviceType(json.get("device_type").getAsInt());
        if (has(json, "device_logo")) info.setDeviceLogo(json.get("device_logo").getAsString());
        if (has(json, "muscle_storage_level")) info.setMuscleStorageLevel(json.get("muscle_storage_level").getAsInt());
        if (has(json, "skeletal_muscle_rate")) info.setSkeletalMuscleRate(json.get("skeletal_muscle_rate").getAsInt());
        if (has(json, "girth")) info.setGirth(json.get("girth").getAsInt());
        if (has(json, "allow_bind_flag")) info.setAllowBindFlag(json.get("allow_bind_flag").getAsInt());
        JsonObject brand = json.has("brand_info") && json.get("brand_info").isJsonObject()
                ? json.getAsJsonObject("brand_info") : null;
        if (brand != null) {
            if (has(brand, "logo")) info.setProductName(brand.get("logo").getAsString());
            if (has(brand, "logo_ico")) info.setFirmwareVersion(brand.get("logo_ico").getAsString());
            if (has(brand, "company_name")) info.setDescription(brand.get("company_name").getAsString());
        }
        info.setProtocolType(intOrZero(json, "ble_profile_version"));
        info.setGroupCount(intOrZero(json, "method"));
        return info;
    }

    private static boolean has(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    private static int intOrZero(JsonObject json, String key) {
        if (!has(json, key)) {
            return 0;
        }
        String text = json.get(key).getAsString();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
