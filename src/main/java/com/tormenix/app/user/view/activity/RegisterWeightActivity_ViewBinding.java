/*
 * Binds a RegisterWeightActivity's ruler view and confirm button from source, and sends debounced
 * button clicks to clickConfirm. unbind clears both target fields and detaches the listener.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.system.view.widget.RulerView;

public class RegisterWeightActivity_ViewBinding implements Unbinder {
    private RegisterWeightActivity target;

    private View sureBtnView;

    public RegisterWeightActivity_ViewBinding(final RegisterWeightActivity target, View source) {
        this.target = target;

        View view;
        // The ruler is bound as a field only, and this binding sets no listener on it.
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
        // The button view goes into sureBtnView as well as the target field, so unbind can still
        // reach it after target.sureBtn is null.
        view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'clickConfirm'");
        target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
        sureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterWeightActivity target = this.target;
        // Once target is null the binding is spent. A second call throws rather than calling
        // setOnClickListener on a null sureBtnView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rulerView = null;
        target.sureBtn = null;

        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
