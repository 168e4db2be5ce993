/*
 * Singleton that owns the current scale configuration and creates a default one on demand.
 */
package manager;

import com.dravanex.scale.model.BleScaleConfig;

public class ScaleConfigManager {

    private BleScaleConfig scaleConfig;

    private static class Holder {
        private static ScaleConfigManager INSTANCE = new ScaleConfigManager();
    }

    public static ScaleConfigManager getInstance() {
        return ScaleConfigManager.Holder.INSTANCE;
    }

    public BleScaleConfig getScaleConfig() {
        // Because a null field is replaced here, both initially and after setScaleConfig(null),
        // this getter never returns null.
        if (scaleConfig == null) {
            scaleConfig = new BleScaleConfig();
        }
        return scaleConfig;
    }

    public void setScaleConfig(BleScaleConfig scaleConfig) {
        this.scaleConfig = scaleConfig;
    }

    private ScaleConfigManager() {
    }

}
