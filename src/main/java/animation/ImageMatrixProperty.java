package animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

/** A simple property to set an ImageView's imageMatrix property. */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {

  // Reused holder for the matrix returned by get()
  private final Matrix currentMatrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @Override
  public Matrix get(ImageView object) {
    // Returns the shared holder, overwritten on each get; copy it to keep a value across calls.
    currentMatrix.set(object.getImageMatrix());
    return currentMatrix;
  }

  @Override
  public void set(ImageView object, Matrix value) {
    object.setImageMatrix(value);
  }
}
