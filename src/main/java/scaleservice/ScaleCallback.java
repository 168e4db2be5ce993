/*
 * Single-method listener that receives one measured scale result.
 */
package scaleservice;

import com.dravanex.scale.model.ScaleMeasuredBean;

public interface ScaleCallback {
    public void onScaleResult(ScaleMeasuredBean result);
}
