/*
 * Bottom-anchored dialog for recording a girth value by hand, with two panels that swap
 * visibility. The data panel holds the ruler, the value text and a time row, and the time panel
 * holds a date picker. Ruler moves made while the user drags are rounded by unit, shown, and sent
 * to the AlroRioListener as unsaved TapeMeasureResult objects. The date lives in two fields:
 * initialDate is the committed time and selectedDate the one being edited, and null in either
 * means today at 08:00 local time. Confirm commits the selected time and reports
 * finishMeasure(true), while cancel reports finishMeasure(false).
 */
package girth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravanex.tape.model.TapeMeasureResult;
import com.tormenix.app.R;
import com.tormenix.app.measure.widget.picker.PickTimeView;
import com.tormenix.app.system.view.widget.GirthValueRulerView;
import com.tormenix.app.user.model.UserModel;

import java.text.DateFormat;
import units.UnitConverter;

import java.util.Calendar;
import java.util.Date;

import utils.LocaleUtils;

import logging.LogUtils;

import record.AlroRioListener;

import repository.GirthRepository;

import girthhelper.GirthHelper;

import tint.DrawableTintUtils;

import toast.ToastUtils;

import app.account.UserManager;

public class GirthRecordDialog extends Dialog {
    private String tag = "GirthRecordDialog";

    private AlroRioListener listener;

    /**
     * dialog主界面视图
     **/
    private LinearLayout dataLayout;

    /**
     * 时间选择主界面视图
     **/
    private LinearLayout timeLayout;

    /**
     * 取消按钮
     **/
    private RelativeLayout cancelView;

    /**
     * 确认按钮
     **/
    private RelativeLayout confirmView;

    /**
     * girth record time UI
     **/
    private RelativeLayout timeRelativeLayout;
    private TextView timeTv;
    private TextView timeDescTv;
    private ImageView timeIcon;
    private ImageView confirmIcon;
    private TextView timeConfirmTv;
    private RelativeLayout timeCancelView;
    private RelativeLayout timeConfirmView;


    /**
     * 数值视图
     **/
    private TextView valueTv;

    private TextView girthTimeTv;

    /**
     * 日期选择视图
     **/
    private PickTimeView datePicker;

    private GirthValueRulerView rulerView;

    /**
     * When false, ruler values are neither shown nor reported, and the ruler itself is told not to
     * slide.
     */
    private boolean canSlide = true;

    private boolean isDirty = false;

    /**
     * Committed time, written only by the confirm button (when a listener is set) and by
     * resetDates. The time panel starts from it, and its cancel button returns to it.
     */
    private Date initialDate;
    /**
     * Pending time from the picker. confirmTimeSelection checks it but does not copy it into
     * initialDate.
     */
    private Date selectedDate;

    /**
     * Set from the ruler's onDragging callback; value changes count only while it is true.
     */
    private boolean isHandSlide = false;

    /**
     * Unit of the shown value, replaced by setValue. Any value other than "cm" (ignoring case) is
     * treated as the two-decimal unit.
     */
    private String unit = "cm";

    public GirthRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.girth_record_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null != window) {
            // The window takes the full width at the bottom of the screen with a light dim behind
            // it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.1f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }

        girthTimeTv = findViewById(R.id.girth_time_Tv);
        dataLayout = findViewById(R.id.girth_record_data_Lly);
        timeLayout = findViewById(R.id.girth_record_time_Lly);
        cancelView = findViewById(R.id.girth_record_cancel);
        confirmView = findViewById(R.id.girth_record_comfirm);
        timeCancelView = findViewById(R.id.girth_record_time_cancel);
        timeConfirmView = findViewById(R.id.girth_record_time_comfirm);
        timeConfirmTv = findViewById(R.id.girth_record_time_comfirm_Tv);
        timeRelativeLayout = findViewById(R.id.girth_record_time_Rly);
        timeTv = findViewById(R.id.girth_record_time_Tv);
        timeDescTv = findViewById(R.id.girth_record_time_desc_Tv);
        timeIcon = findViewById(R.id.girth_record_time_Iv);
        valueTv = findViewById(R.id.girth_record_value);
        rulerView = findViewById(R.id.girth_rulerview);
        datePicker = findViewById(R.id.date_picker);
        confirmIcon = findViewById(R.id.record_confirm_iv);

        initListeners();
    }

    public GirthRecordDialog(@NonNull Context context, AlroRioListener measureListener) {
        this(context, R.style.girth_picker_dialog);
        this.listener = measureListener;
        // Both dates start null, so the time row and the picker start at today 08:00.
        resetDates();
    }

    private void showDataPanel() {
        dataLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
    }

    /**
     * Checks run in this order: a current user is required (otherwise nothing happens), then a
     * record already stored at the selected time rejects it, then a time later than now rejects
     * it. The lookup is in seconds, hence the / 1000. Example: with no date picked and the clock
     * at 07:30, the default of today 08:00 is in the future, so the error toast is shown. In every
     * rejected case the time panel stays open.
     */
    private void confirmTimeSelection() {
        UserModel userModel = UserManager.Companion.getCurrentUser();
        if (userModel == null) {
            return;
        }
        if (GirthRepository.INSTANCE.getGirthAt(userModel.serverId, getTimeMillis(selectedDate) / 1000L) != null) {
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.plz_reselect_date));
            return;
        }

        if (System.currentTimeMillis() < getTimeMillis(selectedDate)) {
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.text_error_measure_time));
            return;
        }

        // On success only the label and the panel change; initialDate keeps its value until the
        // confirm button commits it.
        timeTv.setText(LocaleUtils.formatDateStyle(new Date(getTimeMillis(selectedDate)), DateFormat.LONG));
        dataLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
    }

    private void showTimePanel() {
        dataLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        // Opening the time panel resets the picker and selectedDate to initialDate, dropping any
        // earlier pick that was not confirmed.
        initTimePicker();
    }

    private void initListeners() {
        // Fires on a cancel such as a touch outside. The cancel button calls dismiss directly and
        // reports finishMeasure itself, so this listener does not run for it.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.finishMeasure(false);
                }
            }
        });

        // Runs after every dismissal, including after the confirm and cancel buttons and after a
        // cancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.d(tag, "尺子控件值为-------被取消了");
                if (listener != null) {
                    listener.onDialogDismissed();
                }
            }
        });

        rulerView.setValueChangeListener(new GirthValueRulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(double value) {
                LogUtils.d(tag, "尺子控件值为-------" + value + "----isCanSlide---" + canSlide + "----isHandSlide---" + isHandSlide);
                // Values that arrive while the user is not dragging, or while sliding is off, are
                // only logged.
                if (canSlide && isHandSlide) {
                    int unitType = 1;
                    String result;
                    // cm keeps one decimal and unit code 0; any other unit keeps two decimals and
                    // unit code 1. Example: 65.47 with unit "cm" is shown and reported at one
                    // decimal.
                    if (unit.equalsIgnoreCase("cm")) {
                        result = UnitConverter.getPrecisionShow(value, 1);
                        value = UnitConverter.roundDecimal(value, 1);
                        unitType = 0;
                    } else {
                        result = UnitConverter.getPrecisionShow(value, 2);
                        value = UnitConverter.roundDecimal(value, 2);
                    }
                    TapeMeasureResult measureResult = new TapeMeasureResult();
                    measureResult.setUnit(unitType);
                    measureResult.setValue(value);
                    // Each step of the drag is reported with the save flag false; the final
                    // outcome comes through finishMeasure.
                    measureResult.setSave(false);
                    valueTv.setText(GirthHelper.INSTANCE.buildValueWithUnit(result, unit, 25, 15));
                    if (listener != null) {
                        listener.onMeasureResult(measureResult);
                    }
                }
            }

            @Override
            public void onDragging(boolean isHandSlide) {
                GirthRecordDialog.this.isHandSlide = isHandSlide;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.finishMeasure(false);
                }
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The commit happens only when a listener exists. A null selectedDate means no
                    // time was picked, so setMeasureTime is skipped.
                    initialDate = selectedDate;
                    if (selectedDate != null) {
                        listener.setMeasureTime(selectedDate);
                    }
                    listener.finishMeasure(true);
                }
                dismiss();
            }
        });

        timeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePanel();
            }
        });

        timeConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTimeSelection();
            }
        });

        timeCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the pending pick and shows the committed time again.
                selectedDate = initialDate;
                timeTv.setText(LocaleUtils.formatDateStyle(new Date(getTimeMillis(initialDate)), DateFormat.LONG));
                showDataPanel();
            }
        });
    }

    private void initTimePicker() {
        // The picker starts from the committed time, or from today 08:00 when none is set.
        datePicker.setViewType(2);
        datePicker.setTimeMillis(getTimeMillis(initialDate));
        datePicker.setTimeOffset(2);
        selectedDate = initialDate;

        datePicker.setOnSelectedChangeListener(new PickTimeView.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(PickTimeView picker, long timeMillis) {
                LogUtils.d(tag, "timeMillis-----" + timeMillis);
                selectedDate = new Date(timeMillis);
            }
        });
    }

    /**
     * Applies one colour to the ruler, the value text, the time icon and text, the time confirm
     * text, the picker and the tinted confirm icon.
     */
    public void applyThemeColor(int color) {
        rulerView.setThemeColor(color);
        rulerView.setValueColor(color);
        valueTv.setTextColor(color);
        timeIcon.setColorFilter(color);
        timeIcon.setImageResource(R.drawable.girth_record_time_icon);
        timeDescTv.setTextColor(color);
        timeConfirmTv.setTextColor(color);
        datePicker.setThemeColor(color);

        confirmIcon.setImageDrawable(DrawableTintUtils.tint(getContext(), color, R.drawable.girth_record_comfirm));
    }


    /**
     * Stores the flag for the value check and also passes it to the ruler.
     */
    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
        rulerView.setCanSlide(canSlide);
    }

    /**
     * Lets the caller set the drag flag directly, which decides whether the next ruler value is
     * reported.
     */
    public void setHandSliding(boolean handSlide) {
        this.isHandSlide = handSlide;
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * 未设置日期时默认为今天8点
     */
    public long getTimeMillis(Date initialDate) {
        // The parameter hides the field, so callers choose which date to convert. The fallback is
        // 08:00:00.000 of the current day in the device time zone, rebuilt on each call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (null == initialDate) {
            return calendar.getTimeInMillis();
        }
        return initialDate.getTime();
    }

    /**
     * Call before showDialog to return the dialog to the today 08:00 default.
     */
    public void resetDates() {
        initialDate = null;
        selectedDate = null;
    }

    /**
     * unit must be non-null because equalsIgnoreCase is called on it. It is stored for the ruler
     * callback, and canSlide is applied to the ruler again along with the new value and unit.
     */
    public void setValue(Float value, String unit) {
        this.unit = unit;
        String result;
        if (unit.equalsIgnoreCase("cm")) {
            result = UnitConverter.getPrecisionShow(value, 1);
        } else {
            result = UnitConverter.getPrecisionShow(value, 2);

        }
        valueTv.setText(GirthHelper.INSTANCE.buildValueWithUnit(result, unit, 25, 15));
        rulerView.setUnitAndDefault(value, unit);
        rulerView.setCanSlide(canSlide);
        rulerView.setUnit(unit);
        rulerView.recalculateOffsets();
    }

    /**
     * Shows the dialog only if it is hidden, but always refreshes the time text from initialDate
     * and returns to the data panel, closing an open time panel.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        timeTv.setText(LocaleUtils.formatDateStyle(new Date(getTimeMillis(initialDate)), DateFormat.LONG));
        dataLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
    }
}
