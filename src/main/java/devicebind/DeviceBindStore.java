package devicebind;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao;
import com.tormenix.app.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import app.account.UserManager;
import database.DatabaseManager;
import entity.TorraVelDevice;

/**
 * The account's bound scales as the server lists them after a login or registration
 * ("device_binds_ary"), kept in the device table (KING_NEW_DEVICE) as already uploaded rows.
 */
public class DeviceBindStore {

    private TorraVelDeviceDao dao() {
        return DatabaseManager.INSTANCE.getDaoSession().getTorraVelDeviceDao();
    }

    /** Stores each bind: its mac and wifi name, the raw bind JSON, for the account's main user. */
    public void save(JsonArray binds) {
        UserModel main = UserManager.INSTANCE.getMainUser();
        Long userId = main != null ? main.serverId : null;
        List<TorraVelDevice> devices = new ArrayList<>();
        for (JsonElement element : binds) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject bind = element.getAsJsonObject();
            String mac = bind.has("mac") && !bind.get("mac").isJsonNull() ? bind.get("mac").getAsString() : null;
            String wifiName = bind.has("wifi_name") && !bind.get("wifi_name").isJsonNull()
                    ? bind.get("wifi_name").getAsString() : null;
            devices.add(new TorraVelDevice(null, mac, userId, 2, wifiName, bind.toString()));
        }
        if (!devices.isEmpty()) {
            dao().insertInTx(devices);
        }
    }

    /** Forgets every stored bind. */
    public void clear() {
        dao().deleteAll();
    }
}
