package ui;

import android.app.Activity;
import android.content.Intent;

import com.tormenix.app.other.image.PhotoHandler;

import java.util.List;

import feedback.FeedbackImageAdapter;

/**
 * The feedback screen's photo grid: feedback.FeedbackImageAdapter under the names that screen
 * uses.
 */
public class PhotoAdapter extends FeedbackImageAdapter {

    public PhotoAdapter(Activity activity, PhotoHandler photoHandler) {
        super(activity, photoHandler);
    }

    /** True when every photo is on the server (also when there is none). */
    public boolean isAllUploaded() {
        return allUploaded();
    }

    /** The server keys of the uploaded photos. */
    public List<String> getUploadedUrls() {
        return getSelectedPaths();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
