/*
 * Static helpers built on BaseFacade that hand tape connect and disconnect requests to the
 * TapeService instance for the given context.
 */
package tape;

import android.content.Context;

import com.dravanex.tape.model.TapeUser;

import ble.BaseFacade;

/**
 * \brief 智能卷尺外观类.
 */

public class TapeFacade extends BaseFacade {

    public static void connect(Context context, TapeUser tapeUser) {
        TapeService.getInstance(context).connect(context, tapeUser);
    }

    public static void disconnect(Context context) {
        TapeService.getInstance(context).disconnect();
    }

}
