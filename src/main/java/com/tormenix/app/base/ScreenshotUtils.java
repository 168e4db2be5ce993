/*
 * Turns a RecyclerView into an image that can be saved or shared. captureView draws the view at
 * its current on-screen size into a bitmap. saveRecyclerView passes that bitmap to ImageSaver,
 * while shareRecyclerView writes it as a PNG to a temporary path and opens a share chooser through
 * shareImage. A failed capture yields null and becomes a toast instead. getRecyclerViewHeight
 * separately measures the full height of all adapter items, including ones not on screen.
 */
package com.tormenix.app.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.LruCache;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.other.image.PhotoHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {
    /**
     * The bitmap is sized from the view's current width and height, so only what is laid out gets
     * drawn. A zero width or height makes createBitmap throw, which is logged and returns null. A
     * 1080 by 2000 view needs 1080*2000*4 = 8,640,000 bytes in ARGB_8888.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }catch (Exception exception){
            logging.LogUtils.logError("mzt",exception.getMessage());
        }
        return bitmap;
    }
    /**
     * Creates and binds a fresh view holder for every position rather than reusing attached ones,
     * so the sum covers off-screen items too. Items of 100, 120 and 80 pixels give 300, and no
     * adapter or zero items gives 0.
     */
    public static int getRecyclerViewHeight(RecyclerView recyclerView) {
        RecyclerView.Adapter  adapter = recyclerView.getAdapter();
        int totalHeight=0;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // 初始化一个位图缓存
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // 使用最大内存的八分之一作为缓存
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            // 逐项创建视图、测量并累计高度
            for (int i = 0; i < itemCount; i++) {
                // 创建视图并绑定该项的数据
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.bindViewHolder(viewHolder, i);
                // 测量视图并布置它
                viewHolder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                // 将视图的绘制结果放入缓存中
                viewHolder.itemView.setDrawingCacheEnabled(true);
                viewHolder.itemView.buildDrawingCache();
                Bitmap bitmap = viewHolder.itemView.getDrawingCache();
                if (bitmap != null) {
                    bitmapCache.put(String.valueOf(i), bitmap);
                }
                // The measured height comes from a pass with width forced to the list's width and
                // height left unspecified, which gives the item's natural height at that width.
                totalHeight+=viewHolder.itemView.getMeasuredHeight();
            }
        }
        return totalHeight;
    }
    public static void saveRecyclerView(Context activity, RecyclerView recyclerView){
        Bitmap bitmap = captureView(recyclerView);
        // Null here means captureView failed, so ImageSaver is only called with a drawn bitmap.
        if(bitmap == null) {
            toast.ToastUtils.show(activity, activity.getResources().getString(R.string.saveFail));
        }else {
            ImageSaver.saveBitmap(activity, bitmap);
        }
    }

    public static void shareRecyclerView(Context activity, RecyclerView recyclerView) {
        Bitmap bitmap = captureView(recyclerView);
        if(bitmap == null) {
            toast.ToastUtils.show(activity, activity.getResources().getString(R.string.AddNewUserViewController_failToSend));
            return;
        }
        // 将截图写入临时文件
        String path = PhotoHandler.generateTempImagePath(activity);
        FileOutputStream out = null;
        try {
            // If the temp path cannot be opened, the user sees the send-failure toast and nothing
            // is shared.
            out = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            toast.ToastUtils.show(activity, activity.getResources().getString(R.string.AddNewUserViewController_failToSend));
            return;
        }
        if (out != null) {
            try {
                // PNG is lossless, so the quality value 100 has no effect. A false return is
                // turned into an IOException so that it takes the same toast-and-return path.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("compress failed");
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                toast.ToastUtils.show(activity, activity.getResources().getString(R.string.AddNewUserViewController_failToSend));
                return;
            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        logging.LogUtils.log("mzt","\u751f\u6210\u4e86RecyclerView\u56fe\u7247\u7684\u8def\u5f84: " + path);

        //直接分享到其他app
        shareImage(activity,path);
    }

    public static void shareImage(Context mContext, String imagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(imagePath);
        shareIntent.setType("image/jpg");
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share)); // 分享的主题
        shareIntent.putExtra(Intent.EXTRA_TITLE, mContext.getResources().getString(R.string.app_name)); // 分享的标题
        // NEW_TASK is set on both the share intent and the chooser so that a non-Activity context
        // can start them.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(shareIntent, mContext.getResources().getString(R.string.app_name) + mContext.getResources().getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooser);
    }


    /** Same as getRecyclerViewHeight. */
    public static int measureContentHeight(RecyclerView recyclerView) {
        return getRecyclerViewHeight(recyclerView);
    }

    /** Same as saveRecyclerView. */
    public static void saveLongImage(Context context, RecyclerView recyclerView) {
        saveRecyclerView(context, recyclerView);
    }

    /** Same as shareRecyclerView. */
    public static void shareLongImage(Context context, RecyclerView recyclerView) {
        shareRecyclerView(context, recyclerView);
    }
}
