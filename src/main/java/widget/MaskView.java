/*
 * Draws a dimmed overlay with holes cut out, then draws each mask's bitmap. setMasks stores the
 * list and invalidates, so onDraw repaints with it. For each mask, onDraw clips a circle
 * (TYPE_ONE) or a rectangle (TYPE_TWO) out of the canvas, and other modes cut nothing. Only after
 * the first mask's clip does it fill the view with the color_gray_50000000 resource.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.main.model.MaskDataModel;

import java.util.List;

public class MaskView
        extends View {

    List<MaskDataModel> masks;

    public MaskView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // With a null or empty list nothing is drawn, not even the gray fill.
        if (masks == null || masks.size() == 0) return;

        for (int j = 0; j < masks.size(); j++) {
            MaskDataModel item = masks.get(j);
            if (item.mode == MaskDataModel.TYPE_ONE) {
                Path path = new Path();
                // The center is (height+alpha, offsetX+alpha) and the radius is alpha. For
                // example, 10, 20 and 30 give center (40,50) and radius 30.
                path.addCircle(item.height + item.alpha,
                        item.offsetX + item.alpha,
                        item.alpha,
                        Path.Direction.CCW);
                // Clipping out the circle leaves everything except the circle drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    canvas.clipOutPath(path);
                } else {
                    // Below API 26 the outside region comes from clipping to the path, then
                    // XOR-ing with the whole view rectangle.
                    canvas.clipPath(path);
                    // 根据path裁剪
                    canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.XOR);
                }
            } else if (item.mode == MaskDataModel.TYPE_TWO) {
                // Rectangle is (height, offsetX) to (height+offsetY, offsetX+rotation). For
                // example, 10, 20, 100, 50 gives (10,20)-(110,70). Only the outside is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    canvas.clipOutRect(
                            item.height,
                            item.offsetX,
                            item.height + item.offsetY,
                            item.offsetX + item.rotation
                    );
                } else {
                    // 根据矩形裁剪
                    canvas.clipRect(
                            item.height,
                            item.offsetX,
                            item.height + item.offsetY,
                            item.offsetX + item.rotation
                    );
                    canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.XOR);
                }
            }
            if (j == 0) {
                // 绘制黑色蒙版
                paint.setColor(getContext()
                        .getResources()
                        .getColor(R.color.color_gray_50000000));
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            }
        }

        for (MaskDataModel item : masks) {
            paint.setColor(getContext()
                    .getResources()
                    .getColor(R.color.white));
            // width holds a drawable resource id, decoded again on every draw, and points[0] and
            // points[1] give the bitmap's left and top.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext()
                    .getResources(), item.width);
            canvas.drawBitmap(bitmap, item.points[0], item.points[1], paint);
        }

        // Restoring drops the accumulated clips so they don't affect later drawing.
        canvas.restore();
    }

    public MaskView setMasks(List<MaskDataModel> masks) {
        this.masks = masks;
        this.invalidate();
        return this;
    }

}
