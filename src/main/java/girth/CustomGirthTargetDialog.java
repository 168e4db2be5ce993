/*
 * Shows a dialog whose single text line names a girth measurement type and colours it, with the
 * goal value passed to the span helper along with it. The Builder collects the type and value and
 * builds the dialog. It then calls setGoalValue before setGoalType, because setGoalType formats
 * the text at once from the stored value. The type code also picks an L- or R- prefix for some
 * codes.
 */
package girth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils;

import dialog.BaseCustomDialog;
import dialog.BaseDialog;

import girthconst.GirthConst;

public class CustomGirthTargetDialog extends BaseCustomDialog {
    private TextView targetTv;
    private int goalValue;

    /**
     * Must be set before setGoalType, which reads it into the text. Builder.build keeps this
     * order.
     */
    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
    }

    public CustomGirthTargetDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContent(FrameLayout parentFl) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_girth_target_dialog, null, false);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // setGoalType writes into this view, so initContent must have run before setGoalType is
        // called.
        targetTv = view.findViewById(R.id.target_tv);
        parentFl.addView(view);
    }

    /**
     * goalType is used directly as an index into GirthConst.typeNames, so it must lie within that
     * array. Codes 6, 8 and 10 get an L- prefix, 7, 9 and 11 an R- prefix, and any other code the
     * bare name. Example: goalType 7 gives "R-" followed by the string for typeNames[7].
     */
    public void setGoalType(int goalType) {
        String goalTypeStr;
        switch (goalType) {
            case 6:
            case 8:
            case 10:
                goalTypeStr = "L-" + getContext().getResources().getString(GirthConst.typeNames[goalType]);
                break;
            case 7:
            case 9:
            case 11:
                goalTypeStr = "R-" + getContext().getResources().getString(GirthConst.typeNames[goalType]);
                break;
            default:
                goalTypeStr = getContext().getResources().getString(GirthConst.typeNames[goalType]);
                break;
        }
        // The label is put into the goal_reach string, and the same label is the keyword passed to
        // setKeywordColor together with the gray colour and goalValue.
        String goalTypeSentence = String.format(getContext().getResources().getString(R.string.goal_reach), goalTypeStr);
        targetTv.setText(QNSpanUtils.setKeywordColor(goalTypeSentence, goalTypeStr, getContext().getResources().getColor(R.color.color_gray_333333), goalValue));
    }


    public static class Builder extends BaseDialog.Builder<CustomGirthTargetDialog> {

        /**
         * Builder fields left unset stay 0, so goalType 0 falls to the default branch and shows
         * the name for typeNames[0].
         */
        private int goalType;
        private String targetText;
        private int textResId;
        private int goalValue;

        public Builder setGoalType(int goalType) {
            this.goalType = goalType;
            return this;
        }

        @Override
        public CustomGirthTargetDialog build() {
            fillDefaults();
            CustomGirthTargetDialog girthTargetDialog = new CustomGirthTargetDialog(context);
            super.apply(girthTargetDialog);
            // A string resource is looked up only when no literal text is set and textResId is
            // non-zero.
            if (targetText == null && textResId != 0) {
                targetText = context.getResources().getString(textResId);
            }
            girthTargetDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            girthTargetDialog.setGoalValue(goalValue);
            girthTargetDialog.setGoalType(goalType);
            return girthTargetDialog;
        }

        public Builder setGoalValue(int goalValue) {
            this.goalValue = goalValue;
            return this;
        }
    }
}
