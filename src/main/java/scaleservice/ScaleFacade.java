/*
 * Static entry points that forward weight checks, connect and disconnect calls to the
 * WspScaleService instance returned by getInstance for the given context.
 */
package scaleservice;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * \brief 称量服务入口类.
 */
public class ScaleFacade {

    public static boolean checkWeight(Context context,Double weight){
        return WspScaleService.getInstance(context).checkWeight(weight);
    }
    /**
     * The device and user objects are passed through unchanged to the service's connect.
     */
    public static void connect(Context context, BleScale ble, BleUser user){
        WspScaleService.getInstance(context).connect(context,ble,user);

    }

    public static void disconnect(Context context){
        WspScaleService.getInstance(context).disconnect();
    }
}
