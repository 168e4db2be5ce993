/*
 * Backs a grid of feedback photos: one cell per picked image plus a trailing add cell, which is
 * hidden once nine images are held. Picking goes through the photo handler and task adapter, whose
 * finish callback feeds addPaths. Each new item then runs a chain of steps on a shared pool:
 * decode a 60dp thumbnail, compress with Luban, then upload. Each of these steps writes the item's
 * state and asks its cell to refresh. Removing an item marks it canceled, so callbacks still in
 * flight stop early. Callers read getSelectedPaths and allUploaded to learn which remote keys are
 * ready.
 */
package feedback;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;
import com.tormenix.app.base.ResultSubscriber;
import com.tormenix.app.other.image.ImageUploader;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.app.other.image.PhotoHandler;
import com.tormenix.app.other.image.SelectPhotoTaskAdapter;
import com.tormenix.app.system.view.widget.PhotoViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import upload.ProgressListener;

import toast.ToastUtils;


import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackImageAdapter extends BaseAdapter {

    private Activity activity;
    private List<ImageItem> items;
    /**
     * Keyed by each item's UUID, so an item keeps the view it was first inflated into for as long
     * as it stays in the list; convertView is not reused.
     */
    private Map<String, View> viewCache;
    private SelectPhotoTaskAdapter photoTaskAdapter;

    /**
     * Shared by every item's decode, compress and upload steps; with an unbounded queue, work
     * beyond the five core threads waits in the queue, and allowCoreThreadTimeOut lets idle
     * threads end after three seconds.
     */
    ExecutorService executor = new ThreadPoolExecutor(5, 9, 3, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }
    /**
     * Set true on every add or remove and not reset anywhere in this class.
     */
    boolean changed;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add cell in the last position and type 1 is an image cell; with three
        // items, positions 0 to 2 are images and position 3 is the add cell.
        return position == items.size() ? 0 : 1;
    }

    public FeedbackImageAdapter(Activity activity, PhotoHandler photoHandler) {
        this.activity = activity;
        items = new ArrayList<>();

        photoTaskAdapter = new SelectPhotoTaskAdapter.CommonSelectPhotoTaskAdapter(activity) {
            @Override
            public void onFinish() {
                // filenames comes from the task adapter, so the selected paths flow straight into
                // the item list.
                addPaths(filenames);
            }
        };
        // Only the initial limit; the add button resets it to the number of free slots before each
        // pick.
        photoTaskAdapter.setMaxCount(9);
        // Compression is done per item by compressRunnable instead.
        photoTaskAdapter.setNeedCompress(false);
        photoTaskAdapter.setMultiMode(true);
        photoTaskAdapter.setMode(1);

        viewCache = new HashMap<>();
        this.photoHandler = photoHandler;
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell, kept even when that cell is hidden at nine items.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < items.size()) {
            ImageItem item = items.get(position);

            // Reuses the item's cached view; listeners and the item's view fields are wired only
            // on the first inflate.
            View view = viewCache.get(item.getId());
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.published_topic_image_item, parent, false);

                viewCache.put(item.getId(), view);

                item.deleteBtn = view.findViewById(R.id.deleteBtn);
                item.imageView = view.findViewById(R.id.imageIv);
                item.progressView = view.findViewById(R.id.progressTv);

                item.deleteBtn.setOnClickListener(deleteListener);
                view.setTag(item);
                view.setOnClickListener(itemClickListener);
            }

            // Refreshed on every bind because removals shift positions; the delete and preview
            // listeners both read the current index from this tag.
            item.deleteBtn.setTag(position);

            // Mirrors updateViewRunnable, but it also covers the default and remote states and has
            // no branch for the error state.
            switch (item.state) {
                case ImageItem.STATE_DEFAULT:
                    item.progressView.setVisibility(View.VISIBLE);
                    item.imageView.setImageResource(R.drawable.image_default);
                    break;
                case ImageItem.STATE_DECODED:
                    item.progressView.setVisibility(View.VISIBLE);
                    item.imageView.setImageBitmap(item.bitmap);
                    break;
                case ImageItem.STATE_UPLOADING:
                    item.progressView.setVisibility(View.VISIBLE);
                    item.progressView.setText("" + item.progress);
                    item.imageView.setImageBitmap(item.bitmap);
                    break;
                case ImageItem.STATE_UPLOADED:
                    item.progressView.setVisibility(View.GONE);
                    item.imageView.setImageBitmap(item.bitmap);
                    break;
                case ImageItem.STATE_REMOTE:
                    item.progressView.setVisibility(View.GONE);
                    // Remote items have no local bitmap, so the image is loaded from the key.
                    ImageUtils.displayImage(item.remoteKey, item.imageView);
                    break;
            }
            return view;
        }

        // Trailing "add photo" cell
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(DimensionUtils.dp2px(60.0F), DimensionUtils.dp2px(60.0F));
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int color = BaseApplication.getThemeColor(BaseApplication.appContext);
        Bitmap bitmap = BitmapFactory.decodeResource(parent.getResources(), R.drawable.feedback_image_add);
        // Tints the add icon with the theme color, leaving white pixels as they are.
        bitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, color);
        view.setImageBitmap(bitmap);
        view.setLayoutParams(params);
        view.setOnClickListener(addClickListener);

        // Nine is the same cap that addClickListener enforces.
        if (items.size() == 9) {
            view.setVisibility(View.GONE);
        }

        return view;
    }

    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            removeItem(position);
        }
    };

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageItem item = (ImageItem) view.getTag();
            if (item != null) {
                // A failed item is retried instead of previewed; the upload restarts from
                // uploadPath, which still holds the compressed file if compression succeeded.
                if (item.state != ImageItem.STATE_ERROR) {
                    List<ImageView> imageViews = new ArrayList<>();
                    for (ImageItem item1 : items) {
                        imageViews.add(item1.imageView);
                    }
                    // getImagePaths and imageViews are both in list order, so the position from
                    // the delete button's tag points the viewer at the tapped image.
                    activity.startActivity(PhotoViewActivity.createIntent(activity, getImagePaths(), imageViews, (Integer) item.deleteBtn.getTag()));
                } else {
                    item.state = ImageItem.STATE_UPLOADING;
                    item.updateViewRunnable.run();
                    executor.submit(item.uploadRunnable);
                }
            }
        }
    };

    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (items.size() == 9) {
                return;
            }

            // For example, with four items the picker may return at most five more.
            photoTaskAdapter.setMaxCount(9 - items.size());
            photoHandler.beginSelectPhoto(photoTaskAdapter);
        }
    };

    public void addPaths(List<String> paths) {
        int repeatCount = 0;
        for (String path : paths) {
            boolean repeat = false;
            for (ImageItem item : items) {
                // Duplicates are matched by exact path string; remote items are left out of the
                // comparison.
                if (item.state != ImageItem.STATE_REMOTE && item.path.equals(path)) {
                    repeat = true;
                    break;
                }
            }
            if (repeat) {
                repeatCount++;
                continue;
            }

            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);

            // Starts the decode, compress and upload chain for the new item.
            executor.submit(item.decodeRunnable);
        }

        changed = true;
        notifyDataSetChanged();

        if (repeatCount > 0) {
            // Shown once, with the total number of skipped duplicates.
            ToastUtils.show(activity, repeatCount + activity.getResources().getString(R.string.android_photos_repeat));
        }
    }

    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            if (item.state == ImageItem.STATE_REMOTE) {
                paths.add(item.remoteKey);
            } else {
                // Local files get a file scheme so they can be listed alongside remote keys.
                paths.add("file://" + item.path);
            }
        }
        return paths;
    }

    void removeItem(int index) {
        // Out-of-range positions are ignored.
        if (index >= items.size()) {
            return;
        }

        ImageItem item = items.get(index);
        // Cancel before removal so that callbacks still running for this item return early instead
        // of updating a detached view.
        item.cancel();
        items.remove(index);
        viewCache.remove(item.getId());
        notifyDataSetChanged();

        changed = true;

    }

    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            // Only items that hold a remote key are returned; items still decoding, uploading or
            // failed are left out.
            if (item.state == ImageItem.STATE_UPLOADED || item.state == ImageItem.STATE_REMOTE) {
                paths.add(item.remoteKey);
            }
        }
        return paths;
    }

    public boolean allUploaded() {
        // Stays true for an empty list.
        boolean allUploaded = true;
        for (ImageItem item : items) {
            if (item.state != ImageItem.STATE_UPLOADED && item.state != ImageItem.STATE_REMOTE) {
                allUploaded = false;
                break;
            }
        }
        return allUploaded;
    }


    class ImageItem {
        public static final int STATE_DEFAULT = 0;
        public static final int STATE_DECODED = 1;
        public static final int STATE_UPLOADING = 2;
        public static final int STATE_UPLOADED = 3;
        public static final int STATE_ERROR = 4;
        public static final int STATE_REMOTE = 5;
        String path;

        int progress;
        /**
         * Volatile because pool threads and upload callbacks write it while the UI thread reads
         * it.
         */
        volatile int state = STATE_DEFAULT;
        Bitmap bitmap;
        /**
         * Each item owns its uploader, so cancel can reset just this item's upload.
         */
        ImageUploader uploader = new ImageUploader("oversea-feedback");
        ImageButton deleteBtn;
        ImageView imageView;
        TextView progressView;
        String remoteKey;

        final Runnable updateViewRunnable = new Runnable() {
            @Override
            public void run() {
                // A canceled item no longer owns a visible cell.
                if (state == STATE_CANCELED) {
                    return;
                }

                // Views are bound in getView; an item decoded before its first bind has nothing to
                // update yet.
                if (imageView == null) {
                    return;
                }

                switch (state) {
                    case ImageItem.STATE_DECODED:
                        progressView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                        break;
                    case ImageItem.STATE_UPLOADING:
                        progressView.setVisibility(View.VISIBLE);
                        progressView.setText(String.valueOf(progress));
                        imageView.setImageBitmap(bitmap);
                        break;
                    case ImageItem.STATE_UPLOADED:
                        progressView.setVisibility(View.GONE);
                        imageView.setImageBitmap(bitmap);
                        break;
                    case ImageItem.STATE_ERROR:
                        progressView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                        break;
                }
            }
        };

        private static final int STATE_CANCELED = -1;

        Runnable decodeRunnable = new Runnable() {
            @Override
            public void run() {

                // Decoding runs before the cancel check, so a canceled item still pays for the
                // decode but goes no further.
                bitmap = ImageUtils.decoderImage(path, DimensionUtils.dp2px(60.0F), DimensionUtils.dp2px(60.0F));

                if (state == STATE_CANCELED) {
                    return;
                }

                state = STATE_DECODED;
                activity.runOnUiThread(updateViewRunnable);
                executor.submit(compressRunnable);
            }
        };
        String uploadPath;

        Runnable compressRunnable = new Runnable() {
            @Override
            public void run() {

                // Falls back to the original file if compression never replaces it.
                uploadPath = path;

                Luban.with(activity).load(new File(path)).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        if (state == STATE_CANCELED) {
                            return;
                        }

                        uploadPath = file.getAbsolutePath();
                        state = STATE_UPLOADING;
                        activity.runOnUiThread(updateViewRunnable);
                        // Each stage submits the next one, so the state moves from DECODED to
                        // UPLOADING as the chain advances.
                        executor.submit(uploadRunnable);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (state == STATE_CANCELED) {
                            return;
                        }
                        state = STATE_ERROR;
                        activity.runOnUiThread(updateViewRunnable);
                    }
                }).launch();
            }
        };


        Runnable uploadRunnable = new Runnable() {
            @Override
            public void run() {
                File file = new File(uploadPath);

                uploader.uploadImage(file, new ProgressListener() {
                    @Override
                    public void onProgress(long hasSent, long total, boolean oneLoadOver) {
                        // Percentage of bytes sent; for example, 512 of 2048 gives 25.
                        progress = (int) (hasSent * 100 / total);
                        updateViewRunnable.run();
                    }
                }, new ResultSubscriber<JsonObject>() {
                    @Override
                    public void onComplete() {
                        updateViewRunnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (state == STATE_CANCELED) {
                            return;
                        }
                        state = STATE_ERROR;
                        updateViewRunnable.run();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (state == STATE_CANCELED) {
                            return;
                        }

                        // The state changes here, but the view refresh comes from onComplete.
                        state = STATE_UPLOADED;

                        // The key from the upload response becomes remoteKey, which
                        // getSelectedPaths returns.
                        remoteKey = jsonObject.get("key").getAsString();
                    }
                });
            }
        };
        /**
         * Fixed per item, used as the view cache key.
         */
        String id = UUID.randomUUID().toString();

        String getId() {
            return id;
        }

        void cancel() {
            // Remote items have no local work to stop.
            if (state == STATE_REMOTE) {
                return;
            }

            state = STATE_CANCELED;
            // Stops an upload that is in progress; the state change halts the other stages at
            // their next check.
            if (uploader.isUploading()) {
                uploader.reset();
            }
            if (bitmap != null) {
                bitmap = null;
            }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the photo handler, which runs the picker flow started by
        // addClickListener.
        photoHandler.onActivityResult(requestCode, resultCode, data);
    }

    PhotoHandler photoHandler;
}
