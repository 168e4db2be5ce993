/*
 * Shows a full-width dialog pinned to the bottom of the screen with a WHR value and a
 * WhrReportBarView. setData fills both from one ChartConfig. Tapping outside, the back key or the
 * cancel view closes it, and its cancel and dismiss listeners do nothing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.measure.widget.report.WhrReportBarView;

import chart.ChartConfig;

import units.UnitConverter;
import android.view.Gravity;
import android.view.ViewGroup;

public class GirthWhrDialog extends Dialog {

    private String tag = "GirthWhrDialog";

    private RelativeLayout cancelView;

    private TextView valueText;

    private WhrReportBarView reportBarView;

    public GirthWhrDialog(Context context) {
        this(context, R.style.girth_picker_dialog);
    }

    public GirthWhrDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.girth_whr_dialog);
        setCancelable(false);
        // Passing true here also makes the dialog cancelable again, undoing the previous line, so
        // the back key closes it as well.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A lighter dim than the custom-name dialog's 0.3.
            layoutParams.dimAmount = 0.1f;
            // FLAG_DIM_BEHIND makes the dimAmount above take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
        valueText = (TextView)findViewById(R.id.whrValueTv);
        cancelView = (RelativeLayout)findViewById(R.id.girth_whr_cancel);
        reportBarView = (WhrReportBarView)findViewById(R.id.whrReportBarView);
        initListeners();
    }

    private void initListeners() {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Replaces the dismiss listener set above, because a dialog keeps only one.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * whrData must be non-null, because its value is read at once.
     */
    public void setData(ChartConfig whrData)
    {
        // A value of exactly zero is shown as the "- -" placeholder instead of a number. Any other
        // value is formatted to 2 decimal places. The bar view receives the data in both cases.
        if (whrData.getValue() == 0.0f)
        {
            valueText.setText("- -");
        }
        else
        {
            valueText.setText(UnitConverter.getPrecisionShow(whrData.getValue(), 2));
        }
        reportBarView.setData(whrData);
    }

    public void showIfNeeded()
    {
        if (!isShowing())
        {
            show();
        }
    }

}
