package com.tormenix.app.other.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What a screen does with photos picked through PhotoHandler: how many it takes (maxCount) and
 * what happens with their paths (onPhotosSelected). The picked file is kept as the target file;
 * its path is what the screen stores (an avatar or a record picture).
 */
public abstract class SelectPhotoTaskAdapter {

    private File targetFile;
    private int maxCount = 1;
    private boolean needCompress;
    private boolean multiMode;
    private int mode;

    /** How many photos the task takes at once. */
    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Whether the task wants the picked photos compressed before it gets them. */
    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    /** Whether several photos may be picked in one go. */
    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Where the photos come from: 1 the gallery. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The picked photos, as paths of copies in the app's cache. */
    public abstract void onPhotosSelected(List<String> paths);

    /** The picked (or prepared) photo file, null while there is none. */
    public File getTargetFile() {
        return targetFile;
    }

    /** The path of the target file, null while there is none. */
    public String getTargetFilename() {
        return targetFile != null ? targetFile.getAbsolutePath() : null;
    }

    /** Takes an existing photo (e.g. the stored avatar) as the target file. */
    public void prepareTargetFile(File file) {
        this.targetFile = file;
    }

    protected void setTargetFile(File file) {
        this.targetFile = file;
    }

    /** Decodes the photo at path, scaled down so neither side is above maxSide pixels. */
    protected static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        if (maxSide > 0) {
            while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A user's avatar: the first picked photo becomes the target and is shown in the image view. */
    public static class AvatarSelectTaskAdapter extends SelectPhotoTaskAdapter {
        private final Activity activity;
        private final ImageView imageView;

        public AvatarSelectTaskAdapter(Activity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public void onPhotosSelected(List<String> paths) {
            if (paths == null || paths.isEmpty()) {
                return;
            }
            String path = paths.get(0);
            setTargetFile(new File(path));
            if (imageView != null && !activity.isFinishing()) {
                imageView.setImageBitmap(decodeScaled(path, 512));
            }
        }
    }

    /**
     * A record picture: the picked photo becomes the target and is shown in the image view; each
     * size argument of 0 (PhotoDefaults.PLACEHOLDER) keeps the picture's own proportions and size.
     */
    public static class ZoomSelectPhotoTaskAdapter extends SelectPhotoTaskAdapter {
        private final Activity activity;
        private final ImageView imageView;
        private final int outputX;
        private final int outputY;

        public ZoomSelectPhotoTaskAdapter(Activity activity, ImageView imageView, int aspectX, int aspectY, int outputX, int outputY) {
            this.activity = activity;
            this.imageView = imageView;
            this.outputX = outputX;
            this.outputY = outputY;
        }

        @Override
        public void onPhotosSelected(List<String> paths) {
            if (paths == null || paths.isEmpty()) {
                return;
            }
            String path = paths.get(0);
            setTargetFile(new File(path));
            if (imageView != null && !activity.isFinishing()) {
                int maxSide = Math.max(outputX, outputY);
                imageView.setImageBitmap(decodeScaled(path, maxSide > 0 ? maxSide : 1024));
            }
        }

        /** Forgets the picked picture and clears the image view. */
        public void deleteImage() {
            setTargetFile(null);
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }
        }
    }
    /** Takes every picked photo: their paths are in filenames when onFinish runs. */
    public abstract static class CommonSelectPhotoTaskAdapter extends SelectPhotoTaskAdapter {
        protected final Activity activity;
        protected List<String> filenames = new ArrayList<>();

        public CommonSelectPhotoTaskAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPhotosSelected(List<String> paths) {
            filenames = new ArrayList<>(paths);
            if (!filenames.isEmpty()) {
                setTargetFile(new File(filenames.get(filenames.size() - 1)));
            }
            onFinish();
        }

        public abstract void onFinish();
    }
}
