/*
 * Saves a bitmap to the device's pictures and reports the outcome with a toast. On Android 13 and
 * later it hands ImageStore a PNG named after the app and the current time. On older versions it
 * first asks for write-storage permission, then writes a full-quality JPEG into an app-named
 * folder under the public Pictures directory and asks the media scanner to index it.
 */
package image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.tormenix.app.R;
import com.tormenix.app.base.ImageStore;

import java.io.File;
import java.io.FileOutputStream;

import callback.InvokeCallback;

import permission.PermissionHelper;

import result.VoidResult;

import text.TextFormatter;

import toast.ToastUtils;

public class ImageSaver {
    public static void saveImage(Context context,Bitmap bitmap){
        saveBitmap(context,bitmap);
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        //需要读写存储的读写权限。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The name has the form app name, dash, current milliseconds, then .png.
            String fileName = context.getResources().getString(R.string.app_name) + "-" + System.currentTimeMillis() + ".png";
            Uri uri = ImageStore.INSTANCE.saveToGallery(context, bitmap, fileName);
            if (uri != null) {
                ToastUtils.show(context, context.getResources().getString(R.string.saveSuccess));
            } else {
                ToastUtils.show(context, context.getResources().getString(R.string.saveFail));
            }
            // Returning here keeps newer systems out of the permission path below.
            return;
        }
        PermissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, context, TextFormatter.format(context, R.string.android_write_external_storage, R.string.app_name), new InvokeCallback<Boolean, VoidResult>() {
            @Override
            public VoidResult invoke(Boolean aBoolean) {
                // When permission is refused nothing is written and no toast is shown.
                if (aBoolean) {
                    File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getResources().getString(R.string.app_name));
                    if (!appDir.exists()) {
                        // If the folder cannot be created, opening the stream below throws and the
                        // catch shows the failure toast.
                        appDir.mkdir();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // A false return from compress is turned into an exception so it takes the
                        // same failure path as I/O errors; 100 is the highest JPEG quality.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw new java.io.IOException("compress failed");
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(context, context.getResources().getString(R.string.saveFail));
                        // Returning early skips the scan broadcast and the success toast.
                        return VoidResult.INSTANCE;
                    }
                    // The scan broadcast lets the gallery list the new file without waiting for a
                    // full media rescan.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                    ToastUtils.show(context, context.getResources().getString(R.string.saveSuccess));
                }
                return VoidResult.INSTANCE;
            }
        });
    }
}
