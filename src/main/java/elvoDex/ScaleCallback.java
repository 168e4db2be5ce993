package elvoDex;

import com.dravanex.scale.model.tormenixOrenpho00o_2;

/**
 * Implemented by callers that want each scale result delivered.
 */
public interface ScaleCallback {
    public void onScaleResult(tormenixOrenpho00o_2 result);
}
