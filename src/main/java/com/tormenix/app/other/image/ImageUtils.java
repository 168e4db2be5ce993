package com.tormenix.app.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Image helpers: recolouring icons to the theme colour (every drawn pixel takes the given colour's
 * RGB and keeps its own alpha, so anti-aliased edges stay smooth) and showing remote or local
 * pictures in an ImageView.
 */
public final class ImageUtils {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static OkHttpClient client;
    /** The address each view should show last; a slower earlier load for a reused row is dropped. */
    private static final Map<ImageView, String> REQUESTED = new WeakHashMap<>();

    /** Sets up the loader's HTTP client once, at application start. */
    public static synchronized void initImageLoader(android.content.Context context) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, 0);
    }

    /**
     * Shows the placeholder (when not 0) at once, then the picture at url (http(s), file:// or a
     * plain path) once it is loaded in the background; a picture that cannot be loaded leaves the
     * placeholder.
     */
    public static void displayImage(final String url, final ImageView imageView, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        synchronized (REQUESTED) {
            REQUESTED.put(imageView, url);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                if (bitmap == null) {
                    return;
                }
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (REQUESTED) {
                            if (!url.equals(REQUESTED.get(imageView))) {
                                return;
                            }
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** Shows the picture at a local path (or file:// address), with no placeholder. */
    public static void loadLocalImage(String path, ImageView imageView) {
        displayImage(path, imageView, 0);
    }

    private static Bitmap loadBitmap(String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                synchronized (ImageUtils.class) {
                    if (client == null) {
                        client = new OkHttpClient();
                    }
                }
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return null;
                    }
                    byte[] bytes = body.bytes();
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } finally {
                    response.close();
                }
            }
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            // A missing file gives null, as decodeFile does on a device (Robolectric's open creates it)
            return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the file at path decodes as a bitmap (only its bounds are read). */
    public static boolean isThisBitmapCanRead(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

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

    /**
     * Decodes the picture at path sampled down by powers of two while it stays at least
     * width x height; null when it cannot be read.
     */
    public static Bitmap decoderImage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A copy of back with front, recoloured to color, drawn over its centre. */
    public static Bitmap mergeBitmapsWiththemeColor(Bitmap back, Bitmap front, int color) {
        Bitmap out = back.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap tinted = replaceColorPix(color, front);
        new Canvas(out).drawBitmap(tinted, (out.getWidth() - tinted.getWidth()) / 2f,
                (out.getHeight() - tinted.getHeight()) / 2f, null);
        return out;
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
