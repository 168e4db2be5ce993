package com.tormenix.app.family;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.user.view.activity.UserEditActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The Me tab's own user and local members: edit, add (with athlete mode). */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    static Activity open(Intent intent) {
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // an implicit intent opens the activity the manifest resolves it to
            return (Class<? extends Activity>) Class.forName(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The main screen on its Me tab (tapped). */
    static Activity meTab(Intent intent) {
        Activity main = open(intent);
        main.findViewById(R.id.userRly).performClick();
        return main;
    }

    /** The new-member screen, opened by the Me tab's add, with the name, a height and a birthday entered. */
    static Activity newMember(String name) {
        Activity main = meTab(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        main.findViewById(R.id.addUserLly).performClick();
        Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // a local member
        Activity edit = open(next(main));
        ((EditText) edit.findViewById(R.id.nameEt)).setText(name);
        edit.findViewById(R.id.l_height).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        edit.findViewById(R.id.l_age).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the date picker reports the day on the main thread
        return edit;
    }

    /** A local member of the signed-in account, as the stand-in holds it. */
    static void member(String account, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("account_id", user("account_name", account).get("account_id").getAsString());
        row.addProperty("nick_name", name);
        row.addProperty("user_type", 1);
        StandIn.server().store.insert("users", row);
    }

    /** The list's row that shows the name, or null. */
    static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of the store's users table whose field holds the value. */
    static JsonObject user(String field, String value) {
        return StandIn.server().store.find("users", field, value);
    }

    @Test
    public void addedMemberWithAthleteModeIsStoredOnTheServer() {
        StandIn.signIn("gus@example.com");
        Activity edit = newMember("Ben");
        edit.findViewById(R.id.set_athlete_model_ry).performClick();
        Activity athlete = open(next(edit));
        athlete.findViewById(R.id.athleteSb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        assertEquals(true, athlete.isFinishing());

        edit.findViewById(R.id.confirmBtn).performClick();
        Intent[] main = {null};
        StandIn.until("back to the main screen", () -> (main[0] = next(edit)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        JsonObject ben = user("nick_name", "Ben");
        assertEquals(1, ben.get("user_type").getAsInt());
        assertEquals(1, ben.get("person_type").getAsInt());

        // the Me tab lists Ben; a tap on his row makes him the current user (whom measuring weighs)
        Activity me = meTab(main[0]);
        RecyclerView users = me.findViewById(R.id.recyclerView);
        StandIn.until("Ben listed", () -> row(users, "Ben") != null);
        row(users, "Ben").performClick();
        assertEquals(ben.get("id").getAsLong(), UserManager.INSTANCE.getCurrentUser().serverId);
        assertEquals(1, UserManager.INSTANCE.getCurrentUser().personType); // his stored row keeps athlete mode
        // switching back to the account's user: the Measure tab shows again, its weight page rebuilt for that user
        me.findViewById(R.id.userRly).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        row(users, "gus@example.com").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(user("account_name", "gus@example.com").get("id").getAsLong(), UserManager.INSTANCE.getCurrentUser().serverId);
    }

    @Test
    public void editedProfileIsSavedForTheAccountsUser() {
        StandIn.signIn("hal@example.com");
        Activity main = meTab(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        main.findViewById(R.id.user_message).performClick();
        Activity edit = open(next(main));
        ((EditText) edit.findViewById(R.id.nameEt)).setText("Annie");
        edit.findViewById(R.id.womanLy).performClick();
        edit.findViewById(R.id.confirmBtn).performClick();
        StandIn.until("saved", edit::isFinishing);
        JsonObject ann = user("account_name", "Annie");
        assertEquals(0, ann.get("gender").getAsInt());
        assertEquals(170, ann.get("height").getAsInt());
    }

    @Test
    public void deletedMemberLeavesTheList() {
        StandIn.signIn("ida@example.com");
        member("ida@example.com", "Cy");
        Activity main = meTab(MainActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        RecyclerView users = main.findViewById(R.id.recyclerView);
        StandIn.until("Cy listed", () -> row(users, "Cy") != null);
        // Cy is the current user when she is deleted
        row(users, "Cy").performClick();
        main.findViewById(R.id.userRly).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View cyRow = row(users, "Cy");
        int y = cyRow.getTop() + cyRow.getHeight() / 2;
        touch(users, MotionEvent.ACTION_DOWN, 1000, y);
        for (int x = 950; x >= 100; x -= 50) touch(users, MotionEvent.ACTION_MOVE, x, y);
        touch(users, MotionEvent.ACTION_UP, 100, y);
        touch(users, MotionEvent.ACTION_DOWN, 1070, y);
        touch(users, MotionEvent.ACTION_UP, 1070, y);
        // a local member's delete is confirmed twice
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        StandIn.until("Cy gone", () -> row(users, "Cy") == null);
        assertEquals(null, user("nick_name", "Cy"));
        // Profile's header falls back to the account's user
        assertEquals("ida@example.com", ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
    }

    @Test
    public void memberGetsAnAccountOfItsOwn() {
        StandIn.signIn("max@example.com");
        Activity added = newMember("Ned");
        added.findViewById(R.id.confirmBtn).performClick();
        StandIn.until("Ned added", () -> next(added) != null);
        // the new member is the current user: its profile offers an account of its own
        Activity edit = open(UserEditActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        edit.findViewById(R.id.l_reg).performClick();
        Activity register = open(next(edit));
        ((EditText) register.findViewById(R.id.emailAddressEt)).setText("ned@example.com");
        ((EditText) register.findViewById(R.id.registerPwdEt)).setText("secret12");
        ((EditText) register.findViewById(R.id.confirmPassword)).setText("secret12");
        register.findViewById(R.id.registerBtn).performClick();
        StandIn.until("registered", register::isFinishing);
        JsonObject ned = user("nick_name", "Ned");
        assertEquals(0, ned.get("user_type").getAsInt());
        assertEquals("ned@example.com", ned.get("account_name").getAsString());
        // the family still lists Ned, now as a remote member
        assertEquals(2, RemoteFamilyTest.users("Ned").get(0).userType);
    }

    private static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
