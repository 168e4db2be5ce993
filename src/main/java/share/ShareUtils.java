/*
 * Builds an ACTION_SEND intent for a file on disk and starts the system chooser for it. The two
 * shorter overloads forward down to the five-argument one, which does all the work.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tormenix.app.R;

import java.io.File;

public class ShareUtils {
    public static void shareFile(Context context, String filePath) {
        shareFile(context, filePath, 0, 0L);
    }

    public static void shareFile(Context context, String filePath, int userId, long runDate) {
        shareFile(context, filePath, userId, runDate, null);
    }

    public static void shareFile(Context context, String filePath, int userId, long runDate, String fileTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        intent.setType("text/csv");
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared for this app; a file outside that provider's configured paths makes
        // getUriForFile throw.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.measure_data));
        intent.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.app_name));

        // A null or empty title leaves EXTRA_TEXT unset.
        if (!TextUtils.isEmpty(fileTitle)) {
            intent.putExtra(Intent.EXTRA_TEXT, fileTitle);
        }

        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.app_name));
        // The chooser is what actually gets started, so it needs the flag as well.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
