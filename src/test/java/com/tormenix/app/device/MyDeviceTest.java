package com.tormenix.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.main.view.activity.MainActivity;
import com.tormenix.app.measure.view.activity.NativeWifiScaleActivity;
import com.tormenix.app.measure.view.view.BindDeviceActivity;
import com.tormenix.app.measure.view.view.MyDeviceActivity;
import com.tormenix.app.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import devicemanager.TorraVelDeviceManager;
import repository.DeviceRepository;

/** My devices: the bound scales are listed; a Wi-Fi scale opens its Wi-Fi page; one is unbound; the add icon starts binding. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {
    static final String SCALE = "C4:7C:8D:6A:20:01", WSP = "C4:7C:8D:6A:20:02";

    /** The account (signed in) has this scale bound on the server, as another phone would have bound it. */
    static void boundOnServer(String email, String mac, String name, String internalModel) {
        JsonObject row = new JsonObject();
        row.addProperty("mac", mac);
        row.addProperty("scale_name", name);
        row.addProperty("internal_model", internalModel);
        row.add("user_id", StandIn.server().store.find("accounts", "email", email).get("id"));
        StandIn.server().store.insert("devices", row);
    }

    /** The names shown in the list, row by row. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i)));
        return names;
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) return t;
        }
        return "";
    }

    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void listsOpensUnbindsAndAdds() {
        String email = "devices@example.com";
        StandIn.signIn(email);
        boundOnServer(email, SCALE, "QN-Scale", "0000");
        boundOnServer(email, WSP, "QN-WSP", "0000");
        // the main screen reads the account's scales (and the models) from the server
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until("the scales are stored", () -> new DeviceRepository().getUnuploadedDevices().size() == 2);
        StandIn.until("their models are stored", () -> new TorraVelDeviceManager().getDeviceInfo("QN-WSP", "0000").category == 11);

        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class, MyDeviceActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = list(screen.getWindow().getDecorView());
        StandIn.until("listed", () -> rows(list).size() == 2);
        assertEquals(List.of("QN-Scale", "QN-WSP"), rows(list));

        // a Wi-Fi (WSP) scale opens its Wi-Fi page; a Bluetooth-only one is only selected
        list.getChildAt(0).performClick();
        assertNull(Shadows.shadowOf((Activity) screen).getNextStartedActivity());
        rows(list); // the selection redrew the list
        list.getChildAt(1).performClick();
        assertEquals(NativeWifiScaleActivity.class.getName(), Shadows.shadowOf((Activity) screen).getNextStartedActivity().getComponent().getClassName());

        // swiping the first row away and confirming unbinds it: gone from the list, the table and the server
        screen.onSwipeFinished((swipe.SwipeItemLayout) list.getChildAt(0), 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), screen.getString(R.string.sure));
        StandIn.until("unbound", () -> rows(list).size() == 1);
        assertEquals(List.of("QN-WSP"), rows(list));
        assertNull(new DeviceRepository().findDeviceByMac(SCALE));
        assertNull(StandIn.server().store.find("devices", "mac", SCALE));

        // the add icon starts binding a scale
        ((TitleBar) screen.findViewById(R.id.titleBar)).getRightIv().performClick();
        assertEquals(BindDeviceActivity.class.getName(), Shadows.shadowOf((Activity) screen).getNextStartedActivity().getComponent().getClassName());
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
