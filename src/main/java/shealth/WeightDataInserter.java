/*
 * Writes the entries of a list as fields of a single weight record and inserts that record
 * asynchronously through the inherited resolver. Each entry's type code picks how its text value
 * is parsed. The device set by setDevice is used as the source, or the local device if none was
 * set. The SDK status is passed to the callback together with the same list.
 */
package shealth;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.util.List;

import logging.AppLogger;

public class WeightDataInserter extends SHealthDataReader {
    public WeightDataInserter(HealthDataStore ctx, DataCallback callback) {
        super(ctx, callback);
    }

    public void insertWeights(List<SHealthDataForInsert> list) {
        // All entries go into one HealthData, so each call inserts exactly one record.
        HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder()
                .setDataType("com.samsung.health.weight")
                .build();
        HealthData data = new HealthData();
        // The local device found here is stored in the field and reused by later calls.
        if (null == device) {
            device = new HealthDeviceManager(store).getLocalDevice();
        }
        data.setSourceDevice(device.getUuid());
        // Parsing happens outside the try below, so an unparsable number throws to the caller
        // before any insert and the callback is not called.
        for (SHealthDataForInsert bean : list) {
            switch (bean.getType()) {
                case 0:
                    data.putString(bean.getKey(), bean.getValue());
                    break;
                case 1:
                    data.putLong(bean.getKey(), Long.parseLong(bean.getValue()));
                    break;
                case 2:
                    data.putInt(bean.getKey(), Integer.parseInt(bean.getValue()));
                    break;
                case 3:
                    // The value is converted to bytes with the platform default charset.
                    data.putBlob(bean.getKey(), bean.getValue().getBytes());
                    break;
                case 4:
                    float value = Float.parseFloat(bean.getValue());

                    // body fat is only written when it lies in (0, 75]
                    if (bean.getKey().equalsIgnoreCase("body_fat")) {
                        if (value > 0 && value <= 75.0f) {
                            data.putFloat(bean.getKey(), value);
                        }
                    } else {
                        data.putFloat(bean.getKey(), value);
                    }


                    break;
                case 5:
                    data.putDouble(bean.getKey(), Double.parseDouble(bean.getValue()));
                    break;
                default:
                    data.putString(bean.getKey(), bean.getValue());
                    break;

            }
        }

        request.addHealthData(data);
        try {
            // The listener runs when the SDK finishes the insert; the callback receives the status
            // returned by getStatus().
            resolver.insert(request).setResultListener(new HealthResultHolder.ResultListener<HealthResultHolder.BaseResult>() {
                @Override
                public void onResult(HealthResultHolder.BaseResult insertResult) {
                    int resposeCode = insertResult.getStatus();
                    AppLogger.log("WeightUtil", "WeightUtil--insert:" + resposeCode);
                    callback.onResult(resposeCode, list);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("sHealth--sync--fail:" + e.getLocalizedMessage());
            // If the insert call itself throws, the fixed status 4 is reported with the list
            // through the same callback.
            callback.onResult(4, list);
        }
    }
}
