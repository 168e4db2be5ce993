package sender;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import broadcast.LocalBroadcaster;

/**
 * Base of a scale's broadcast sender: the scale's address (sent with every broadcast, so receivers
 * tell scales apart) and the context the in-app broadcasts go out on.
 */
public class BaseWspSender {
    protected final String deviceAddress;
    protected final Context context;

    public BaseWspSender(String deviceAddress, Context context) {
        this.deviceAddress = deviceAddress;
        this.context = context;
    }

    /** Records the scale kept while nobody was connected (or several at once), as one broadcast. */
    public void sendMeasuredDataList(List<ScaleMeasuredBean> list, BleScale bleScale) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        intent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS", new ArrayList<>(list));
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }
}
