package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作
 */
public class FileUtils {



    /** A new list with the items of first followed by those of second. */
    public static <T> List<T> mergeLists(List<T> first, List<T> second) {
        List<T> merged = new ArrayList<T>(first);
        merged.addAll(second);
        return merged;
    }

    /** Deletes dir and everything under it (a plain file is just deleted); true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }

    /** Deletes the file (a directory with everything under it); true when it is gone. */
    public static boolean deleteFile(File file) {
        return deleteDir(file);
    }

    /**
     * 复制单个文件
     * @param oldFile 原文件
     * @param newFile 复制后文件
     */
    public static int copyFile(File oldFile, File newFile) {
        // Always returns 0, whether the file was copied, skipped because oldFile does not exist,
        // or failed. Errors are printed, not thrown.
        int byteread = 0;
        try {
            if (oldFile.exists()) {
                try (InputStream inStream = new FileInputStream(oldFile)) { //读入原文件
                // An existing newFile is overwritten from the start, because FileOutputStream
                // truncates it.
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                try (FileOutputStream fs = new FileOutputStream(newFile)) {
                byte[] buffer = new byte[1444];
                while ( (byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                }
                }
            }
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }
        return 0;
    }


    public static String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    /** The file path behind a picked file's uri: a file uri's path, or the media store's data column; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            // a provider without the column
        }
        return null;
    }
}
