package com.tormenix.app.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Recolours icons to the theme colour: every drawn pixel takes the given colour's RGB and keeps its
 * own alpha, so anti-aliased edges stay smooth.
 */
public final class ImageUtils {

    public static Bitmap replaceColorPix(int color, Bitmap src) {
        return recolour(src, color, false);
    }

    public static Bitmap replaceColorPix(Context context, int resId, int color) {
        return replaceColorPix(color, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /** Like replaceColorPix, but white pixels (e.g. a tick inside a circle) stay white. */
    public static Bitmap replaceColorPixExceptWhite(Bitmap src, int color) {
        return recolour(src, color, true);
    }

    private static Bitmap recolour(Bitmap src, int color, boolean keepWhite) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int rgb = color & 0x00FFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            int alpha = Color.alpha(pixels[i]);
            if (alpha == 0) {
                continue;
            }
            if (keepWhite && (pixels[i] & 0x00FFFFFF) == 0x00FFFFFF) {
                continue;
            }
            pixels[i] = (alpha << 24) | rgb;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
