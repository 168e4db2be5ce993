/*
 * Shows a non-cancelable loading dialog with a spinning logo, a loading label and a red cancel
 * button, laid out from a layout resource. The cancel button closes the dialog and then runs an
 * optional caller action, so the caller can abort the work being waited on. The logo animation is
 * started anew on every show.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;


public class WebProgressDialog extends Dialog {

    ImageView logoView;

    HasBgButton cancelButton;

    TextView loadingText;

    private Runnable cancelAction;

    public WebProgressDialog(Context context) {
        super(context, R.style.customProgressDialog);
        setContentView(R.layout.web_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Views must be bound before the cancel button's background is styled below, since that
        // step uses cancelButton.
        bindViews();
        setupListeners();
        // The back key and outside touches do not close it, so it ends only through the cancel
        // button, close or dismiss.
        setCancelable(false);
        cancelButton.setSolidBackground
                (context.getResources().getColor(R.color.btn_red), Color.WHITE, DimensionUtils.dp2px(8));
    }

    private void setupListeners() {
        findViewById(R.id.cancelBtn).setOnClickListener(v -> onCancelClicked(v));
    }

    public static WebProgressDialog create(Context context) {
        return new WebProgressDialog(context);
    }

    private void bindViews() {
        logoView = findViewById(R.id.ProgressLogoIv);
        loadingText = findViewById(R.id.LoadingTv);
        cancelButton = findViewById(R.id.cancelBtn);
    }

    private void onCancelClicked(View view) {
        // The dialog closes before the action runs, and with no action set the tap only closes it.
        close();
        if (cancelAction != null) {
            cancelAction.run();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void close() {
        dismiss();
    }

    public WebProgressDialog setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Each show restarts the loading animation on the logo from the beginning.
        logoView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));

    }


}
