package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.history.view.IndicateActivity;
import com.tormenix.app.history.view.NewHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import repository.MeasuredDataRepository;

/** A history row opens the record's report: each metric with its level and analysis; the remark is saved. */
@RunWith(RobolectricTestRunner.class)
public class IndicateTest {
    @Test
    public void rowOpensTheReportAndSavesTheRemark() {
        long user = HistoryTest.signIn("olga@example.com");
        JsonObject row = SyncTest.serverRecord(user, 70.2f, 19f, System.currentTimeMillis());
        SyncTest.synced(user, row);
        NewHistoryActivity history = HistoryTest.open(user);
        history.contentRc.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Shadows.shadowOf(history).getNextStartedActivity();
        IndicateActivity report = Robolectric.buildActivity(IndicateActivity.class, next).setup().get();
        // body fat 19 % in the women's table (the record's gender): the second of five levels; a tap shows its analysis
        View bodyfat = (View) HistoryTest.withText(report.indicatorRly, report.getString(R.string.bodyfat)).getParent();
        assertEquals(report.getString(R.string.scale_target_robust), ((TextView) ((ViewGroup) bodyfat).getChildAt(2)).getText().toString());
        bodyfat.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HistoryTest.withText(report.indicatorRly, report.getString(R.string.AnalysisReportViewController_standand_bodyfat));
        ((EditText) report.findViewById(R.id.editText)).setText("after the run");
        report.findViewById(R.id.saveBtn).performClick();
        StandIn.until("remark saved", () -> "after the run".equals(MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0).getRemark()));
        assertEquals("after the run", row.get("remark").getAsString());
    }
}
