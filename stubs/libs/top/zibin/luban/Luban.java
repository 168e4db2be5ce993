// Stand-in for the Luban image compressor (top.zibin.luban), which no registry here serves.
// Written from the app's callers: the builder, and launch() doing the shrinking for real.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture before upload: at most {@link #MAX_SIDE} pixels on its longer side, saved as a
 * JPEG in the target directory (the app's cache when none is set). A picture no bigger than
 * ignoreBy kilobytes, or whose path the filter refuses, is handed back unchanged.
 */
public class Luban {
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            // Keeps only one source, so a second load replaces the first, unlike Luban, whose load
            // adds each source to a list so that launch compresses them all in turn.
            this.source = file;
            return this;
        }

        public Builder ignoreBy(int kilobytes) {
            this.ignoreKb = kilobytes;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a background thread; the listener hears of it on the main thread. */
        public void launch() {
            final File file = source;
            if (file == null) {
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onStart();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress(file);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onSuccess(result);
                            }
                        });
                    } catch (final Throwable e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }

        private File compress(File file) throws IOException {
            if ((predicate != null && !predicate.apply(file.getPath())) || file.length() <= ignoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + file.getPath());
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot read " + file.getPath());
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                dir = context.getCacheDir();
            }
            File out = new File(dir, "luban_" + System.currentTimeMillis() + ".jpg");
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
            }
            return out;
        }
    }
}
