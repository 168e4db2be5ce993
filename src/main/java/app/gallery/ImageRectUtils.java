/*
 * Finds the screen rectangle that an image of a given size fills when scaled to fit, centred,
 * inside a view's padded area.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import me.kareluo.intensify.image.IntensifyImageView;

public class ImageRectUtils {

  public static Rect getImageRect(IntensifyImageView view){
    int width = view.getImageWidth();
    int height = view.getImageHeight();
    return getFittedRect(view, width, height);
  }

  public static Rect getFittedRect(View iv, int width, int height){
    Rect rect = new Rect();

    // 获取当前view对应的rect
    if (!iv.getGlobalVisibleRect(rect)){
      int[] locations = new int[2];
      iv.getLocationOnScreen(locations);
      rect.left = locations[0];
      rect.top = locations[1];
      rect.right = rect.left + iv.getWidth();
      rect.bottom = rect.top + iv.getHeight();
    }

    int leftBound = iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight();
    int topBound = iv.getHeight() - iv.getPaddingTop() - iv.getPaddingBottom();

    // An unknown or zero image size yields null, and callers then skip their animation.
    if (width <= 0 || height <= 0){
      return null;
    }

    float ratioWidth = leftBound/(float)width;
    float ratioHeight = topBound/(float)height;

    if (ratioWidth > ratioHeight){
      ratioWidth = ratioHeight;
    }

    int imageHeight = (int)(height * ratioWidth);
    int imageWidth = (int)(width * ratioWidth);

    int offsetY = (topBound - imageHeight)/2;
    int offsetX = (leftBound - imageWidth)/2;

    // For a 1080x1920 view without padding and a 1000x500 image, the smaller ratio, 1.08, gives
    // 1080x540. The rect is then inset by 690 at the top and bottom.
    rect.set(rect.left+offsetX, rect.top+offsetY, rect.right-offsetX, rect.bottom-offsetY);
    return rect;

  }
}
