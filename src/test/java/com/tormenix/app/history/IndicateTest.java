package com.tormenix.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tormenix.app.R;
import com.tormenix.app.StandIn;
import com.tormenix.app.history.view.IndicateActivity;
import com.tormenix.app.history.view.NewHistoryActivity;
import com.tormenix.app.measure.model.MeasuredDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import indicate.IndicateItem;
import prefs.SpStore;
import report.AnalysisItem;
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
        // body fat 19 % in the women's table (the record's gender) of the account's area (the USA's standard):
        // below 21 % is the lowest of four levels; a tap shows its analysis
        View bodyfat = (View) HistoryTest.withText(report.indicatorRly, report.getString(R.string.bodyfat)).getParent();
        assertEquals(report.getString(R.string.scale_target_low), ((TextView) ((ViewGroup) bodyfat).getChildAt(2)).getText().toString());
        bodyfat.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HistoryTest.withText(report.indicatorRly, report.getString(R.string.AnalysisReportViewController_standand_bodyfat));
        ((EditText) report.findViewById(R.id.editText)).setText("after the run");
        report.findViewById(R.id.saveBtn).performClick();
        StandIn.until("remark saved", () -> "after the run".equals(MeasuredDataRepository.INSTANCE.getMeasuredDataByUser(user).get(0).getRemark()));
        assertEquals("after the run", row.get("remark").getAsString());
    }

    /**
     * A measurement with every metric, in the report under each standard: the USA's (the newer one) and
     * elsewhere's (the older one). Each listed metric has its level's name and its analysis text.
     */
    @Test
    public void everyMetricHasALevelAndTextUnderEitherStandard() {
        HistoryTest.signIn("pia@example.com");
        MeasuredDataModel md = new MeasuredDataModel();
        md.setGender(0);
        md.setBirthday(new Date(System.currentTimeMillis() - 30L * 365 * 86_400_000L));
        md.setHeight(165);
        md.setWeight(82f);
        md.setBmi(30.1f);
        md.setBodyfat(33f);
        md.setSubfat(27f);
        md.setVisfat(12);
        md.setWater(44f);
        md.setMuscle(50f);
        md.setSkeletalMuscle(30f);
        md.setBone(2.4f);
        md.setProtein(15f);
        md.setBmr(1300);
        md.setBodyage(28);
        md.setFfm(55f);
        md.setHeartRate(72);
        md.setHeartIndex(3f);
        List<String> newer = levels(md, "US");
        List<String> older = levels(md, "DE");
        // weight, heart rate and index, BMI, body fat, fat-free mass, subcutaneous and visceral fat, water,
        // muscle, skeletal muscle, bone, protein, BMR and body age
        assertEquals(15, newer.size());
        assertEquals(15, older.size());
        String weight = RuntimeEnvironment.getApplication().getString(R.string.weight);
        // 82 kg at 165 cm: over 120 % of the standard weight (59.3 kg) in the newer standard, at BMI 30
        // and over in the older one
        assertTrue(newer.contains(weight + ": " + RuntimeEnvironment.getApplication().getString(R.string.AnalysisReportViewController_seriousExceedStandard)));
        assertTrue(older.contains(weight + ": " + RuntimeEnvironment.getApplication().getString(R.string.scale_target_obesity)));
    }

    /** A record sent to the report is written to a Parcel and read back, as the system does: each segment's muscle stays its own. */
    @Test
    public void segmentMusclesComeBackFromTheParcelInTheirOwnFields() {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setSinew_trunk(25f);
        md.setSinew_left_arm(2.5f);
        md.setSinew_left_leg(8f);
        md.setSinew_right_arm(2.6f);
        md.setSinew_right_leg(8.1f);
        Parcel parcel = Parcel.obtain();
        md.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MeasuredDataModel back = MeasuredDataModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(25f, back.getSinew_trunk(), 0f);
        assertEquals(2.5f, back.getSinew_left_arm(), 0f);
        assertEquals(8f, back.getSinew_left_leg(), 0f);
        assertEquals(2.6f, back.getSinew_right_arm(), 0f);
        assertEquals(8.1f, back.getSinew_right_leg(), 0f);
    }

    /** "name: level" of each metric of the measurement's report with the area code set. */
    private static List<String> levels(MeasuredDataModel md, String area) {
        SpStore.getInstance().userEditor().putString("sp_key_area_code", area).commit();
        IndicateActivity report = Robolectric.buildActivity(IndicateActivity.class,
                IndicateActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), md)).setup().get();
        List<String> levels = new ArrayList<>();
        for (IndicateItem cell : report.indicateGridLayoutManager.indicateList) {
            AnalysisItem item = (AnalysisItem) cell;
            assertTrue(item.getName(), item.isValid());
            String level = item.getLevelNames()[item.getLevel()];
            assertFalse(item.getName(), level.isEmpty());
            assertFalse(item.getName(), item.getTextInfo() == null || item.getTextInfo().isEmpty());
            levels.add(item.getName() + ": " + level);
        }
        // body age (the last cell) shows the age, below the calendar age (the standard level) too
        report.indicatorRly.scrollToPosition(report.indicatorRly.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HistoryTest.withText(report.indicatorRly, String.valueOf(md.getBodyage()));
        return levels;
    }
}
