/*
 * Shows a full-screen, bottom-anchored calendar popup where the user picks a start and an end day,
 * and reports the pair through RangeListener. The constructor copies the Builder settings, builds
 * the shared drawables and dims the activity. It then calls initViews, which creates the month
 * list and runs buildMonths, and validateAndApplySelection, which restores a preset range; that
 * order matters because the preset indexes are checked against the built months. Months run from
 * the builder date's month to the current month, and each is a list of Option cells padded at the
 * front so day 1 sits under its weekday column. Taps go to MonthAdapter, which moves the four
 * position fields and each Option's status (0 none, 1 start, 2 end); markRange flags the days in
 * between, and refreshRangeResult allows confirmation only when a specialDates value falls in the
 * range.
 */
package datepicker;

import drawable.DrawableUtils;
import baseadapter.BaseRecyclerAdapter;
import baseadapter.BaseViewHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;
import com.tormenix.app.other.image.ImageUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import util.DateUtils;

import utils.LocaleUtils;

import functions.DrawFunction;

import results.DrawResult;

public class HotelDatePopup extends PopupWindow {
    private View contentView;
    /**
     * One MonthItem per displayed month, oldest first, with index 0 being the builder date's
     * month. It is created in initViews and filled by buildMonths, so it is null until initViews
     * has run.
     */
    private List<MonthItem> months;
    private Activity activity;
    private FrameLayout closeLayout;
    private TextView confirmButton, startDateView, endDateView, dateTipView;
    private RecyclerView monthList;
    private Date startDate;
    /**
     * The builder date as zero-padded yyyy-MM-dd, unlike the cells' unpadded y-M-d strings;
     * buildMonths splits it on "-" and compares the parts numerically, so the padding does not
     * matter there.
     */
    private String startDateStr;

    /**
     * The current selection, as a month index into months and a cell index into that month's days,
     * counted including the leading blank cells. The value -1 means unset, and every path sets or
     * clears the members of each pair together.
     */
    private int startMonthPos = -1, endMonthPos = -1, startDayPos = -1, endDayPos = -1;
    /**
     * Index of the builder date's cell inside the first month, or -1 when no cell matched;
     * resetSelectionUi does nothing while it is -1.
     */
    private int startDateCell = -1;
    private RangeListener rangeListener = null;
    private MonthAdapter monthAdapter;
    /**
     * Backgrounds for selected in-range cells with status 0. startBg and endBg are DrawableUtils
     * gradients built with mirrored argument order, and rangeBg is a flat theme fill at alpha 125
     * of 255.
     */
    private GradientDrawable startBg, endBg, rangeBg;
    private marker.MarkerDrawer startMarker, endMarker;
    /**
     * Holds at most one entry, the icon view of the last bound start cell, so that binding the end
     * cell can give that icon startMarker.
     */
    private ArrayList<ImageView> selectedIcons = new ArrayList<>();
    /**
     * Built once from a drawable resource passed through ImageUtils.replaceColorPix with the theme
     * color, and shared by every cell's data dot and icon.
     */
    private Bitmap dotBitmap;
    private String startLabel;
    private String endLabel;
    private boolean flag;
    private int themeColor;
    /**
     * Its keys are DateUtils.toDayKey values that mark cells as having data, and its values are
     * the instants tested in refreshRangeResult. It must not be null, since buildMonths calls
     * containsKey on it for every day.
     */
    private Map<Long, Date> specialDates;

    /**
     * The steps are ordered on purpose: initViews creates months and fills them,
     * validateAndApplySelection checks the builder indexes against them, and showAt displays the
     * window last. Building a Builder therefore also shows the popup.
     */
    private HotelDatePopup(final Builder builder) {
        activity = builder.activity;
        startDateStr = builder.dateString;
        startLabel = builder.startLabel;
        endLabel = builder.endLabel;
        flag = builder.flag;
        startMonthPos = builder.startMonth;
        startDayPos = builder.startDay;
        endMonthPos = builder.endMonth;
        endDayPos = builder.endDay;
        rangeListener = builder.rangeListener;
        themeColor = builder.themeColor;
        specialDates = builder.specialDates;


        startBg = DrawableUtils.createGradient(themeColor, 80, 0, 0, 80, 125);
        endBg = DrawableUtils.createGradient(themeColor, 0, 80, 80, 0, 125);

        rangeBg = new GradientDrawable();
        rangeBg.setColor(themeColor);
        rangeBg.setStroke(1, themeColor);
        rangeBg.setAlpha(125);

        // The markers take the theme RGB at alpha 125, so they match the translucency of rangeBg.
        int r = Color.red(themeColor);
        int g = Color.green(themeColor);
        int b = Color.blue(themeColor);
        final int argbColor = Color.argb(125, r, g, b);

        // Draws a circle centered on the right edge at mid height, so its left half lies inside
        // the bounds and points toward the following cell. The radius is four fifths of the
        // shorter side in integer math: a 48-pixel side gives 192 / 5 = 38.
        startMarker = new
                marker.MarkerDrawer(new
                DrawFunction<Paint, Canvas, Integer, Integer, DrawResult>() {
                    @Override
                    public DrawResult draw(Paint paint, Canvas canvas, Integer width, Integer height) {
                        int size = Math.min(width, height);
                        paint.setColor(argbColor);
                        canvas.drawCircle(width, height / 2f, size * 4 / 5, paint);
                        return null;
                    }
                });
        // Mirrors startMarker: the circle is centered on the left edge, so its right half lies
        // inside the bounds and points back toward the previous cell.
        endMarker = new
                marker.MarkerDrawer(new
                DrawFunction<Paint, Canvas, Integer, Integer, DrawResult>() {
                    @Override
                    public DrawResult draw(Paint paint, Canvas canvas, Integer width, Integer height) {
                        int size = Math.min(width, height);
                        paint.setColor(argbColor);
                        canvas.drawCircle(0, height / 2f, size * 4 / 5, paint);
                        return null;
                    }
                });

        dotBitmap = ImageUtils.replaceColorPix(themeColor, BitmapFactory.decodeResource(activity.getResources(), R.drawable.shape_yuan));

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, and setContentView then makes it the whole popup
        // content; the MATCH_PARENT size below lets it cover the window.
        contentView = inflater.inflate(R.layout.popupwindow_hotel_date, null);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.dialogWindowAnim);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new DismissListener());
        // Dims the whole activity window to half opacity while the popup is up; DismissListener
        // sets it back to 1.
        setWindowAlpha(activity, 0.5f);
        initViews();
        // This must follow initViews, because it reads months.size() and months only exists after
        // initViews.
        validateAndApplySelection();
        showAt(builder.anchorView);
    }

    /**
     * Counterpart of disableConfirmButton: it gives the button a theme-colored background and
     * makes it clickable again.
     */
    private void enableConfirmButton() {
        GradientDrawable drawable = DrawableUtils.createBackground(themeColor);
        confirmButton.setEnabled(true);
        confirmButton.setBackground(drawable);
    }

    /**
     * Counts calendar months between the two dates from year and zero-based month fields, ignoring
     * the day. Example: a start in November (10) and an end in February (1) of the next year give
     * 1 * 12 + (1 - 10) = 3. An end before the start gives a negative result.
     */
    private static int monthsBetween(Date start, Date end) {
        int startYear = start.getYear();
        int endYear = end.getYear();
        int startMonth = start.getMonth();
        int endMonth = end.getMonth();
        int year = endYear - startYear;
        int month = endMonth - startMonth;
        return year * 12 + month;
    }

    @SuppressLint("SetTextI18n")
    private void markRange(String startStr, String endStr, boolean isSelect) {
        Calendar startCalendar = DateUtils.parseCalendar(startStr);
        Calendar endCalendar = DateUtils.parseCalendar(endStr);

        if (startCalendar != null) {
            startDateView.setText(LocaleUtils.formatDateStyle(startCalendar.getTime(), DateFormat.SHORT));
        } else {
            startDateView.setText("");
        }
        if (endCalendar != null) {
            endDateView.setText(LocaleUtils.formatDateStyle(endCalendar.getTime(), DateFormat.SHORT));
        } else {
            endDateView.setText("");
        }

        // A negative count leaves the labels updated but marks no cells.
        int count = Integer.parseInt(DateUtils.daysBetween(endStr, startStr));
        if (count < 0) {
            return;
        }

        SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");


        Calendar mark = Calendar.getInstance();
        // Stepping starts from the cell at startMonthPos/startDayPos, not from startStr. The
        // clearing paths in the click handler therefore call this before they overwrite those
        // fields.
        Option day2 = months.get(startMonthPos).getDays().get(startDayPos);
        try {

            mark.setTime(sdf_d.parse(day2.getDate()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // step day by day after the start and mark the matching cell in its month
        for (int i = 0; i < count; i++) {
            // With a count of 2 the loop advances twice and flags the two days after the start
            // cell. When the end lies two days later, the end cell is the second of these.
            mark.add(Calendar.DATE, 1);
            // The string is built without zero padding to match the y-M-d form buildMonths stores
            // in cells, so month 3 day 5 ends in -3-5, not -03-05.
            String markStr = mark.get(Calendar.YEAR) + "-" + (mark.get(Calendar.MONTH) + 1) + "-" + mark.get(Calendar.DAY_OF_MONTH);

            search:
            for (int j = 0; j < months.size(); j++) {
                // The last cell of a month is always a real day, because blank cells are only
                // added before day 1. Its date therefore identifies the month's year and month.
                Option day1 = months.get(j).getDays().get(months.get(j).getDays().size() - 1);
                if (!TextUtils.isEmpty(day1.getDate())
                        && Integer.valueOf(day1.getDate().split("-")[0]) == mark.get(Calendar.YEAR)
                        && Integer.valueOf(day1.getDate().split("-")[1]) == mark.get(Calendar.MONTH) + 1) {
                    for (int k = 0; k < months.get(j).getDays().size(); k++) {
                        if (months.get(j).getDays().get(k).getDate().equals(markStr)) {
                            months.get(j).getDays().get(k).setSelected(isSelect);
                            monthAdapter.notifyItemChanged(j);
                            // Each date has exactly one cell, so the search stops at the first
                            // match and the outer loop moves on to the next day.
                            break search;
                        }
                    }
                }
            }
        }
    }


    /**
     * generate data
     */
    @SuppressLint("SimpleDateFormat")
    private void buildMonths() {
        // Builds the builder date's month, then one MonthItem for each later month up to the
        // current one, and finally notifies the adapter once.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Without a builder date no months are built and the list stays empty.
            if (startDateStr == null) {
                new Throwable("please set one start time");
                return;
            } else {
                startDate = sdf.parse(startDateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Its key is the reference for the today and future flags; each cell compares its own
        // toDayKey value against it.
        Date now = new Date();
        // Each cell goes through the same DateUtils.toMillis conversion, so equality with this
        // value marks today.
        long sMillis = DateUtils.toDayKey(now);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int startMonth = calendar.get(Calendar.MONTH);
        // startDay splits the first month's cells: days before it receive neither the today nor
        // the future flag.
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        int startWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        MonthItem monthItem = new MonthItem();
        List<Option> days = new ArrayList<>();

        // The title is the year followed by a short month name. The name is looked up by the
        // zero-based Calendar.MONTH value in the map returned by LocaleUtils.
        monthItem.setTitle(calendar.get(Calendar.YEAR) + " " + LocaleUtils.invertAndSortByValue(LocaleUtils.getCalendarDisplayNames(Calendar.MONTH, Calendar.SHORT)).get(calendar.get(Calendar.MONTH)));


        // Counts the blank cells needed before day 1. For a month that starts on a Wednesday,
        // getWeekDay gives 4 under the Sunday-as-1 numbering used below. Three blanks then put day
        // 1 in the fourth of seven columns, under the Wednesday header.
        int weekDayBase = DateUtils.getWeekDay(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01") - 1;

        // Blank cells have empty text and date and are disabled; the click handler and markRange
        // both skip them by those empty values.
        for (int i = 0; i < weekDayBase; i++) {
            Option day = new Option();

            day.setText("");
            day.setEnabled(false);
            day.setDate("");

            days.add(day);
        }

        for (int i = 1; i <= maxDayOfMonth; i++) {
            Option day = new Option();
            day.setText(i + "");
            day.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);

            // The three values parsed here are the builder string's year, month and day fields, in
            // that order, and they are compared against this cell.
            int startMonth_ = Integer.parseInt(startDateStr.split("-")[0]);
            int startDay_ = Integer.parseInt(startDateStr.split("-")[1]);
            int startDay1 = Integer.parseInt(startDateStr.split("-")[2]);

            if (startMonth_ == calendar.get(Calendar.YEAR) && startDay_ == calendar.get(Calendar.MONTH) + 1 && startDay1 == i) {
                // The value of days.size() before the add is this cell's index, including the
                // leading blanks.
                startDateCell = days.size();
            }

            if (i < startDay) {
                day.setEnabled(true);
            } else if (i == startDay) {

                day.setEnabled(true);
                long nextMillis = DateUtils.toDayKey(DateUtils.parseDate(day.getDate()));
                if (nextMillis == sMillis) {
                    day.setToday(true);
                }
            } else {
                day.setEnabled(true);
                long nextMillis = DateUtils.toDayKey(DateUtils.parseDate(day.getDate()));
                if (nextMillis > sMillis) {
                    day.setFuture(true);
                } else {
                    day.setFuture(false);
                }
                if (nextMillis == sMillis) {
                    day.setToday(true);
                }
            }

            // Weekday 1 marks Sunday and 7 marks Saturday, the same numbering as
            // Calendar.DAY_OF_WEEK and the weekday header in MonthAdapter.
            int weekNum = DateUtils.getWeekDay(day.getDate());
            if (weekNum == 1)
                day.setSunday(true);
            if (weekNum == 7)
                day.setSaturday(true);
            // specialDates is keyed by DateUtils.toMillis of the day's date, so lookups must use
            // that same conversion.
            day.setHasData(specialDates.containsKey(DateUtils.toDayKey(DateUtils.parseDate(day.getDate()))));
            days.add(day);
        }
        monthItem.setDays(days);

        months.add(monthItem);

        // This is the number of extra months from the builder month to the current one. It is zero
        // when both are the same month and negative when the builder date lies later, and in both
        // cases only the first month is built.
        int monthCount = monthsBetween(startDate, now);

        for (int i = 1; i <= monthCount; i++) {

            // Moves the shared calendar forward one month per pass. Calendar clamps the kept day
            // of month in shorter months, which does not affect the year, month or month length
            // read here.
            calendar.add(Calendar.MONTH, 1);
            MonthItem tmpItem = new MonthItem();
            List<Option> tmpDays = new ArrayList<>();

            int tmpMaxCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            tmpItem.setTitle(calendar.get(Calendar.YEAR) + " " + LocaleUtils.invertAndSortByValue(LocaleUtils.getCalendarDisplayNames(Calendar.MONTH, Calendar.SHORT)).get(calendar.get(Calendar.MONTH)));


            int baseWeek = DateUtils.getWeekDay(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01") - 1;

            for (int k = 0; k < baseWeek; k++) {
                Option day_ = new Option();

                day_.setText("");
                day_.setEnabled(false);
                day_.setDate("");

                tmpDays.add(day_);
            }

            // Later months mark every day enabled and give all of them future and today flags,
            // with no split at a start day.
            for (int j = 0; j < tmpMaxCount; j++) {
                Option day_ = new Option();
                day_.setText((j + 1) + "");
                day_.setEnabled(true);

                day_.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (j + 1));

                int weekNum = DateUtils.getWeekDay(day_.getDate());
                if (weekNum == 1)
                    day_.setSunday(true);
                if (weekNum == 7)
                    day_.setSaturday(true);
                Long dayMillis = DateUtils.toDayKey(DateUtils.parseDate(day_.getDate()));
                long nextMillis = dayMillis;

                day_.setHasData(specialDates.containsKey(dayMillis));
                if (nextMillis > sMillis) {
                    day_.setFuture(true);
                } else {
                    day_.setFuture(false);
                }

                if (nextMillis == sMillis) {
                    day_.setToday(true);
                }
                tmpDays.add(day_);
            }
            tmpItem.setDays(tmpDays);
            months.add(tmpItem);

        }
        // A single full notify after the list is complete, since buildMonths fills months after
        // the adapter has been attached.
        monthAdapter.refreshMonths();

    }

    private void initViews() {

        confirmButton = contentView.findViewById(R.id.tv_ok);
        closeLayout = contentView.findViewById(R.id.close_fl);
        startDateView = contentView.findViewById(R.id.start_date_tv);
        endDateView = contentView.findViewById(R.id.end_date_tv);
        startDateView.setTextColor(themeColor);
        endDateView.setTextColor(themeColor);
        dateTipView = contentView.findViewById(R.id.date_tip_tv);
        monthList = contentView.findViewById(R.id.rv);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is only called when a complete range is set; otherwise the button
                // just closes the popup.
                if (rangeListener != null && startMonthPos > -1 && startDayPos > -1 && endMonthPos > -1 && endDayPos > -1) {
                    String startDateStr = months.get(startMonthPos).getDays().get(startDayPos).getDate();
                    String endDateStr = months.get(endMonthPos).getDays().get(endDayPos).getDate();

                    rangeListener.onRangeSelected(startDateStr, endDateStr, startMonthPos, startDayPos, endMonthPos, endDayPos);
                }
                // Dismisses whether or not a range was reported, which triggers DismissListener.
                dismiss();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        monthList.setLayoutManager(manager);


        // This is the only place months is created; the adapter below and buildMonths both depend
        // on it.
        months = new ArrayList<>();

        monthAdapter = new MonthAdapter(months);
        monthList.setAdapter(monthAdapter);

        // Views held in this cache are reused without rebinding, so scrolling back to a month
        // usually skips convert, which rebuilds the whole day grid.
        monthList.setItemViewCacheSize(200);
        monthList.setHasFixedSize(true);
        monthList.setNestedScrollingEnabled(false);

        buildMonths();

    }

    @SuppressLint("SimpleDateFormat")
    private void resetSelectionUi() {
        // Puts the headers and tip back to their prompts and disables confirm. It is skipped
        // entirely when the builder date was not placed in the first month.
        if (startDateCell == -1)
            return;

        startDateView.setText(R.string.start_date);
        endDateView.setText(R.string.expiration_date);
        dateTipView.setText(R.string.please_select_start_date);
        disableConfirmButton();
        // With no start set, it shows the last month, which is the current month.
        if (startMonthPos > -1)
            monthList.scrollToPosition(startMonthPos);
        else
            monthList.scrollToPosition(months.size() - 1);
    }

    /**
     * Marks and labels the range, then enables confirm only if some specialDates value falls
     * inside it. Unparseable dates also disable it.
     */
    private void refreshRangeResult() {
        String startStr = months.get(startMonthPos).getDays().get(startDayPos).getDate();
        String endStr = months.get(endMonthPos).getDays().get(endDayPos).getDate();
        markRange(startStr, endStr, true);

        Calendar calendar = DateUtils.parseCalendar(startStr);
        Calendar calendar1 = DateUtils.parseCalendar(endStr);

        if (calendar == null || calendar1 == null) {
            dateTipView.setText(R.string.no_data_for_period);
            disableConfirmButton();
            return;
        }

        // The end moves forward one day and the upper bound is one millisecond before it. The
        // window therefore runs from the start calendar's instant to just before the same time of
        // day after the end, so a value late on the end day still counts.
        calendar1.add(Calendar.DATE, 1);

        // Returns on the first match; with an empty map the tip always reports that there is no
        // data.
        for (Date d : specialDates.values()) {
            if (d.getTime() >= calendar.getTime().getTime() && d.getTime() <= calendar1.getTime().getTime() - 1) {
                enableConfirmButton();
                dateTipView.setText(R.string.confirm_and_view_data);
                return;
            }
        }

        dateTipView.setText(R.string.no_data_for_period);
        disableConfirmButton();
    }

    /**
     * Applies builder-supplied positions: status 1 and 2 on the two cells, a full rebind, then
     * range marking and the tip, and finally a scroll to the start's month.
     */
    private void applyRangeSelection() {
        months.get(startMonthPos).getDays().get(startDayPos).setStatus(1);
        months.get(endMonthPos).getDays().get(endDayPos).setStatus(2);

        // A full rebind is used because the two cells may lie in different months.
        monthAdapter.notifyDataSetChanged();
        markRange(months.get(startMonthPos).getDays().get(startDayPos).getDate(), months.get(endMonthPos).getDays().get(endDayPos).getDate(), true);
        refreshRangeResult();
        monthList.scrollToPosition(startMonthPos);
    }

    /**
     * Builder defaults of -1 take the reset path, as does any month or cell index outside the
     * built lists; otherwise the preset range is applied.
     */
    private void validateAndApplySelection() {
        if (startMonthPos < 0 || startMonthPos >= months.size() || endMonthPos < 0 || endMonthPos >= months.size()) {
            // All four are cleared together so the click handler sees a consistent no-selection
            // state.
            startMonthPos = endMonthPos = startDayPos = endDayPos = -1;
            resetSelectionUi();
            return;
        }

        int endDays_ = months.get(endMonthPos).getDays().size();
        int startDays = months.get(startMonthPos).getDays().size();
        if (startDayPos < 0 || startDayPos >= startDays || endDayPos < 0 || endDayPos >= endDays_) {
            startMonthPos = endMonthPos = startDayPos = endDayPos = -1;
            resetSelectionUi();
            return;
        }

        applyRangeSelection();
    }

    /**
     * Uses a fixed gray background and no click handling until a valid range is found.
     */
    private void disableConfirmButton() {
        GradientDrawable drawable = DrawableUtils.createBackground(Color.parseColor("#9B9B9B"));
        confirmButton.setEnabled(false);
        confirmButton.setBackground(drawable);
    }

    /**
     * Undoes the dimming from the constructor however the popup closes: by confirm, by the close
     * area or by any other dismissal.
     */
    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1f);
        }
    }

    /**
     * Changes the alpha attribute of the activity's own window, which affects the whole activity,
     * not only the popup.
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Shows the popup at the bottom center of the window holding the anchor; with MATCH_PARENT
     * size it fills that window.
     */
    private void showAt(View anchor) {
        this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Called only from the confirm button, and only when all four positions are set. The dates are
     * unpadded y-M-d strings. The positions use the same indexing as Builder.setSelection and
     * arrive in the same order, so they can be passed back to restore the range.
     */
    public interface RangeListener {
        void onRangeSelected(String startDateStr, String endDateStr, int startMonthPos, int startDayPos, int endMonthPos, int endDayPos);
    }

    /**
     * Collects the popup settings. build() both constructs and shows the popup.
     */
    public static class Builder {
        private Activity activity;
        private View anchorView;
        private String dateString;
        private String startLabel;
        private String endLabel;
        private boolean flag = true;
        private int startMonth = -1, endMonth = -1, startDay = -1, endDay = -1;
        private RangeListener rangeListener = null;
        private int themeColor;
        private Map<Long, Date> specialDates;

        /**
         * The date is stored as zero-padded yyyy-MM-dd and becomes the first month shown.
         * specialDates must be non-null and keyed by DateUtils.toDayKey values so that cells find
         * their data.
         */
        @SuppressLint("SimpleDateFormat")
        public Builder(Activity activity, Date date, View anchorView, int themeColor, Map<Long, Date> specialDates) {


            this.dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
            this.activity = activity;
            this.anchorView = anchorView;
            this.themeColor = themeColor;
            this.specialDates = specialDates;


            this.startLabel = "开始";
            this.endLabel = "结束";
            this.flag = true;
        }

        /**
         * Takes a month index (0 being the builder date's month) and a cell index within that
         * month, counted including leading blanks. Out-of-range values are discarded when the
         * popup is built.
         */
        public Builder setSelection(int startMonth, int startDay, int endMonth, int endDay) {
            this.startMonth = startMonth;
            this.startDay = startDay;
            this.endMonth = endMonth;
            this.endDay = endDay;
            return this;
        }


        public Builder setRangeListener(RangeListener ll) {
            this.rangeListener = ll;
            return this;
        }

        public HotelDatePopup build() {
            return new HotelDatePopup(this);
        }
    }


    /**
     * Binds each month as a title, weekday headers and a seven-column day grid, and owns all tap
     * handling for the selection.
     */
    private class MonthAdapter extends BaseRecyclerAdapter<MonthItem, BaseViewHolder> {
        MonthAdapter(List<MonthItem> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // After the base binding, the title is read from months by adapter position.
            super.onBindViewHolder(holder, position);

            TextView titleView = holder.findViewById(R.id.tv_date);
            titleView.setText(months.get(position).getTitle());

        }

        @Override
        protected void convert(BaseViewHolder holder, MonthItem item) {
            RecyclerView recyclerView = holder.findViewById(R.id.rv_date);
            // The weekday names come keyed by Calendar.DAY_OF_WEEK values 1 to 7, Sunday first,
            // which matches the blank-cell offset computed in buildMonths.
            Map<Integer, String> maps = LocaleUtils.invertAndSortByValue(LocaleUtils.getCalendarDisplayNames(Calendar.DAY_OF_WEEK, Calendar.SHORT));
            TextView sunTv = holder.findViewById(R.id.sunTv);
            TextView monTv = holder.findViewById(R.id.monTv);
            TextView tuesTv = holder.findViewById(R.id.tuesTv);
            TextView wedTv = holder.findViewById(R.id.wedTv);
            TextView thusTv = holder.findViewById(R.id.thusTv);
            TextView friTv = holder.findViewById(R.id.friTv);
            TextView satTv = holder.findViewById(R.id.satTv);
            sunTv.setText(maps.get(1));
            monTv.setText(maps.get(2));
            tuesTv.setText(maps.get(3));
            wedTv.setText(maps.get(4));
            thusTv.setText(maps.get(5));
            friTv.setText(maps.get(6));
            satTv.setText(maps.get(7));

            // A new layout manager and DayAdapter are created on every bind, so a
            // notifyItemChanged on a month redraws its whole grid from the current Option objects.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 7));
            BaseRecyclerAdapter adapter = new DayAdapter(item.getDays());
            recyclerView.setAdapter(adapter);

            recyclerView.setItemViewCacheSize(200);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            // The listener captures this bind's item and holder: holder.getPosition() gives the
            // month index stored in the position fields, and position gives the cell index.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Blank padding cells have empty text and date, so the checks below ignore
                    // taps on them.
                    if (!item.getDays().get(position).isSelectable()) {
                        return;
                    }
                    if (item.getDays().get(position).isDisabled()) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.getDays().get(position).getText()))
                        return;
                    if (TextUtils.isEmpty(item.getDays().get(position).getDate()))
                        return;
                    // Status 1 marks the start cell and 2 the end cell. A tap on the end cell
                    // matches none of the branches below and changes nothing.
                    int status = item.getDays().get(position).getStatus();
                    if (status == 1 && startMonthPos > -1 && startDayPos > -1 && item.getDays().get(position).isSelectable()) {
                        // tapping the start again clears the whole selection

                        months.get(startMonthPos).getDays().get(startDayPos).setStatus(0);
                        monthAdapter.notifyItemChanged(startMonthPos);

                        if (endMonthPos != -1 && endDayPos != -1) {

                            months.get(endMonthPos).getDays().get(endDayPos).setStatus(0);
                            monthAdapter.notifyItemChanged(endMonthPos);
                            // This must run before the positions are cleared, because markRange
                            // steps forward from the start cell.
                            markRange(months.get(startMonthPos).getDays().get(startDayPos).getDate(), months.get(endMonthPos).getDays().get(endDayPos).getDate(), false);
                        }

                        startMonthPos = -1;
                        startDayPos = -1;
                        endMonthPos = -1;
                        endDayPos = -1;

                        startDateView.setText(R.string.start_date);
                        endDateView.setText(R.string.expiration_date);
                        dateTipView.setText(R.string.please_select_start_date);

                        disableConfirmButton();
                        return;
                    } else if (status == 0 && startMonthPos == -1 && startDayPos == -1 && item.getDays().get(position).isSelectable()) {
                        // no start yet: this cell becomes the start
                        item.getDays().get(position).setStatus(1);
                        adapter.notifyItemChanged(position);
                        // The month index comes from the month holder captured at bind time, not
                        // from the day adapter.
                        startMonthPos = holder.getPosition();
                        startDayPos = position;
                        Calendar startCalendar = DateUtils.parseCalendar(item.getDays().get(position).getDate());
                        if (startCalendar != null) {
                            startDateView.setText(LocaleUtils.formatDateStyle(startCalendar.getTime(), DateFormat.SHORT));
                        } else {
                            startDateView.setText("");
                        }
                        endDateView.setText(R.string.expiration_date);
                        dateTipView.setText(R.string.please_select_expiration_date);

                        disableConfirmButton();
                        return;
                    } else if (status == 0 && endMonthPos == -1 && endDayPos == -1) {
                        // start chosen, no end yet: this cell closes the range

                        int days = Integer.parseInt(DateUtils.daysBetween(item.getDays().get(position).getDate(), months.get(startMonthPos).getDays().get(startDayPos).getDate()));
                        if (days < 0) {
                            // tapped before the start: swap so the old start becomes the end
                            months.get(startMonthPos).getDays().get(startDayPos).setStatus(2);
                            monthAdapter.notifyItemChanged(startMonthPos);

                            item.getDays().get(position).setStatus(1);

                            endMonthPos = startMonthPos;
                            endDayPos = startDayPos;

                            startMonthPos = holder.getPosition();
                            startDayPos = position;
                            Calendar startCalendar = DateUtils.parseCalendar(item.getDays().get(position).getDate());
                            if (startCalendar != null) {
                                startDateView.setText(LocaleUtils.formatDateStyle(startCalendar.getTime(), DateFormat.SHORT));
                            } else {
                                startDateView.setText("");
                            }
                            // refreshRangeResult also rewrites both header labels through
                            // markRange, so the end label needs no separate update here.
                            adapter.notifyItemChanged(position);
                            refreshRangeResult();
                            return;
                        }

                        item.getDays().get(position).setStatus(2);
                        adapter.notifyItemChanged(position);

                        endMonthPos = holder.getPosition();
                        endDayPos = position;
                        refreshRangeResult();
                        return;

                    } else if (status == 0 && endMonthPos != -1 && endDayPos != -1 && startDayPos != -1 && startMonthPos != -1) {
                        // a full range exists: drop it and start a new one here

                        months.get(startMonthPos).getDays().get(startDayPos).setStatus(0);

                        months.get(endMonthPos).getDays().get(endDayPos).setStatus(0);

                        monthAdapter.notifyItemChanged(startMonthPos);
                        monthAdapter.notifyItemChanged(endMonthPos);

                        // Clears the old range's fill while the position fields still hold the old
                        // start; the new start is stored only after this. Cells inside a range
                        // keep status 0, so a tap on one of them also lands in this branch.
                        markRange(months.get(startMonthPos).getDays().get(startDayPos).getDate(), months.get(endMonthPos).getDays().get(endDayPos).getDate(), false);

                        item.getDays().get(position).setStatus(1);
                        adapter.notifyItemChanged(position);
                        Calendar startCalendar = DateUtils.parseCalendar(item.getDays().get(position).getDate());
                        if (startCalendar != null) {
                            startDateView.setText(LocaleUtils.formatDateStyle(startCalendar.getTime(), DateFormat.SHORT));
                        } else {
                            startDateView.setText("");
                        }
                        endDateView.setText(R.string.expiration_date);
                        startMonthPos = holder.getPosition();
                        startDayPos = position;

                        endMonthPos = -1;
                        endDayPos = -1;

                        disableConfirmButton();
                        dateTipView.setText(R.string.please_select_expiration_date);
                    }
                }
            });
        }

        /**
         * Rebinds every month, which also rebuilds every day grid.
         */
        public void refreshMonths() {
            notifyDataSetChanged();
        }
    }

    /**
     * Draws one day cell from its Option: data-dot visibility, status-specific text and icon, the
     * range background for selected days, then a final text color.
     */
    private class DayAdapter extends BaseRecyclerAdapter<Option, BaseViewHolder> {

        DayAdapter(List<Option> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Option item) {
            String title = item.getText();
            // isEnable holds the cell's selected (in-range) flag as set by markRange, not its
            // enabled flag.
            boolean isEnable = item.isSelected();
            boolean isSelectable = item.isSelectable();
            int status = item.getStatus();

            holder.setText(R.id.tv_date, title);
            LinearLayout view = holder.findViewById(R.id.ll_bg);
            FrameLayout fl_bg = holder.findViewById(R.id.bg_fl);
            ImageView iconView = holder.findViewById(R.id.special_iv);
            ImageView data_iv = holder.findViewById(R.id.data_iv);
            // The data dot shows only for days that have data, and it is hidden again below on
            // start and end cells, where the icon shows the dot instead.
            data_iv.setImageBitmap(dotBitmap);
            if (item.hasData()) {
                data_iv.setVisibility(View.VISIBLE);
            } else {
                data_iv.setVisibility(View.GONE);
            }
            if (status == 0) {

                if (isEnable) {

                    holder.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) holder.findViewById(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                    LinearLayout ll_bg = holder.findViewById(R.id.ll_bg);
                    // Range-end and range-start cells take the two gradient pieces, and every
                    // other selected day gets the flat translucent fill.
                    if (item.isRangeEnd()) {

                        fl_bg.setBackground(endBg);

                    } else if (item.isRangeStart()) {

                        fl_bg.setBackground(startBg);

                    } else {
                        fl_bg.setBackground(rangeBg);

                    }

                } else {
                    holder.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) holder.findViewById(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                    fl_bg.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }

            } else if (status == 1) {

                holder.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) holder.findViewById(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                // Keeps only this start cell's icon, so the end cell, bound later, can attach
                // startMarker to it.
                selectedIcons.clear();
                selectedIcons.add(iconView);
                iconView.setImageBitmap(dotBitmap);

                if (item.hasData()) {
                    data_iv.setVisibility(View.GONE);
                }

            } else if (status == 2) {
                holder.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.tv_dateDel).setVisibility(View.GONE);
                ((TextView) holder.findViewById(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                // The end icon gets the left-edge half circle and the stored start icon the
                // right-edge one. This relies on a start cell having been bound earlier, which
                // leaves an entry in selectedIcons.
                iconView.setBackgroundDrawable(endMarker);
                iconView.setImageBitmap(dotBitmap);
                selectedIcons.get(0).setBackgroundDrawable(startMarker);

                if (item.hasData()) {
                    data_iv.setVisibility(View.GONE);
                }
            }


            // Non-selectable cells show their number in tv_dateDel in the text_enable color
            // instead of tv_date, and blank cells hide both views.
            if (!isEnable && status == 0) {
                if (!isSelectable) {
                    TextView textView = holder.findViewById(R.id.tv_dateDel);
                    if (TextUtils.isEmpty(title)) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setText(title);
                        textView.setVisibility(View.VISIBLE);
                    }

                    textView.setTextColor(activity.getResources().getColor(R.color.text_enable));
                    holder.findViewById(R.id.tv_date).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.tv_dateDel).setVisibility(View.GONE);
                    ((TextView) holder.findViewById(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));

                }
            }

            // Runs last, so it sets tv_date's final color for every cell and replaces any white or
            // black chosen above. Highlighted days take the theme color, days that are not
            // disabled take black, and disabled days take stroke_bg.
            TextView dateTv = holder.findViewById(R.id.tv_date);
            if (item.isHighlighted()) {
                dateTv.setTextColor(themeColor);
            } else if (!item.isDisabled()) {
                dateTv.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                dateTv.setTextColor(activity.getResources().getColor(R.color.stroke_bg));
            }

        }
    }

}
