/*
 * Blends two Android matrices for property animation by interpolating each of the nine matrix
 * values linearly by the fraction t.
 */
package animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    /**
     * One Matrix is reused, so every call returns the same instance and overwrites what an earlier
     * call returned.
     */
    private final Matrix result = new Matrix();

    @Override
    public Matrix evaluate(float t, Matrix start, Matrix end) {
        start.getValues(startValues);
        end.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            // Writes back into endValues in place, so the array holds the blended values before
            // setValues; for example, start 1, end 3 and t 0.5 give 2.
            endValues[i] = startValues[i] + (endValues[i] - startValues[i]) * t;
        }
        result.setValues(endValues);
        return result;
    }
}
