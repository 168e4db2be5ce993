/*
 * Tests feedback while signed in, and holds the helpers that the other feedback tests import. open
 * builds the activity an explicit intent names, and next idles the main looper and returns what
 * was started. toast reads the latest toast's text, openRow waits for a list's rows and taps one,
 * and form reaches the feedback form through the replies screen. The tests cover sending feedback
 * and seeing its answer listed, picking a photo and viewing it full, opening a stored feedback's
 * photo, a rotation while the photo picker shows, and empty content being rejected.
 */
package com.tormenix.app.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.other.image.PhotoSelector;
import com.tormenix.app.system.view.widget.PhotoViewActivity;
import com.tormenix.app.titlebar.TitleBar;
import com.tormenix.app.user.view.activity.FeedBackMessageActivity;
import com.tormenix.app.user.view.activity.FeedbackDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.gallery.GalleryContainerFragment;
import app.topic.grid.ImageGridLayout;
import server.FeedbackEndpoints;

/** Feedback while signed in: sent from the form, listed with the stand-in's answer, one shown in detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity open(Intent intent) {
        try {
            // Unlike MemberTest.open, this reads getComponent directly, so it needs an explicit
            // intent; an implicit one throws a NullPointerException here. setup drives the
            // activity through create, start and resume before returning it.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity activity) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling first lets posted clicks and callbacks run. getNextStartedActivity consumes the
        // intent, so a second call returns the following one, or null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        // Expects the toast's view to be a TextView, and returns null when no toast has been
        // shown.
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText());
    }

    /** Once the screen's list shows this many rows, taps the row and returns the screen it opens. */
    static Activity openRow(Activity screen, int listId, int rows, int row) {
        RecyclerView list = screen.findViewById(listId);
        // The wait is on the adapter's count, not on laid-out children.
        StandIn.until(rows + " rows listed", () -> list.getAdapter().getItemCount() == rows);
        // measure(0, 0) passes unspecified specs. The layout pass by hand is what creates the row
        // views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        return open(next(screen));
    }

    /** The feedback form, as the feedback replies' screen (the Me tab's help) opens it. */
    static Activity form() {
        // The form is opened from the replies screen's leaveMessage button, so the form receives
        // the intent the app itself builds.
        Activity replies = open(FeedBackMessageActivity.Companion.newIntent(app()));
        replies.findViewById(R.id.leaveMessage).performClick();
        return open(next(replies));
    }

    @Test
    public void feedbackIsSentAndListedWithItsAnswer() {
        StandIn.signIn("fb@example.com");
        Activity form = form();
        ((EditText) form.findViewById(R.id.editText)).setText("The scale shows no weight");
        // Before sending, the send button's label must be the submit string.
        assertEquals(form.getString(R.string.feedback_submit), ((TextView) form.findViewById(R.id.sendTv)).getText().toString());
        form.findViewById(R.id.sendTv).performClick();
        StandIn.until("sent", form::isFinishing);
        assertEquals(form.getString(R.string.FeedBackViewController_sendSuccess), toast());
        JsonObject sent = StandIn.server().store.find("feedbacks", "content", "The scale shows no weight");
        assertEquals("fb@example.com", sent.get("email").getAsString());
        // The answer is added under the store's monitor, like the other direct store writes. The
        // next form() call then opens a fresh replies screen that loads it.
        synchronized (StandIn.server().store) {
            FeedbackEndpoints.answer(StandIn.server().store, sent.get("id").getAsString(), "Please change the batteries");
        }

        Activity again = form();
        ((TitleBar) again.findViewById(R.id.titleBar)).getRightIv().performClick();
        // The title bar's right icon opens the feedback list. The answer's text must then appear
        // exactly once anywhere in the detail's window.
        Activity detail = openRow(open(next(again)), R.id.recycleView, 2, 1); // the feedback, then its answer
        ArrayList<View> shown = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(shown, "Please change the batteries", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void aPickedPhotoIsShownFull() throws Exception {
        StandIn.signIn("photo@example.com");
        Activity form = form();
        // The permission is granted before the add cell is tapped, so that tap starts an activity
        // for a result, which the next line reads.
        Shadows.shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        GridView photos = form.findViewById(R.id.publishImageGv);
        cells(photos).getChildAt(0).performClick(); // the add cell
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        File png = new File(app().getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40x30 PNG is written to the cache dir, so the picker's result carries a real file
            // URI to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the form the picker's result as if the picker had returned it, with
        // the PNG's URI as data.
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The count of 2 is the picked photo plus the add cell. After that, cell 0 is the photo,
        // and tapping it opens the viewer.
        StandIn.until("the photo listed", () -> photos.getAdapter().getCount() == 2);
        cells(photos).getChildAt(0).performClick();
        Activity viewer = open(next(form));
        assertEquals(PhotoViewActivity.class, viewer.getClass());
        // The viewer shows the picture after it opens, so the poll checks its
        // GalleryContainerFragment and stays false until that fragment exists and reports the
        // image shown.
        StandIn.until("the photo shown", () -> {
            for (androidx.fragment.app.Fragment page : ((PhotoViewActivity) viewer).getSupportFragmentManager().getFragments()) {
                if (page instanceof GalleryContainerFragment) return ((GalleryContainerFragment) page).isImageFragmentShown();
            }
            return false;
        });
    }

    @Test
    public void aListedFeedbacksPhotoOpensFull() throws Exception {
        StandIn.signIn("shots@example.com");
        File png = new File(app().getCacheDir(), "display.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        synchronized (StandIn.server().store) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("account_id", StandIn.server().store.find("accounts", "email", "shots@example.com").get("id").getAsString());
            feedback.addProperty("email", "shots@example.com");
            feedback.addProperty("content", "Photos of the display");
            feedback.add("file_paths", new com.google.gson.JsonArray());
            // file_paths holds the PNG's file URI, so the detail's thumbnail and the viewer load
            // the picture from disk.
            feedback.getAsJsonArray("file_paths").add(Uri.fromFile(png).toString());
            feedback.addProperty("created_timestamp", "1797412000");
            StandIn.server().store.insert("feedbacks", feedback);
        }
        Activity list = form();
        ((TitleBar) list.findViewById(R.id.titleBar)).getRightIv().performClick();
        Activity detail = openRow(open(next(list)), R.id.recycleView, 1, 0);
        ImageGridLayout grid = ((FeedbackDetailActivity) detail).getImageGridLayout();
        // One stored path gives exactly one cell in the detail's image grid. Its drawable is
        // awaited because the thumbnail fills in after the screen opens.
        assertEquals(1, grid.getChildCount());
        StandIn.until("the thumbnail shown", () -> ((android.widget.ImageView) grid.getChildAt(0)).getDrawable() != null);
        grid.getChildAt(0).performClick();
        PhotoViewActivity viewer = (PhotoViewActivity) open(next(detail));
        StandIn.until("the photo shown", () -> viewer.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof GalleryContainerFragment && ((GalleryContainerFragment) page).isImageFragmentShown()));
    }

    @Test
    public void aScreenPickingAPhotoComesBackAfterARotation() {
        // PhotoSelector is added to a bare FragmentActivity, so its fragment is the only one in
        // the manager. The callback's return value plays no part in the check.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PhotoSelector.Companion.selectPhoto(host.get().getSupportFragmentManager(), 1, result -> 0);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        host.recreate(); // the picker showing, the phone is turned
        // After recreate exactly one fragment must remain, meaning the selector's fragment was
        // restored once and not lost or doubled.
        assertEquals(1, host.get().getSupportFragmentManager().getFragments().size());
    }

    private static GridView cells(GridView grid) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The width is exactly 1080 and the height is at most 1920, so the grid takes only the
        // height its cells need. Layout then uses that measured height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void anEmptyFeedbackGetsTheAppsMessage() {
        StandIn.signIn("empty-fb@example.com");
        Activity form = form();
        form.findViewById(R.id.sendTv).performClick();
        // Tapping send with nothing typed must leave the empty-content message as the latest
        // toast.
        assertEquals(form.getString(R.string.feedback_content_should_not_empty), toast());
    }
}
